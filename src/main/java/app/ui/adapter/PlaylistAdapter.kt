package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtania.music.data.model.BookmarkDataModel.Data.Body.Row
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.ImageLoaderUtils
import app.util2.ViewUtils

/**
 * The layout is chosen once per adapter from viewType, so every row in one adapter uses the same
 * holder class. selectionListener may be null, and then all clicks are ignored.
 * The playlist page's form (the second constructor) shows its rows with layout row_itype_16.
 */
class PlaylistAdapter(
    val context: Context,
    val viewType: Int,
    val listener: SelectionListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The playlist page's form: the listener argument is accepted but not stored. */
    constructor(
        context: Context,
        rows: ArrayList<PlaylistModel.Data.Body.Row>?,
        listener: OnPlaylistRowClick?
    ) : this(context, VIEW_TYPE_PLAYLIST_ROWS, null) {
        playlistRows = rows
    }

    private var playlistRows: List<PlaylistModel.Data.Body.Row>? = null

    /*ViewHolder Class based on row_itype_16*/
    inner class PlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val userImage: ImageView = itemView.findViewById(R.id.ivUserImage)
        val uShape: ImageView = itemView.findViewById(R.id.ivUshape)
        val mainLayout: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
        val rootParent : RelativeLayout = itemView.findViewById(R.id.rootParent)


    }

    interface OnPlaylistRowClick {

    }

    //constants
    /** A listener of the adapter's rows with no call of its own (CoreUtils implements it). */
    interface Listener

    companion object {
        /**
         * Values for the constructor's viewType. VIEW_TYPE_MOVIES_GENUINE shares the movie layout,
         * and any value not listed here falls back to the music video layout.
         */
        const val VIEW_TYPE_MOVIES = 101
        const val VIEW_TYPE_TV_SHOWS = 102
        const val VIEW_TYPE_MUSIC_VIDEO = 103
        const val VIEW_TYPE_MOVIES_GENUINE = 104
        const val VIEW_TYPE_SORTS = 119
        /** The playlist page's form (row_itype_16). */
        private const val VIEW_TYPE_PLAYLIST_ROWS = 0
    }

    //members
    private var rows = ArrayList<Row>()

    //interface
    interface SelectionListener {
        // Row clicks pass the row object, while the other two callbacks pass the adapter position
        // from the most recent bind.
        fun onRowClick(row: Row)
        fun onMoreInfoClick(position: Int)
        fun onSelectionClick(position: Int)
        /** A row tapped by position (DispatchingClickListener2 kind 5): selects it, as onSelectionClick. */
        fun onItemClick(position: Int) = onSelectionClick(position)
        /** A row tapped by position (PositionClickListener4's last kind): as [onItemClick]. */
        fun onRowClick(position: Int) = onItemClick(position)
    }

    //function to refresh adapter
    @SuppressLint("NotifyDataSetChanged")
    fun setRows(musicList: ArrayList<Row>) {
        // The caller's list is stored by reference, not copied. Later changes to it show up only
        // after another setRows or notify call.
        rows = musicList
        notifyDataSetChanged()
    }

    //function to return item count
    override fun getItemCount(): Int {
        // The playlist form's count is fixed at 10 and does not depend on its rows, which may be
        // null or of any size.
        if (this.viewType == VIEW_TYPE_PLAYLIST_ROWS) return 10
        return rows.size
    }

    //function to create the view holder; the layout depends on the adapter's view type
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (this.viewType == VIEW_TYPE_PLAYLIST_ROWS) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.row_itype_16, parent, false)
            return PlaylistViewHolder(view);
        }
        // The viewType parameter of this method is ignored, because getItemViewType is overridden
        // for the playlist form only and this.viewType alone picks the layout.
        if (this.viewType == VIEW_TYPE_MOVIES || this.viewType == VIEW_TYPE_MOVIES_GENUINE) {
            val rowItem = LayoutInflater.from(context)
                .inflate(R.layout.row_movies_download, parent, false)
            return MovieDownloadViewHolder(rowItem)
        } else if (this.viewType == VIEW_TYPE_TV_SHOWS) {
            val rowItem = LayoutInflater.from(context)
                .inflate(R.layout.row_tvshow_download, parent, false)
            return TvShowViewHolder(rowItem)
        }else if (this.viewType == VIEW_TYPE_MUSIC_VIDEO) {
            val rowItem = LayoutInflater.from(context)
                .inflate(R.layout.row_music_video_download, parent, false)
            return MusicVideoViewHolder(rowItem)
        } else if (this.viewType == VIEW_TYPE_SORTS) {
            val rowItem = LayoutInflater.from(context)
                .inflate(R.layout.row_shorts_library, parent, false)
            return ShortsViewHolder(rowItem)
        }
        // Fallback for unknown adapter view types. Any other value gets the music video layout.
        val rowItem = LayoutInflater.from(context)
            .inflate(R.layout.row_music_video_download, parent, false)
        return MusicVideoViewHolder(rowItem)
    }

    /**
     *  view holder class to hold the views for row
     */
    inner class MovieDownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each `as` cast throws during construction if the inflated layout lacks the id or the
         * view has a different type. The layout must match these ids exactly.
         */
        val titleText = itemView.findViewById(R.id.tvMovieTitle) as TextView //title
        val bodyText = itemView.findViewById(R.id.tvMovieBody) as TextView //body text
        val languageText = itemView.findViewById(R.id.tvMoviewLanguage) as TextView //language text
        val actionText = itemView.findViewById(R.id.tvMovieAction) as TextView //action text
        val sizeText = itemView.findViewById(R.id.downloadSize) as TextView //size text
        val dateText = itemView.findViewById(R.id.tvMoviedate) as TextView //date text
        val imageView = itemView.findViewById(R.id.ivMoviesDownloadImage) as ImageView //image
        val downloadingIcon =
            itemView.findViewById(R.id.ivMovieDownloading) as ImageView //downloading icon
        val moreInfoLayout =
            itemView.findViewById(R.id.rlMoreInfo) as RelativeLayout //more info layout
        val mainLayout =
            itemView.findViewById(R.id.cvMain) as ConstraintLayout //main layout
        val checkImage = itemView.findViewById(R.id.checkiamge) as ImageView //check image
        val downloadStatesLayout =
            itemView.findViewById(R.id.rlDownloadeStates) as RelativeLayout //states layout
        val backgroundLayout = itemView.findViewById(R.id.cvBgView) as ConstraintLayout //bg
        val selectionLayout =
            itemView.findViewById(R.id.clSelection) as ConstraintLayout //selection layout
        val selectionIcon = itemView.findViewById(R.id.ivSelection) as ImageView //icon
    }

    /**
     *  view holder class to hold the views for row
     */
    class TvShowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText = itemView.findViewById(R.id.tvTVShowTitle) as TextView //title
        val subtitleText = itemView.findViewById(R.id.tvTVShowSubTitle) as TextView //subtitle
        val downloadText = itemView.findViewById(R.id.tvTVShowDownload) as TextView //download text
        val languageText = itemView.findViewById(R.id.tvTVShowLanguage) as TextView //lang
        val actionText = itemView.findViewById(R.id.tvTVShowAction) as TextView //action text
        val sizeText = itemView.findViewById(R.id.tvTvShowSize) as TextView //size
        val imageView = itemView.findViewById(R.id.ivTVShowImage) as ImageView //image
        val downloadingIcon =
            itemView.findViewById(R.id.ivTVShowDownloading) as ImageView //downloading icon
        val mainLayout = itemView.findViewById(R.id.cvMain) as ConstraintLayout //main layout
        val backgroundLayout =
            itemView.findViewById(R.id.cvBgView) as ConstraintLayout //bg layout
        val selectionLayout =
            itemView.findViewById(R.id.clSelection) as ConstraintLayout //selection layout
        val selectionIcon = itemView.findViewById(R.id.ivSelection) as ImageView //icon
        val moreInfoLayout = itemView.findViewById(R.id.rlMoreInfo) as RelativeLayout //more info
        val divider = itemView.findViewById(R.id.vDevider) as View //divider
        val separator = itemView.findViewById(R.id.view2) as View //separator
    }

    /**
     *  view holder class to hold the views for row
     */
    class MusicVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText = itemView.findViewById(R.id.tvTitle) as TextView //title
        val subtitleText = itemView.findViewById(R.id.tvSubTitle) as TextView //subtitle
        val sizeText = itemView.findViewById(R.id.tvMusicVideoDownloadSize) as TextView //size
        val imageView = itemView.findViewById(R.id.ivMusicVideoDownload) as ImageView //image
        val mainLayout = itemView.findViewById(R.id.cvMain) as ConstraintLayout //main layout
        val moreInfoLayout = itemView.findViewById(R.id.rlMoreInfo) as RelativeLayout //more info
        val downloadStatesLayout =
            itemView.findViewById(R.id.rlDownloadeStates) as RelativeLayout //states layout
        val downloadingIcon =
            itemView.findViewById(R.id.ivMovieDownloading) as ImageView //downloading icon
        val backgroundLayout = itemView.findViewById(R.id.cvBgView) as ConstraintLayout //bg layout
        val durationText = itemView.findViewById(R.id.tvDuration) as TextView //duration
        val selectionLayout =
            itemView.findViewById(R.id.clSelection) as ConstraintLayout //selection
        val selectionIcon = itemView.findViewById(R.id.ivSelection) as ImageView //icon
    }

    /**
     *  view holder class to hold the views for row
     */
    inner class ShortsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText = itemView.findViewById(R.id.tvTitle) as TextView
        val subtitleText = itemView.findViewById(R.id.tvSubTitle) as TextView
        val descriptionText = itemView.findViewById(R.id.tvDescription) as TextView
        val imageView = itemView.findViewById(R.id.ivShort) as ImageView
        val moreInfoLayout = itemView.findViewById(R.id.rlMoreInfo) as RelativeLayout
        val mainLayout = itemView.findViewById(R.id.cvMain) as ConstraintLayout
        val backgroundLayout = itemView.findViewById(R.id.cvBgView) as ConstraintLayout
    }

    /**
     * function to bind the views
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The playlist form's binding does not fill any view, so every row keeps the values from
        // its inflated layout.
        if (holder is PlaylistViewHolder) return
        // Throws IndexOutOfBoundsException if rows is replaced without a notify call and
        // RecyclerView binds a stale position.
        val item = rows[position]
        if (holder is MovieDownloadViewHolder) {
            val holderRef = holder as MovieDownloadViewHolder
            // Zebra striping. Even positions are transparent and odd positions get black at alpha
            // 0x33 (51/255, about 20%), so rows 0, 2, 4 are clear and rows 1, 3, 5 are shaded.
            if (position % 2 == 0) {
                holderRef.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
            } else {
                holderRef.backgroundLayout.setBackgroundColor(Color.parseColor("#33000000"))
            }
            // Holders are recycled, so these views are hidden on every bind to keep state from a
            // previously bound row out of view.
            holderRef.downloadingIcon.visibility = View.GONE //gone the loader
            holderRef.downloadStatesLayout.visibility = View.GONE //hide the states
            holderRef.sizeText.visibility = View.GONE
            holderRef.dateText.visibility = View.GONE
            holderRef.titleText.text = item.data?.title  //movie title
            holderRef.bodyText.text = item.data?.subtitle  //body text
            // String concatenation turns a null duration into the literal text "null". The view is
            // hidden just above, so this text is not shown.
            holderRef.sizeText.text = "" + item.data?.duration  //duration
            holderRef.dateText.text = item.data?.releasedate  //release date
            ViewUtils.setUpView(holderRef.actionText)
            // A null data or image loads nothing, so the placeholder is shown.
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                holderRef.imageView,
                item.data?.image ?: ""
            )  // load the image
            holderRef.downloadingIcon.setImageResource(R.drawable.image_movie_downloading_icon) //load the downloading icon
            // A null lang, or a null data or misc, is shown as the text "null".
            holderRef.languageText.text = "" + item.data?.misc?.lang //lang
            ViewUtils.setUpView(holderRef.languageText)
            // isSelected == 1 shows the success icon at half-opacity white, 2 shows it in full
            // white, and any other value, including null data, hides the selection overlay.
            val isSelected = item.data?.isSelected == 1
            //Selection Layout
            if (holderRef.selectionIcon != null && holderRef.selectionLayout != null) {
                if (isSelected) {
                    holderRef.selectionLayout.visibility = View.VISIBLE
                    holderRef.selectionIcon.setImageDrawable(
                        CommonUtils.createRoundedHolder(
                            context, R.string.icon_success, R.color.half_opacity_white_color,
                            context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()
                        )
                    )
                } else {
                    if (item.data?.isSelected == 2) {
                        holderRef.selectionLayout.visibility = View.VISIBLE
                        holderRef.selectionIcon.setImageDrawable(
                            CommonUtils.createRoundedHolder(
                                context, R.string.icon_success, R.color.colorWhite,
                                context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()
                            )
                        )
                    } else {
                        holderRef.selectionLayout.visibility = View.GONE
                    }

                }
                // The listener is reassigned on every bind, and its lambda captures this bind's
                // position. A row that moves without a rebind reports its old position.
                holderRef.selectionLayout.setOnClickListener {
                    listener?.onSelectionClick(position)
                }
            }

            // The lambda captures the Row object itself, so it stays tied to this item even if
            // positions later shift.
            holderRef.mainLayout?.setOnClickListener {
                listener?.onRowClick(item)
            }

            holderRef.moreInfoLayout?.setOnClickListener {
                listener?.onMoreInfoClick(position)
            }
        } else if (holder is TvShowViewHolder) {
            //tv shows view holder
            val holderRef = holder as TvShowViewHolder
            if (position % 2 == 0) {
                holderRef.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
            } else {
                holderRef.backgroundLayout.setBackgroundColor(Color.parseColor("#33000000"))
            }
            holderRef.downloadingIcon.visibility = View.GONE
            holderRef.sizeText.visibility = View.GONE
            holderRef.titleText.text = item.data?.title  //movie title
            holderRef.subtitleText.text = item.data?.subtitle  //sub title
            // The nudity field of misc fills the download text view. A null value leaves the text
            // empty, because TextView shows null as empty.
            holderRef.downloadText.text = item.data?.misc?.nudity  //downloaded text
            ViewUtils.setUpView(holderRef.downloadText)
            ViewUtils.setUpView(holderRef.divider)
            ViewUtils.setUpView(holderRef.separator)
            ViewUtils.setUpView(holderRef.actionText)
            holderRef.languageText.text = "" + item.data?.misc?.lang //lang
            ViewUtils.setUpView(holderRef.languageText)
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                holderRef.imageView,
                item.data?.image ?: ""
            )  // load the image
           // Set after the image load on a view that was hidden earlier in this bind. A null
           // duration becomes "null".
           holderRef.sizeText.text = "" + item.data?.duration  //size
            val isSelected = item.data?.isSelected == 1
            //Selection Layout
            if (holderRef.selectionIcon != null && holderRef.selectionLayout != null) {
                if (isSelected) {
                    holderRef.selectionLayout.visibility = View.VISIBLE
                    holderRef.selectionIcon.setImageDrawable(
                        CommonUtils.createRoundedHolder(

                            context, R.string.icon_success, R.color.half_opacity_white_color,
                            context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()
                        )
                    )
                } else {
                    if (item.data?.isSelected == 2) {
                        holderRef.selectionLayout.visibility = View.VISIBLE
                        holderRef.selectionIcon.setImageDrawable(
                            CommonUtils.createRoundedHolder(
                                context, R.string.icon_success, R.color.colorWhite,
                                context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()
                            )
                        )
                    } else {
                        holderRef.selectionLayout.visibility = View.GONE
                    }
                }
                holderRef.selectionLayout.setOnClickListener {
                    listener?.onSelectionClick(position)
                }
            }

            holderRef.mainLayout?.setOnClickListener {
                listener?.onRowClick(item)
            }

            holderRef.moreInfoLayout?.setOnClickListener {
                listener?.onMoreInfoClick(position)
            }


        } else if (holder is MusicVideoViewHolder) {
            //music videos viewholder
            val holderRef = holder as MusicVideoViewHolder
            if (position % 2 == 0) {
                holderRef.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
            } else {
                holderRef.backgroundLayout.setBackgroundColor(Color.parseColor("#33000000"))
            }
            val item = rows[position]
            holderRef.downloadStatesLayout.visibility = View.GONE
            holderRef.downloadingIcon.visibility = View.GONE
            holderRef.sizeText.visibility = View.GONE
            holderRef.titleText.text = item.data?.title //title
            holderRef.subtitleText.text = item.data?.subtitle //subtitle
            holderRef.sizeText.text = "" + item.data?.duration //size
            // formatElapsedTime takes seconds. For example, 125 becomes "2:05" and 3725 becomes
            // "1:02:05". A null duration or null data is shown as zero.
            holderRef.durationText.text = DateUtils.formatElapsedTime(
                item.data?.duration?.toLong() ?: 0L
            ) // duration
            // A null data or image loads nothing, so the placeholder is shown.
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                holderRef.imageView,
                item.data?.image ?: ""
            )  // load the image
            val isSelected = item.data?.isSelected == 1
            //Selection Layout
            if (holderRef.selectionIcon != null && holderRef.selectionLayout != null) {
                if (isSelected) {
                    holderRef.selectionLayout.visibility = View.VISIBLE
                    holderRef.selectionIcon.setImageDrawable(
                        CommonUtils.createRoundedHolder(
                            context, R.string.icon_success, R.color.half_opacity_white_color,
                            context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()
                        )
                    )
                } else {
                    if (item.data?.isSelected == 2) {
                        holderRef.selectionLayout.visibility = View.VISIBLE
                        holderRef.selectionIcon.setImageDrawable(
                            CommonUtils.createRoundedHolder(
                                context, R.string.icon_success, R.color.colorWhite,
                                context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat()
                            )
                        )
                    } else {
                        holderRef.selectionLayout.visibility = View.GONE
                    }

                }
                holderRef.selectionLayout.setOnClickListener {
                    listener?.onSelectionClick(position)
                }
            }

            holderRef.mainLayout?.setOnClickListener {
               listener?.onRowClick(item)
            }

            holderRef.moreInfoLayout?.setOnClickListener {
                listener?.onMoreInfoClick(position)
            }
        } else if (holder is ShortsViewHolder) {
            val holderRef = holder as ShortsViewHolder
            if (position % 2 == 0) {
                holderRef.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
            } else {
                holderRef.backgroundLayout.setBackgroundColor(Color.parseColor("#33000000"))
            }
            // Shorts rows have no selection views, so the selection state is never shown for them.
            val row = rows[position]
            holderRef.titleText.text = row.data?.title
            // languages and genres without list brackets, joined by a bullet
            var lang =
                "${row.data?.misc?.lang.toString().replace("[", "").replace("]", "")}" + "\u2022" + "${
                    row.data?.genre?.toString()?.replace("[", "")?.replace("]", "")
                }"
            // Built from lang and genre with list brackets stripped and a bullet between them. A
            // lang printing as [Hindi] and a genre printing as [Drama] give "Hindi•Drama". A null
            // on either side is shown as "null".
            holderRef.subtitleText.text = lang
            holderRef.descriptionText.text = row.data?.episodeinfo //episode info
            // A null image skips the load entirely. A recycled holder may then keep the previous
            // row's image.
            row.data?.image?.let {
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    context,
                    holderRef.imageView,
                    it
                )  // load the image
            }
            holderRef.mainLayout?.setOnClickListener {
                listener?.onRowClick(row)
            }
            holderRef.moreInfoLayout?.setOnClickListener {
                listener?.onMoreInfoClick(position)
            }
        }

    }

    /**
     * In the playlist form each position is its own view type, so RecyclerView keeps a separate
     * pool per position and views are not shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (this.viewType == VIEW_TYPE_PLAYLIST_ROWS) return position
        return super.getItemViewType(position)
    }
}
