/*
 * Reports how a payment web page load went. p measures the time since startTime and gathers
 * content source, content id, response code, network type and URL into a map. It sends the map as
 * a WebViewPerformanceEvent, then records the URL as the activity's loadedUrl. invoke first calls
 * m to make a fresh instance that carries the same captured values and the given completion, then
 * runs p on it with Unit.
 */
package com.ixtania.music.ui.main.view.activity

import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.ConnectionUtil
import app.analytics2.EventManager
import app.analytics.event.WebViewPerformanceEvent
import strings.keys.ErrorMessageCodes
import util.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit

@kp.f_2(
    c = "com.ixtania.music.ui.main.view.activity.PaymentWebViewActivity\$loadUrl\$1\$callWebLoadEvent\$1",
    f = "PaymentWebViewActivity.kt",
    l = [],
    m = "invokeSuspend"
)
class WebLoadEventCoroutine : kp.k_2, Function2<Any?, Any?, Any?> {

    constructor(
        startTime: rp.b0_2<Date>,
        activity: PaymentWebViewActivity,
        responseCode: Int,
        name: String,
        url: String,
        completion: kotlin.coroutines.Continuation<in WebLoadEventCoroutine>?
    ) : super(completion) {
        this.startTime = startTime
        this.activity = activity
        this.responseCode = responseCode
        this.name = name
        this.url = url

    }


    /**
     * startTime.a must hold a Date when p runs, or the !! in p throws.
     */
    val startTime: rp.b0_2<Date>
    val activity: PaymentWebViewActivity
    val responseCode: Int
    val name: String
    val url: String


    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (m(scope, completion as kotlin.coroutines.Continuation<*>) as WebLoadEventCoroutine).p(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun m(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return WebLoadEventCoroutine(
            startTime,
            activity,
            responseCode,
            name,
            url,
            completion as kotlin.coroutines.Continuation<in WebLoadEventCoroutine>
        ) as kotlin.coroutines.Continuation<Unit>
    }

    override fun p(result: Any?): Any? {
        fp.m_2.b(result)
        val currentDate = DateUtils.getCurrentDate()
        // abs makes the order irrelevant: a start at 10:00:00.000 and a current date at
        // 10:00:01.250 give 1250, and the toMillis conversion leaves that number unchanged.
        val timeDiff: Long =
            Math.abs(startTime.a!!.time - currentDate!!.time)
        val timeDiffInMS = TimeUnit.MILLISECONDS.toMillis(timeDiff)
        val map = HashMap<String, String?>()
        // Source is added only when contentDetails has a content_id and the app's event data for
        // that id has a non-empty sourceName; a content_id key mapped to null throws at the !!.
        if (activity.contentDetails != null && activity.contentDetails!!.containsKey("content_id")) {
            if (!TextUtils.isEmpty(IxtaniaMusicApp.instance!!.getEventData(activity.contentDetails?.get("content_id")!!).sourceName)) {
                map["Source"] = "" + IxtaniaMusicApp.instance!!.getEventData(activity.contentDetails?.get("content_id")!!).sourceName
            }
        }

        map["load time"] = "" + timeDiffInMS
        androidx.fragment.app.n_2.r(StringBuilder(""), activity.contentDetails?.get("content_id"), map, ErrorMessageCodes.CONTENT_ID_KEY)
        // A non-zero code, for example 404, is stored as both response_code and error_code
        // together with the name, while zero is reported as response_code "200".
        if (responseCode != 0) {
            map["response_code"] = responseCode.toString()
            map["error_code"] = responseCode.toString()
            map["Name"] = name
        } else map["response_code"] = "200"
        map["network_type"] = ConnectionUtil(activity).getNetworkType()
        map["url"] = url


        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        val eventManager = EventManager.instance as EventManager
        val event = WebViewPerformanceEvent(map)
        eventManager.sendEvent(event)

        // loadedUrl is set only after the event is sent, so an exception earlier in p leaves it
        // unchanged.
        activity.loadedUrl = url

        return Unit
    }


}
