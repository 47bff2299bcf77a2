package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.CoroutineScope

/** A videos tab page's rows are shown once its listing is prepared (StateResultHandler kind 5). */
class VideoTabSetDataSuspend(private val fragment: VideoTabFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.setData()
}
