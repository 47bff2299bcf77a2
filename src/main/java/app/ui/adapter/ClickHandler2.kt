/*
 * Routes clicks for several list adapters through a single listener class, picking the action by
 * the integer type it was built with. The owner adapter and the payload are stored untyped and
 * cast inside onClick according to that type. Each type must therefore be paired with the matching
 * adapter and payload kinds, or the cast throws ClassCastException. Most branches end by passing
 * the position and item to a listener held by the owner adapter, and nothing happens when that
 * listener is null.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.data.model.SearchRecommendationModel
import com.ixtania.music.utils.CommonUtils
import inapp.InAppHelper
import moengage.InAppCallback
import kotlin.jvm.internal.Ref

class ClickHandler2(
    val position: Int,
    val type: Int,
    val owner: RecyclerView.Adapter<*>,
    val payload: Any
) : View.OnClickListener {

    /**
     * Episode-adapter form: the view holder becomes the payload, so types 0 to 3 can cast it back
     * to the holder subclass they expect.
     */
    constructor(
        adapter: EpisodeAdapter,
        position: Int,
        holder: RecyclerView.ViewHolder,
        type: Int
    ) : this(position, type, adapter, holder)

    // type selects which click action runs
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = owner as EpisodeAdapter
                val holder = payload as EpisodeAdapter.InAppItemHolder
                // Type 0 does nothing at all unless at least one in-app callback is registered.
                if (InAppCallback.callbacks.values.size > 0) {
                    // The null test is repeated under the class lock, so two concurrent clicks
                    // create at most one InAppHelper.
                    if (InAppHelper.instance == null) {
                        synchronized(InAppHelper::class.java) {
                            InAppHelper.instance = InAppHelper.instance ?: InAppHelper()
                        }
                    }
                    // The !! makes a holder without an in-app model or campaign throw here, before
                    // the listener is notified.
                    InAppHelper.dismissInApp(
                        adapter.context,
                        holder.inAppModel?.inAppCampaign!!
                    )
                    adapter.listener?.onInAppAction(holder.inAppModel, position)
                }
            }
            1 -> {
                val adapter = owner as EpisodeAdapter
                val holder = payload as EpisodeAdapter.ActionItemHolder
                adapter.listener?.onItemAction(holder.item, position)
            }
            2 -> {
                val adapter = owner as EpisodeAdapter
                val holder = payload as EpisodeAdapter.OptionItemHolder
                adapter.listener?.onItemAction(holder.item, position)
            }
            3 -> {
                val adapter = owner as EpisodeAdapter
                val holder = payload as EpisodeAdapter.DownloadItemHolder
                adapter.listener?.onItemAction(holder.item, position)
            }
            4 -> {
                val adapter = owner as RecommendationAdapter
                val payloadItem = payload as RowsItem
                // The row heading is passed on only when a listener exists and the heading is
                // non-null and non-empty.
                if (adapter.listener != null && payloadItem.heading != null) {
                    val heading = payloadItem.heading!!
                    if (!TextUtils.isEmpty(heading)) {
                        adapter.listener?.onRowHeadingClick(payloadItem)
                    }
                }
            }
            5 -> {
                val adapter2 = owner as PlaylistRowAdapter2
                val item = payload as PlaylistModel.Data.Body.Row.Data
                when {
                    // The click reaches the listener only when the feature check on the item's
                    // explicit flag returns false; otherwise it is dropped.
                    !CommonUtils.checkFeatureEnabledDefault(
                        adapter2.context,
                        item.misc?.explicit
                    ) ->
                        adapter2.listener?.onItemClick(position, false, false)
                }
            }
            else -> {
                val adapter = owner as SearchRecommendationAdapter
                // Fallback for every other type: the item is read from the Ref.ObjectRef's element
                // at click time, and nothing happens if that element is null.
                val ref = payload as Ref.ObjectRef<*>
                val listener = adapter.searchItem
                if (listener != null) {
                    val item = ref.element
                    if (item != null) {
                        listener.onItemClick(item as SearchRecommendationModel.SearchRecommendationModelItem, position)
                    }
                }
            }
        }
    }
}
