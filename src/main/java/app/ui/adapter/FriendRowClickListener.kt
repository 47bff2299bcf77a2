package app.ui.adapter

import android.view.View
import com.ixtania.music.data.model.FacebookListModel

/** A tapped friend row of [FindFriendsAdapter] (kind 7): its listener is told the row, no follow toggle. */
class FriendRowClickListener(
    private val adapter: FindFriendsAdapter,
    private val position: Int,
    private val kind: Int,
    private val row: List<FacebookListModel.Data?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 7) adapter.followListener.onFollowChanged(position, false)
    }
}
