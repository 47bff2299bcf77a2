package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.BodyRowsAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.myplay.activity.R

class EventAlbumClickListener(
    private val eventDetailModel: LiveEventDetailModel,
    private val eventDetailFragment: EventDetailFragment
) : BodyRowsAdapter.BodyRowClickListener {
    /**
     * The tapped position indexes the albums items directly. An image that comes back null is
     * passed on as null.
     */
    override fun onItemClick(position: Int) {
        val accountFragment: Fragment = AlbumDetailFragment()
        val bundle = Bundle()
        val image = eventDetailModel.data?.body?.albums?.items?.get(position)?.data?.image
        // A missing id or image is still put and stored as null.
        bundle.putString("image", image)
        val id = eventDetailModel.data?.body?.albums?.items?.get(position)?.data?.id
        bundle.putString("id", id)
        bundle.putString("playerType", eventDetailFragment.playerType)
        accountFragment.setArguments(bundle)
        eventDetailFragment.addFragment(
            R.id.fl_container,
            eventDetailFragment, accountFragment, false
        )
    }
}
