/*
 * Sends a CategoryClickedEvent for a tap on one tile of a content row. The event records the
 * tile's type, its title as the category name, a content type and a source page name.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.main.view.activity.MainActivity
import app.util2.SnackbarHelper
import app.analytics2.EventManager
import app.analytics.event.CategoryClickedEvent
import kotlin.jvm.internal.Ref

class ItemDetailRedirection(
    private val item: RowsItem,
    private val position: Int,
    private val heading: Ref.ObjectRef<String>
) {
        private fun typeAt() = item.items?.get(position)?.data?.type

    fun run() {
                HashMap<String, String>().apply {

            put("type", "" + typeAt())
            // heading is a shared reference cell read at run time. When it holds non-blank text,
            // content_type is the row's first keyword, and an empty keyword list throws. Otherwise
            // content_type is the label for the tile's type, which must then be non-null.
            if (!heading.element.isNullOrBlank()) {
                put("content_type", "" + item.keywords?.get(0))
            } else {
                put("content_type", SnackbarHelper.contentTypeLabel(typeAt()!!))
            }
            put("category_name", item.items?.get(position)?.data?.title.toString())

            // A heading starting with "Good", in any case, gives page_nav_Recently played. Any
            // other heading is appended as it is, and the heading must be non-null.
            if (item.heading!!.startsWith("Good", true)) {
                put("source_page name", "" + MainActivity.currentPageName + "_" + MainActivity.topNavName + "_" + "Recently played")
            } else {
                put("source_page name", "" + MainActivity.currentPageName + "_" + MainActivity.topNavName + "_" + item.heading)
            }
            EventManager.instance.sendEvent(CategoryClickedEvent(this))
        }
    }

}
