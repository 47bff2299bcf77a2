package com.ixtania.music.ui.main.view.fragment

import app.state.Resource
import com.ixtania.music.data.model.PlayableContentModel
import js.e_2
import kotlinx.coroutines.CoroutineScope

class VideoTabPlayableContentCoroutine(
    private val fragment: VideoTabFragment,
    private val result: Resource<out PlayableContentModel>?
) : suspend (CoroutineScope) -> Unit {
    /** Launched as a block (FragmentEventObserver): the step runs. */
    override suspend fun invoke(scope: CoroutineScope) = run()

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
