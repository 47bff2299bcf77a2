/*
 * Models a season entry that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. Each nested level (season, data, misc, track, track data) writes its own fields
 * and hands the same Parcel to its child's writeToParcel, so the whole tree becomes one flat
 * stream. Reading mirrors this: each level's Parcel constructor must consume values in exactly the
 * order they were written. The no-argument constructors give every field an empty or zero default.
 */
package app.body

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * The FieldAlias annotations name the JSON keys, while image, videoUrl and description have none,
 * so Gson matches those three by property name.
 */
data class OrignalSeason(
    @field:FieldAlias("data") var data: OrignalData,
    val image: String,
    val videoUrl: String,
    val description: String,
    @field:FieldAlias("itype") var itype: Int,
    @field:FieldAlias("type") var type: Int) : Parcelable {
    /**
     * Defaults are empty strings, zeros and a data object whose misc holds no tracks, so a bare
     * instance can be shown or parcelled without null checks.
     */
    constructor() : this(
        OrignalData(),
        "",
        "",
        "",
        0,
        0
    )

    /** The season shows: its row is at the centre of the home list (set as the list scrolls, not parcelled). */
    var isVisible: Boolean = false

    data class OrignalData(
        @field:FieldAlias("id") var id : String,
        @field:FieldAlias("image")var image : String,
        @field:FieldAlias("misc") var misc : OrignalMisc,
        @field:FieldAlias("title") var title : String ) : Parcelable {
        constructor() : this(
                "",
                "",
                OrignalMisc(),
                ""
        )

        data class OrignalMisc
         (@field:FieldAlias("track")
            var track : List<OrignalMiscTrack>) : Parcelable {
            data class OrignalMiscTrack(
                    @field:FieldAlias("data") var data : TrackData,
                    @field:FieldAlias("itype") var itype : Int) : Parcelable {
                constructor() : this(
                        TrackData(),
                        0
                )

                data class TrackData(
                        @field:FieldAlias("description") var description : String,
                        @field:FieldAlias("id") var id : String,
                        @field:FieldAlias("image") var image : String,
                        @field:FieldAlias("name") var name : String,
                        val movierights: List<String>?,
                        @field:FieldAlias("subTitle") var subTitle : String,
                        @field:FieldAlias("type") var type : Int) : Parcelable{
                    // movierights starts as an empty list here, but its type still allows null.
                    constructor() : this(
                            "",
                            "",
                            "",
                            "",
                            arrayListOf(),
                            "",
                            0
                    )
                    // The reads follow writeToParcel's order. Each !! makes reading throw if a
                    // string slot holds null. createStringArrayList returns null where
                    // writeStringList was given null, so a null movierights survives the round
                    // trip.
                    constructor(parcel: Parcel) : this(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.createStringArrayList(),
                            parcel.readString()!!,
                            parcel.readInt()
                    )

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(description)
                        parcel.writeString(id)
                        parcel.writeString(image)
                        parcel.writeString(name)
                        parcel.writeStringList(movierights)
                        parcel.writeString(subTitle)
                        parcel.writeInt(type)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    // The companion named CREATOR is the static field Android looks up to rebuild
                    // this type. newArray returns an array of nulls of the requested size.
                    companion object CREATOR : Parcelable.Creator<TrackData> {
                        override fun createFromParcel(parcel: Parcel): TrackData {
                            return TrackData(parcel)
                        }

                        override fun newArray(size: Int): Array<TrackData?> {
                            return arrayOfNulls(size)
                        }
                    }

                }
                /**
                 * Track data is read before itype because writeToParcel writes it first. Swapping
                 * either side would misread every value after it.
                 */
                constructor(parcel: Parcel) : this(
                        TrackData.createFromParcel(parcel),
                        parcel.readInt()
                )

                /**
                 * The child is written inline, with no null marker or class name. The reader must
                 * already know its type, which the constructor above does by calling
                 * TrackData.createFromParcel directly.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    data.writeToParcel(parcel,flags)
                    parcel.writeInt(itype)

                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<OrignalMiscTrack> {
                    override fun createFromParcel(parcel: Parcel): OrignalMiscTrack {
                        return OrignalMiscTrack(parcel)
                    }

                    override fun newArray(size: Int): Array<OrignalMiscTrack?> {
                        return arrayOfNulls(size)
                    }
                }

            }
            // The empty list lets a default season be parcelled as just a count of 0.
            constructor() : this(emptyList())

            // Tracks are stored as a count followed by each track, without per-item null markers
            constructor(parcel: Parcel) : this(
                parcel.readInt().let { count ->
                    val list = ArrayList<OrignalMiscTrack>(count)
                    // For example, a stored count of 2 runs this loop twice, and each call
                    // consumes one track's seven TrackData values plus its itype. A count of 0
                    // gives an empty list.
                    for (i in 0 until count) {
                        list.add(OrignalMiscTrack.createFromParcel(parcel))
                    }
                    list
                }
            )

            override fun writeToParcel(parcel: Parcel, p1: Int) {

                // The count goes first because the reader sizes its loop from it before reading
                // any track.
                parcel.writeInt(track.count())
                track.forEach {
                      it.writeToParcel(parcel, p1)
                }
            }

            override fun describeContents(): Int {
                return (0)
            }

            companion object CREATOR : Parcelable.Creator<OrignalMisc> {
                override fun createFromParcel(parcel: Parcel): OrignalMisc {
                    return OrignalMisc(parcel)
                }

                override fun newArray(size: Int): Array<OrignalMisc?> {
                    return arrayOfNulls(size)
                }
            }

        }
        /**
         * Misc is read between image and title, matching where writeToParcel puts it. Its
         * variable-length track list sits in the middle of the stream.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                OrignalMisc.createFromParcel(parcel),
                parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(image)
            misc.writeToParcel(parcel,flags)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OrignalData> {
            override fun createFromParcel(parcel: Parcel): OrignalData {
                return OrignalData(parcel)
            }

            override fun newArray(size: Int): Array<OrignalData?> {
                return arrayOfNulls(size)
            }
        }

    }
    /**
     * Reads the nested data, then image, videoUrl, description, itype and type, the same order
     * writeToParcel uses. isVisible is not read, so a rebuilt season starts with it false.
     */
    constructor(parcel: Parcel) : this(
            OrignalData.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
    )

    /**
     * isVisible is declared in the body, so it is not written here and is not part of equals,
     * hashCode or copy.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel,flags)
        parcel.writeString(image)
        parcel.writeString(videoUrl)
        parcel.writeString(description)
        parcel.writeInt(itype)
        parcel.writeInt(type)

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrignalSeason> {
        override fun createFromParcel(parcel: Parcel): OrignalSeason {
            return OrignalSeason(parcel)
        }

        override fun newArray(size: Int): Array<OrignalSeason?> {
            return arrayOfNulls(size)
        }
    }

}
