/*
 * Runs one single-target action chosen by opcode, casting the stored target to the type that
 * branch expects. Unlike the two-argument runnables, the target comes before the opcode here. Most
 * branches make a single call, such as releasing a controller, starting a worker or refreshing a
 * view's state. A target of the wrong type fails with ClassCastException when run executes.
 */
package app.tasks

import androidx.media3.exoplayer.ExoPlayer
import app.async.SessionController
import sdk.core.AddObserverErrorLog
import sdk.core.InitTask
import app.decoder.DecoderState
import app.ui.adapter.EpisodeAdapter
import app.references.ReferenceHolder
import app.references.ReferenceManager
import app.workers.WorkerHost
import com.appsflyer.AFLogger
import com.appsflyer.internal.r8.AFd1bSDK
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.SubscriptionDialogBottomsheetFragment
import com.ixtania.music.utils.customview.customspinnerview.PowerSpinnerView
import com.moengage.core.internal.lifecycle.ApplicationLifecycleObserver
import `in`.dortarix.hypersdk.analytics.LogSessioniser
import `in`.dortarix.services.HyperServices
import kotlin.jvm.functions.Function1

class TaskRunnable(
    val target: Any?,
    val opcode: Int,
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val task = this.target as SessionTask
                // The task is passed to its own process method as the argument.
                task.process(task)
            }
            1 -> { ((this.target as ReferenceHolder.Reference) as ReferenceManager.Handle).invalidate() }
            2 -> { (this.target as SessionController).release()
            }
            3 -> { (((this.target as WorkerHost)).worker.start())
                }
            4 -> { ((this.target as DecoderState.Entry)).index  = -1
                }
            5 -> {
                val client = this.target as androidx.room.e_2
                client.b.removeObserver(client.f)
            }
            6 -> { (AFLogger.c(this.target as Function1<*, *>))
                }
            7 -> { (AFd1bSDK.c(this.target as AFd1bSDK))
                }
            8 -> {
                val activity = this.target as VideoPlayerActivity
                val player: ExoPlayer? = VideoPlayerActivity.sharedPlayer
                // The flag is cleared before the controls are refreshed, so
                // updateControlsVisibility sees the new value.
                activity.isOriginal = false
                activity.updateControlsVisibility()
            }

            9 -> {
                val holder = this.target as EpisodeAdapter.InAppHolder
                val v = EpisodeAdapter.InAppHolder.holderType
                // Restores both the enabled and the clickable state of the holder's action view.
                holder.actionView.isEnabled = true
                holder.actionView.isClickable = true
            }
            10 -> {
                val activity = this.target as MainActivity
                val v = MainActivity.screenTag
                activity.updateOverlayState(false)
            }

            11 -> {
                val self = this.target as PodcastDetailsFragment
                val model: PlaylistDynamicModel? = PodcastDetailsFragment.cachedPlaylist
                self.renderContent(self.contentData)
            }
            12 -> {
                SubscriptionDialogBottomsheetFragment.handleDelayedTask(this.target as SubscriptionDialogBottomsheetFragment)
            }
            13 -> {
                val `this$0` = this.target as PowerSpinnerView
                // Int.MIN_VALUE marks an unset popup size: an unset width falls back to the view's
                // own width, and an unset height to the recycler view's height. For example, with
                // spinnerPopupWidth at MIN_VALUE and a view width of 320, the popup is updated to
                // width 320.
                val width =
                    if (`this$0`.spinnerPopupWidth != Int.MIN_VALUE) `this$0`.spinnerPopupWidth else `this$0`.width
                val height =
                    if (`this$0`.spinnerPopupHeight != Int.MIN_VALUE) `this$0`.spinnerPopupHeight else `this$0`.spinnerRecyclerView.height
                `this$0`.popupWindow.update(width, height)
            }
            14 -> {
                val `this$0` = this.target as InitTask
                try {
                    val observer: ApplicationLifecycleObserver? =
                        `this$0`.lifecycleObserver
                    if (observer != null) {
                        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
                    }
                } catch (throwable: Throwable) {
                    `this$0`.sdkInstance.logger.logThrowable(
                        1,
                        throwable,
                        AddObserverErrorLog(`this$0`)
                    )
                }

            }
            15 -> {
                LogSessioniser.d(this.target as LogSessioniser)
            }
            else -> {
                val hyperServices = this.target as HyperServices
                HyperServices.j(hyperServices)
            }
        }
    }
}
