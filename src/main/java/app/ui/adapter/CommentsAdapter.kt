/*
 * Shows a list of comments. Each row is an avatar loaded through Glide with a circle crop and a
 * placeholder, plus the comment text. Row clicks go to a DispatchingClickListener built with mode
 * 4 and that row's comment. Replacing the list copies the new items into a fresh ArrayList, then
 * posts a ResetFlagRunnable with code 11 to the main looper, so that runnable runs after the
 * current main-thread message.
 */
package app.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArtistItemBinding2
import app.tasks.ResetFlagRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixtania.music.data.model.CommentsModel
import com.ixtania.myplay.activity.R

class CommentsAdapter(context: FragmentActivity, comments: ArrayList<CommentsModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means no list yet, and getItemCount then reports 0.
     */
    private var comments: MutableList<CommentsModel>? = comments
    val context: Context = context

    fun setComments(comments: List<CommentsModel>?) {
        this.comments = ArrayList()
        // A null argument throws at the !!, after the old list has already been swapped for an
        // empty one.
        this.comments?.addAll(comments!!)
        Handler(Looper.getMainLooper()).post(ResetFlagRunnable(this, 11))
    }

    override fun getItemCount(): Int {
        return if (comments != null) comments!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int ): RecyclerView.ViewHolder {
        return CommentViewHolder(ArtistItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val commentViewHolder = holder as CommentViewHolder
        val data = comments?.get(position)
        Glide.with(context).load(data?.getUserProfileUrl()).centerCrop().apply(RequestOptions().circleCrop()).placeholder(R.drawable.user_image).into(commentViewHolder.binding.avatarView)
        // A null comment is shown as an empty string.
        commentViewHolder.binding.titleView.text = data?.getUserComment()?.toString() ?: ""
        commentViewHolder.binding.root.setOnClickListener(DispatchingClickListener(this, position, 4, data))
    }

    class CommentViewHolder(val binding: ArtistItemBinding2) : RecyclerView.ViewHolder(binding.root)
}
