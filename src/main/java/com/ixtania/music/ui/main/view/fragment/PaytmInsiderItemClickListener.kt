/*
 * Opens an album detail screen for a tapped row. It passes the row's album image and id and the
 * fragment's player type as arguments.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.BodyRowsAdapter
import android.os.Bundle
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.myplay.activity.R
import app.util2.AdUnitProvider

class PaytmInsiderItemClickListener(
    val model: PaytmInsiderDetailModel,
    val fragment: PaytmInsiderDetailsFragment
) : BodyRowsAdapter.BodyRowClickListener {

    override fun onItemClick(actualRow: Int) {
        // Clears the album-open flag before navigating.
        AdUnitProvider.albumOpenFlag = false
        val detail = AlbumDetailFragment().apply {
            val args = Bundle().apply {
                // A missing image throws here, while a missing id is passed as null.
                putString("image", model.data?.body?.album?.items?.get(actualRow)?.data?.image!!)
                putString("id", model.data?.body?.album?.items?.get(actualRow)?.data?.id)
                putString("playerType", fragment.playerType)
            }
            arguments = args
        }
        // Swaps the new screen into fl_container.
        fragment.replaceFragment(R.id.fl_container, fragment, detail, false)
    }
}
