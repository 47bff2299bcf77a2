/*
 * Handles a click on a list row for one of four adapters, chosen by kind: 0 for downloaded
 * episodes, 1 for languages, 2 for people, and any other value for the watchlist adapter imported
 * as VideoWatchlistAdapter. The three untyped slots target, dataList and owner mean different
 * things per kind, and each branch casts them to the types it expects, so a mismatched combination
 * throws ClassCastException only when the row is clicked. Kind 0 and the fallback toggle an Int
 * flag between 1 and 2 and redraw a rounded tick, while kinds 1 and 2 toggle a boolean. Each
 * branch then reports to its adapter's listener, if one is set.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.ContactListModel
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import app.ui.adapter.PlaylistAdapter as VideoWatchlistAdapter
import com.appsflyer.internal.h_2
import app.ui.icons.IconDrawable
import rp.b0_2
import androidx.core.content.ContextCompat

/**
 * kind picks the branch and so decides how target, dataList and owner are cast; position is passed
 * only to the language and people listeners.
 */
class ItemClickListener6(
    private val target: Any,
    private val dataList: Any,
    private val owner: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val holder = target as DownloadedEpisodesAdapter.EpisodeViewHolder
                val dataList = this.dataList as b0_2<DownloadedAudio?>
                val adapter = owner as DownloadedEpisodesAdapter
            
                // The overlay is shown before the flag is checked, so an item whose flag is
                // neither 1 nor 2 still gets the overlay but keeps its icon and state.
                holder.selectionLayout?.visibility = View.VISIBLE
                // The flag toggles between two values: 1 becomes 2 with an opaque white tick, and
                // 2 becomes 1 with a half-opacity tick; any other value, or a null dataList.a,
                // changes neither flag nor icon.
                var isSelected =
                    dataList.a?.isSelected() == 1
            
                if (isSelected) {
                    dataList.a?.setSelected(2)
                    // The tick size is the font_20 dimension in pixels, so it follows screen
                    // density.
                    holder.selectionIcon?.setImageDrawable(CommonUtils.createRoundedHolder(adapter.context,R.string.icon_success,R.color.colorWhite,adapter.context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()))
                }else if (dataList.a?.isSelected() == 2) {
                    dataList.a?.setSelected(1)
                    holder.selectionIcon?.setImageDrawable(CommonUtils.createRoundedHolder(adapter.context,R.string.icon_success,R.color.half_opacity_white_color,adapter.context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()))
                }
            
                // The listener gets the flag after the toggle, e.g. a click on an item at 1
                // reports 2; nothing is reported if the listener or dataList.a is null.
                adapter.listener?.let { listener ->
                    dataList.a?.let { listener.onEpisodeClicked(it, it.isSelected()) }
                }
            }
            1 -> {
                val item = target as MusicLanguageSelectionModel.Data.Body.Row.Item
                val p: LanguageAdapter.LanguageViewHolder = dataList as LanguageAdapter.LanguageViewHolder
                val adapter: LanguageAdapter = owner as LanguageAdapter
                val item_ = LanguageAdapter.LanguageViewHolder.selectedTag
                
                CommonUtils.logDebugMessage("IsSelectedLang", "true")
                // A selected language flips to the empty round icon and becomes unselected, and an
                // unselected one flips to the filled icon and becomes selected.
                if(item.isSelected()){
                    p.icon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_round_un_selection))
                    item.setSelected(false)
                }else{
                    p.icon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_round_selection))
                    item.setSelected(true)
                }
                
                // Reports the position captured at construction with the new flag, e.g. (3, true)
                // after selecting an unselected language at position 3.
                adapter.listener?.onItemSelected(position,item.isSelected())
                
            }
            2 ->{
                val adapter = target as PeopleAdapter
                val item = dataList as List<ContactListModel.Data?>
                val holder = owner as PeopleAdapter.PeopleViewHolder
                val itemType = PeopleAdapter.PeopleViewHolder.DEFAULT_VIEW_TYPE
                // Only the first element is used, so an empty list throws
                // IndexOutOfBoundsException here.
                val data = item[0]
                val followButton = holder.addButton
            
                adapter.apply {
                    // A null data throws NullPointerException at the !!; an added contact switches
                    // the button to the follow icon and becomes not added, otherwise the button
                    // shows the tick and the contact becomes added.
                    if (data?.isAdded()!!) {
                        val icon = IconDrawable(context, R.string.icon_follow)
                        h_2.b(context, R.color.colorWhite, icon, followButton, icon)
                        data?.setAdded(false)
                    } else {
                        val icon = IconDrawable(context, R.string.icon_tick)
                        h_2.b(context, R.color.colorWhite, icon, followButton, icon)
                        data?.setAdded(true)
                    }
                }
            
                // The second argument is always true, whichever way the added flag moved.
                adapter.listener?.onItemAction(this.position, true)
            }
            else -> {
                val holder = target as RecyclerView.ViewHolder
                val dataList = this.dataList as b0_2<BookmarkDataModel.Data.Body.Row?>
                val adapter = owner as VideoWatchlistAdapter
            
                // Narrows the generic holder for the fields below; a holder of any other type
                // throws here.
                holder as VideoWatchlistAdapter.MovieDownloadViewHolder
                holder.selectionLayout?.visibility = View.VISIBLE
                // Same 1 and 2 toggle as the episode branch, but on the object from getData(); a
                // null dataList.a or null data skips both branches.
                var isSelected = dataList.a?.getData()?.isSelected() == 1
            
                if (isSelected) {
                    dataList.a?.getData()?.setSelected(2)
                    holder.selectionIcon?.setImageDrawable(CommonUtils.createRoundedHolder(adapter.context,R.string.icon_success,R.color.colorWhite,adapter.context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()))
                }else if (dataList.a?.getData()?.isSelected() == 2) {
                    dataList.a?.getData()?.setSelected(1)
                    holder.selectionIcon?.setImageDrawable(CommonUtils.createRoundedHolder(adapter.context,R.string.icon_success,R.color.half_opacity_white_color,adapter.context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()))
                }
            
                // Unlike the toggle above, this path uses !!, so with a listener set a null
                // dataList.a or null getData() throws.
                adapter.listener?.let { listener ->
                    val row = dataList.a!!
                    row.getData()!!.isSelected()
                    listener.onRowClick(row)
                }
            }
        }
    }
}
