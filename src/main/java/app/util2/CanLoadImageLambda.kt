package app.util2

import com.ixtania.music.IxtaniaMusicApp

/**
 * Tells ImageLoaderUtils whether an image load may start: only once the Application is up, since
 * the loader's caches live in it.
 */
class CanLoadImageLambda {

    fun check(): Boolean = try {
        IxtaniaMusicApp.getInstance()
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }
}
