/*
 * Runs one of many unrelated short jobs picked by caseIndex, casting target and argument to
 * whatever types that job expects. This lets one Runnable type be posted for camera surface
 * cleanup, media session commands, analytics kit detection, download and content updates, payment
 * activity callbacks, and SDK app-close and in-app campaign work. The branches share no state. The
 * caller must pair each index with arguments of the matching types, or the casts throw
 * ClassCastException. Any index not matched by an earlier branch, 2 among them, falls into the
 * in-app campaign branch at the end.
 */
package app.tasks

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import androidx.camera.view.TextureViewRequests
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.OfflineViewModel
import appevents.EventLogger
import callbacks.ResultNotifier
import camera.core.CameraLog
import camera.core.SurfaceRequest
import camera.impl.ManagedSurface
import camera.preview.SurfaceReleaseListener
import com.appsflyer.internal.r8.AFj1oSDK
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.PaymentWebViewActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import concurrent.PendingFuture
import concurrent.SettablePendingFuture
import content.ContentItemLoader
import core.lifecycle.AppCloseMessage
import core.lifecycle.AppCloseMessage2
import database.SqlExecutor
import downloads.DownloadCallback
import inapp.campaign.CampaignFoundMessage
import inapp.campaign.InAppCampaignProcessor
import inapp.campaign.InAppUtils
import inapp.campaign.InAppViewHolderRegistry
import inapp.campaign.NoCampaignMessage
import inapp.campaign.NoPayloadMessage
import inapp.campaign.ProcessFailedMessage
import inapp.campaign.ProcessStartMessage
import inapp.campaign.ShowingCampaignMessage
import media.common.MediaLog
import media.session.CommandResult
import media.session.LegacyStub
import media.session.SessionCore
import media.session.SessionHost
import org.json.JSONObject
import sdk.analytics.AnalyticsCloseMessage
import sdk.core.InitTask
import sdk.core.ModuleRegistry
import sdk.events.EventProperties
import sdk.logging.LogUploader
import sdk.logging.SdkLogger
import sdk.model.SdkInstance
import sdk.utils.SdkUtils
import util.Checks
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/** Runnable that runs one of several small tasks, chosen by [caseIndex], on [target] and [argument]. */
class DispatchRunnable2(
    val caseIndex: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                // Marks the use case inactive by removing its registry entry outright, then
                // recomputes bindings; running updateBindings before the remove would rebuild from
                // the stale entry.
                val manager = target as UseCaseManager
                val useCaseId = argument as String
                manager.log("Use case $useCaseId INACTIVE", null)
                manager.useCaseRegistry.remove(useCaseId)
                manager.updateBindings()
            }
            1 -> {
                val task = target as SessionTask
                val data = argument as SessionData
                // Fails fast with NullPointerException when the store is null, so publish is never
                // called on a missing store.
                Objects.requireNonNull(task.sessionStore)
                task.sessionStore.publish(data)
            }
            3 -> {
                val deferrableSurface = target as ManagedSurface
                val errorLog = argument as String
                try {
                    // Blocks until the surface's termination future completes; only on normal
                    // completion is the shared static used-surface counter decremented and logged
                    // with the total count.
                    deferrableSurface.terminationFuture.get()
                    deferrableSurface.logSurfaceCounts(
                        ManagedSurface.usedSurfaceCount.decrementAndGet(),
                        ManagedSurface.totalSurfaceCount.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    // Any exception from the future, cancellation and interruption included,
                    // counts as abnormal termination: the stack trace string passed in as argument
                    // is logged, then the exception is rethrown wrapped, with closed and useCount
                    // read while holding the surface lock.
                    CameraLog.error("DeferrableSurface", "Unexpected surface termination for $deferrableSurface\nStack Trace:\n$errorLog")
                    synchronized(deferrableSurface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                deferrableSurface, deferrableSurface.closed, deferrableSurface.useCount
                            ), e
                        )
                    }
                }
            }
            4 -> {
                // camera-view's TextureViewImplementation, package-private there: its fields through TextureViewRequests
                val previewView = target!!
                val surfaceRequest = argument as SurfaceRequest
                val existingRequest = TextureViewRequests.getSurfaceRequest(previewView)
                // Clears the stored request only if it is the very instance this task was created
                // for; a newer request installed in the meantime is left in place.
                if (existingRequest != null && existingRequest === surfaceRequest) {
                    TextureViewRequests.clearSurfaceRequest(previewView)
                }
                // The not-in-use listener is invoked and then cleared, so a later cleanup pass
                // cannot fire it a second time.
                val listener = TextureViewRequests.getOnSurfaceNotInUseListener(previewView)
                if (listener != null) {
                    (listener as SurfaceReleaseListener).onSurfaceNotInUse()
                    TextureViewRequests.clearOnSurfaceNotInUseListener(previewView)
                }
            }
            5 -> {
                val mediaState = target as SessionCore
                val command = argument as SessionHost.Controller
                val startTimeMs = mediaState.legacyStub
                // Forwards the controller's command to the session's legacy stub, with the
                // completion task wrapped from a CallbackAdapter built with case 4.
                startTimeMs.dispatchCommand(command, Int.MIN_VALUE, 1, LegacyStub.wrapTask(CallbackAdapter(4)))
            }
            6 -> {
                val session = target as SessionCore
                val future = argument as SettablePendingFuture<Any?>
                // Completes the future with the session state read at the moment this runs on the
                // executing thread.
                future.set(session.currentState())
            }
            7 -> {
                val result = target as PendingFuture<*>
                val loggingKey = argument as ResultReceiver
                // Waits for the command future and maps its outcome to a CommandResult: a non-null
                // result is used as is, cancellation yields CommandResult(1), and execution
                // failure or interruption yields CommandResult(-1).
                val connectionResult = try {
                    val value = result.get() as CommandResult?
                    Checks.checkNotNull(value, "SessionResult must not be null")
                    value!!
                } catch (e: CancellationException) {
                    MediaLog.warn("MediaSessionLegacyStub", "Custom command cancelled", e)
                    CommandResult(1)
                } catch (e: ExecutionException) {
                    MediaLog.warn("MediaSessionLegacyStub", "Custom command failed", e)
                    CommandResult(-1)
                } catch (e: InterruptedException) {
                    MediaLog.warn("MediaSessionLegacyStub", "Custom command failed", e)
                    CommandResult(-1)
                }
                // The receiver gets the code and extras of whichever result the block above
                // produced.
                loggingKey.send(connectionResult.resultCode, connectionResult.extras)
            }
            8 -> {
                target as SqlExecutor
                argument as String
                throw NullPointerException()
            }
            9 -> {
                // Delegates to the target's static helper with the given Context.
                AFj1oSDK.a(target as AFj1oSDK, argument as Context)
            }
            10 -> {
                val str = target as Context
                val thresholds = argument as EventLogger
                val properties = Bundle()
                // kitClasses and kitNames are parallel arrays of 11 entries each: when
                // kitClasses[i] loads, kitNames[i] is set to 1 in the bundle and bit i of
                // kitsBitmask is set.
                val kitClasses = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitNames = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included",
                    "messenger_lib_included", "applinks_lib_included", "marketing_lib_included",
                    "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // Example: if only entries 0, 1 and 10 load, the mask is 1 + 2 + 1024 = 1027.
                var kitsBitmask = 0
                for (i in 0..10) {
                    try {
                        java.lang.Class.forName(kitClasses[i])
                        properties.putInt(kitNames[i], 1)
                        kitsBitmask = kitsBitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // kit is not bundled with the app
                    }
                }
                // Mode 0 is Context.MODE_PRIVATE.
                val preferences = str.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the mask differs from the stored one: on the first
                // run with at least one kit present, and after the set of bundled kits changes.
                // With no kits found and nothing stored, 0 equals the default 0 and nothing is
                // logged.
                if (preferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    preferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    thresholds.logEvent("fb_sdk_initialize", properties)
                }
            }
            11 -> {
                (target as ResultNotifier.Listener).onSuccess()
            }
            12 -> {
                (target as DownloadCallback?)?.onDownloadsUpdated((argument as Pair<*, *>).first)
            }
            13 -> {
                (target as DownloadCallback?)?.onDownloadsUpdated(argument as List<*>)
            }
            14 -> {
                val activity = target as MainActivity
                val eventData = argument as JSONObject
                // The full event JSON is written to the debug log before processing;
                // hyperServiceHolder must already be set, or the !! throws.
                val logsText = eventData.toString()
                CommonUtils.logDebugMessage("ahglasfaf", logsText)
                activity.hyperServiceHolder!!.process(eventData)
            }
            15 -> {
                val activity = target as PaymentWebViewActivity
                val nextArgument = argument as JSONObject
                activity.printLog("callGoogleNotifyBillingApi call API$nextArgument")
                // ViewModelProvider(activity) returns the activity-scoped OfflineViewModel, so
                // repeated calls reuse one instance. The billing notification is sent only when
                // online, and nothing here queues it for later when offline.
                val viewModel = ViewModelProvider(activity).get(OfflineViewModel::class.java)
                if (ConnectionUtil(activity).isOnline()) {
                    viewModel.notifyGoogleBilling(activity, nextArgument)?.observe(activity, StateObserver(activity, 10))
                }
            }
            16 -> {
                val observer = target as ContentItemLoader
                val url = argument as String
                // The lookup runs on the calling thread, and postValue hands the result to
                // observers, so this branch can run off the main thread.
                observer.resultData.postValue(observer.itemDao.findById(url))
            }
            17 -> {
                val task = target as InitTask
                val appContext = argument as Context
                // The close is logged first; the close sequence runs only when remote config
                // enables the app, in this order: handle app close, sync, track the exit event,
                // close the analytics session, then completeAppClose.
                val startRequest = task.appCloseHandler
                val sdkInstance = startRequest.sdkInstance
                try {
                    SdkLogger.logDefault(sdkInstance.logger, 0, AppCloseMessage(startRequest), 3)
                    if (sdkInstance.remoteConfig.isAppEnabled) {
                        startRequest.handleAppClose(appContext)
                        ModuleRegistry.controllerFor(sdkInstance).syncHandler.value.syncOnAppClose(appContext)
                        ModuleRegistry.controllerFor(sdkInstance).trackEvent(appContext, "MOE_APP_EXIT", EventProperties())
                        val analytics = ModuleRegistry.analyticsHandlerFor(appContext, sdkInstance)
                        val analyticsInstance = analytics.sdkInstance
                        SdkLogger.logDefault(analyticsInstance.logger, 0, AnalyticsCloseMessage(analytics), 3)
                        val analyticsContext = analytics.context
                        // When tracking is allowed, the app close is recorded, the session is
                        // marked inactive, and any current user session gets its last interaction
                        // time set to now before it is saved.
                        if (SdkUtils.canTrack(analyticsContext, analyticsInstance)) {
                            SdkUtils.recordAppClose(analyticsContext, analyticsInstance)
                            analytics.sessionActive = false
                            val currentTimeMillis = System.currentTimeMillis()
                            val session = analytics.userSession
                            if (session != null) {
                                session.lastInteractionTime = currentTimeMillis
                            }
                            if (session != null) {
                                ModuleRegistry.repositoryFor(analyticsContext, analytics.sdkInstance).saveUserSession(session)
                            }
                        }
                        ModuleRegistry.completeAppClose(appContext, sdkInstance)
                    }
                } catch (th: Throwable) {
                    // Any Throwable raised inside the close sequence, errors included, is logged
                    // at level 1 and not rethrown, so it does not escape the runnable.
                    sdkInstance.logger.log(1, th, AppCloseMessage2(startRequest))
                }
            }
            18 -> {
                val loggingKey = target as LogUploader
                val state = argument as List<*>
                try {
                    ModuleRegistry.repositoryFor(loggingKey.context, loggingKey.sdkInstance).saveLogs(state)
                } catch (e3: Exception) {
                }
            }
            else -> {
                val startRequest = target as Context
                val sdkInstance = argument as SdkInstance
                // A fresh processor is built on every run from the given context and SDK instance.
                val context = InAppCampaignProcessor(startRequest, sdkInstance)
                val appContext = context.context
                val instance = context.sdkInstance
                try {
                    SdkLogger.logDefault(instance.logger, 0, ProcessStartMessage(context), 3)
                    // Only when in-app is enabled is the run marked processed and a campaign
                    // picked from the instance's cached campaigns.
                    if (InAppUtils.isInAppEnabled(appContext, instance)) {
                        InAppUtils.markInAppProcessed(appContext, instance)
                        val snapshotCampaign = context.findCampaign(InAppViewHolderRegistry.cacheFor(instance).campaigns)
                        // A missing campaign or payload only logs at level 1. A self-handled
                        // campaign is shown through the registry controller with a null last
                        // argument. Any other campaign is shown by the processor's own view
                        // handler.
                        if (snapshotCampaign == null) {
                            SdkLogger.logDefault(instance.logger, 1, NoCampaignMessage(context), 2)
                        } else {
                            SdkLogger.logDefault(instance.logger, 0, CampaignFoundMessage(context, snapshotCampaign), 3)
                            val inAppPayload = context.buildPayload(snapshotCampaign, null)
                            if (inAppPayload == null) {
                                SdkLogger.logDefault(instance.logger, 1, NoPayloadMessage(context), 2)
                            } else if (InAppUtils.isSelfHandled(snapshotCampaign)) {
                                SdkLogger.logDefault(instance.logger, 0, ShowingCampaignMessage(context), 3)
                                InAppViewHolderRegistry.controllerFor(instance).showInApp(appContext, snapshotCampaign, inAppPayload, null)
                            } else {
                                context.controller.viewHandler.show(appContext, snapshotCampaign, inAppPayload)
                            }
                        }
                    }
                } catch (th2: Throwable) {
                    // Failures anywhere in campaign processing are logged at level 1 and
                    // swallowed.
                    instance.logger.log(1, th2, ProcessFailedMessage(context))
                }
            }
        }
    }
}
