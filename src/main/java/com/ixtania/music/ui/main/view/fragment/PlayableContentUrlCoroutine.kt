/*
 * Coroutine body that passes the loaded playable content from a Resource to the music child
 * fragment; a null result or null data throws.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlayableContentModel
import kotlinx.coroutines.CoroutineScope
import app.state.Resource

class PlayableContentUrlCoroutine(val fragment: MusicChildFragment, val result: Resource<out PlayableContentModel>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val contentData = result?.data!!
        fragment.setPlayableContentListData(contentData)
    }
}
