package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.main.view.fragment.MusicVideoItemClickListener
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

import app.util.AppUtils
import app.util2.ImageLoaderUtils

class AdRecyclerAdapter(
    val context: Context,
    arrayList: ArrayList<PlaylistModel.Data.Body.Row>,
    itemClickListener: MusicVideoItemClickListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), FeedAdState {

    val rows: List<PlaylistModel.Data.Body.Row> = arrayList
    val listener: ItemClickListener = itemClickListener
    var adLoader: AdLoader? = null
    override var adRequested: Boolean = false
    override var adShown: Boolean = false
    /**
     * Returns the view type of the item at position for the purposes of view recycling.
     *
     * @param position position to query
     */
    override fun getItemViewType(position: Int): Int {
            // The row's itype is the view type, and 1012 marks an inline ad row;
            // onCreateViewHolder and onBindViewHolder rely on the same value.
            return rows[position].itype ?: 0
    }

    /**
     * Called by RecyclerView to display the data at the specified position. Ad rows load a
     * native ad into their template, all other rows are bound by [ItemHolder.bind].
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The rows.isNotEmpty checks here and in bind only guard an empty list; indexes are not
        // range-checked.
        if (rows.isNotEmpty()) {
            if (rows[position].itype == 1012) {
                var holder = holder as AdHolder
                // The ad branch reads the row at the bound position.
                val index = position
                if (rows.isNotEmpty()) {
                    var rowsItem = rows[index]

                    if (CommonUtils.isNetworkAvailable()) {
                        val videoOptions =
                            VideoOptions.Builder().setStartMuted(true).build()

                        val adOptions =
                            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                        // A new loader is built on every bind of an ad row and replaces the shared
                        // adLoader field, so only the latest loader is kept and each bind starts
                        // another request.
                        adLoader = AdLoader.Builder(
                            context,
                            rowsItem.adUnitId,
                        )
                            .forNativeAd(NativeAdListener(holder.templateView, this))
                            .withAdListener(AdLoadListener2(this, holder.rootLayout, context))
                            .withNativeAdOptions(
                                adOptions
                            )
                            .build()
                        // Loads only when the network is available; otherwise the ad template is
                        // left as it was.
                        loadAd(context)
                    }
                }
            } else {
                val holder = holder as ItemHolder
                holder.bind(position)
            }
        } else {
            val holder = holder as ItemHolder
            holder.bind(position)
        }

    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1012 gets the regular item layout.
        if (viewType == 1012/** inline-ad */) {
            return AdHolder(AppUtils.inflateView(context, R.layout.row_music_video_detail_ads, parent, false))
        }
        return ItemHolder(
            AppUtils.inflateView(context, R.layout.row_itype_5_2, parent, false)
        )
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return rows.size
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val subtitleView: TextView = itemView.findViewById(R.id.tvSubTitle)
        private val languageView: TextView = itemView.findViewById(R.id.tvLanguageView)
        private val timeView: TextView = itemView.findViewById(R.id.tvTime)
        private val imageView: ImageView = itemView.findViewById(R.id.ivUserImage)

        private val relativeLayout: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
        private val llDetail: LinearLayoutCompat = itemView.findViewById(R.id.llDetail)

        fun bind(position: Int) {
            if (rows.isNotEmpty()) {
                val row: PlaylistModel.Data.Body.Row = rows[position]

                if (!TextUtils.isEmpty(row.data!!.image)) {
                    var imageUrl = row.data!!.image
                    ImageLoaderUtils.loadImage(
                        R.drawable.bg_gradient_placeholder,
                        context,
                        imageView,
                        imageUrl!!
                    )
                }

                // Layout params -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height,
                // reapplied on each bind.
                val layoutParams = LinearLayoutCompat.LayoutParams(-1, -2)
                llDetail.layoutParams = layoutParams
                val layoutParams2 = LinearLayoutCompat.LayoutParams(-1, -2)
                titleView.layoutParams = layoutParams2
                if (!row.data!!.title.isNullOrEmpty()) {
                    titleView.text = row.data!!.title
                    titleView.visibility = View.VISIBLE
                } else {
                    titleView.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(row.data!!.subtitle)) {
                    subtitleView.text = row.data!!.subtitle
                    subtitleView.visibility = View.VISIBLE
                } else {
                    subtitleView.visibility = View.GONE
                }

                if (!row.data!!.misc!!.lang.isNullOrEmpty()) {
                    // Languages are joined with "|", e.g. ["Hindi","Tamil"] gives "Hindi|Tamil".
                    languageView.text = row.data!!.misc!!.lang?.joinToString("|") { it.toString() }
                    languageView.visibility = View.VISIBLE
                } else languageView.visibility = View.GONE

                // The duration string is parsed as seconds; a non-numeric value throws
                // NumberFormatException. For example "125" shows as "02:05".
                if (!TextUtils.isEmpty(row.data!!.duration) && row.data!!.duration!!.toInt() > 0) {
                    timeView.text =
                        DateUtils.formatElapsedTime(row.data!!.duration!!.toLong())
                    timeView.visibility = View.VISIBLE
                } else {
                    timeView.visibility = View.GONE
                }
                val clickListener: View.OnClickListener =
                    RowClickListener3(this@AdRecyclerAdapter, position, 4)
                relativeLayout.setOnClickListener(clickListener)
            }
        }
    }

    /**
     * Interface to capture clicks on a row of this adapter.
     */
    interface ItemClickListener {
        /**
         * Called when a row is clicked.
         *
         * @param position Adapter position.
         */
        fun onItemClick(position: Int)
    }

    inner class AdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.clMain)
        val templateView: TemplateView = itemView.findViewById(R.id.nativeTemplateView)
    }

    /**
     * Builds a plain request, logs whether this device is a test device, then runs the loader last
     * set in onBindViewHolder; does nothing if none was built.
     */
    fun loadAd(context: Context) {
        val adRequest = AdRequest.Builder().build()
        CommonUtils.logDebugMessage(
            "isEMSSSS",
            adRequest.isTestDevice(context).toString()
        )
        adLoader?.loadAd(adRequest)
    }
}
