/*
 * Handles a tap on a bookmark row. It shows the row's selection layout, flips the row's isSelected
 * flag between 1 and 2, and redraws the selection icon to match. It then hands the row to the
 * adapter's listener. The row is read through a shared Ref.ObjectRef, so each click sees whatever
 * element the ref holds at that moment.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import app.ui.adapter.PlaylistAdapter as VideoWatchlistAdapter

class BookmarkClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val dataList: Ref.ObjectRef<*>,
    private val owner: VideoWatchlistAdapter,
    position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val viewHolder =
            holder as VideoWatchlistAdapter.TvShowViewHolder
        if (viewHolder.selectionLayout != null) {
            viewHolder.selectionLayout?.visibility = View.VISIBLE
        }
        val isSelected =
            (dataList.element as BookmarkDataModel.Data.Body.Row?)?.data?.isSelected
        val selectionIcon = viewHolder.selectionIcon
        // A flag of 1 becomes 2 with a full-white icon, and 2 becomes 1 with a half-opacity white
        // icon. Any other value, or a null row, leaves both the flag and the icon unchanged.
        if (isSelected == 1) {
            (dataList.element as BookmarkDataModel.Data.Body.Row?)?.data?.isSelected = 2
            selectionIcon?.setImageDrawable(
                CommonUtils.createRoundedHolder(
                    owner.context, R.string.icon_success, R.color.colorWhite,
                    owner.context.resources.getDimensionPixelSize(
                        R.dimen.font_20
                    ).toFloat()
                )
            )
        } else if ((dataList.element as BookmarkDataModel.Data.Body.Row?)?.data?.isSelected == 2) {
            (dataList.element as BookmarkDataModel.Data.Body.Row?)?.data?.isSelected = 1

            selectionIcon?.setImageDrawable(
                CommonUtils.createRoundedHolder(
                    owner.context, R.string.icon_success, R.color.half_opacity_white_color,
                    owner.context.resources.getDimensionPixelSize(
                        R.dimen.font_20
                    ).toFloat()
                )
            )
        }

        // This runs after the toggle on every click, whatever the flag was. The cast is to a
        // non-null Row, so the ref must hold a row by now.
        owner.listener?.onRowClick(
            (dataList.element as BookmarkDataModel.Data.Body.Row)
        )
    }
}
