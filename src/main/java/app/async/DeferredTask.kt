/*
 * Runs one of three deferred jobs chosen by kind, with host, owner, listener and payload cast to
 * different types for each job. Kind 0 passes a value to a consumer unless the adapter is closed,
 * and completes a SettableResult either with null or with the error thrown. Kind 1 finds the
 * player's media source whose NowPlayingInfo start time matches a track, then swaps it for the
 * source held in a Ref. Every other kind syncs cards, marks the state as synced, may queue a
 * delivery job, and posts the boolean outcome to a listener on the main thread.
 */
package app.async

import android.content.Context
import app.cardlisteners.SyncCompleteListener
import app.cards.CardSyncManager
import app.cards.CardsProvider
import app.cards.NotInitializedMessage
import app.cards.SyncErrorMessage
import app.cards.SyncResultNotifier
import app.cardsync.SyncType
import app.concurrent.FutureValue
import app.concurrent.SettableResult
import app.deferred.DispatchAction
import app.jobs.JobRunner
import app.playersource.PlayerSource
import app.playerutil.ValueConsumer
import app.sdkerrors.SdkNotInitializedException
import app.segments.NowPlayingInfo
import app.threads.MainThread
import player.model.Track
import com.ixtania.music.player.audioplayer.player.ExoPlayer
import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

/**
 * Only 0 and 1 select their own jobs; every other value, negative ones included, runs the card
 * sync.
 */
class DeferredTask(val host: Any?, val owner: Any?, val listener: Any?,
                   val payload: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val building = host as Itype50PagerAdapter
                val registerFragment = owner as SettableResult
                val config = listener as ValueConsumer
                val m2 = payload as FutureValue?

                if (building.isClosed()) registerFragment.set(null)
                else {
                    // Catching Throwable means any failure in accept, errors included, completes
                    // the result exceptionally instead of leaving it unset.
                    try {
                        config.accept(m2)
                        registerFragment.set(null)
                    } catch (t: Throwable) {
                        registerFragment.setException(t)
                    }
                }
            }

            1 -> {
                val exoPlayer = host as ExoPlayer
                val ref = listener as Ref.ObjectRef<*>
                val track = payload as Track

                try {
                    // The default 0 is used only once isIndexfound is set, so when no track
                    // matches, the list is left alone.
                    var updateMediaSorceIndex = 0
                    var isIndexfound = false

                    CommonUtils.run {
                        logDebugMessage("preCatchContent", "ExoPlayer-updateTrackData-concatenatingMediaSource.size-" + exoPlayer.concatenatingMediaSource.getSize() + "  updateMediaSorceIndex-" + updateMediaSorceIndex + "  isIndexfound-" + isIndexfound)
                        if (exoPlayer.concatenatingMediaSource.getSize() >= 0)
                            // The range end is fixed at getSize() when the loop starts, one past
                            // the last index, and the size check below skips that extra step.
                            for (i in 0..exoPlayer.concatenatingMediaSource.getSize()) {
                                logDebugMessage("preCatchContent", "ExoPlayer-updateTrackData-for-concatenatingMediaSource.size-" + exoPlayer.concatenatingMediaSource.getSize() + "  i-" + i + "  updateMediaSorceIndex-" + updateMediaSorceIndex + "  isIndexfound-" + isIndexfound)
                                if (exoPlayer.concatenatingMediaSource.getSize() > i) {
                                    // This cast throws if a source has no NowPlayingInfo tag, and
                                    // the outer catch then logs it and abandons the update.
                                    val info = exoPlayer.concatenatingMediaSource.getSource(i).getItem().localConfig?.tag as NowPlayingInfo
                                    // The match is on startTime, and the position later removed
                                    // and refilled is info.index from the tag, not i. For example,
                                    // a tag with index 4 found at i = 2 replaces the source at 4.
                                    if (info.startTime == track.startTime) {
                                        updateMediaSorceIndex = info.index
                                        isIndexfound = true

                                        CommonUtils.logDebugMessage("preCatchContent", "ExoPlayer-updateTrackData-for-updateMediaSorceIndex-" + updateMediaSorceIndex + "  isIndexfound-" + isIndexfound)

                                        break
                                    }
                                }
                            }
                    }

                    CommonUtils.logDebugMessage("preCatchContent", "ExoPlayer-updateTrackData-for-updateMediaSorceIndex-" + updateMediaSorceIndex + "  isIndexfound-" + isIndexfound)
                    if (isIndexfound) {
                        exoPlayer.concatenatingMediaSource.run {
                            synchronized(this) {
                                getSource(updateMediaSorceIndex)
                                // removeRange(n, n + 1) removes exactly one source, at n, while
                                // the media source's monitor is held.
                                removeRange(updateMediaSorceIndex, updateMediaSorceIndex.plus(1))
                            }
                        }

                        // The source from ref.element goes into the freed position; the cast
                        // allows it to be null.
                        exoPlayer.concatenatingMediaSource.
                            addSource(updateMediaSorceIndex, ref.element as PlayerSource?)
                    }
                } catch (e: Exception) {
                    // Any failure here, including the NowPlayingInfo cast, is only logged, so the
                    // caller gets no sign that the swap did not happen.
                    CommonUtils.logDebugMessage("preCatchContent", "ExoPlayer-updateTrackData-failed-" + e)
                }
            }

            else -> {
                val context = host as Context
                val iamCampaign = owner as CardSyncManager
                val identifier = listener as SyncType
                val event = payload as SyncCompleteListener?

                val campaignId = try {
                    // The Boolean from syncCards becomes campaignId, which is the value later
                    // reported to the listener.
                    val isShown = CardsProvider.repositoryFor(context, iamCampaign.sdkInstance).syncCards(identifier)

                    // hasSynced is set only when syncCards returns without throwing.
                    CardsProvider.stateFor(iamCampaign.sdkInstance).hasSynced = true

                    // Only an INBOX_OPEN sync also submits the CARD_DELIVERY_TASK job through the
                    // instance's task handler.
                    if (identifier == SyncType.INBOX_OPEN) iamCampaign.sdkInstance.taskHandler.submit(
                        JobRunner("CARD_DELIVERY_TASK", true, DispatchAction(17, iamCampaign, context)))

                    isShown
                } catch (e: Exception) {
                    // A not-initialized failure logs a message without the exception, while other
                    // failures also log the exception; either way the result is false.
                    when (e) {
                        is SdkNotInitializedException -> iamCampaign.sdkInstance.logger.log(1, message = NotInitializedMessage(iamCampaign))
                        else -> iamCampaign.sdkInstance.logger.log(1, e, SyncErrorMessage(iamCampaign))
                    }

                    false
                }

                // The listener is told on the main thread even after a failure, with false in that
                // case; a null listener means nothing is posted.
                event?.apply { MainThread.handler.post(SyncResultNotifier(this, iamCampaign, identifier, campaignId)) }
            }
        }
    }
}
