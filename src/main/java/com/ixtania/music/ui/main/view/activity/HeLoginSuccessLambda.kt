/*
 * Sends an HE login "Success" event under LOGIN to Firebase and a LoginErrorEvent to EventManager.
 * Both carry the same map, holding the response message and Source = HE. EventManager is created
 * on first use.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics2.EventManager
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.LoginErrorEvent
import kotlinx.coroutines.CoroutineScope
import app.state.Resource

class HeLoginSuccessLambda(
    private val response: Resource<SocialLoginRespModel>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hashMap = HashMap<String, String>()
        // The !! requires response.message to be non-null.
        hashMap["Error Type"] = response.message!!
        hashMap["Source"] = "HE"
        CommonUtils.sendEventsForFirebase("Success", hashMap, "LOGIN")
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(LoginErrorEvent(hashMap))
    }
}
