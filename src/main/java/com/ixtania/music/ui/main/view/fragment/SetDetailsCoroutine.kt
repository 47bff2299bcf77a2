package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import analytics.events.LiveConcertEvent
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.setDetailsCoroutine(model: LiveEventDetailModel?) {
    val map = hashMapOf(
        "Source" to "Live Event",
        "Content Name" to ("" + model?.data?.head?.event?.name),
    )

    CommonUtils.setLog("TAG", "login${map}")
    EventManager.instance.uploadEventSource(
        LiveConcertEvent(
            map
        )
    )
}
