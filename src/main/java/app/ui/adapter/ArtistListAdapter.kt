/*
 * Shows a list of artists in a RecyclerView and binds each row to an image, name, type and follow
 * state. Entries may be null, and every field read tolerates that: a null artist gets the
 * placeholder image, empty text and the not-following look. Taps on the follow area go to an
 * ItemClickListener built with the artist, the holder and this adapter.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class ArtistListAdapter(
    val context: Context,
    val artists: List<PaytmInsiderDetailModel.Data.Head.Artist?>,
    val clickListener: OnArtistClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Null entries count too, and each one is bound as a blank row.
     */
    override fun getItemCount(): Int = artists.size
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = app.binding.ArtistItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ArtistViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ArtistViewHolder.
        holder as ArtistViewHolder
        val artist = artists[position]
        
        // Load artist image
        if (!TextUtils.isEmpty(artist?.image)) {
            // The image is loaded only for a non-empty URL; otherwise the row shows the
            // placeholder.
            artist?.image?.let { imageUrl ->
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    context,
                    holder.binding.ivArtistImage,
                    imageUrl
                )
            }
        } else {
            // Setting the placeholder explicitly stops a recycled row from keeping the previous
            // artist's picture.
            holder.binding.ivArtistImage.setImageResource(R.drawable.bg_gradient_placeholder)
        }
        
        // Set artist name
        holder.binding.tvArtistName.text = artist?.name
        
        // Set artist type
        holder.binding.tvSubTitle.text = artist?.type
        
        // Set follow status
        val isFollowing = artist?.isFollowed ?: false
        if (isFollowing) {
            holder.binding.tvFollow.text = context.getString(R.string.profile_str_5)
            // sets the follow icon on ivFollow
            androidx.activity.n0_2.e(
                CommonUtils,
                context,
                R.string.icon_following,
                R.color.colorWhite,
                holder.binding.ivFollow
            )
        } else {
            // Both branches set the text and the icon, so a recycled row never keeps the old
            // follow state.
            holder.binding.tvFollow.text = context.getString(R.string.profile_str_2)
            androidx.activity.n0_2.e(
                CommonUtils,
                context,
                R.string.icon_follow,
                R.color.colorWhite,
                holder.binding.ivFollow
            )
        }
        
        // Set click listener for follow button
        holder.binding.llFollow.setOnClickListener(ItemClickListener(artist, holder,this))
    }
    
    class ArtistViewHolder(
        val binding: app.binding.ArtistItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
    
    interface OnArtistClickListener {
        fun onArtistClick(artist: PaytmInsiderDetailModel.Data.Head.Artist)
    }
}
