/*
 * Binds a nullable list of followers into rows that show a display name, a follower count, a
 * profile image and a follow toggle. The init block stores the list, context and listener once,
 * and every bind reads them. Both the toggle button and the whole row report to the listener
 * through onFollowChanged, the row by way of DispatchingClickListener2 with kind 4. The list must
 * be non-null before the count is read or any row is bound.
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
import app.ui.icons.IconDrawable
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.ui.main.view.fragment.UserProfileFollowersFragment as FollowersFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The listener parameter is typed as the followers fragment but stored as FollowListener, so that
 * fragment type must implement FollowListener for the assignment in init to compile.
 */
class FollowAdapter(ctx: Context, list: List<UserSocialData.Follower>?, listener: FollowersFragment?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val followers: List<UserSocialData.Follower>?
    val context: Context
    val listener: FollowListener?
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_item_followers, parent, false)
        return FollowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fvh = holder as FollowViewHolder
        val follower = followers!![position]
        // Builds the first name plus a trailing space, then appends the last name; e.g. first
        // "Ann" with an empty last name gives "Ann ", and an empty first name with last "Lee"
        // gives "Lee".
        var name = ""

        if (!TextUtils.isEmpty(follower.firstName)) {
            name = follower.firstName + " "
        }
        if (!TextUtils.isEmpty(follower.lastName)) {
            name += follower.lastName
        }
        if (!TextUtils.isEmpty(name)) {
            fvh.nameView.text = name
            fvh.nameView.visibility = View.VISIBLE
        } else {
            // Uses the handle only when both name parts are empty; with no handle either,
            // INVISIBLE hides the text but keeps its layout space.
            if (!TextUtils.isEmpty(follower.handleName)) {
                fvh.nameView.text = follower.handleName
                fvh.nameView.visibility = View.VISIBLE
            } else {
                fvh.nameView.visibility = View.INVISIBLE
            }
        }


        if (!TextUtils.isEmpty(follower.followerCount.toString())) {
            // Shows the count only when it is above zero, as normalizeSpacing of e.g. "12", a
            // space and the profile_str_3 string; zero or less hides it with GONE, and a null
            // count throws at the !!.
            if (follower.followerCount!! > 0) {
                fvh.countView.text = CommonUtils.normalizeSpacing(follower.followerCount!!.toString()) + " " + context.getString(R.string.profile_str_3)
                fvh.countView.visibility = View.VISIBLE
            } else {
                fvh.countView.visibility = View.GONE
            }
        } else {
            fvh.countView.visibility = View.GONE
        }

        // Prefers profileImage, then alternateProfileImage; when both are empty, no image load is
        // started.
        if (!TextUtils.isEmpty(follower.profileImage)) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, fvh.imageView, follower.profileImage!!)
        } else {
            if (!TextUtils.isEmpty(follower.alternateProfileImage)) {
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, fvh.imageView, follower.alternateProfileImage!!)
            }
        }

        if (follower.isAdded) {
            fvh.followButton.setImageDrawable(setIconDrawableColor(context, IconDrawable(context, R.string.icon_tick), R.color.colorWhite))
        } else {
            fvh.followButton.setImageDrawable(setIconDrawableColor(context, IconDrawable(context, R.string.icon_follow), R.color.colorWhite))
        }
        // Flips isAdded on the model and rebinds this position so the tick or follow icon changes,
        // then tells the listener, always passing false.
        fvh.followButton.setOnClickListener { v: View? ->
            follower.isAdded = !follower.isAdded
            notifyItemChanged(position)
            listener?.onFollowChanged(position, false)
        }
        fvh.itemLayout.setOnClickListener(DispatchingClickListener2(position, 4, this))
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so a recycled holder is reused
        // only for the same position.
        return position
    }

    override fun getItemCount(): Int {
        return followers!!.size
    }

    inner class FollowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val countView: TextView
        val imageView: ImageView
        val followButton: ImageView
        val itemLayout: ConstraintLayout

        init {
            nameView = itemView.findViewById(R.id.tvFollowerName)
            countView = itemView.findViewById(R.id.tvFollowerCount)
            imageView = itemView.findViewById(R.id.ivFollowerImage)
            val addFollowerView: ImageView = itemView.findViewById(R.id.ivAddFollower)
            followButton = itemView.findViewById(R.id.ivAddedFollower)
            itemLayout = itemView.findViewById(R.id.llMain)
        }
    }

    interface FollowListener {
        fun onFollowChanged(position: Int, added: Boolean)
    }

    init {
        context = ctx
        followers = list
        this.listener = listener
    }
}
