/*
 * A Firebase ComponentFactory with a few static string and list helpers. The factory delegates
 * creation to the remote config registrar, and the metadata callback does nothing.
 */
package com.ixtania.music.ui.base

import androidx.media3.common.Metadata
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.utils.CommonUtils

object ItemAdapter : ComponentFactory<Any>, d4.b_2 {
    /**
     * Both the items list and the chosen element are asserted non-null. An index outside the list
     * throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getItemAt(item: RowsItem, index: Int): Any = item.items!![index]!!

    @JvmStatic
    fun concatInt(string: String, int: Int): String = string + int

    /**
     * A null value is appended as the text "null". For example, a builder holding "a" with value 5
     * and suffix ',' returns "a5,".
     */
    @JvmStatic
    fun appendIntegerAndChar(builder: StringBuilder, value: Int?, suffix: Char): String
    {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    /**
     * Appends to and logs the caller's builder, so the value stays in it after the call.
     */
    @JvmStatic
    fun appendBoolAndLog(builder: StringBuilder, value: Boolean, utils: CommonUtils, tag: String) {
        builder.append(value)
        val message = builder.toString()
        CommonUtils.logDebugMessage(tag, message)
    }

    override fun create(container: ComponentContainer): Any = RemoteConfigRegistrar.a(container)

    /**
     * Ignores every metadata event.
     */
    override fun h(event: Metadata) {}
}
