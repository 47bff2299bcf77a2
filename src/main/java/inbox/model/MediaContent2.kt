/*
 * Holds a media URL whose type is always image, with equality and hashing based on both the type
 * and the URL.
 */
package inbox.model

import nm.MediaType

/**
 * Model for media content
 *
 */
class MediaContent2(
    /**
     * Url associated with media content
     */
    val url: String,
) {
    val mediaType = MediaType.IMAGE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaContent2) return false
        return mediaType == other.mediaType && url == other.url
    }

    override fun hashCode(): Int {
        // Combines the type and URL hashes, so objects that equals treats as equal get the same
        // hash.
        return mediaType.hashCode() * 31 + url.hashCode()
    }

    override fun toString(): String {
        return "MediaContent(mediaType=$mediaType, url=$url)"
    }
}
