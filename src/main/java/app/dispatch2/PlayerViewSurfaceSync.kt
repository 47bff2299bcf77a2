package app.dispatch2

import android.view.SurfaceView

/**
 * media3 PlayerView's surface resize step (its R8-named inner class, which the served PlayerView
 * keeps to itself): the step waiting on the surface runs once the view has handled the resize.
 */
class PlayerViewSurfaceSync {
    companion object {
        @JvmStatic
        fun a(sync: PlayerViewSurfaceSync?, surfaceView: SurfaceView?, onResized: Runnable?) {
            if (onResized == null) return
            if (surfaceView != null) surfaceView.post(onResized) else onResized.run()
        }
    }
}
