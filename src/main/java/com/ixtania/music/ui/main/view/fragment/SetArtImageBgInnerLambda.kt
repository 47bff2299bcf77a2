/*
 * Logs the fragment's artImageBg, then applies it, only while the fragment still has a context.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.base.BaseActivityHelpers
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class SetArtImageBgInnerLambda(
    private val fragment: SwipablePlayerViewFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null context means the fragment is detached, so nothing is logged or applied.
        if (fragment.context != null) {
            BaseActivityHelpers.logAppendedInt(StringBuilder("setArtImageBg--"), fragment.artImageBg, CommonUtils, "SwipableLifecycle")
            fragment.applyArtImageBg(fragment.artImageBg)
        }
    }
}
