/*
 * Handles a tap on a follow row's button by flipping the follower's isAdded flag and swapping the
 * button icon to match. Un-following shows the follow glyph and following shows the tick glyph,
 * both tinted white. It then reports the row position to the owning adapter's listener, if one is
 * set.
 */
package app.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.icons.IconDrawable
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.myplay.activity.R

class FollowClickListener3(
    val owner: FollowAdapter,
    val follower: UserSocialData.Follower,
    val holder: FollowAdapter.FollowViewHolder,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ivAddedFollowing = holder.followButton
        val context = owner.context
        // Toggle the follow state and swap the icon to match
        if (follower.isAdded) {
            val drawable = IconDrawable(context, R.string.icon_follow)
            drawable.setColor(ContextCompat.getColor(context, R.color.colorWhite))
            ivAddedFollowing.setImageDrawable(drawable)
            follower.isAdded = false
        } else {
            val drawable = IconDrawable(context, R.string.icon_tick)
            drawable.setColor(ContextCompat.getColor(context, R.color.colorWhite))
            ivAddedFollowing.setImageDrawable(drawable)
            follower.isAdded = true
        }
        // The listener is read from the adapter at click time, so one set after binding still gets
        // the call. The second argument is true in both branches.
        owner.listener?.onFollowChanged(position, true)
    }
}
