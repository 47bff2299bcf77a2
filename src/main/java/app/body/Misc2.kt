/*
 * Holds a music item's metadata block as Gson maps it from JSON field names, and carries it
 * between Android components through a Parcel. writeToParcel and CREATOR.createFromParcel work as
 * a pair: the write emits the 35 constructor fields in a fixed order, and the read consumes them
 * by position in that same order. Each nullable nested object is preceded by an int presence flag.
 * The nested UsersRating, SkipIntro and StoryPost objects write and read their own fields inline
 * in that stream. The five stored properties declared in the class body, actorf through mood, sit
 * outside this cycle and outside equals, hashCode and toString.
 */
package app.body

import android.os.Parcel
import android.os.Parcelable
import app.keys.BundleKeys.DEFAULT_VALUE
import com.google.gson.annotations.SerializedName
import com.ixtania.music.data.model.StoryPost

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * fields absent from the JSON keep these defaults. f_FavCount and f_playcount are the only
 * non-null String parameters. explicit and restricted_download are the only primitive Ints,
 * defaulting to 0 and 1.
 */
class Misc2(
    val languages: List<String>? = ArrayList(),
    @SerializedName("territory_rights") val territoryRights: String? = DEFAULT_VALUE,
    @SerializedName("lang_id") val langId: String? = DEFAULT_VALUE,
    @SerializedName("header_title") val headerTitle: String? = DEFAULT_VALUE,
    @SerializedName("header_subtitle") val headerSubTitle: String? = DEFAULT_VALUE,
    @SerializedName("header_image") val headerImage: String? = DEFAULT_VALUE,
    @SerializedName("releasedate") val releasedate: String? = DEFAULT_VALUE,
    @SerializedName("priority") val priority: String? = DEFAULT_VALUE,
    @SerializedName("duration") val duration: String? = DEFAULT_VALUE,
    @SerializedName("fav_count") val favCount: String? = DEFAULT_VALUE,
    @SerializedName("f_fav_count") var f_FavCount: String = DEFAULT_VALUE,
    val movierights: List<String>? = ArrayList(),
    @SerializedName("vendor_id") val vendorId: Int? = null,
    @SerializedName("rating_critic") val rating_critic: String? = DEFAULT_VALUE,
    @SerializedName("users_rating") val usersRating: UsersRating? = null,
    @SerializedName("explicit_i") val explicitI: String? = DEFAULT_VALUE,
    @SerializedName("propertyid") val propertyid: String? = DEFAULT_VALUE,
    @SerializedName("playcount") val playcount: String? = DEFAULT_VALUE,
    @SerializedName("f_playcount") var f_playcount: String = DEFAULT_VALUE,
    @SerializedName("synopsis") val synopsis: String? = null,
    @SerializedName("artistid") val artistid: String? = null,
    @SerializedName("artist") var artist: List<String>? = emptyList(),
    @SerializedName("attribute_censor_rating") var attributeCensorRating: List<String>? = emptyList(),
    @SerializedName("cast") var cast: String? = DEFAULT_VALUE,
    @SerializedName("description") var description: String? = DEFAULT_VALUE,
    @SerializedName("lyricist") var lyricist: List<String>? = emptyList(),
    @SerializedName("nudity") var nudity: String? = DEFAULT_VALUE,
    @SerializedName("pid") var pid: List<String>? = emptyList(),
    @SerializedName("s_artist") var sArtist: List<String>? = emptyList(),
    @SerializedName("skipIntro") var skipIntro: SkipIntro? = SkipIntro(0),
    @SerializedName("url") var url: String? = DEFAULT_VALUE,
    @SerializedName("vendor") var vendor: String? = DEFAULT_VALUE,
    @SerializedName("post") var post: StoryPost? = null,
    @SerializedName("explicit") var explicit: Int = 0,
    @SerializedName("restricted_download") var restricted_download: Int = 1
) : Parcelable {

    /** [languages] under the name the playlist page's "Added To Playlist" event reads them by. */
    val lang: List<String>? get() = languages

    /** The credits the added-to-playlist event reports (read from the JSON; not parcelled). */
    @SerializedName("actorf") var actorf: List<String>? = null
    // These are declared in the body rather than the constructor, so createFromParcel never sets
    // them and a parcelled copy comes back with all of them null. equals and hashCode also skip
    // them, so two items that differ only here compare equal.
    @SerializedName("singerf") var singerf: List<String>? = null
    @SerializedName("musicdirectorf") var musicdirectorf: List<String>? = null
    @SerializedName("tempo") var tempo: List<String>? = null
    @SerializedName("mood") var mood: String? = null

    // A Parcel holds no field names, so inserting, removing or reordering one write shifts every
    // later read onto the wrong value. Strings and string lists go straight in, because
    // writeString and writeStringList record null themselves. Nested objects and vendorId need an
    // explicit 0/1 flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(languages)
        parcel.writeString(territoryRights)
        parcel.writeString(langId)
        parcel.writeString(headerTitle)
        parcel.writeString(headerSubTitle)
        parcel.writeString(headerImage)
        parcel.writeString(releasedate)
        parcel.writeString(priority)
        parcel.writeString(duration)
        parcel.writeString(favCount)
        // This field has a non-null type and the matching read takes it back with !!, so this slot
        // must never carry a null string.
        parcel.writeString(f_FavCount)
        parcel.writeStringList(movierights)
        // Nullable values are preceded by a presence flag
        if (vendorId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: vendorId 42 writes 1 and then 42, while null writes only 0. On reading 0,
            // the reader reads nothing more for this field.
            parcel.writeInt(vendorId!!)
        }
        parcel.writeString(rating_critic)
        if (usersRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // UsersRating writes itself inline through its own writeToParcel rather than
            // writeParcelable, so no class name enters the stream. The read must therefore call
            // UsersRating.CREATOR directly at this same position.
            usersRating!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(explicitI)
        parcel.writeString(propertyid)
        parcel.writeString(playcount)
        parcel.writeString(f_playcount)
        parcel.writeString(synopsis)
        parcel.writeString(artistid)
        parcel.writeStringList(artist)
        parcel.writeStringList(attributeCensorRating)
        parcel.writeString(cast)
        parcel.writeString(description)
        parcel.writeStringList(lyricist)
        parcel.writeString(nudity)
        parcel.writeStringList(pid)
        parcel.writeStringList(sArtist)
        // skipIntro defaults to SkipIntro(0), so the 0 flag appears only when the field has been
        // set to null.
        if (skipIntro == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skipIntro!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
        parcel.writeString(vendor)
        // Written last among the nested objects. StoryPost writes its own fields inline here, so
        // its own write and read order must match too, or every field after it breaks.
        if (post == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            post!!.writeToParcel(parcel, flags)
        }
        // Plain ints need no flag because they are always present. They are read back by the last
        // two readInt calls.
        parcel.writeInt(explicit)
        parcel.writeInt(restricted_download)
    }

    override fun describeContents(): Int {
        // Returns 0 because nothing written above is a file descriptor.
        return 0
    }

    // Compares every field, including the nested UsersRating, SkipIntro and StoryPost, and the
    // lists element by element through their own equals. A new field must be added here, in
    // hashCode, and in both parcel methods.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also rejects null. Kotlin classes are final by default, so only Misc2
        // instances get past here.
        if (other !is Misc2) return false

        if (languages != other.languages) return false
        if (territoryRights != other.territoryRights) return false
        if (langId != other.langId) return false
        if (headerTitle != other.headerTitle) return false
        if (headerSubTitle != other.headerSubTitle) return false
        if (headerImage != other.headerImage) return false
        if (releasedate != other.releasedate) return false
        if (priority != other.priority) return false
        if (duration != other.duration) return false
        if (favCount != other.favCount) return false
        if (f_FavCount != other.f_FavCount) return false
        if (movierights != other.movierights) return false
        if (vendorId != other.vendorId) return false
        if (rating_critic != other.rating_critic) return false
        if (usersRating != other.usersRating) return false
        if (explicitI != other.explicitI) return false
        if (propertyid != other.propertyid) return false
        if (playcount != other.playcount) return false
        if (f_playcount != other.f_playcount) return false
        if (synopsis != other.synopsis) return false
        if (artistid != other.artistid) return false
        if (artist != other.artist) return false
        if (attributeCensorRating != other.attributeCensorRating) return false
        if (cast != other.cast) return false
        if (description != other.description) return false
        if (lyricist != other.lyricist) return false
        if (nudity != other.nudity) return false
        if (pid != other.pid) return false
        if (sArtist != other.sArtist) return false
        if (skipIntro != other.skipIntro) return false
        if (url != other.url) return false
        if (vendor != other.vendor) return false
        if (post != other.post) return false
        if (explicit != other.explicit) return false
        if (restricted_download != other.restricted_download) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with multiplier 31, with a null field contributing 0, over the same
        // fields that equals compares, so equal objects hash alike. Example: the default empty
        // languages list hashes to 1, so result starts at 1, and the next step gives 31 * 1 plus
        // territoryRights' hash.
        var result = languages?.hashCode() ?: 0
        result = 31 * result + (territoryRights?.hashCode() ?: 0)
        result = 31 * result + (langId?.hashCode() ?: 0)
        result = 31 * result + (headerTitle?.hashCode() ?: 0)
        result = 31 * result + (headerSubTitle?.hashCode() ?: 0)
        result = 31 * result + (headerImage?.hashCode() ?: 0)
        result = 31 * result + (releasedate?.hashCode() ?: 0)
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (favCount?.hashCode() ?: 0)
        result = 31 * result + f_FavCount.hashCode()
        result = 31 * result + (movierights?.hashCode() ?: 0)
        result = 31 * result + (vendorId?.hashCode() ?: 0)
        result = 31 * result + (rating_critic?.hashCode() ?: 0)
        result = 31 * result + (usersRating?.hashCode() ?: 0)
        result = 31 * result + (explicitI?.hashCode() ?: 0)
        result = 31 * result + (propertyid?.hashCode() ?: 0)
        result = 31 * result + (playcount?.hashCode() ?: 0)
        result = 31 * result + f_playcount.hashCode()
        result = 31 * result + (synopsis?.hashCode() ?: 0)
        result = 31 * result + (artistid?.hashCode() ?: 0)
        result = 31 * result + (artist?.hashCode() ?: 0)
        result = 31 * result + (attributeCensorRating?.hashCode() ?: 0)
        result = 31 * result + (cast?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (lyricist?.hashCode() ?: 0)
        result = 31 * result + (nudity?.hashCode() ?: 0)
        result = 31 * result + (pid?.hashCode() ?: 0)
        result = 31 * result + (sArtist?.hashCode() ?: 0)
        result = 31 * result + (skipIntro?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (vendor?.hashCode() ?: 0)
        result = 31 * result + (post?.hashCode() ?: 0)
        // Int fields are added as their own value, so explicit 0 adds nothing beyond the shift by
        // 31.
        result = 31 * result + explicit
        result = 31 * result + restricted_download
        return result
    }

    override fun toString(): String {
        // Lists the constructor fields only, so body properties such as actorf and mood do not
        // appear.
        return "Misc(languages=$languages, territoryRights=$territoryRights, langId=$langId, headerTitle=$headerTitle, headerSubTitle=$headerSubTitle, headerImage=$headerImage, releasedate=$releasedate, priority=$priority, duration=$duration, favCount=$favCount, f_FavCount=$f_FavCount, movierights=$movierights, vendorId=$vendorId, rating_critic=$rating_critic, usersRating=$usersRating, explicitI=$explicitI, propertyid=$propertyid, playcount=$playcount, f_playcount=$f_playcount, synopsis=$synopsis, artistid=$artistid, artist=$artist, attributeCensorRating=$attributeCensorRating, cast=$cast, description=$description, lyricist=$lyricist, nudity=$nudity, pid=$pid, sArtist=$sArtist, skipIntro=$skipIntro, url=$url, vendor=$vendor, post=$post, explicit=$explicit, restricted_download=$restricted_download)"
    }

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Misc2, which is the
    // field Android's Parcel looks up to rebuild the object.
    companion object CREATOR : Parcelable.Creator<Misc2> {
        override fun createFromParcel(parcel: Parcel): Misc2 {
            // Arguments are evaluated left to right, so their order is the read order and must
            // mirror writeToParcel one for one. Each nested object reads its flag first and calls
            // its CREATOR only on a non-zero flag. vendorId reads its flag and then, on non-zero,
            // the value. createStringArrayList gives back null for a list that was written as
            // null.
            return Misc2(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) UsersRating.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) SkipIntro.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) StoryPost.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns a null-filled array of the requested size, for when the Parcel framework reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<Misc2?> {
            return arrayOfNulls(size)
        }
    }
}
