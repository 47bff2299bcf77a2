package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistDynamicModel
import kotlin.coroutines.Continuation

/** The mix page's detail answer bound to the page (on its main thread): its head and its songs. */
class MyMixDataBindJob(
    private val model: PlaylistDynamicModel,
    private val fragment: MyMixDetailFragment,
    completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        fragment.view?.post { if (fragment.isAdded) fragment.showMix(model) }
        return Unit
    }
}
