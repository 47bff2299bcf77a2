/*
 * Runs one of four deferred actions picked by kind, casting its untyped constructor arguments for
 * each branch, so every kind must be built with matching argument types. Kind 0 passes an Int and
 * period id from a Pair, plus load info and data, onward. Kind 1 forwards a data event to a
 * listener. Kind 2 registers a push token when the token repository allows it. Any other kind
 * passes all four arguments to TrackerFallback.a.
 */
package app.ui.observer

import android.content.Context
import android.util.Pair
import `in`.dortarix.hypersdk.core.DortarixServices
import `in`.dortarix.hypersdk.utils.LogType
import `in`.dortarix.hypersdk.utils.TrackerFallback
import org.json.JSONObject
import source.LoadData
import source.LoadInfo
import source.Source
import source.SourceEventListener
import token.TokenHandler
import token.TokenRefreshFailedLog
import token.TokenRepositories

class TrackingTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dispatchAction = first as androidx.media3.exoplayer.m_2.a_2
                val pair = second as Pair<*, *>
                val loadInfo = third as LoadInfo
                val loadData = fourth as LoadData
                dispatchAction.`this$0`.h.F(
                    pair.first as Int,
                    pair.second as Source.PeriodId,
                    loadInfo,
                    loadData
                )
            }
            1 -> {
                val dispatcher = first as SourceEventListener.Dispatcher
                val listener = second as SourceEventListener
                val periodId = third as Source.PeriodId
                val loadData = fourth as LoadData
                // Only the window index is read from the dispatcher. The period id comes from the
                // third argument instead.
                listener.onDataEvent(dispatcher.windowIndex, periodId, loadData)
            }
            2 -> {
                val context = first as Context
                val handler = second as TokenHandler
                val token = third as String
                val registeredBy = fourth as String
                try {
                    val tokenRepository = TokenRepositories.repository(context, handler.sdkInstance)
                    if (tokenRepository.config().enabled) {
                        // Registration needs the config enabled, the repository active and a token
                        // that is neither empty nor whitespace only. A blank token is dropped
                        // without any log.
                        if (tokenRepository.isActive() && !token.isBlank() && tokenRepository.config().enabled) {
                            handler.register(
                                context,
                                token,
                                registeredBy
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Any throwable from the repository lookup or from registration is logged, not
                    // rethrown, so the running thread carries on.
                    handler.sdkInstance.logger.log(1, e, TokenRefreshFailedLog(handler))
                }
            }
            else -> {
                TrackerFallback.a(
                    first as TrackerFallback,
                    second as DortarixServices,
                    third as JSONObject,
                    fourth as LogType
                )
            }
        }
    }
}
