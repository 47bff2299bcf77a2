/*
 * Toggles the follow state of a friend entry on tap. It flips isAdded, builds a follow or tick
 * IconDrawable for the new state, hands it with the add button to a helper, and then tells the
 * adapter's followListener about the change at the stored position.
 */
package app.ui.adapter

import android.view.View
import app.ui.icons.IconDrawable
import com.appsflyer.internal.h_2
import com.ixtania.music.data.model.FacebookListModel
import com.ixtania.myplay.activity.R

class FollowClickListener2(
    private val adapter: FindFriendsAdapter,
    private val list: List<FacebookListModel.Data?>,
    private val holder: FindFriendsAdapter.FriendViewHolder,
    private val position: Int
) :
    View.OnClickListener {

    override fun onClick(p0: View?) {

        val data = list[0]
        val imageView = holder.addButton
        // A null entry or a null isAdded throws here.
        val isSelected = data?.isAdded!!

        if (isSelected) {
            val iconDrawable = IconDrawable(adapter.context, R.string.icon_follow)
            h_2.b(adapter.context, R.color.colorWhite, iconDrawable, imageView, iconDrawable)
            data?.isAdded = false
        } else {
            val iconDrawable = IconDrawable(adapter.context, R.string.icon_tick)
            h_2.b(adapter.context, R.color.colorWhite, iconDrawable, imageView, iconDrawable)

            data?.isAdded = true
        }
        // The second argument is always true, whichever way isAdded was flipped.
        adapter.followListener?.onFollowChanged(position, true)

    }


}
