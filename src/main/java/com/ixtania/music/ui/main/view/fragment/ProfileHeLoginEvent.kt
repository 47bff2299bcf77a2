package com.ixtania.music.ui.main.view.fragment

import android.support.v4.media.session.e_2
import com.ixtania.music.data.model.SocialLoginRespModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.LoginErrorEvent
import kotlinx.coroutines.CoroutineScope
import app.state.Resource

/** Coroutine body that reports the result of the header enrichment login. */
fun profileHeLoginEvent(
    resource: Resource<SocialLoginRespModel>
): suspend CoroutineScope.() -> Unit = {
    val hashMap = HashMap<String, String>()
    hashMap["Error Type"] = resource.message!!
    hashMap["Source"] = "HE"
    e_2.j("Success", hashMap, CommonUtils.Companion, "LOGIN")
    if (EventManager.instance == null) {
        // The shared EventManager is made on first use; every login error report goes through the
        // one instance.
        EventManager.instance = EventManager()
    }
    (EventManager.instance as EventManager).sendEvent(LoginErrorEvent(hashMap))
}

/** The same report as a coroutine body, under the name ResultObserver kind 3 launches it by. */
class ProfileHeLoginEvent(private val resource: Resource<*>) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        profileHeLoginEvent(resource as Resource<SocialLoginRespModel>).invoke(scope)
}
