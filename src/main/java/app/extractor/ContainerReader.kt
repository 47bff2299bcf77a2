package app.extractor

/** A media container's reader: media3's Extractor. */
typealias ContainerReader = androidx.media3.extractor.Extractor
