package app.task

import com.airbnb.lottie.LottieCompositionFactory
import java.io.InputStream

/**
 * Lottie's composition loader under the name the load task calls: load parses an animation from
 * its JSON stream, cached under the key (served LottieCompositionFactory.fromJsonInputStreamSync).
 */
object StreamLoader {
    @JvmStatic
    fun load(stream: InputStream, cacheKey: String?) = LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)
}
