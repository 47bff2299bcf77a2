package media

import android.view.Surface

/** The session's binder as a controller calls it. */
interface SessionBinder {
    fun setVideoSurface(caller: Any?, sequence: Int, surface: Surface?)
}
