/*
 * Runs one of five deferred actions picked by kind, casting the untyped constructor arguments for
 * each branch. Every kind must therefore be built with matching argument types. Kind 0 passes an
 * Int and period id taken from a Pair, plus load data. Kind 1 records a controller in two lookup
 * maps, and kind 2 runs a wrapped Runnable. Kind 3 finishes a login request, and kind 4 tracks an
 * install or update. Any other kind hands a push payload to the handler for the SDK.
 */
package app.ui.observer

import account.InstallKind
import analytics.TrackInstallErrorLog
import analytics.TrackInstallStatusLog
import analytics.TrackSdkDisabledLog
import android.content.Context
import android.os.Bundle
import android.util.Pair
import core.SdkContext
import device.AppMeta
import logging.Logger
import com.facebook.login.LoginClient as AuthClient
import login.LoginHandler
import login.complete
import login.handleValues
import push.PushHandler
import com.facebook.FacebookException as SdkException
import sdk.core.InitTask
import sdk.core.Repositories
import session.ConnectionTracker
import session.Session
import source.LoadData
import source.Source
import state.SdkStatus

class EventDispatchTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val receivedRemoveRequest = first as androidx.media3.exoplayer.m_2.a_2
                val offset = second as Pair<*, *>
                val mediaItems = third as LoadData
                receivedRemoveRequest.`this$0`.h.P(
                    offset.first as Int,
                    offset.second as Source.PeriodId,
                    mediaItems
                )
            }
            1 -> {
                val cryptoInfo = first as ConnectionTracker
                val preferredSessionToken = second as Session.ControllerEntry
                val routedPackageName = third as String
                // The callback is unwrapped before either map is touched, so an entry without a
                // callback throws and leaves both maps unchanged. Otherwise the package maps to
                // the entry and the callback maps back to the package.
                val controllerCallback = preferredSessionToken.callback!!
                cryptoInfo.controllersByPackage.put(routedPackageName, preferredSessionToken)
                cryptoInfo.packagesByCallback.put(controllerCallback, routedPackageName)
            }
            2 -> {
                // Only the third argument is used, and first and second are ignored for this kind.
                val listener = third as Runnable
                listener.run()
            }
            3 -> {
                val handler = first as LoginHandler
                val request = second as AuthClient.Request
                val launch = third as Bundle
                try {
                    // If handleValues throws the SDK exception, the request completes with that
                    // error and no bundle.
                    handler.handleValues(launch, request)
                    handler.complete(request, launch, null)
                } catch (e: SdkException) {
                    handler.complete(request, null, e)
                }
            }
            4 -> {
                val installTask = first as InitTask
                val context = second as Context
                val installKind = third as InstallKind
                val callback = installTask.tracker
                val sdkInstance = callback.sdkInstance
                try {
                    Logger.logDefault(sdkInstance.logger, 0, TrackInstallStatusLog(callback, installKind), 3)
                    // When the SDK is disabled, nothing is tracked or saved, and only the disabled
                    // message is logged.
                    if (SdkStatus.isEnabled(context, sdkInstance)) {
                        SdkStatus.sync(context, sdkInstance)
                        val localRepository = Repositories.localRepository(context, sdkInstance)
                        val appVersion = AppMeta.of(context).versionCode
                        // Ordinal 0 tracks a first install and ordinal 1 an update, each with the
                        // current version code. Any other ordinal tracks nothing but still saves
                        // the version below.
                        when (installKind.ordinal) {
                            0 -> {
                                callback.trackInstall(context, localRepository, appVersion)
                            }
                            1 -> {
                                callback.trackUpdate(context, localRepository, appVersion)
                            }
                        }
                        // The version is saved only after tracking returns. If tracking throws,
                        // the catch below logs the error and the version is not saved.
                        localRepository.saveAppVersion(appVersion)
                    } else {
                        Logger.logDefault(sdkInstance.logger, 0, TrackSdkDisabledLog(callback), 3)
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e, TrackInstallErrorLog(callback))
                }
            }
            else -> {
                val sdkInstance = first as SdkContext
                val context = second as Context
                val payload = third as Bundle
                // The unlocked null check skips the lock once a handler exists. The re-check
                // inside the lock stops a second thread from replacing an instance another thread
                // has just created.
                if (PushHandler.instance == null) {
                    synchronized(PushHandler::class.java) {
                        val current = PushHandler.instance
                        PushHandler.instance = current ?: PushHandler()
                    }
                }
                PushHandler.forSdk(sdkInstance).handlePayload(context, payload)
            }
        }
    }
}
