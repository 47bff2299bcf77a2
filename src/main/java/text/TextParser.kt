package text

import androidx.media3.extractor.text.SubtitleParser

/** media3's SubtitleParser under the name the extractor factories give it. */
interface TextParser {
    /** media3's SubtitleParser.Factory; NONE parses no subtitles (its UNSUPPORTED). */
    interface Factory : SubtitleParser.Factory {
        companion object {
            @JvmField
            val NONE: Factory = object : Factory, SubtitleParser.Factory by SubtitleParser.Factory.UNSUPPORTED {}
        }
    }
}
