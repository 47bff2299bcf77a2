/*
 * Runs one of four deferred actions picked by kind. Each branch casts the untyped constructor
 * arguments to the types it needs, so every kind must be created with matching arguments or run
 * throws ClassCastException. Kinds 0 and 1 pass a window index, a period id, load info and load
 * data onward. Kind 2 connects a controller entry and hands the result to a waiting thread. Any
 * other kind deletes a list of cards.
 */
package app.ui.observer

import android.content.Context
import android.util.Pair
import cards.CardRegistry
import cards.DeleteFailedLog
import core.SdkContext
import java.util.concurrent.atomic.AtomicReference
import model.CardItem
import session.ServiceImpl
import session.Session
import source.LoadData
import source.LoadInfo
import source.Source
import source.SourceEventListener
import util.Condition

class CardRegistrationTask(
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
                // The Pair carries an Int as its first value and a Source.PeriodId as its second,
                // and both are cast before the call.
                dispatchAction.`this$0`.h.O(
                    pair.first as Int,
                    pair.second as Source.PeriodId,
                    loadInfo,
                    loadData
                )
            }
            1 -> {
                val dispatcher = first as SourceEventListener.Dispatcher
                val listener = second as SourceEventListener
                val loadInfo = third as LoadInfo
                val loadData = fourth as LoadData
                listener.onLoadEvent(dispatcher.windowIndex, dispatcher.periodId, loadInfo, loadData)
            }
            2 -> {
                val service = first as ServiceImpl
                val result = second as AtomicReference<Any?>
                val request = third as Session.ControllerEntry
                val condition = fourth as Condition
                // The result is stored before the condition opens, so a thread released by the
                // condition can read it.
                result.set(service.connector.connect(request))
                condition.open()
            }
            else -> {
                val cards = first as List<*>
                val context = second as Context
                val sdkInstance = third as SdkContext
                val dismissTracker = fourth as com.google.gson.internal.c_2
                // A failure on any card ends the whole loop. Cards handled before it stay deleted
                // and recorded, and later ones are skipped. The exception is logged together with
                // the dismiss tracker.
                try {
                    cards.forEach {
                        val card = it as CardItem
                        CardRegistry.repository(context, sdkInstance).deleteCard(card.cardId)
                        CardRegistry.state(sdkInstance).deletedCardIds.add(card.cardId)
                        com.google.gson.internal.c_2.trackCardDismissed(context, sdkInstance, card)
                    }
                } catch (e: Exception) {
                    sdkInstance.logger.log(1, e, DeleteFailedLog(dismissTracker))
                }
            }
        }
    }
}
