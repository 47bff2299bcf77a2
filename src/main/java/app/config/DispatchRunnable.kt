package app.config

import app.audio.AudioOutput
import app.audio.AudioRenderer
import app.imagecapture.CaptureRequestState

/**
 * A posted step picked by [kind] on its two captured values: 4 hands a captured image to its
 * pipeline's final result, 9 hands a connected controller's player to its holder, 7 tells the renderer's listener of an audio track it set up.
 */
class DispatchRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (first as CaptureRequestState.Pipeline).onFinalResult(second as androidx.camera.core.d_2)
            9 -> (second as app.async.MediaSessionPlayer?)?.let { (first as app.async.PlayerHolder).deliver(it) }
            else -> (first as AudioRenderer.EventDispatcher).listener?.onAudioTrackInitialized(second as AudioOutput.Config)
        }
    }
}
