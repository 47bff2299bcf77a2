package extractor

/** A FLAC stream's metadata (media3, served): its sample rate and total samples. */
typealias StreamMetadata = androidx.media3.extractor.FlacStreamMetadata
