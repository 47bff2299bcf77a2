/*
 * Marks an album and its listed songs as favorite by matching their ids against the rows of a
 * bookmark response, then launches AlbumFavoriteStatusCoroutine on the fragment's uiScope to show
 * the result.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.BookmarkDataModel
import kotlinx.coroutines.launch

class AlbumDetailFillCoroutine(
    private val model: BookmarkDataModel?,
    private val fragment:AlbumDetailFragment
    ) {
    fun run() {
        // A null model, body or row list, or an empty list, leaves every flag untouched and
        // launches nothing.
        model?.data?.body?.rows?.let {
            if (it.size > 0) {
                for (i in it) {
                    // A null albumModel or head id counts as no match, even when rows are
                    // present.
                    if (AlbumDetailFragment.Companion.albumModel?.data?.head?.data?.id?.equals(i?.data?.id) == true) {
                        // This pass only ever sets the flag to true, so a favorite state set
                        // earlier is never cleared here.
                        fragment.isAlbumFavorite = true
                    }
                    if (fragment.songRows!=null && fragment.songRows!!.isNotEmpty()){
                        fragment.songRows?.let { rows ->
                            for (j in rows) {
                                // A song row with no id is left unmarked.
                                if (j.data?.id?.equals(i?.data?.id) == true) {
                                    j.data?.favorite = true
                                }
                            }
                        }
                    }
                }

                // Launched once, after all rows have been matched.
                fragment.uiScope.launch {
                    AlbumFavoriteStatusCoroutine(fragment).run()
                }
            }
        }
    }
}
