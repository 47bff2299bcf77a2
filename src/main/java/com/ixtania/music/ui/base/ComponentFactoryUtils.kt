/*
 * Small static helpers for building strings, storing them in a Bundle, logging them and writing a
 * list's size to a Parcel, together with a Firebase ComponentFactory. Some helpers change the
 * StringBuilder they are given and some make a new one, so callers must know which builder holds
 * the text afterwards.
 */
package com.ixtania.music.ui.base

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.ixtania.music.utils.CommonUtils

object ComponentFactoryUtils : ComponentFactory<Any> {
    /**
     * copyOf(length) pads or cuts the arguments to exactly length items. For example, three args
     * with length 2 pass only the first two, and length 4 adds one null, which %s prints as
     * "null".
     */
    @JvmStatic
    fun formatString(args: Array<Any?>, length: Int, format: String, label: String): String
        = String.format(
        format,
        *args.copyOf(length)
    )

    /**
     * Changes the given builder, stores its full text under key, and returns a new builder that
     * starts with newText. The old builder is not reused.
     */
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

    /**
     * Writes only the count. The caller must then write each element through the returned iterator
     * so that a reader can read back the same number of items.
     */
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

    /**
     * Unlike appendIntAndLog, this appends to the caller's builder, so the number stays in it
     * after the call.
     */
    @JvmStatic
    fun appendIntAndLogDebug(accumulator: StringBuilder, value: Int, tag: String) {
        accumulator.append(value)
        val message = accumulator.toString()
        CommonUtils.logDebugMessage(tag, message)
    }

    /**
     * Builds its result from the container's Context and three more dependencies looked up by
     * class; setOf collects every registered instance of its class.
     */
    override fun create(container: ComponentContainer): Any
        = qd.e_2(
        container.get(Context::class.java),
        container.get(lc.e_2::class.java).f(),
        container.setOf(qd.f_2::class.java),
        container.d(de.g_2::class.java)
    )
}
