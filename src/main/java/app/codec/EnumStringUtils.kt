/*
 * Collects small static helpers for list sizes, Parcel list headers, string building and two-way
 * mapping between integer codes and fixed names; none of them keeps state between calls.
 */
package app.codec

import android.os.Parcel
import com.ixtania.music.utils.CommonUtils

object EnumStringUtils {
    
    @JvmStatic
    fun sizeOf(list: ArrayList<*>): Int {
        return list.size
    }

    
    /**
     * Writes total and then the list's current size before returning its iterator. A null
     * collection fails at the !! only after total has already been written to the parcel.
     */
    @JvmStatic
    fun writeListHeader(
        out: Parcel,
        total: Int,
        collection: List<*>?
    ): MutableIterator<*> {
        out.writeInt(total)
        out.writeInt(collection!!.size)
        return collection.iterator() as MutableIterator<*>
    }

    
    @JvmStatic
    fun appendClassName(clzz: Class<*>, builder: StringBuilder, suffix: String) {
        builder.append(clzz.name)
        builder.append(suffix)
    }

    
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, text: String, tag: String) {
        builder.append(text)
        CommonUtils.logDebugMessage(tag, builder.toString())
    }

    
    @JvmStatic
    fun optTypeName(type: Int): String {
        return when (type) {
            1 -> "GENERAL"
            2 -> "PUSH_OPT_IN"
            else -> throw NullPointerException()
        }
    }

    
    /**
     * Unlike optTypeName, unknown values here give the text null instead of throwing.
     */
    @JvmStatic
    fun directionName(dir: Int): String {
        return when (dir) {
            1 -> "INVARIANT"
            2 -> "IN"
            3 -> "OUT"
            else -> "null"
        }
    }

    
    /**
     * Reverses optTypeName: GENERAL gives 1 and PUSH_OPT_IN gives 2. Matching is exact and
     * case-sensitive, and any other name throws.
     */
    @JvmStatic
    fun parseCampaignSubType(name: String?): Int = when (name) {
        null -> throw NullPointerException("Name is null")
        "GENERAL" -> 1
        "PUSH_OPT_IN" -> 2
        else -> throw IllegalArgumentException(
            "No enum constant com.moengage.inapp.internal.model.enums.CampaignSubType.$name"
        )
    }
}
