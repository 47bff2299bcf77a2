package app.async

import android.content.Intent
import android.os.Handler
import android.os.RemoteException
import android.view.KeyEvent
import androidx.media3.common.Player

/**
 * A media session's core: its player, the legacy (media1) stub it also answers through, its
 * controllers and the handler its follow-up work runs on.
 */
class MediaSessionCore(
    val legacyStub: LegacyStub,
    val stub: SessionStub,
    private val handler: Handler
) {
    var playerWrapper: PlayerWrapper? = null
    var playerListener: PlayerListener? = null
    var playerInfo: Any? = null
    val notifier = Notifier()
    val controllers = ArrayList<MediaSessionApi.ClientInfo>()

    /** Listens to the session's player on the session's behalf. */
    class PlayerListener(val session: MediaSessionCore, val player: PlayerWrapper) : Player.Listener

    /** Work to run for each connected controller. */
    fun interface ControllerTask {
        fun run(controller: MediaSessionApi.ClientInfo)
    }

    /** Marks which parts of the player's info changed, for the next update to the controllers. */
    class Notifier {
        var pending = false
        var excludeTimeline = false
        var excludeTracks = false

        fun update(excludeTimeline: Boolean, excludeTracks: Boolean) {
            this.excludeTimeline = excludeTimeline
            this.excludeTracks = excludeTracks
            pending = true
        }
    }

    /** The media1 side of the session. */
    class LegacyStub(val connection: Connection, val compatSession: CompatSession)

    interface Connection {
        @Throws(RemoteException::class)
        fun notifyPlayerChanged(sequence: Int, oldPlayer: PlayerWrapper?, newPlayer: PlayerWrapper?)
    }

    class CompatSession(val impl: Impl, val activeListeners: List<ActiveListener>)

    class Impl(val session: SessionState)

    /** Whether the media1 session is active. */
    class SessionState {
        var isActiveNow = false

        fun setActive(active: Boolean) {
            isActiveNow = active
        }
    }

    fun interface ActiveListener {
        fun onActivated()
    }

    fun currentController(): MediaSessionApi.ClientInfo? = controllers.firstOrNull()

    fun dispatchToControllers(task: ControllerTask) {
        for (controller in controllers) task.run(controller)
    }

    fun postToHandler(task: Runnable) {
        handler.post(task)
    }

    /** A media button: play/pause keys toggle the player; any other intent is not handled. */
    fun handleMediaButton(controller: MediaSessionApi.ClientInfo, intent: Intent): Boolean {
        @Suppress("DEPRECATION")
        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false
        val player = playerWrapper?.player ?: return false
        if (event.action != KeyEvent.ACTION_DOWN) return false
        return when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> { player.play(); true }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> { player.pause(); true }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> {
                if (player.playWhenReady) player.pause() else player.play()
                true
            }
            else -> false
        }
    }
}
