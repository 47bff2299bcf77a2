/*
 * Shows library entries in a RecyclerView, giving each row artwork chosen by its id and offering a
 * title search through Filterable. items holds the full list and filteredItems holds the rows on
 * screen; getItemCount and onBindViewHolder read only filteredItems, so adapter positions index
 * the filtered list. getFilter hands out a filter whose performFiltering builds a matching list
 * from items and whose publishResults swaps it into filteredItems and redraws. Taps on a row hand
 * its model to the listener.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.myplay.activity.R

import app.util2.ImageLoaderUtils
import androidx.core.content.ContextCompat

import java.util.ArrayList
import java.util.Locale

/**
 * context supplies drawables and the image loader on every bind, and onItemClickListener receives
 * the model of a tapped row.
 */
class LibraryMusicAdapter2(
    val context: Context,
    var items: ArrayList<LibraryMusicModel>,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<LibraryMusicAdapter2.LibraryViewHolder>(), Filterable {
    /**
     * Starts as the very same list object as items, so while no search is applied both names refer
     * to one list; reassigning items later does not change this field until a filter result is
     * published.
     */
    var filteredItems: ArrayList<LibraryMusicModel> = items
    interface OnItemClickListener {
        fun onItemClick(item: LibraryMusicModel)
    }

    /**
     * Counts the filtered list, so a search with no matches gives zero rows and an empty search
     * gives the full size of items.
     */
    override fun getItemCount(): Int = filteredItems.size

    override fun onBindViewHolder(holder: LibraryViewHolder, position: Int) {
        // position indexes filteredItems, not items: with items [A, B, C] and a search matching
        // only B, position 0 binds B.
        val item = filteredItems[position]
        holder.titleTextView.text = item.title
        // TextUtils.isEmpty is true for null as well as empty text. Visibility is set in both
        // branches because holders are reused, and a subtitle hidden for one item must be shown
        // again for the next.
        if (TextUtils.isEmpty(item.subTitle)) {
            holder.subTitleTextView.visibility = View.GONE
        } else {
            holder.subTitleTextView.visibility = View.VISIBLE
            holder.subTitleTextView.text = item.subTitle
        }
        // Fixed library entries get a local background and icon; others load their own image
        if (item.id == "5001") {
            // Branches are tried top to bottom and the first matching id wins; Kotlin's == on
            // strings compares content. Each fixed branch sets a background drawable on the view
            // and passes a resource id to ImageLoaderUtils.loadImage, while only the final branch
            // passes item.image.
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.ic_create_playlist_add
            )
            ImageLoaderUtils.loadImage(
                R.drawable.ic_add_white,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "5002") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_downloading_in_progress
            )
            ImageLoaderUtils.loadImage(
                R.drawable.download_img,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "6002") {
            // Gets the same background and icon as "5002".
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_downloading_in_progress
            )
            ImageLoaderUtils.loadImage(
                R.drawable.download_img,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "5003") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_downloaded_rectangle
            )
            ImageLoaderUtils.loadImage(
                R.drawable.ic_chart_download,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "5005" || item.id == "6003") {
            // Two ids share this branch, which differs from "5003" only in its background.
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_downloaded_podcast_rectangle
            )
            ImageLoaderUtils.loadImage(
                R.drawable.ic_chart_download,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "8001") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_rectagle_movie
            )
            ImageLoaderUtils.loadImage(
                R.drawable.image_movie,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "8002") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_rectamgle_tvshow
            )
            ImageLoaderUtils.loadImage(
                R.drawable.image_tvshow,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "8004") {
            // Uses the short-film background with the same icon as "8001".
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_rectagle_short_film
            )
            ImageLoaderUtils.loadImage(
                R.drawable.image_movie,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "8003") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_rectangle_musicvideo
            )
            ImageLoaderUtils.loadImage(
                R.drawable.image_musicvideo,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "119") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_rectamgle_shorts
            )
            ImageLoaderUtils.loadImage(
                R.drawable.minis_library,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "5004") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_favorite_rectangle
            )
            ImageLoaderUtils.loadImage(
                R.drawable.heart,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "6001") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.ic_create_playlist_add
            )
            ImageLoaderUtils.loadImage(
                R.drawable.ic_add_podcast,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "6001") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.ic_create_playlist_add
            )
            ImageLoaderUtils.loadImage(
                R.drawable.ic_add_podcast,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "101" || item.id == "101") {
            // The ids "101", "102" and "104" reuse the drawables of "8001", "8002" and "8004" in
            // that order.
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_rectagle_movie
            )
            ImageLoaderUtils.loadImage(
                R.drawable.image_movie,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "102") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_rectamgle_tvshow
            )
            ImageLoaderUtils.loadImage(
                R.drawable.image_tvshow,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "104") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.image_rectagle_short_film
            )
            ImageLoaderUtils.loadImage(
                R.drawable.image_movie,
                context,
                holder.libraryMusic,
                ""
            )
        } else if (item.id == "8005" || item.id == "103") {
            holder.libraryMusic.background = ContextCompat.getDrawable(
                context,
                R.drawable.img_short_videos
            )
            ImageLoaderUtils.loadImage(
                R.drawable.ic_video,
                context,
                holder.libraryMusic,
                ""
            )
        } else {
            // Entries whose id matches none of the fixed ids load item.image, with the gradient
            // drawable as placeholder. The background is cleared here, so a recycled row does not
            // keep the background set by an earlier fixed entry.
            holder.libraryMusic.background = null
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                holder.libraryMusic,
                item.image
            )
        }
        // The listener is set on every bind, replacing the one left from the holder's previous
        // item, and it captures item rather than position, so a tap reports the model that was
        // bound even if the list changes before the tap.
        holder.cardLayout.setOnClickListener {
            onItemClickListener.onItemClick(item)
        }
    }

    // Inflate the layout for each item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryViewHolder {
        // parent supplies the row's layout params while attachToRoot is false, because
        // RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_all_video_library,
            parent,
            false
        )
        return LibraryViewHolder(view)
    }

    /**
     * Returns a new filter on each call; the filter has no state of its own and reads items when
     * filtering runs, so each search sees the list as it is at that time.
     */
    override fun getFilter(): Filter {
        return LibraryMusicFilter()
    }

    inner class LibraryMusicFilter : Filter() {
        /**
         * Runs on the Filter worker thread. filteredItems is assigned only in publishResults, so
         * the list changes on the main thread together with notifyDataSetChanged.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val searchString = constraint.toString()
            val resultList: ArrayList<LibraryMusicModel>
            // An empty search skips the loop and returns items itself, so filteredItems becomes
            // the full list object again rather than a copy.
            if (searchString.isEmpty()) {
                resultList = items
            } else {
                val filteredList = ArrayList<LibraryMusicModel>()
                for (item in items) {
                    // Matching is a case-insensitive substring test on title. Both sides are
                    // lowercased with Locale.ROOT, so the result does not depend on the device
                    // locale. For example, the search "ROCK" matches the title "Classic Rock".
                    if (item.title.lowercase(Locale.ROOT)
                            .contains(searchString.lowercase(Locale.ROOT))
                    ) {
                        filteredList.add(item)
                    }
                }
                resultList = filteredList
            }
            // FilterResults.values is untyped, so publishResults casts it back; count is not
            // filled in, and this adapter never reads it.
            val filterResults = FilterResults()
            filterResults.values = resultList
            return filterResults
        }

        /**
         * Filter calls this on the UI thread with the result of performFiltering. The cast is
         * unchecked because values is declared as Any?, and performFiltering stores an
         * ArrayList<LibraryMusicModel> in both of its branches. notifyDataSetChanged follows the
         * swap so that the row count and the bound rows match the new list.
         */
        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            filteredItems = results?.values as ArrayList<LibraryMusicModel>
            notifyDataSetChanged()
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only sets values on
     * them; the ids must exist in row_all_video_library, or these non-null properties fail when
     * the holder is built.
     */
    class LibraryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.tvTitle)
        val subTitleTextView: TextView = itemView.findViewById(R.id.tvSubTitle)
        val libraryMusic: ShapeableImageView = itemView.findViewById(R.id.ivLibraryMusic)
        val cardLayout: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
    }
}
