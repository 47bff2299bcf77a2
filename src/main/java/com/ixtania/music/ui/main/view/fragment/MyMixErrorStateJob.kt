package com.ixtania.music.ui.main.view.fragment

import android.view.View
import com.ixtania.myplay.activity.R
import kotlin.coroutines.Continuation

/** The mix page after its detail failed: no content to show, so the page's content is hidden. */
class MyMixErrorStateJob(private val fragment: MyMixDetailFragment, completion: Continuation<*>?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        fragment.view?.findViewById<View>(R.id.albumDetailroot)?.visibility = View.GONE
        return Unit
    }
}
