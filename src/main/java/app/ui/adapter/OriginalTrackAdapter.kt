/*
 * Binds a list of season tracks into rows with a title, subtitle, image and rights icon. Each bind
 * loads the image through the shared Glide RequestManager and tags the row view with its holder.
 * It also attaches a ShortsClickListener built from this adapter, the position and kind 2. When
 * the track has rights, the rights icon goes to SnackbarHelper; otherwise it is hidden.
 * onUserSubscriptionUpdateCall has an empty body, so subscription updates change nothing here.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LogUtil
import app.util2.SnackbarHelper
import com.bumptech.glide.RequestManager
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.OrignalSeason
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class OriginalTrackAdapter(
    val ctx: Context,
    val mediaObjects: ArrayList<OrignalSeason.OrignalData.OrignalMisc.OrignalMiscTrack>,
    val requestManager: RequestManager,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnUserSubscriptionUpdate {

    override fun onUserSubscriptionUpdateCall(position: Int, contentId: String) {
    }

    /**
     * The holder looks up its views once, when it is created. Its requestManager is filled on each
     * bind instead.
     */
    inner class OriginalTrackViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val image: ImageView = itemView.findViewById(R.id.ivUserImage)
        val rootView = parent
        var requestManager: RequestManager? = null
        val subscriptionIcon: ImageView = itemView.findViewById(R.id.ivSubscription)

    }

    /**
     * Every viewType gets the same layout and holder. Inflating with attachToRoot false leaves
     * attaching to RecyclerView.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val viewItem = inflater.inflate(R.layout.row_itype_orignal, viewGroup, false)
        return OriginalTrackViewHolder(viewItem as View)
    }

    override fun getItemCount(): Int {
        return mediaObjects.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OriginalTrackViewHolder
        val mediaObject = mediaObjects[position]
        viewHolder.requestManager = requestManager
        // The tag lets code that only has the row view get back to its holder.
        viewHolder.rootView.tag = viewHolder
        viewHolder.title.text = mediaObject.data.name
        viewHolder.subtitle.text = mediaObject.data.subTitle
        viewHolder.requestManager?.load(mediaObject.data.image)?.into(viewHolder.image)
        // The position is fixed when the row is bound, so a click reports the index as of the last
        // bind.
        holder.itemView?.setOnClickListener(ShortsClickListener(this, position, 2))
        // The rights icon is set only when movierights is non-null and non-empty. The list entry
        // is the one at the bound position.
        if (mediaObject?.data?.movierights != null && mediaObject?.data?.movierights?.size!! > 0) {
            SnackbarHelper.setMovieRightsIcon(
                viewHolder.subscriptionIcon,
                mediaObject?.data?.movierights!!,
                ctx,
                mediaObject?.data?.id.toString(),
                true
            )
            // This logs the track id only for tracks whose rights icon was set.
            LogUtil.appendAndLog(
                StringBuilder("onBindViewHolder: "),
                mediaObject?.data?.id,
                CommonUtils,
                "TAG"
            )
        } else {
            // With no rights list the icon is hidden here. Its image is not changed.
            viewHolder.subscriptionIcon.visibility = View.INVISIBLE

        }

    }

}
