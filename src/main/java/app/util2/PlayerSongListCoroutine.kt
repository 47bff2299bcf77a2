/*
 * Builds a player Track from raw fields. An empty id becomes 0. Each empty main text field takes
 * one shared fallback constant. The extras are set only when non-empty, so Track's own defaults
 * remain otherwise. The flags and the two text fields are copied exactly as given.
 */
package app.util2

import android.text.TextUtils
import app.model.Track
import com.google.android.material.sidesheet.ToLY.rCSyJOSzDvrK

internal fun setPlayerSongList(
    id: String,
    name: String,
    album: String,
    artist: String,
    image: String,
    stream: String,
    duration: Int,
    contentType: String,
    type: String,
    mExtraOne: String,
    mExtraTwo: String,
    mExtraThree: String,
    mExtraFour: String,
    mExtraText: String?,
    mFlagOne: Int,
    mFlagTwo: Int,
    mFlagThree: Int,
    mFlagFour: Int,
    mTextOne: String,
    mTextTwo: String
): Track {
    val track = Track()
    // A non-empty id must be numeric: toLong throws for input such as "abc", and nothing here
    // catches it.
    if (!TextUtils.isEmpty(id)) track.id = id.toLong() else track.id = 0
    val STRING_VALUE = rCSyJOSzDvrK.onUnewHc
    if (!TextUtils.isEmpty(name)) track.name = name else track.name = STRING_VALUE
    if (!TextUtils.isEmpty(album)) track.album = album else track.album = STRING_VALUE
    if (!TextUtils.isEmpty(artist)) track.artist = artist else track.artist = STRING_VALUE
    if (!TextUtils.isEmpty(image)) track.imageUrl = image else track.imageUrl = STRING_VALUE
    if (!TextUtils.isEmpty(stream)) track.streamUrl = stream else track.streamUrl = STRING_VALUE
    // An Int's text is never empty, so duration 215 is stored as "215" and -1 as "-1".
    if (!TextUtils.isEmpty(duration.toString())) track.duration = duration.toString() else track.duration =
        "0"
    if (!TextUtils.isEmpty(contentType)) track.contentType = contentType else track.contentType =
        STRING_VALUE
    if (!TextUtils.isEmpty(type)) track.type = type else track.type = STRING_VALUE
    if (!TextUtils.isEmpty(mExtraOne)) track.extraOne = mExtraOne
    if (!TextUtils.isEmpty(mExtraTwo)) track.extraTwo = mExtraTwo
    if (!TextUtils.isEmpty(mExtraThree)) track.extraThree = mExtraThree
    if (!TextUtils.isEmpty(mExtraFour)) track.extraFour = mExtraFour
    // mExtraText is the only nullable input, and null or "" leaves track.extraText unchanged.
    if (!mExtraText.isNullOrEmpty()) track.extraText = mExtraText
    track.flagOne = mFlagOne
    track.flagTwo = mFlagTwo
    track.flagThree = mFlagThree
    track.flagFour = mFlagFour
    // Unlike the fields above, textOne and textTwo get no emptiness check, so "" is stored as
    // given.
    track.textOne = mTextOne
    track.textTwo = mTextTwo

    return track
}
