package com.ixtania.music.ui.main.view.fragment

import android.view.View
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope

/**
 * The collection page's art colour ([CollectionDetailsFragment.artImageBg], read from its art by
 * CollectionBackgroundListener) heads the page and tints the status bar.
 */
class SessionData(private val fragment: CollectionDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isAdded) return
        fragment.view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(fragment.artImageBg)
        fragment.changeStatusBarColor(fragment.artImageBg)
    }
}
