/*
 * Implements six callback interfaces in one class, and each method casts target and extra to the
 * types it needs: a lyrics observer, a zoom completer attacher, a two-listener event fan-out, a
 * snapshot-change remote task, player event dispatch and session binder sends. Only invoke and
 * runOn read kind, so the other four methods behave the same whatever kind was given.
 */
package app.tasks

import android.os.Bundle
import android.os.RemoteException
import androidx.lifecycle.Observer
import app.camera.ZoomValue
import app.events.EventHub
import app.events.HubEvent
import app.futures.FutureBridge
import app.media.BundleListHolder
import app.media.BundleMapper
import app.media.MetadataInfo
import app.media.PlaybackAttributes
import app.media.PlaybackParams
import app.media.PlaybackPlayer
import app.mediautil.BundleLists
import app.mediautil.ListenerGroup
import app.playback.PlaybackEventListener
import app.session.PlayerSnapshot
import app.session.SessionBinder
import app.session.SessionController
import app.session.SessionCore
import app.session.SessionImpl
import app.state.Resource
import com.ixtania.music.player.audioplayer.lyrics.LrcView
import com.ixtania.music.ui.base.BaseActivity

class MultiCallbackAdapter(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : FutureBridge.CompleterAttacher<Any?>,
    ListenerGroup.Event<Any?>,
    SessionController.RemoteTask,
    SessionImpl.ControllerTask,
    EventHub.Listener,
    Observer<Any?> {

    override fun onChanged(resource: Any?) {
        val activity = target as BaseActivity
        val customLrcView = extra as LrcView
        val res = resource as Resource<*>
        // Lyrics are shown only for a status with ordinal 0; every other status is ignored, and
        // the data passed on may be null.
        if (res.status.ordinal == 0) {
            activity.showLyrics(res.data as String?, customLrcView)
        }
    }

    override fun attachCompleter(future: FutureBridge.Completer<Any?>): Any {
        val zoomController = target as ZoomController
        val zoomValue = extra as ZoomValue
        val task = ZoomTask(zoomController, future, zoomValue, 0)
        // Returns right after handing ZoomTask, which holds the completer, to the controller's
        // executor.
        zoomController.executor.execute(task)
        return "setZoomRatio"
    }

    override fun onEvent(event: HubEvent) {
        val callback = target as EventHub.Listener
        val config = extra as EventHub.Listener
        // target receives each event before extra does.
        callback.onEvent(event)
        config.onEvent(event)
    }

    @Throws(RemoteException::class)
    override fun runFor(controllerCallback: SessionCore.ControllerCallback, sequence: Int) {
        val oldSnapshot = target as PlayerSnapshot
        val newSnapshot = extra as PlayerSnapshot
        // The sequence number is sent together with both the old and the new snapshot.
        controllerCallback.onSnapshotChanged(sequence, oldSnapshot, newSnapshot)
    }

    override fun invoke(data: Any?) {
        when (kind) {
            1 -> {
                val config = target as PlaybackPlayer.Position
                val listener = extra as PlaybackPlayer.Position
                val callback = data as PlaybackPlayer.Listener
                // Kind 1 reports discontinuity reason 0 before the position change, in that order.
                callback.onDiscontinuityReason(0)
                callback.onPositionsChanged(0, config, listener)
            }
            2 -> {
                // Kind 2 and any unmatched kind use only the listener passed in, ignoring target
                // and extra.
                val callback = data as PlaybackEventListener
                callback.onStarted()
            }
            3 -> {
                // Kinds 3 and 4 pass the event info along with the new params or attributes
                // respectively.
                val config = target as PlaybackEventListener.EventInfo
                val params = extra as PlaybackParams
                val callback = data as PlaybackEventListener
                callback.onParamsChanged(config, params)
            }
            4 -> {
                val config = target as PlaybackEventListener.EventInfo
                val attributes = extra as PlaybackAttributes
                val callback = data as PlaybackEventListener
                callback.onAttributesChanged(config, attributes)
            }
            else -> {
                val callback = data as PlaybackEventListener
                callback.onFinished()
            }
        }
    }

    @Throws(RemoteException::class)
    override fun runOn(binder: SessionBinder, sequence: Int) {
        when (kind) {
            // Kind 6 sends the metadata as one Bundle; every other kind treats extra as a list and
            // sends it as a bundle list.
            6 -> {
                val session = target as SessionController
                val metadata = extra as MetadataInfo
                val bundle: Bundle = metadata.toBundle()
                binder.sendBundle(session.callbackStub, sequence, bundle)
            }
            else -> {
                val session = target as SessionController
                val list = extra as List<*>
                // The list goes through BundleLists.toBundleList with BundleMapper(1) and is
                // wrapped in a BundleListHolder for the binder.
                val mediaItemList = BundleListHolder(BundleLists.toBundleList(BundleMapper(1), list))
                binder.sendBundleList(session.callbackStub, sequence, mediaItemList)
            }
        }
    }
}
