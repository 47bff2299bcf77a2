/*
 * Builds a category-click analytics event for the item at itemIndex in a row and sends it through
 * the shared EventManager. The parameters come from the item's type and title, the content type,
 * and the main activity's source screen and module names.
 */
package com.ixtania.music.ui.base

import app.analytics.event.CategoryClickedEvent
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.main.view.activity.MainActivity
import app.analytics2.EventManager
import app.util2.SnackbarHelper
import kotlin.jvm.internal.Ref
import z9.Ba.CBuxswuMVE

class ItemDetailRedirectCoroutine2(
    private val item: RowsItem,
    private val itemIndex: Int,
    private val contentTypeRef: Ref.ObjectRef<String>,
) {
    fun run() {
        val params: HashMap<String, String> = HashMap()
        params["type"] = "${item.items?.get(itemIndex)?.data?.type}"
        // For a null or blank content type, a name is taken from SnackbarHelper, and the item's
        // type must then be non-null for the `!!`. Otherwise the row's first keyword is used.
        if (contentTypeRef.element.isNullOrBlank()) {
            params["content_type"] =
                SnackbarHelper.getContentTypeName(item.items?.get(itemIndex)?.data?.type!!)
        } else {
            params["content_type"] = "${item.keywords?.get(0)}"
        }
        params["category_name"] = "${item.items?.get(itemIndex)?.data?.title}"

        // A heading that contains "Good" in any case gets a fixed suffix instead of the heading
        // text.
        if (item.heading?.contains("Good", ignoreCase = true)!!) {
            params["source_page name"] = MainActivity.sourceScreen + "_" + MainActivity.sourceModuleName + CBuxswuMVE.YrhvJKwu
        } else {
            params["source_page name"] =
                MainActivity.sourceScreen + "_" + MainActivity.sourceModuleName + "_" + "${item.heading}"
        }
        // The EventManager instance is created here if none exists yet.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        EventManager.instance?.sendEvent(
            CategoryClickedEvent(
                params
            )
        )
    }
}
