package mediacommon

/** A media item (media3, served), by the name the session steps use. */
typealias MediaEntry = androidx.media3.common.MediaItem
