package media

/** A media container's parser: media3's Extractor. */
typealias MediaParser = androidx.media3.extractor.Extractor
