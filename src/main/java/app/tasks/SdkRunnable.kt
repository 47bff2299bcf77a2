/*
 * Runs one of five background jobs chosen by taskId, casting owner, first and second for each
 * branch. Branch 0 applies a zoom state, or resets the zoom when the camera is inactive. Branch 1
 * maps a finished future through a function into a settable result, and branch 2 forwards a format
 * change to a listener. Branch 3 refreshes and stores settings and gatekeepers, and the default
 * branch records a card impression and queues an impression event.
 */
package app.tasks

import android.app.Application
import android.content.Context
import android.util.Log
import android.util.Pair
import app.appevents.EventsLoggerImpl
import app.cardmodel.Card
import app.cards.CardUtils
import app.cards.CardsCacheProvider
import app.cards.CardsController
import app.cardsrepo.CardHelper
import app.cardsrepo.ImpressionLogMessage
import app.concurrent.CallbackAdapter
import app.events.EventProperties
import app.eventsupport.AutoLogging
import app.futures.PendingResult
import app.futures.ResultFunction
import app.futures.Results
import app.futures.SettableResult
import app.internal.AppSettings
import app.internal.AppSettingsManager
import app.internal.GatekeeperManager
import app.internal.SdkUtils
import app.jobs.JobRunner
import app.sdk.ShieldSettings
import app.sdk.UserSettings
import app.sdkcore.internal.SdkInstanceManager
import app.source.LoadData
import app.source.Source
import app.tasks2.CameraOps
import app.tasks2.ZoomState
import app.time.TimeUtils
import app.zoom.ZoomSnapshots
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import org.json.JSONException
import org.json.JSONObject

