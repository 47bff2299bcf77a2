package app.extractor

import android.net.Uri
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import text.TextParser

/**
 * media3's ExtractorsFactory under the names SplashStartupCallback gives it: the readers for a
 * stream (getProvidersFor), its subtitle parser factory and the transcoding flag.
 */
interface ExtractorProvider : ExtractorsFactory {
    fun setTextParserFactory(factory: TextParser.Factory): ExtractorProvider
    fun setTranscodingEnabled(enabled: Boolean): ExtractorProvider
    fun getProvidersFor(uri: Uri, headers: Map<String, String>): Array<ContainerReader>

    override fun createExtractors(): Array<Extractor> = getProvidersFor(Uri.EMPTY, emptyMap())

    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> =
        getProvidersFor(uri, responseHeaders.mapValues { it.value.firstOrNull() ?: "" })
}
