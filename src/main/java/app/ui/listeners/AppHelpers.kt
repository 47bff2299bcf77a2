/*
 * Implements a dozen callback interfaces in one class: each override returns this for chaining,
 * forwards to a static helper, reads a row from a cursor, or does nothing. The class has no fields
 * of its own, but `i` writes a shared static flag. The companion holds stateless static helpers
 * for strings, bundles, parcels and code-to-name mappings.
 */
package app.ui.listeners

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.util.JsonReader
import androidx.media3.common.text.CueGroup
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.utils.CommonUtils
import java.io.IOException

class AppHelpers : c4.q_2, f2.g_2.a_2, p4.r_2, j3.g_2, y5.l4_2.d_2, j9.r_2.a_2, la.o_2.a_2<Any?, Any>,
    cd.a_2.a_3, v.b_2<Any?>, j4.f_2 {
    @Throws(c4.w_2.b_2::class)
    override fun b(name: String?, flag: Boolean, otherFlag: Boolean): List<*>?  = c4.w_2.e(name, flag, otherFlag)

    /**
     * Returns the same instance, so chained configuration calls keep acting on this object.
     */
    override fun d(enabled: Boolean): p4.r_2  = this
    override fun a(parser: m5.o_2.a_2?): p4.r_2?  = this

    override fun g(uri: Uri?, map: MutableMap<String, MutableList<String>>?): Array<p4.n_2?>?  =
        createExtractors()

    /**
     * Builds a new one-element array on each call, so callers never share the array.
     */
    fun createExtractors(): Array<p4.n_2?>? = arrayOf(j5.g_2(16, m5.o_2.a_2.a))

    override fun u(value: com.google.common.collect.y_2?)  {}
    override fun p(value: CueGroup?)  {  }

    @Throws(IOException::class)
    override fun e(reader: JsonReader?): Any  = cd.a_2.d(reader)

    /**
     * The cast is unchecked, so any other argument type throws ClassCastException.
     */
    override fun accept(t: Any?)  {
        (t as y5.t4_2).x()
    }

    override fun j(playerListener: y5.t4_2?, option: y5.r2_2.g_2?)  =
        y5.o4_2.f(playerListener, option)

    override fun c(result: Any?) {
        val code: Int = (result as v.a_2).a
    }

    override fun i(enabled: Boolean)  {
        if (enabled) {
            t8.v_2.o = true
        } else {
            val settings = t8.v_2.a
        }
    }

    // Reads the first column of the next row as a Long, or 0 when there is none.
    override fun apply(t: Any?): Any  {
        val cursor = t as Cursor
        // moveToNext advances the cursor, so repeated calls on the same cursor read the first
        // column of successive rows.
        return if (cursor.moveToNext()) cursor.getLong(0) else 0L
    }

    /**
     * Forwards to apply, so both entry points share the cursor handling.
     */
    override fun apply_2(input: Any?): Any = apply(input)

    companion object  {
        @JvmStatic
        fun scaleAndDouble(value: Long, factor: Long, offset: Long): Long  =
            value * factor + offset + (value * factor + offset)

        @JvmStatic
        fun bundleOf(key1: String, value1: String, key2: String, value2: String): Bundle  =
            Bundle().apply { putString(key1, value1); putString(key2, value2) }

        @JvmStatic
        fun newRequestFor(uri: String): g3.r_2.a_2 =
            g3.r_2.a_2().apply { e(uri) }

        @JvmStatic
        fun getItemAt(data: RowsItem, position: Int): Any?  =
            data.items!![position]

        @JvmStatic
        fun concat3(prefix: String, value: Int, suffix: String): String  =
            StringBuilder(prefix).append(value).append(suffix).toString()

        @JvmStatic
        fun appendAndGet(builder: StringBuilder, value: Long, unit: Char): String  =
            builder.append(value).append(unit).toString()

        @JvmStatic
        fun writeSizeAndIterate(list: List<*>, dest: Parcel): Iterator<*>  {
            // Only the size is written here; the caller writes the elements while walking the
            // returned iterator.
            dest.writeInt(list.size)
            return list.iterator()
        }

        @JvmStatic
        fun appendAndLog(builder: StringBuilder, value: Int?, tag: String)  {
            // A null value is appended as the text "null".
            builder.append(value)
            CommonUtils.logDebugMessage(tag, builder.toString())
        }

        @JvmStatic
        fun jsonTypeName(type: Int): String  = when (type) {
            1 -> "ARRAY"
            2 -> "OBJECT"
            3 -> "STRING"
            4 -> "NUMBER"
            5 -> "TRUE"
            6 -> "FALSE"
            7 -> "NULL"
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun constraintSideName(side: Int): String  = when (side) {
            1 -> "UNKNOWN"
            2 -> "HORIZONTAL_DIMENSION"
            3 -> "VERTICAL_DIMENSION"
            4 -> "LEFT"
            5 -> "RIGHT"
            6 -> "TOP"
            7 -> "BOTTOM"
            8 -> "BASELINE"
            else -> "null"
        }
    }

}
