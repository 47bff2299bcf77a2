/*
 * Toggles a followed user's isAdded flag on click and swaps the row's icon to match, showing a
 * tick when the user becomes added and the follow icon when removed, both tinted white. The model
 * is changed in place, and the adapter's listener is told afterwards.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.myplay.activity.R
import app.ui.icons.IconDrawable

class FollowClickListener(
    private val adapter: FollowingAdapter,
    private val following: UserSocialData.Following,
    private val listener: FollowingAdapter.FollowingViewHolder,
    private val position: Int
) : View.OnClickListener{
    override fun onClick(view: View) {
        val followIcon: ImageView = listener.followIcon
        val context = adapter.context


        if (following.isAdded) {
            val icon = IconDrawable(context, R.string.icon_follow)
            icon.setIconColor(ContextCompat.getColor(context, R.color.colorWhite))
            followIcon.setImageDrawable(icon)
            following.isAdded = false

        } else {
            val icon = IconDrawable(context, R.string.icon_tick)
            icon.setIconColor(ContextCompat.getColor(context, R.color.colorWhite))
            followIcon.setImageDrawable(icon)
            following.isAdded = true

        }
        // The second argument is true in both branches, so the new state can only be read from
        // following.isAdded.
        adapter.listener?.onFollowChanged(position,true)
    }
}
