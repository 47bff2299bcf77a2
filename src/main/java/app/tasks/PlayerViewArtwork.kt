package app.tasks

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.media3.ui.PlayerView

/** media3 PlayerView's private artwork step (R8 PlayerView.a): shows [bitmap] as the view's artwork. */
object PlayerViewArtwork {
    @JvmStatic
    fun a(playerView: PlayerView, bitmap: Bitmap) {
        playerView.defaultArtwork = BitmapDrawable(playerView.resources, bitmap)
    }
}
