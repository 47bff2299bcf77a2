/*
 * Builds an analytics property map for a tap on one artwork tile in a content row and sends it as
 * an ArtworkTappedEvent. It then reports the same tap to the fragment through trackArtworkTap. The
 * row, the tile's index and the optional filter item are fixed at construction. Each run() reads
 * the tile's type, title and id afresh from the row, and reads shared navigation state from
 * MainActivity.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.main.view.activity.MainActivity
import app.util2.SnackbarHelper
import app.util2.AdUnitProvider
import app.analytics2.EventManager
import app.analytics.event.ArtworkTappedEvent

class ArtworkTapSender(
    private val item: RowsItem,
    private val position: Int,
    private val headItem: HeadItemsItem?,
    private val headPosition: Int,
    private val frag: BaseFragment
) {
            /**
             * These accessors look up the tile on every call; a null items list or null data gives
             * null, but a position outside the list throws.
             */
            private fun typeAt() = item.items?.get(position)?.data?.type
        private fun titleAt() = item.items?.get(position)?.data?.title
        private fun idAt() = item.items?.get(position)?.data?.id

        fun run() {
        HashMap<String, Any>().apply {
            // A missing type stops run() with an exception before anything is sent.
            var contentType = SnackbarHelper.contentTypeName(typeAt()!!)
            // Row types 118 and 120 are reported as Minis
            if (typeAt() == "118") {
                contentType = "Minis"
            }
            if (typeAt() == "120") {
                contentType = "Minis"
            }
            put("Content Name", titleAt()!!)
            // Concatenating with an empty string turns a null value into the text "null" instead
            // of leaving the key out; the same holds for every "" + value below.
            put("top_nav_name", "" + MainActivity.topNavName)

            // filter_selected is written only when a head filter item was given.
            headItem?.let {
                put("filter_selected", "" + it.title)
            }
            put("top_nav_position", "" + MainActivity.topNavPosition)

            // Headings starting with "Good", in any letter case, are grouped under "Recently
            // played"; other headings are used as they are, and the heading must be non-null.
            if (item.heading!!.startsWith("Good", true)) {

                put("bucket_type", "Recently played")

            } else {
                put("bucket_type", "" + item.heading)
            }

            // This sets shared state: the ad provider's bucket name becomes this row's heading.
            AdUnitProvider.bucketName = "" + item.heading
            // bucket_position holds the row's index, while programming_type holds the tile's index
            // within the row.
            put("bucket_position", "" + headPosition)
            put("programming_type", "" + position)
            put("bucket_id", "" + item.id)


            // Games taps get the heading under "bucket name" in place of the artwork, artist and
            // playlist fields.
            if (contentType != "Games") {
                put("Artwork Type", "" + contentType)
                // The artist names are joined with joinToString's default comma-and-space
                // separator.
                put("Artist Name","" + item.items?.get(position)?.data?.misc?.sArtist?.joinToString())
                put("extra", "")
                put("Playlist Name", "" + titleAt())
            } else {
                put("bucket name", "" + item.heading)
            }

            // Content ID comes from the tile id: "playlist-42" becomes "42", "artist-7" becomes
            // "7", and an id with neither prefix is kept unchanged. The title must also be
            // non-null here.
            idAt()!!.let {
                put("Content ID", titleAt()!!.let { _ ->
                    if (it.startsWith("playlist-")) {
                        it.replace("playlist-", "")
                    } else {
                        it.replace("artist-", "")
                    }
                })
            }
            put("Position within Bucket", "" + position)

            if (item.heading!!.startsWith("Good", true)) {

                put("bucket_type", "Recently played")

            } else {
                put("bucket_type", "" + item.heading)
            }

            put("Source Bucket" , "" + position)
            // The source page name joins the current page, the top navigation name and the type
            // label with underscores, as page_nav_label.
            put(
                "source_page name",
                "${MainActivity.currentPageName}_${MainActivity.topNavName}_${
                SnackbarHelper.contentTypeLabel(typeAt().toString())}"
            )



            // Games events are sent without the navigation details
            if (contentType == "Games") {
                remove("source_page name")
                remove("Source Bucket")
                remove("programming_type")
                remove("bucket_position")
                remove("top_nav_position")
                remove("filter_selected")
                remove("bucket_type")
                remove("top_nav_name")
            }
            // The type name from contentTypeName must equal "offline_event" exactly for the event
            // name, event id and topNav to be added.
            if (contentType == "offline_event") {
                put("event_name", "" + item.items?.get(position)?.data?.eventName)
                idAt()?.let {
                    put("event_id", it)
                }
                put("topNav",MainActivity.topNavName)

            }
                // The event is sent first and the fragment callback second. The id, title and
                // heading passed to the callback were already forced non-null earlier in run().
                EventManager.instance.sendEvent(ArtworkTappedEvent(this))
                frag.trackArtworkTap(
                        idAt()!!,
                        titleAt()!!,
                        item.heading!!
                )
        }
    }

}
