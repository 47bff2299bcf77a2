/*
 * Reports an item click through the fragment under a section id that joins the page source name,
 * an underscore, the section source name and the section name, e.g. "home" + "_" + "top" +
 * "Trending" gives "home_topTrending".
 */
package com.ixtania.music.ui.base

import com.ixtania.music.ui.main.view.activity.MainActivity
import app.util2.SnackbarHelper

class ItemDetailRedirectCoroutine(
    private val fragment: BaseFragment,
    private val sectionName: String,
    private val itemPosition: Int,
    private val itemType: String,
    private val itemId: String?,
    private val subtitle: String,
    private val extraInfo: String,
    ) {

    suspend fun invokeSuspend() {
        val sectionId = MainActivity.pageSourceName + "_" + MainActivity.sectionSourceName + sectionName

        // itemId must be non-null at this point; it is passed both as the item id and as the last
        // argument.
        fragment.trackItemClick(
            sectionId,
            "$itemPosition",
            SnackbarHelper.normalizeText("" + itemType),
            itemId!!,
            "$subtitle",
            "$extraInfo",
            itemId
        )
    }
}
