/*
 * Toggles an artist's follow state when its row in ArtistListAdapter is clicked, swapping the
 * holder's follow label and icon, then passes the artist to the adapter's click listener. The
 * artist's isFollowed flag is changed in place on the shared model object.
 */
package app.ui.adapter

import android.view.View
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class ItemClickListener(
    private val artist: PaytmInsiderDetailModel.Data.Head.Artist?,
    private val holder: ArtistListAdapter.ArtistViewHolder,
    private val parent: ArtistListAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val holder = holder
        val parent = parent
        val artist = artist
        // Only an explicit true counts as followed; false or null goes to the else branch and
        // becomes followed. A null artist still gets the following label and icon, but the
        // callback below is skipped.
        if (artist != null && artist.isFollowed == true) {
            artist.isFollowed = false
            holder.binding.tvFollow.text = parent.context.getString(R.string.profile_str_2)
            holder.binding.ivFollow.setImageDrawable(
                CommonUtils.createGradientHolder(
                    parent.context, R.string.icon_follow, R.color.colorWhite
                )
            )
        } else {
            artist?.isFollowed = true
            holder.binding.tvFollow.text = parent.context.getString(R.string.profile_str_5)
            holder.binding.ivFollow.setImageDrawable(
                CommonUtils.createGradientHolder(
                    parent.context, R.string.icon_following, R.color.colorWhite
                )
            )
        }

        if (artist != null) {
            parent.clickListener?.onArtistClick(artist)
        }
    }

}
