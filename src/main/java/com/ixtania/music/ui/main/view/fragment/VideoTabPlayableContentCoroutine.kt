package com.ixtania.music.ui.main.view.fragment

import app.state.Resource
import com.ixtania.music.data.model.PlayableContentModel
import js.e_2

class VideoTabPlayableContentCoroutine(
    private val fragment: VideoTabFragment,
    private val result: Resource<out PlayableContentModel>?
) {
    /**
     * Throws if the result or its data is null.
     */
    fun run() {
        // launches the setup block on the fragment's scope with the default start mode
        e_2.b(fragment.scope,null,
            PlayableContentSetupCoroutine(result?.data!!,fragment,null),3
        )
    }
}
