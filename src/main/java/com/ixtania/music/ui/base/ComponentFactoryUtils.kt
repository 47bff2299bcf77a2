package com.ixtania.music.ui.base

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import com.ixtania.music.utils.CommonUtils

object ComponentFactoryUtils : uc.f_2 {
    /**
     * Arguments are cut or null-padded to length before formatting; args [a, b, c] with length 2
     * pass only a and b.
     */
    @JvmStatic
    fun formatString(args: Array<Any?>, length: Int, format: String, label: String): String
        = String.format(
        format,
        *args.copyOf(length)
    )

    @JvmStatic
    fun appendAndStoreBundle(
        builder: StringBuilder,
        text: String,
        bundle: Bundle,
        key: String,
        newText: String
    ): StringBuilder
    {
        builder.append(text)
        bundle.putString(key, builder.toString())
        return StringBuilder(newText)
    }

    @JvmStatic
    fun writeListSizeAndIterate(list: ArrayList<*>, parcel: Parcel): Iterator<*>
    {
        parcel.writeInt(list.size)
        return list.iterator()
    }

    @JvmStatic
    fun appendIntAndLog(startMessage: String, src: Int, tag: String) {
        val builder = StringBuilder(startMessage)
        builder.append(src)
        Log.d(tag, builder.toString())
    }

    @JvmStatic
    fun appendIntAndLogDebug(accumulator: StringBuilder, value: Int, tag: String) {
        accumulator.append(value)
        val message = accumulator.toString()
        CommonUtils.logDebugMessage(tag, message)
    }

    override fun d(container: uc.w_2): Any
        = qd.e_2(
        container.a(Context::class.java),
        container.a(lc.e_2::class.java).f(),
        container.c(qd.f_2::class.java),
        container.d(de.g_2::class.java)
    )
}
