/*
 * Shows a list of video rows mixed with native ad rows, choosing the kind from each row's itype.
 * getItemViewType returns that itype. onCreateViewHolder inflates the ad layout for 1012 and the
 * video row layout for anything else, and onBindViewHolder casts the holder to match. Binding an
 * ad row builds a new AdLoader into the shared adLoader field and then calls loadAd, which sends
 * the request through that field, so the two must run in that order. Video rows fill in text,
 * artwork, duration and a current-playing highlight, and hand clicks to a dispatcher together with
 * this adapter.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.main.view.fragment.MusicVideoRowClickListener
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import androidx.core.content.ContextCompat

class VideoListAdapter(
    context: FragmentActivity,
    arrayList: ArrayList<PlaylistModel.Data.Body.Row>,
    onItemCLick: MusicVideoRowClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    var rows: List<PlaylistModel.Data.Body.Row> = arrayList
    /**
     * Exposed as OnItemClickListener; the constructor's MusicVideoRowClickListener must be a
     * subtype of it for this assignment to compile.
     */
    val listener: OnItemClickListener = onItemCLick
    /**
     * Holds the loader built by the most recent ad-row bind; each new ad bind replaces it, and
     * loadAd uses whichever loader is stored.
     */
    var adLoader: AdLoader? = null
    var isAdRequested = false
    var isAdLoaded = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1012 is the row type of the native ad rows
        return if (viewType == 1012) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_music_video_detail_ads, parent, false)
            AdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_itype_5_2, parent, false)
            RowViewHolder(view)
        }
    }

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val language: TextView = itemView.findViewById(R.id.tvLanguageView)
        val time: TextView = itemView.findViewById(R.id.tvTime)
        val image: ImageView = itemView.findViewById(R.id.ivUserImage) as ImageView
        val container: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
    }

    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container = itemView.findViewById<ConstraintLayout>(R.id.clMain)
        val adTemplateView: TemplateView = itemView.findViewById(R.id.nativeTemplateView)
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (rows.isNotEmpty()){
            // Rows are indexed by holder.adapterPosition rather than by the position argument.
            CommonUtils.logDebugMessage("TAG", "music video onBindViewHolder: ${rows[holder.adapterPosition].itype} musicVideoNativeAds:1012")
            if (rows[holder.adapterPosition].itype==1012) {
                val vh = holder as AdViewHolder
                val pos = vh.adapterPosition
                if (rows.isNotEmpty()) {
                    val currentRow = rows[pos]

                    // Without a network connection no loader is built and no request is sent for
                    // this bind.
                    if(CommonUtils.isNetworkAvailable()) {
                        val videoOptions =
                            VideoOptions.Builder().setStartMuted(true).build()

                        val adOptions =
                            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

                        // The unit id comes from the row itself and video ads start muted. The
                        // loaded ad goes to the row's template view, and load events go to a
                        // listener given the row container and this adapter.
                        adLoader = AdLoader.Builder(context, currentRow.adUnitId)
                            .forNativeAd(TemplateNativeAdLoaderAlt(vh.adTemplateView, this))
                            .withAdListener(AdLoadListener4(this, vh.container, context))
                            .withNativeAdOptions(adOptions)
                            .build()
                        loadAd(context)
                    }
                }
            }else {
                val vh = holder as RowViewHolder
                val pos = vh.adapterPosition
                if (rows.isNotEmpty()) {
                    val cData = rows[pos]
                    when {
                        // Artwork loads only when an image URL is present, with the gradient
                        // placeholder resource passed as the loader's first argument.
                        !TextUtils.isEmpty(cData.data!!.image) -> ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder,context, vh.image, cData.data!!.image!!)
                    }
                    when {
                        !TextUtils.isEmpty(cData.data!!.title) -> {
                            vh.title.text = cData.data!!.title
                            vh.title.visibility = View.VISIBLE
                        }
                        else -> vh.title.visibility = View.GONE
                    }

                    when {
                        !TextUtils.isEmpty(cData.data!!.subtitle) -> {
                            vh.subtitle.text = cData.data!!.subtitle
                            vh.subtitle.visibility = View.VISIBLE
                        }
                        else -> vh.subtitle.visibility = View.GONE
                    }

                    when {
                        // The !! on misc requires every video row to carry misc. The language list
                        // is joined with bars, so [Hindi, English] shows as Hindi|English.
                        !cData.data!!.misc!!.lang.isNullOrEmpty() -> {
                            vh.language.text =
                                cData.data!!.misc!!.lang?.joinToString("|", transform = { it })
                            vh.language.visibility = View.VISIBLE
                        }
                        else -> vh.language.visibility = View.GONE
                    }

                    when {
                        (!TextUtils.isEmpty(cData.data!!.duration) && cData.data!!.duration!!.toInt() > 0) -> {
                            // The duration string is parsed as whole seconds and shown only when
                            // above 0, and toInt throws NumberFormatException on non-numeric text.
                            // formatElapsedTime turns 245 into 04:05 and 3725 into 1:02:05.
                            vh.time.text =
                                DateUtils.formatElapsedTime(cData.data!!.duration!!.toLong())
                            vh.time.visibility = View.VISIBLE
                        }
                        else -> vh.time.visibility = View.GONE
                    }

                    when {
                        // The playing row gets the gradient drawable as a background highlight;
                        // every other row clears it, which also resets recycled holders.
                        cData.data!!.isCurrentPlaying -> {
                            vh.container.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_gradient_placeholder)
                        }
                        else -> vh.container.background = null
                    }
                    // Clicks go to the dispatcher with the bound position and code 7.
                    vh.container.setOnClickListener(ClickDispatcher(pos, 7, this@VideoListAdapter))

                }
            }
        }
    }

    /**
     * Builds a fresh AdRequest on each call and logs whether the device counts as a test device.
     * No request is sent when no loader has been built yet.
     */
    fun loadAd(context: Context) {
        val adRequest: AdRequest = AdRequest.Builder().build()
        val isTastDevice = adRequest.isTestDevice(context).toString()
        CommonUtils.logDebugMessage("isEMSSSS", isTastDevice)
        adLoader?.loadAd(adRequest)
    }

    /**
     * A row without itype is treated as type 0, which onCreateViewHolder sends to the video row
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return rows[position].itype ?: 0
    }

    /**
     * Receives the position of a clicked video row.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

}
