package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import app.ui.adapter.TitleImageAdapter
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.myplay.activity.R

/** A tapped album of the collection's albums row (tSeriesAlbum) opens the album's page. */
class AlbumClickListener(
    private val model: CollectionDetailModel,
    private val fragment: CollectionDetailsFragment
) : TitleImageAdapter.PositionListener {
    override fun onPositionClick(position: Int) {
        val album = model.data?.body?.tSeriesAlbum?.get(position)?.data ?: return
        val page = AlbumDetailFragment()
        page.arguments = Bundle().apply {
            putString("image", album.image)
            putString("id", album.id)
            putString("playerType", album.type)
        }
        fragment.addFragment(R.id.fl_container, fragment, page, false)
    }
}
