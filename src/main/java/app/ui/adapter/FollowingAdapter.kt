/*
 * Lists followed users with a display name, a follower count, an avatar and a white tick icon.
 * Taps on the tick and taps on the whole row are passed to listener objects that are built at bind
 * time with this adapter and the row's position. The following list must be non-null by the time
 * the count or bind callbacks run, because both dereference it with !!. Each position is reported
 * as its own view type, so RecyclerView reuses a holder only for the same position.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util2.ImageLoaderUtils
import app.ui.icons.IconDrawable
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.ui.main.view.fragment.FollowFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class FollowingAdapter constructor(
    val context: Context,
    val following: List<UserSocialData.Following>?,
    val listener: FollowFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = following!!.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FollowingViewHolder
        val obj = following!![position]

        // Builds the name from its parts: first "Ana" and last "Lee" give "Ana Lee", first only
        // gives "Ana " with a trailing space, and last only gives "Lee".
        var firstName = ""
        if (!TextUtils.isEmpty(obj.firstName))
            firstName = obj.firstName + " "
        if (!TextUtils.isEmpty(obj.lastName))
            firstName = """${firstName}${obj.lastName}"""

        if (!TextUtils.isEmpty(firstName)) {
            viewHolder.nameView.text = firstName
            viewHolder.nameView.visibility = View.VISIBLE
        } else {
            // The handle name is used only when both name parts are empty. INVISIBLE keeps the
            // row's spacing, unlike GONE.
            if (!TextUtils.isEmpty(obj.handleName)) {
                viewHolder.nameView.text = """${obj.handleName}"""
                viewHolder.nameView.visibility = View.VISIBLE
            } else {
                viewHolder.nameView.visibility = View.INVISIBLE
            }
        }
        // A missing follower count hides the count view.
        if (obj.followerCount != null) {
            // A count of zero or less is also hidden. A count of 1200 shows
            // normalizeSpacing("1200") followed by a space and the profile_str_3 string.
            if (obj.followerCount!! > 0) {
                viewHolder.countView.text =
                    CommonUtils.normalizeSpacing(
                        obj.followerCount.toString()) + " " + context.getString(R.string.profile_str_3)
                viewHolder.countView.visibility = View.VISIBLE
            } else {
                viewHolder.countView.visibility = View.GONE
            }
        } else {
            viewHolder.countView.visibility = View.GONE
        }
        // The profile image takes priority over the alternate image. When both are empty, no load
        // call is made for this row.
        if (!TextUtils.isEmpty(obj.profileImage)) {
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder, context,
                viewHolder.imageView, obj.profileImage!!
            )
        }
        else if(!TextUtils.isEmpty(obj.alternateProfileImage)){
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder, context,
                viewHolder.imageView, obj.alternateProfileImage!!
            )
        }
        // A new tick drawable is built and tinted white on every bind.
        val addIcon = IconDrawable(context, R.string.icon_tick)
        addIcon.setColor(ContextCompat.getColor(context, R.color.colorWhite))
        viewHolder.followIcon.setImageDrawable(addIcon)
        // The listener receives the position as it was at bind time, along with the row object and
        // its holder.
        viewHolder.followIcon.setOnClickListener(
            FollowClickListener(
                this,
                obj,
                viewHolder,
                position
            )
        )
        // The row tap is handed off with the bind-time position and the constant 3.
        viewHolder.mainLayout.setOnClickListener(
            ViewClickListener(
                this,
                position,
                3
            )
        )
    }

    override fun onCreateViewHolder(p: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return FollowingViewHolder(
            AppUtils.inflateView(
                context,
                R.layout.row_item_following,
                p,
                false
            )
        )
    }

    /**
     * Using the position as the view type means holders are never shared between different
     * positions.
     */
    override fun getItemViewType(i: Int) = i

    class FollowingViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var nameView: TextView
        var countView: TextView
        var imageView: ImageView
        var followIcon: ImageView
        var mainLayout: ConstraintLayout

        init {
            nameView = itemView.findViewById(R.id.tvFollowingName)
            countView = itemView.findViewById(R.id.tvFollowingCount)
            imageView = itemView.findViewById(R.id.ivFollowingImage)
            followIcon = itemView.findViewById(R.id.ivAddedFollowing)
            mainLayout = itemView.findViewById(R.id.llMain)
        }
    }

    /**
     * A callback contract that takes a row position and a follow flag.
     */
    interface FollowListener {
        fun onFollowChanged(position: Int, isFollow: Boolean)
    }
}
