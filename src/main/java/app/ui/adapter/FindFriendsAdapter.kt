/*
 * Binds one suggested person per row on a find-friends screen. Each row item is itself a list, and
 * only its first entry is read. From it the row sets the name, a follower count line, a profile
 * image with an alternate fallback, and a tick or follow icon on the add button. Clicks on the add
 * button go to FollowClickListener2, and clicks on the whole row go to FriendRowClickListener with
 * mode 7. The fragment passed in is stored as followListener.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.FacebookListModel
import com.ixtania.music.ui.main.view.fragment.UserProfileFindFriendsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.ui.icons.IconDrawable

class FindFriendsAdapter(val context: Context, val items: List<List<FacebookListModel.Data?>?>, followListener: UserProfileFindFriendsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The fragment must implement OnFollowListener, because it is assigned here without a cast.
     */
    val followListener: OnFollowListener = followListener

    interface OnFollowListener {
        fun onFollowChanged(position: Int, isFollowed: Boolean)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so RecyclerView never reuses a holder made for one
        // position at another. onCreateViewHolder ignores the type.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_item_find_friends, parent, false)
        return FriendViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val friendViewHolder = holder as FriendViewHolder
        val rowData = items.get(position)
        // rowData!! throws on a null row, and an empty inner list fails at [0]. If the first entry
        // is null, every check below fails: name, count and button are hidden and no image is
        // loaded.
        if (!TextUtils.isEmpty(rowData!![0]?.getName())) {
            friendViewHolder.nameView.text = rowData[0]?.getName()
            friendViewHolder.nameView.visibility = View.VISIBLE
        } else {
            friendViewHolder.nameView.visibility = View.GONE
        }
        // Shown only for a non-empty uId and a count above 0, so a count of 0 hides the line. A
        // null count with a uId throws at the !!.
        if (!TextUtils.isEmpty(rowData[0]?.getUId()) && rowData[0]?.getFollowerCount()!! > FriendViewHolder.Companion.ZERO) {
            friendViewHolder.countView.text = CommonUtils.normalizeSpacing(rowData[0]?.getFollowerCount()?.toString()!!) + " " + context.getString(R.string.profile_str_3)
            friendViewHolder.countView.visibility = View.VISIBLE
        } else {
            friendViewHolder.countView.visibility = View.GONE
        }
        // Prefers the main profile image and falls back to the alternate one; with neither, no
        // image is loaded into the view.
        if (!TextUtils.isEmpty(rowData[0]?.getUId()) && !TextUtils.isEmpty(rowData[0]?.getProfileImage())) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, friendViewHolder.imageView, rowData[0]?.getProfileImage()!!)
        } else if (!TextUtils.isEmpty(rowData[0]?.getUId()) && !TextUtils.isEmpty(rowData[0]?.getAlternateProfileImage())) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, friendViewHolder.imageView, rowData[0]?.getAlternateProfileImage()!!)
        }
        if (!TextUtils.isEmpty(rowData[0]?.getUId())) {
            // A true flag picks the tick icon and false the follow icon; a null flag throws at the
            // !!.
            if (rowData[0]?.isAdded()!!) {
                val tickIcon = IconDrawable(context, R.string.icon_tick)
                com.appsflyer.internal.h_2.b(context, R.color.colorWhite, tickIcon, friendViewHolder.addButton, tickIcon)
            } else {
                val followIcon = IconDrawable(context, R.string.icon_follow)
                com.appsflyer.internal.h_2.b(context, R.color.colorWhite, followIcon, friendViewHolder.addButton, followIcon)
            }
            friendViewHolder.addButton.visibility = View.VISIBLE
        } else {
            friendViewHolder.addButton.visibility = View.GONE
        }
        // Both listeners are reattached on every bind so they capture this row's data and
        // position.
        friendViewHolder.addButton.setOnClickListener(FollowClickListener2(this, rowData, friendViewHolder, position))
        friendViewHolder.mainLayout.setOnClickListener(FriendRowClickListener(this, position, 7, rowData))
    }

    /**
     * Looks up the five row views once per holder; each cast throws if the layout's view at that
     * id has another type.
     */
    class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById<View?>(R.id.tvFindFriendName) as TextView
        val countView: TextView = itemView.findViewById<View?>(R.id.tvFindFriendCount) as TextView
        val imageView: ImageView = itemView.findViewById<View?>(R.id.ivFindFriendImage) as ImageView
        val addButton: ImageView = itemView.findViewById<View?>(R.id.ivAddFindFriend) as ImageView
        val mainLayout: ConstraintLayout = itemView.findViewById<View?>(R.id.llMain) as ConstraintLayout

        companion object {
            const val ZERO = 0
        }
    }
}
