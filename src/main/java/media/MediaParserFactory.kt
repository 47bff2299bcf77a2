package media

import android.net.Uri
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import text.TextParser

/**
 * media3's ExtractorsFactory under the names AppStartupListener gives it: the parsers for a
 * stream (createParsers), its subtitle parser factory and the transcoding flag.
 */
interface MediaParserFactory : ExtractorsFactory {
    fun withTextParserFactory(p0: TextParser.Factory?): MediaParserFactory
    fun withFlag(p0: Boolean): MediaParserFactory
    fun createParsers(p0: Uri?, p1: MutableMap<Any?, Any?>?): Array<MediaParser>

    override fun createExtractors(): Array<Extractor> = createParsers(null, null)

    @Suppress("UNCHECKED_CAST")
    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> =
        createParsers(uri, responseHeaders as MutableMap<Any?, Any?>)
}
