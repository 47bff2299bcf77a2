/*
 * Binds a nullable list of cast entries into RecyclerView rows that show a title and a circular
 * image, and reports taps on a row's container to an OnCastClickListener. The click handler given
 * to the constructor becomes that listener, and each entry's itype is used as its view type. Every
 * view type inflates the same cast row layout into a CastViewHolder. Binding reads the entry at
 * the bound position and fills the title and image from its data.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.main.view.fragment.CastItemClickHandler
import de.hdodenhof.circleimageview.CircleImageView
import com.ixtania.myplay.activity.R

class CastAdapter(
    private val context: Context,
    private val items: ArrayList<PlaylistModel.Data.Body.Row.Info.Cast>?,
    clickHandler: CastItemClickHandler?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The handler is stored under the adapter's own listener type; the assignment compiles only
     * because CastItemClickHandler is a subtype of OnCastClickListener.
     */
    private val listener: OnCastClickListener? = clickHandler

    override fun getItemCount(): Int {
        // A null items list throws here instead of counting as zero rows.
        return items?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        // Each entry's itype becomes its view type, so a null entry or a null itype throws.
        return items?.get(position)?.itype!!
    }

    /**
     * viewType is not consulted, so every itype gets the same row layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CastViewHolder(
            AppUtils.inflateView(
                context,
                R.layout.row_itype_tv_cast,
                parent,
                false,
                "from(ctx).inflate(R.layo\u2026e_tv_cast, parent, false)"
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val castViewHolder = holder as CastViewHolder
        val listSize = items?.size
        if (listSize != null && listSize > 0) {
            // Positions at or past the list end leave the row untouched, so it keeps whatever a
            // previous bind put there.
            if (items?.size!! > position) {
                val cast = items.get(position)
                val data = cast?.data
                val title = castViewHolder.title
                // The title is shown only when the entry has data; otherwise it is hidden.
                if (data != null) {
                    title.text = data.title
                    title.visibility = View.VISIBLE
                } else {
                    title.visibility = View.GONE
                }

                val isFavorite = data?.image != null
                val favoriteImageView = castViewHolder.container
                // Without an image the recycled view shows the placeholder.
                if (isFavorite) {
                    val layoutParams: ViewGroup.LayoutParams = favoriteImageView.layoutParams
                    // This !! cannot fail, because isFavorite is true only when data and its image
                    // are both non-null.
                    val imageURL = data?.image!!
                    ImageLoaderUtils.loadImage(
                        R.color.colorPlaceholder,
                        context,
                        castViewHolder.image, imageURL
                    )
                } else {
                    castViewHolder.image.setImageResource(R.color.colorPlaceholder)
                }
                // The lambda captures the position from this bind and passes it together with the
                // row's container view.
                favoriteImageView.setOnClickListener {
                    listener?.onCastClick(position, castViewHolder.container)
                }
            }
        }
    }

    /**
     * As a fun interface it can be supplied as a lambda; it receives the row index and the tapped
     * container.
     */
    fun interface OnCastClickListener {
        fun onCastClick(position: Int, container: LinearLayoutCompat)
    }

    /**
     * Looks up the row's views once per holder so later binds reuse them.
     */
    inner class CastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val image: CircleImageView = itemView.findViewById(R.id.ivUserImage)
        val container: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
        private val layout: RelativeLayout = itemView.findViewById(R.id.rootParent)
    }
}
