package container

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import text.TextParser

/**
 * media3's fragmented MP4 extractor under the name AppStartupListener builds it by:
 * ContainerParser(flags, subtitleParserFactory) (32 = FLAG_EMIT_RAW_SUBTITLE_DATA).
 */
class ContainerParser(flags: Int, factory: TextParser.Factory) :
    Extractor by FragmentedMp4Extractor(factory, flags)
