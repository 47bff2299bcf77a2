/*
 * Builds and starts the media notification for the service's ExoPlayer and ties the service's
 * foreground state to it. The notification listener moves the service into the foreground when an
 * ongoing notification is first posted and out of it on cancel, using the isForegroundStarted flag
 * so this happens once per cycle. Buttons come only from four custom actions: createCustomActions
 * builds them, getCustomActions picks which are shown, and onCustomAction forwards clicks to
 * AudioPlayerService.handleCustomAction. Title, artist and artwork are read from BaseActivity's
 * shared trackList and currentTrackIndex rather than from the player. The player and the media
 * session token are attached after the manager is built.
 */
package app.player.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.session.MediaSession
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerNotificationManager
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rg.LoadCallback
import rg.loadArtwork

/**
 * Initializes the media controls notification system.
 *
 * This extension function sets up the [PlayerNotificationManager], defining the UI of the
 * notification (artwork, titles), the lifecycle of the foreground service (for Android 26+),
 * and custom playback actions (Play/Pause/Previous/Next).
 *
 * @param exoPlayer The active [ExoPlayer] instance for media playback.
 */
internal fun AudioPlayerService.setPlayerNotification(exoPlayer: ExoPlayer) {
    try {
        val notificationManager = NotificationManagerCompat.from(this@setPlayerNotification)
        // Channels exist only from API 26, hence the check. The channel is deleted before the
        // builder below reuses the same id, so it is created afresh with the name set through
        // setChannelNameResourceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel("playback_channel 1")
        }

        // Notification id 2 must match the id passed to startForeground in onNotificationPosted,
        // so that the foreground notification and the player notification are one and the same.
        playerNotificationManager = PlayerNotificationManager.Builder(
            this@setPlayerNotification,
            2,
            "playback_channel 1"
        )
            .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                /**
                 * Stops the foreground service when the notification is cancelled.
                 */
                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                    // Passing true also removes the notification. Clearing the flag lets the next
                    // ongoing posting start the foreground service again.
                    stopForeground(true) // Stop the foreground service
                    isForegroundStarted = false
                }

                /**
                 * Starts the foreground service with the given notification
                 * when an ongoing notification is posted.
                 */
                override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                    // Only ongoing postings promote the service; a non-ongoing posting leaves the
                    // foreground state as it is.
                    if (ongoing) {
                        try {
                            // The flag limits the start sequence to one run per cycle. If anything
                            // below throws, the flag stays false and the next ongoing posting
                            // tries again.
                            if (!isForegroundStarted) {
                                // From API 26 a service started with startForegroundService must
                                // call startForeground soon after, which the lines below do at
                                // once.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    ContextCompat.startForegroundService(
                                        applicationContext,
                                        Intent(
                                            applicationContext,
                                            AudioPlayerService::class.java,
                                        ),
                                    )
                                } else {
                                    applicationContext.startService(
                                        Intent(
                                            applicationContext,
                                            AudioPlayerService::class.java,
                                        ),
                                    )
                                }

                                // From API 33 the media playback service type is given explicitly;
                                // earlier versions use the two-argument form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                                    startForeground(
                                        2,
                                        notification,
                                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                                    )
                                } else {
                                    startForeground(2, notification)
                                }

                                isForegroundStarted = true

                            }
                        }catch (e:Exception){
                            e.printStackTrace()

                        }
                    }
                }
            })
            .setCustomActionReceiver(object : PlayerNotificationManager.CustomActionReceiver {
                /**
                 * Handles custom actions (like Play/Pause/Next) triggered by notification button clicks.
                 */
                override fun onCustomAction(
                    player: Player,
                    action: String,
                    intent: Intent
                ) {
                    CommonUtils.logDebugMessage("lkgahslhgdas",action)
                    if (action == "CUSTOM_ACTION_PLAY") {
                        // Play from the notification is always handled in place; while the app is
                        // in the background the player screen is also opened when an activity is
                        // attached.
                        if (CommonUtils.isAppInForeground()) {
                            AudioPlayerService.handleCustomAction(this@setPlayerNotification, action)
                        } else {
                            AudioPlayerService.handleCustomAction(this@setPlayerNotification, action)
                            baseActivity?.showPlayerScreen()
                        }
                    } else {
                        // Pause, previous and next are forwarded as they are, with no screen
                        // change.
                        AudioPlayerService.handleCustomAction(this@setPlayerNotification, action)
                    }

                }

                /**
                 * Provides a map of custom actions (Play, Pause, Previous, Next) to be displayed on the notification.
                 */
                override fun createCustomActions(
                    context: Context,
                    instanceId: Int,
                ): HashMap<String, NotificationCompat.Action> {
                    // Keys here must equal the strings returned by getCustomActions and compared
                    // in onCustomAction, so that each listed name finds its action. Each intent is
                    // built with the given instanceId.
                    return HashMap<String, NotificationCompat.Action>().also {
                        it["CUSTOM_ACTION_PLAY"] = NotificationCompat.Action(
                            R.drawable.exo_notification_play,
                            context.getString(R.string.exo_controls_play_description),
                            AudioPlayerService.createCustomActionIntent(this@setPlayerNotification,
                                "CUSTOM_ACTION_PLAY",
                                context,
                                instanceId
                            )
                        )
                        it["CUSTOM_ACTION_PAUSE"] = NotificationCompat.Action(
                            R.drawable.exo_notification_pause,
                            context.getString(R.string.exo_controls_pause_description),
                            AudioPlayerService.createCustomActionIntent(this@setPlayerNotification,
                                "CUSTOM_ACTION_PAUSE",
                                context,
                                instanceId
                            )
                        )

                        it["CUSTOM_ACTION_PREVIOUS"] = NotificationCompat.Action(
                            R.drawable.exo_notification_previous,
                            context.getString(R.string.exo_controls_previous_description),
                            AudioPlayerService.createCustomActionIntent(this@setPlayerNotification,
                                "CUSTOM_ACTION_PREVIOUS",
                                context,
                                instanceId
                            )
                        )

                        it["CUSTOM_ACTION_NEXT"] = NotificationCompat.Action(
                            R.drawable.exo_notification_next,
                            context.getString(R.string.exo_controls_next_description),
                            AudioPlayerService.createCustomActionIntent(this@setPlayerNotification,
                                "CUSTOM_ACTION_NEXT",
                                context,
                                instanceId
                            )
                        )


                    }
                }

                /**
                 * Determines the order and visibility of custom actions based on the available
                 * seek commands and whether the player is currently playing.
                 */
                override fun getCustomActions(player: Player): ArrayList<String> {
                    // Example: a playing player with both seek commands available gives PREVIOUS,
                    // PAUSE, NEXT; an ended player with no next item gives PREVIOUS, PLAY.
                    val canSeekToPrevious = player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS)
                    val canSeekToNext = player.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT)

                    return arrayListOf<String>().also {
                        if(canSeekToPrevious)
                            it.add("CUSTOM_ACTION_PREVIOUS")
                        // Pause is shown only while playWhenReady is true and the state is neither
                        // ENDED nor IDLE, so a buffering player that will resume still shows
                        // pause.
                        if(player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_IDLE && player.playWhenReady) {
                            it.add("CUSTOM_ACTION_PAUSE")
                        } else {
                            it.add("CUSTOM_ACTION_PLAY")
                        }
                        if(canSeekToNext)
                            it.add("CUSTOM_ACTION_NEXT")

                    }
                }
            })
            .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
                override fun getCurrentContentTitle(player: Player): CharSequence {

                    // Example: with three tracks and currentTrackIndex 3 the size check fails and
                    // "Buffering..." is shown. A track whose title is null also falls through to
                    // the same text through the elvis operator.
                    return BaseActivity.trackList?.let {
                        if (it.isNotEmpty() && it.size > BaseActivity.currentTrackIndex) {
                            it[BaseActivity.currentTrackIndex]?.title

                        }else{
                            "Buffering..."
                        }
                    } ?: "Buffering..."


                }


                override fun createCurrentContentIntent(player: Player): PendingIntent? {

                    // Request code 0 and the same MainActivity intent are used on every call. From
                    // API 31 a mutability flag is required, so FLAG_IMMUTABLE is used there.
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.getActivity(
                            this@setPlayerNotification,
                            0,
                            Intent(
                                this@setPlayerNotification, MainActivity::class.java,
                            ),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    else {
                        PendingIntent.getActivity(
                            this@setPlayerNotification,
                            0,
                            Intent(this@setPlayerNotification, MainActivity::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                }




                override fun getCurrentContentText(player: Player): CharSequence? {

                    // Same lookup as the title, but it returns the artist; a null artist also
                    // yields "Buffering...".
                    return BaseActivity.trackList?.let {
                        if (it.isNotEmpty() && it.size > BaseActivity.currentTrackIndex) {
                            it[BaseActivity.currentTrackIndex]?.artist
                        }else{
                            "Buffering..."
                        }
                    } ?: "Buffering..."

                }

                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback
                ): Bitmap? {

                    var url = ""
                    // The URL is taken only when the list is non-empty and the index falls inside
                    // it; otherwise it keeps its initial value.
                    if (!BaseActivity.trackList.isNullOrEmpty()&& (BaseActivity.trackList?.size!! > BaseActivity.currentTrackIndex)){

                        url=
                            "${ BaseActivity.trackList?.get( BaseActivity.currentTrackIndex)?.imageUrl}"

                    }

                    // The artwork is delivered later through the callback; a placeholder is shown meanwhile
                    GlobalScope.launch(Dispatchers.IO) {
                        // loadArtwork runs on an IO coroutine that is not tied to the service's
                        // lifetime. Its result reaches the notification only through
                        // callback.onBitmap.
                        loadArtwork(
                            applicationContext, url,
                            object : LoadCallback {
                                override fun onBitmapLoaded(resource: Bitmap) {
                                    // A loaded bitmap replaces the placeholder that was returned
                                    // synchronously below.
                                    callback.onBitmap(resource)


                                }

                                override fun onLoadFailed() {
                                    try {
                                        // On failure the placeholder drawable is passed instead.
                                        // Any error while converting it is ignored, which leaves
                                        // the synchronous placeholder in place.
                                        callback.onBitmap(
                                            AppCompatResources.getDrawable(
                                                applicationContext,
                                                R.drawable.placeholder_png
                                            )!!.toBitmap()
                                        )
                                    } catch (e: Exception) {
                                    }
                                }
                            },
                        )
                    }
                    // Returned at once so the notification has a large icon before the artwork
                    // callback fires.
                    return BitmapFactory.decodeResource(
                        applicationContext.resources,
                        R.drawable.placeholder_png
                    )


                }

            })
            .setSmallIconResourceId(R.drawable.exo_notification_small_icon)
            .setChannelNameResourceId(R.string.default_notification_channel_id)
            .build()


        playerNotificationManager!!.startNotification()
        CommonUtils.logDebugMessage("PlayerNotificationInner", "player-$exoPlayer")

        // The player is attached only after startNotification, and the default buttons are then
        // turned off.
        playerNotificationManager?.apply {
            setPlayer(exoPlayer)

            // Disable the default actions; the custom actions replace them
            setUsePlayPauseActions(false)
            setUseStopAction(false)
            setUseNextAction(false)
            setUsePreviousAction(false)
            setUseFastForwardAction(false)
            setUseRewindAction(false)
        }

        // The session token is linked whether the app is in the foreground or the background.
        playerNotificationManager?.apply {
            // If mediaSessionPlayer or its token is null, this cast throws, the token is not
            // linked and the outer catch logs the error.
            val token = mediaSessionPlayer?.sessionCompatToken as MediaSessionCompat.Token
            if (Util.SDK_INT >= 21) {
                // The compat token wraps the framework MediaSession.Token, which the manager uses
                // to tie the notification to the session's system controls.
                setMediaSessionToken(token.token as MediaSession.Token)
            }
        }

    } catch (e: Exception) {
        // Any failure during setup only logs its message; steps already done, such as assigning
        // the built manager, remain in place.
        CommonUtils.logDebugMessage(
                "NotificationManager",
        "Error-" + e.message
        )
    }
}
