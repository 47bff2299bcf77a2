/*
 * Describes one row of content with nineteen fields, all but bucketQuery nullable, mapped from
 * JSON through Gson aliases and copied through Android Parcels. writeToParcel and RowsItemCreator
 * must walk the fields in the same order. Strings go through Parcel's null-aware string calls, and
 * each nullable Int or object is preceded by an int flag of 0 for absent or 1 for present. The two
 * nested lists add a size and then a flag per element. The nested BodyDataItem, BodyRowsItemsItem
 * and OrignalSeason values write and read themselves inside this stream, so their own layouts must
 * match or every later field is misread. equals and hashCode cover the same nineteen fields.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias
import app.body.OrignalSeason
import kotlinx.parcelize.parcelableCreator

/**
 * Field order in this constructor is also the read order in RowsItemCreator, because its arguments
 * are evaluated left to right. Adding a parameter means adding its read and its write at the same
 * spot.
 */
class RowsItem(
    @field:FieldAlias("heading")
    var heading: String?,
    @field:FieldAlias("pro_user")
    val pro_user: String?,
    @field:FieldAlias("more")
    var more: Int?,
    @field:FieldAlias("hscroll")
    val hscroll: Int?,
    @field:FieldAlias("id")
    var id: String?,
    @field:FieldAlias("image")
    val image: String?,
    @field:FieldAlias("videoUrl")
    val videoUrl: String?,
    @field:FieldAlias("description")
    val description: String?,
    @field:FieldAlias("type")
    val type: Int?,
    @field:FieldAlias("numrow")
    var numrow: Int?,
    @field:FieldAlias("data")
    var data: BodyDataItem?,
    @field:FieldAlias("items")
    var items: java.util.ArrayList<BodyRowsItemsItem?>?,
    @field:FieldAlias("subhead")
    val subhead: String?,
    @field:FieldAlias("itype")
    var itype: Int?,
    @field:FieldAlias("orignal_season")
    var originalSeason: java.util.ArrayList<OrignalSeason?>?,
    @field:FieldAlias("public")
    var public: Int?,
    @field:FieldAlias("bucketQuery")
    var bucketQuery: String,
    @field:FieldAlias("identifier")
    var identifier: Int?,
    @field:FieldAlias("keywords")
    var keywords: List<String>?
) : Parcelable {
    class RowsItemCreator: Parcelable.Creator<RowsItem> {
        override fun createFromParcel(parcel: Parcel): RowsItem {
            // Each argument consumes its part of the parcel in turn. For more, the 0/1 flag is
            // read first and the value only when the flag is non-zero, so a null more takes one
            // int and a set one takes two.
            return RowsItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // parcelableCreator gets BodyDataItem's Parcelable creator, which then reads
                    // the nested object's fields from the current position.
                    parcelableCreator<BodyDataItem>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Example: items [x, null] were written as 1, 2, 1, x's fields, 0. This reads
                    // size 2 and then one flag per element, leaving the list with null in its
                    // second slot.
                    val size = parcel.readInt()
                    java.util.ArrayList<BodyRowsItemsItem?>(size).also {
                        repeat(size) { _ -> it.add(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcelableCreator<BodyRowsItemsItem>().createFromParcel(parcel)
                            }
                        ) }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    java.util.ArrayList<OrignalSeason?>(size).also {
                        repeat(size) { _ -> it.add(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                // Season entries use the same per-element flag but are rebuilt
                                // with OrignalSeason.CREATOR instead of parcelableCreator.
                                OrignalSeason.CREATOR.createFromParcel(parcel)
                            }
                        ) }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.createStringArrayList()
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<RowsItem>(size)
    }

    /**
     * Folds all nineteen fields in constructor order with the 31 multiplier, using 0 for nulls.
     * Nested values and lists contribute their own hashCode, so the result agrees with equals,
     * which compares the same fields.
     */
    override fun hashCode(): Int {
        var result = heading?.hashCode() ?: 0
        result = 31 * result + (pro_user?.hashCode() ?: 0)
        result = 31 * result + (more?.hashCode() ?: 0)
        result = 31 * result + (hscroll?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (numrow?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (subhead?.hashCode() ?: 0)
        result = 31 * result + (itype?.hashCode() ?: 0)
        result = 31 * result + (originalSeason?.hashCode() ?: 0)
        result = 31 * result + (public?.hashCode() ?: 0)
        result = 31 * result + bucketQuery.hashCode()
        result = 31 * result + (identifier?.hashCode() ?: 0)
        result = 31 * result + (keywords?.hashCode() ?: 0)
        return result
    }

    /**
     * Sets heading, id, image, videoUrl, description, subhead and bucketQuery to empty strings,
     * pro_user to "2", and every other field to null.
     */
    constructor() : this("", "2", null, null, "", "", "", "", null, null, null, null, "", null, null, null, "", null, null)

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        // Checks identity, then type, then each field in constructor order, returning false at the
        // first mismatch.
        return if (this === other) true else if (other !is RowsItem) false else if (heading != other.heading) false else if (pro_user != other.pro_user) false else if (more != other.more) false else if (hscroll != other.hscroll) false else if (id != other.id) false else if (image != other.image) false else if (videoUrl != other.videoUrl) false else if (description != other.description) false else if (type != other.type) false else if (numrow != other.numrow) false else if (data != other.data) false else if (items != other.items) false else if (subhead != other.subhead) false else if (itype != other.itype) false else if (originalSeason != other.originalSeason) false else if (public != other.public) false else if (bucketQuery != other.bucketQuery) false else if (identifier != other.identifier) false else keywords == other.keywords
    }

    override fun toString() = "RowsItem(heading=$heading, pro_user=$pro_user, more=$more, hscroll=$hscroll, id=$id, image=$image, videoUrl=$videoUrl, description=$description, type=$type, numrow=$numrow, data=$data, items=$items, subhead=$subhead, itype=$itype, orignalItems=$originalSeason, public=$public, bucketQuery=$bucketQuery, identifier=$identifier, keywords=$keywords)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(heading)
        dest.writeString(pro_user)
        if (more == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // more is a var, so the compiler cannot smart-cast it after the null check and !! is
            // required. hscroll and type below are vals and are written without it.
            dest.writeInt(more!!)
        }
        if (hscroll == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hscroll)
        }
        dest.writeString(id)
        dest.writeString(image)
        dest.writeString(videoUrl)
        dest.writeString(description)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        if (numrow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numrow!!)
        }
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes straight into this parcel after its flag, which is why the
            // reader must call BodyDataItem's creator at the same point.
            data!!.writeToParcel(dest, flags)
        }
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            // Each element gets its own 0/1 flag so null entries in the list survive; the size
            // written above counts the nulls too.
            items!!.forEach { item -> if (item == null) dest.writeInt(0) else {dest.writeInt(1);  item.writeToParcel(dest, flags) } }
        }
        dest.writeString(subhead)
        if (itype == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(itype!!)
        }
        if (originalSeason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(originalSeason!!.size)
            originalSeason!!.forEach { season -> if (season == null) dest.writeInt(0) else {dest.writeInt(1);  season.writeToParcel(dest, flags) } }
        }
        if (public == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(public!!)
        }
        // Written with no presence flag, to match the readString()!! on the reading side.
        dest.writeString(bucketQuery)
        if (identifier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(identifier!!)
        }
        // Android writes a null list as length -1, which createStringArrayList turns back into
        // null.
        dest.writeStringList(keywords)
    }

    companion object { @JvmField val CREATOR = RowsItemCreator() }
}
