/*
 * Handles a tap on a live event's song row: reads that song's fields, stores the event heading
 * title and the tapped position on the fragment, sends action 202 with the song id, then plays the
 * song under the event name.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.TitleImageAdapter2
import com.ixtania.music.data.model.LiveEventDetailModel

class EventSongClickListener(
    private val model: LiveEventDetailModel,
    private val fragment: EventDetailFragment
) : TitleImageAdapter2.PositionListener {

    override fun onItemClick(position: Int) {

        // Each lookup ends in !!, so any missing field throws rather than ignoring the tap.
        val image = model.data?.body?.songs?.items?.get(position)?.data?.image!!

        val title = model.data?.body?.songs?.items?.get(position)?.data?.title!!
        val des = model.data?.body?.songs?.items?.get(position)?.data?.subTitle!!

        fragment.headTitle = model.data?.head?.data?.title!!
        fragment.selectedPosition = position

        val id = model.data?.body?.songs?.items?.get(position)?.data?.id!!
        fragment.performAction(202, id)

        val id2 = model.data?.body?.songs?.items?.get(position)?.data?.id!!
        fragment.playSong(
            id2,
            title,
            model.data!!.head!!.event!!.name
        )
    }
}