public class SdkRunnable(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val taskId: Int
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val zoomController = owner as ZoomController
                val completer = first as CallbackAdapter.Completer<Void>
                val zoomState = second as ZoomState
                // When inactive, the ratio is reset and copied inside the zoomStateImpl lock, so
                // the published snapshot is a consistent copy; the completer then fails with
                // OperationCanceledException.
                if (!zoomController.isActive) {
                    val snapshot = synchronized(zoomController.zoomStateImpl) {
                        zoomController.zoomStateImpl.setZoomRatio(1.0f)
                        ZoomSnapshots.copyOf(zoomController.zoomStateImpl)
                    }
                    zoomController.updateLiveState(snapshot)
                    completer.setException(CameraOps.OperationCanceledException("Camera is not active."))
                } else {
                    zoomController.updateLiveState(zoomState)
                    // The completer is handed to zoomImpl, so this branch does not complete it;
                    // the session config update follows the ratio change.
                    zoomController.zoomImpl.setZoomRatio(zoomState.zoomRatio(), completer)
                    zoomController.cameraControl.updateSessionConfigAsync()
                }
            }
            1 -> {
                val future = owner as PendingResult<*>
                val settable = first as SettableResult<Any?>
                val function = second as ResultFunction<Any?, Any?>
                // The input future's outcome is mapped onto settable: cancellation cancels it with
                // false, an ExecutionException passes its cause when present, and
                // RuntimeExceptions or Errors are set as they are.
                val result = try {
                    Results.getDone(future)
                } catch (e: CancellationException) {
                    settable.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    settable.setException(cause ?: e)
                    return
                } catch (e2: RuntimeException) {
                    settable.setException(e2)
                    return
                } catch (e3: Error) {
                    settable.setException(e3)
                    return
                }
                // An exception thrown by the function itself also lands in settable instead of
                // escaping run.
                try {
                    settable.set(function.apply(result))
                } catch (th2: Throwable) {
                    settable.setException(th2)
                }
            }
            2 -> {
                val a_2 = owner as androidx.media3.exoplayer.m_2.a_2
                val pair = first as Pair<*, *>
                val loadData = second as LoadData
                val listener = a_2.`this$0`.h
                // The pair's first element must be an Int and its second a Source.PeriodId,
                // otherwise the casts throw.
                listener.onDownstreamFormatChanged(pair.first as Int, pair.second as Source.PeriodId, loadData)
            }

            3 -> {
                val context = owner as Context
                val settingsKey = first as String
                val applicationId = second as String
                val sharedPreferences = context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0)
                var cachedSettings: AppSettings? = null
                // The stored JSON is parsed only to find an update message; malformed JSON is
                // logged and treated as having no cached settings.
                val cachedJson = sharedPreferences.getString(settingsKey, null)
                if (!SdkUtils.isNullOrEmpty(cachedJson)) {
                    if (cachedJson == null) {
                        throw IllegalStateException("Required value was null.")
                    }
                    var settingsObject: JSONObject?
                    try {
                        settingsObject = JSONObject(cachedJson)
                    } catch (e4: JSONException) {
                        SdkUtils.logd("FacebookSDK", e4)
                        settingsObject = null
                    }
                    if (settingsObject != null) {
                        cachedSettings = AppSettingsManager.parseAppSettings(applicationId, settingsObject)
                    }
                }
                // Freshly fetched settings are parsed for applicationId and written under the same
                // key, replacing the older JSON read above.
                val fetchedSettings = AppSettingsManager.fetchAppSettings()
                AppSettingsManager.parseAppSettings(applicationId, fetchedSettings)
                sharedPreferences.edit().putString(settingsKey, fetchedSettings.toString()).apply()
                // The update message comes from the cached settings, not the fetched ones, and
                // once printedSdkUpdateMessage is set later runs do not log it again.
                if (cachedSettings != null && !AppSettingsManager.printedSdkUpdateMessage) {
                    val sb = cachedSettings.sdkUpdateMessage
                    if (sb != null && sb.length > 0) {
                        AppSettingsManager.printedSdkUpdateMessage = true
                        Log.w(AppSettingsManager.TAG, sb)
                    }
                }
                // Gatekeepers are stored under a key that embeds applicationId, then parsed.
                val jSONObject = GatekeeperManager.fetchGatekeepers()
                val applicationContext = ShieldSettings.getApplicationContext()
                val format = String.format("com.facebook.internal.APP_GATEKEEPERS.%s", applicationId)
                applicationContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(format, jSONObject.toString()).apply()
                GatekeeperManager.parseGatekeepers(applicationId, jSONObject)
                val a3 = ShieldSettings.getApplicationContext()
                val str4 = ShieldSettings.getApplicationId()
                // Activation needs an Application; any other Context only produces the warning.
                if (UserSettings.getAutoLogAppEventsEnabled()) {
                    if (a3 is Application) {
                        EventsLoggerImpl.activateApp(a3, str4)
                    } else {
                        Log.w(AutoLogging.TAG, "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context.")
                    }
                }
                // The state becomes SUCCESS only if fetchedAppSettings now holds applicationId;
                // waiting callbacks are polled either way.
                AppSettingsManager.loadingState.set(if (AppSettingsManager.fetchedAppSettings.containsKey(applicationId)) AppSettingsManager.FetchState.SUCCESS else AppSettingsManager.FetchState.ERROR)
                AppSettingsManager.pollCallbacks()
            }
            else -> {
                val controller = owner as CardsController
                val context2 = first as Context
                val card = second as Card
                val helper = CardHelper(controller.sdkInstance)
                val sdkInstance = helper.sdkInstance
                // The impression is logged before the duplicate check, so it is logged even for
                // cards already in shownIds.
                sdkInstance.logger.log(message = ImpressionLogMessage(helper, card))
                val cardCache = CardsCacheProvider.cacheFor(sdkInstance)
                val shownIds = cardCache.shownIds
                // A card id already in shownIds returns here, so counters, storage and the event
                // happen once per id in this cache.
                if (shownIds.contains(card.cardId)) {
                    return
                }
                val e = card.metaData
                val campaignState = e.campaignState
                campaignState.localShowCount += 1L
                campaignState.totalShowCount += 1L
                // A firstSeenTime of -1 marks a card never seen; the first sighting sets it and,
                // unless expireAfterSeen is -1, sets deletionTime. Example: first seen at 1000
                // with expireAfterSeen 500 gives deletionTime 1500.
                if (campaignState.firstSeenTime == -1L) {
                    campaignState.firstSeenTime = TimeUtils.currentMillis()
                    val b4 = e.displayControl.expireAfterSeen
                    if (b4 != -1L) {
                        e.deletionTime = e.campaignState.firstSeenTime + b4
                    }
                }
                val cardId = card.cardId
                shownIds.add(cardId)
                cardCache.pendingIds.add(cardId)
                helper.updateCard(context2, card)
                val properties = EventProperties()
                CardUtils.addCardProperties(card, properties)
                properties.isInteractive = false
                val a5 = sdkInstance.instanceMeta.instanceId
                val b5 = SdkInstanceManager.getInstance(a5)
                // The event is queued only if the manager still knows this instance id;
                // ActionRunnable2 with taskId 2 takes its event-tracking branch.
                if (b5 != null) {
                    val jobRunner = JobRunner("TRACK_EVENT", false, ActionRunnable2(b5, context2, "MOE_CARD_IMPRESSION", properties, 2))
                    b5.taskHandler.submit(jobRunner)
                }
            }
        }
    }
}
