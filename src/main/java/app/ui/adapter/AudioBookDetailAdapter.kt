/*
 * Fills a RecyclerView with an audiobook's tracks. Each row is either a track row or, when the
 * item's itype is 1013, a native ad row. onCreateViewHolder picks the layout from the view type
 * that getItemViewType returns, and onBindViewHolder either builds an AdLoader for the ad row or
 * passes the position to TrackViewHolder.bindTrack. bindTrack reads the shared player state in
 * BaseActivity to choose the play or pause icon, looks up download records in the database to
 * choose the download icon, and reads the played duration to draw progress and the remaining
 * minutes. Clicks go to listener objects that receive the adapter and the row position.
 */
package app.ui.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.download.db.DownloadQueueDao
import app.download.db.DownloadedAudioDao
import app.util.AppUtils
import app.ui.icons.IconDrawable
import ci.LogUtil
import state.AppState
import app.util2.DateUtils2
import app.util2.ViewUtils
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.ShowMoreTextView
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import java.io.File

/**
 * Ad rows and track rows share the single tracks list, so positions in the list are the same as
 * adapter positions for both kinds of row.
 */
class AudioBookDetailAdapter(
    val context: Context,
    val tracks: List<PlaylistModel.Data.Body.Row.Data.Misc.Track>,
    listener: AudioBookDetailsFragment.AudioBookDetailsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's listener must implement OnItemActionListener, because it is stored under
     * that type here.
     */
    val listener: OnItemActionListener = listener

    /**
     * This is the same object as context. bindTrack casts it to BaseActivity and casts context to
     * MainActivity for the now-playing row, so the adapter must be built with an activity context
     * and not the application context.
     */
    val appContext = context

    /**
     * Holds only the loader built by the most recent ad-row bind, because each ad bind overwrites
     * it.
     */
    var adLoader: AdLoader? = null
    var isLoadingAd = false
    var isAdLoaded = false

    companion object {
        /**
         * Passed as the third argument to ItemClickListener2 when the options button is wired in
         * bindTrack.
         */
        const val defaultFlag = 0

        // status: 0 not downloaded, 1 queued, 2 downloading, 4 downloaded
        @JvmStatic
        fun setDownloadIcon(adapter: AudioBookDetailAdapter, status: Int, view: ImageView) {
            // Each handled status builds an IconDrawable from its own string resource and passes
            // it with the white color resource to the same call. Any other status, for example 3,
            // leaves the view's current drawable unchanged.
            val appContext = adapter.appContext
            if (status == 0) {
                val icon = IconDrawable(appContext, R.string.icon_download)
                com.appsflyer.internal.h_2.b(appContext, R.color.colorWhite, icon, view, icon)
            } else if (status == 1) {
                val icon = IconDrawable(appContext, R.string.icon_download_queue)
                com.appsflyer.internal.h_2.b(appContext, R.color.colorWhite, icon, view, icon)
            } else if (status == 2) {
                val icon = IconDrawable(appContext, R.string.icon_downloading)
                com.appsflyer.internal.h_2.b(appContext, R.color.colorWhite, icon, view, icon)
            } else if (status == 4) {
                val icon = IconDrawable(appContext, R.string.icon_downloaded2)
                com.appsflyer.internal.h_2.b(appContext, R.color.colorWhite, icon, view, icon)
            }
        }
    }

    /**
     * Ad rows are counted too, since they are entries of the same list.
     */
    override fun getItemCount(): Int {
        return tracks.size
    }

    /**
     * The item's itype is returned as is, so 1013 selects the ad layout in onCreateViewHolder and
     * any other value selects the track layout.
     */
    override fun getItemViewType(i: Int): Int {
        return tracks[i].itype
    }

    /**
     * A fresh AdRequest is built on every call, and whether the device counts as a test device is
     * only logged. Nothing is requested while adLoader is null, so this must run after
     * onBindViewHolder has assigned a loader.
     */
    fun loadAd(context: Context) {
        val request = AdRequest.Builder().build()
        val testDevice = request.isTestDevice(context).toString()
        CommonUtils.logDebugMessage("isEMSSSS", testDevice)
        val loader = adLoader
        if (loader != null) {
            loader.loadAd(request)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (tracks.isNotEmpty()) {
            // view type 1013 is a native ad row
            if (tracks[i].itype == 1013) {
                // The cast holds because onCreateViewHolder creates an AdViewHolder exactly for
                // view type 1013, which is the same itype tested here.
                val adHolder = holder as AudioBookDetailAdapter.AdViewHolder
                val adapterPosition = adHolder.adapterPosition
                val adapter = this
                if (adapter.tracks.isNotEmpty()) {
                    val track = adapter.tracks[adapterPosition]
                    // With no network, no loader is built and the ad row keeps the state it was
                    // inflated with.
                    if (CommonUtils.isNetworkAvailable()) {
                        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                        val adUnitId = track.adUnitId
                        val context = adapter.context
                        val builder = AdLoader.Builder(context, adUnitId)
                        val templateView = adHolder.templateView
                        // The native-ad callback and the ad listener below both receive the
                        // template view and this adapter, and the listener also receives the
                        // container.
                        val nativeAdBuilder = builder.forNativeAd(TemplateNativeAdLoader(templateView, adapter))
                        val adContainer = adHolder.adContainer
                        // Assigning to the adapter field is what lets loadAd on the next line find
                        // this loader.
                        adapter.adLoader = nativeAdBuilder.withAdListener(TemplateAdListener(adapter, templateView, context, adContainer)).withNativeAdOptions(adOptions).build()
                        adapter.loadAd(context)
                        // The value 8 is View.GONE, so the template stays hidden while the request
                        // is pending.
                        templateView.setVisibility(8)
                        // The container gets a 16dp top and right margin and zero left and bottom
                        // margins.
                        val params = adContainer.layoutParams as ViewGroup.MarginLayoutParams
                        params.setMargins(0, adapter.appContext.resources.getDimensionPixelSize(R.dimen.dimen_16), adapter.appContext.resources.getDimensionPixelSize(R.dimen.dimen_16), 0)
                        adContainer.layoutParams = params
                    }
                }
            } else {
                val trackHolder = holder as AudioBookDetailAdapter.TrackViewHolder
                trackHolder.bindTrack(i)
            }
        } else {
            val trackHolder = holder as AudioBookDetailAdapter.TrackViewHolder
            trackHolder.bindTrack(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The argument is the view type from getItemViewType, so it is the item's itype.
        return if (i == 1013) {
            val adView = AppUtils.inflateView(this.context, R.layout.row_podcast_detail_ads, parent, false, "from(context).inflate(R.\u2026etail_ads, parent, false)")
            val adHolder = AdViewHolder(adView)
            adHolder
        } else {
            val trackView = AppUtils.inflateView(this.appContext, R.layout.row_audio_book_detail, parent, false, "from(ctx).inflate(R.layo\u2026ok_detail, parent, false)")
            val trackHolder = TrackViewHolder(trackView)
            trackHolder
        }
    }


    /**
     * Views are looked up once per holder and reused across binds, so bindTrack resets icons,
     * text, visibility and listeners on every bind rather than relying on the inflated state.
     */
    inner class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitleView: TextView = itemView.findViewById(R.id.tvSubTitle)

        val descriptionView: ShowMoreTextView = itemView.findViewById(R.id.tvSubTitle2)
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val progressBar: ProgressBar = itemView.findViewById(R.id.pbSong)
        val optionsButton: ImageView = itemView.findViewById(R.id.ivMore)
        val downloadButton: ImageView = itemView.findViewById(R.id.ivDownload)
        val mainLayout: RelativeLayout = itemView.findViewById(R.id.llMain)
        val subscriptionLayout: RelativeLayout =
            itemView.findViewById(R.id.rlSubscription)
        val childLayout: RelativeLayout = itemView.findViewById(R.id.rlChildMain)
        val detailsLayout: LinearLayoutCompat =
            itemView.findViewById(R.id.llDetails)
        val playButton: ImageView = itemView.findViewById(R.id.ivPlay)
        val freeStripsView: ImageView = itemView.findViewById(R.id.ivfreeStrips)
        val crownIcon: FontAwesomeImageView = itemView.findViewById(R.id.ivCrown)

        /**
         * The position i indexes tracks directly, and the row's content comes from that item's
         * data.
         */
        fun bindTrack(i: Int) {
            val adapter = this@AudioBookDetailAdapter

            val data = adapter.tracks[i].data

            // Builds a debug line pairing this row's content id with the current track's id and
            // title from the activity.
            val logBuilder = StringBuilder("bind: content id : ").append(data.id)
                .append(" -> play track id: ")
            val logBuilderWithId = logBuilder.append((appContext as BaseActivity).getCurrentTrack()?.id).append(" title:")
            LogUtil.appendAndLog(logBuilderWithId, (appContext as BaseActivity).getCurrentTrack()?.title, CommonUtils, "TAG")

            // Clearing the listener first stops a recycled holder from keeping the previous row's
            // play action; only the now-playing row gets a listener again below.
            playButton.setOnClickListener(null)
            playButton.isClickable = false
            // The size check keeps nowPlayingIndex inside the shared trackList. The now-playing id
            // is turned into a string before it is compared with data.id.
            if (!BaseActivity.trackList.isNullOrEmpty() && BaseActivity.trackList?.size!! > BaseActivity.nowPlayingIndex) {
                val nowPlayingId = BaseActivity.trackList?.get(BaseActivity.nowPlayingIndex)?.id?.toString()
                val isCurrentTrack = nowPlayingId?.equals(data.id)
                if (isCurrentTrack!!) {
                    // Player state 1 shows the pause icon, while 2 and any other value show the
                    // play icon. MultiModeClickListener with mode 1 is attached only to the row
                    // that matches the playing track.
                    if ((context as MainActivity).getPlayerState() == 1) {
                        playButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_pause_circle_filled))
                    } else if ((context as MainActivity).getPlayerState() == 2) {
                        playButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_play_circle_filled))
                    } else {
                        playButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_play_circle_filled))
                    }
                    playButton.setOnClickListener(MultiModeClickListener(data, adapter, i, this, 1))
                } else {
                    playButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_play_circle_filled))
                }
            } else {
                playButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_play_circle_filled))
            }

            // When releasedate is present, it is reformatted from "yyyy/MM/dd HH:mm:ss" to "MMMM
            // dd, yyyy"; otherwise releaseInfo stays empty.
            var releaseInfo: String = ""
            data.releasedate?.let {
                releaseInfo = DateUtils2.convertDate("yyyy/MM/dd HH:mm:ss", "MMMM dd, yyyy", it)
            }

            val title = data.title
            // The title is rendered as HTML. A null title clears the text but leaves the
            // visibility as it was.
            if (title != null) {
                titleView.text = Html.fromHtml(title)
                titleView.setVisibility(View.VISIBLE)
            } else {
                titleView.text = ""
            }

            // Premium users get no free strip or subscription banner and a 10dp top, 16dp right
            // margin on the main layout. Other users get the same bindDualBanner call for type 114
            // and for every other type, keyed on movierights.
            if (CommonUtils.isPremiumUserOld()) {
                ViewUtils.hide(freeStripsView)
                ViewUtils.hide(subscriptionLayout)
                val params1 = mainLayout.layoutParams as ViewGroup.MarginLayoutParams
                params1.setMargins(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.dimen_10),
                    context.resources.getDimensionPixelSize(R.dimen.dimen_16),
                    0
                )
                mainLayout.setLayoutParams(params1)
            } else {
                if (data.type == 114) {
                    CommonUtils.bindDualBanner(
                        appContext,
                        data.misc.movierights.toString() + "",
                        freeStripsView,
                        childLayout,
                        subscriptionLayout
                    )
                } else {
                    CommonUtils.bindDualBanner(
                        appContext,
                        data.misc.movierights.toString() + "",
                        freeStripsView,
                        childLayout,
                        subscriptionLayout
                    )
                }
            }

            // This step reads subscriptionLayout's visibility, so it must run after the banner
            // step above. The top margin is 4dp when the banner is visible and 15dp otherwise, and
            // the right margin is 40dp.
            val params2 = detailsLayout.layoutParams as ViewGroup.MarginLayoutParams
            params2.setMargins(
                0,
                context.resources.getDimensionPixelSize(if (subscriptionLayout.visibility == View.VISIBLE) R.dimen.dimen_4 else R.dimen.dimen_15),
                context.resources.getDimensionPixelSize(R.dimen.dimen_40),
                0
            )
            detailsLayout.setLayoutParams(params2)


            val crownDrawable = CommonUtils.createRoundedHolder(appContext, R.string.icon_crown, R.color.details_list_subscribe, (appContext as BaseActivity).getResources().getDimensionPixelSize(R.dimen.font_16))
            crownIcon.setImageDrawable(crownDrawable)

            // A non-negative duration is appended to releaseInfo after a bullet as elapsed time,
            // so 3725 seconds formats as "1:02:05". releaseInfo is only logged, not shown.
            if (data.duration != null && !TextUtils.isEmpty(data.duration.toString())) {
                val durationSeconds = data.duration?.toLong()
                if (durationSeconds!! >= 0) {
                    releaseInfo = android.support.v4.media.session.e_2.c(releaseInfo, " \u2022 ", DateUtils.formatElapsedTime(durationSeconds))
                }
            }
            CommonUtils.logDebugMessage("algha", releaseInfo)
            // A null or non-numeric duration becomes 0, which gives "0 min 0 sec".
            val totalSeconds = data.duration?.toIntOrNull() ?: 0
            // Hours are shown when present, followed by the remainder within the hour. For example,
            // 3725 seconds gives "1 hr 2 min 5 sec".
            val hours = totalSeconds / 3600
            // Without hours, the hour part is dropped: 125 seconds gives "2 min 5 sec".
            val durationText: String = "${
                if (hours > 0) "$hours hr " else ""
            }${
                (totalSeconds % 3600) / 60
            } min ${
                (totalSeconds % 60)
            } sec"

            subtitleView.text = durationText
            subtitleView.visibility = View.VISIBLE

            // A present description sets the global read-more flag and is shown collapsed to two
            // lines with white "read more" and "read less" labels. A null description is cleared
            // and removed from the layout with GONE.
            if (data.misc?.description != null) {
                AppState.isReadMoreEnabled = true
                descriptionView.text = data.misc?.description
                descriptionView.showingLine = 2
                descriptionView.showMoreText = "read more"
                descriptionView.showLessText = "read less"
                descriptionView.setShowMoreColor(ContextCompat.getColor(appContext, R.color.colorWhite))
                descriptionView.setShowLessTextColor(ContextCompat.getColor(appContext, R.color.colorWhite))
                descriptionView.showMoreStyle = 1
                descriptionView.showLessStyle = 1
                descriptionView.visibility = View.VISIBLE
            } else {
                descriptionView.text = ""
                descriptionView.visibility = View.GONE
            }



            // The options and download icons are rebuilt on every bind. The download icon starts
            // as the plain download icon and is replaced below only when a matching record is
            // found.
            val optionsDrawable = IconDrawable(appContext, R.string.icon_option)
            optionsDrawable.setColor(ContextCompat.getColor(appContext, R.color.colorWhite))
            optionsButton.setImageDrawable(optionsDrawable)


            val downloadDrawable = IconDrawable(appContext, R.string.icon_download)
            downloadDrawable.setColor(ContextCompat.getColor(appContext, R.color.colorWhite))
            downloadButton.setImageDrawable(downloadDrawable)

            // queue comes from the downloaded-audio table and queue2 from the download-queue
            // table, both looked up by content id. A null database or DAO leaves the record null,
            // and a null data.id throws at the lookup.
            val queue: DownloadedAudio?
            val queue2: DownloadQueue?
            val database = AppDatabase.getInstance()
            val audioDao: DownloadedAudioDao?
            if (database != null) {
                audioDao = database.downloadedAudioDao()
                if (audioDao != null) {
                    queue = audioDao.findByContentId(data.id!!)
                } else {
                    queue = null
                }
            } else {
                audioDao = null
                queue = null
            }

            val database2 = AppDatabase.getInstance()
            val queueDao: DownloadQueueDao?
            if (database2 != null) {
                queueDao = database2.downloadQueueDao()
                if (queueDao != null) {
                    queue2 = queueDao.findByContentId(data.id!!)
                } else {
                    queue2 = null
                }
            } else {
                queueDao = null
                queue2 = null
            }

            // A queued record with a non-empty parentId sets the icon from its own downloadStatus.
            if (queue2 != null) {
                val parentId = queue2.parentId
                if (!TextUtils.isEmpty(parentId)) {
                    setDownloadIcon(adapter, queue2.downloadStatus, downloadButton)
                }
            }
            // This check runs after the queue check, so a completed download overrides the queued
            // icon. It needs status 4, a parentId and a file path. If the file still exists the
            // downloaded icon is shown; otherwise the stale record is deleted by content id and
            // the icon returns to status 0. Any exception is swallowed, which keeps whatever icon
            // was set before it.
            if (queue != null && queue.parentId != null && !TextUtils.isEmpty(queue.parentId) && queue.downloadStatus == 4 && !TextUtils.isEmpty(
                    queue.downloadedFilePath
                )
            ) {
                try {
                    if (File(queue.downloadedFilePath!!).exists()) {
                        setDownloadIcon(adapter, queue.downloadStatus, downloadButton)
                    } else {
                        val database3 = AppDatabase.getInstance()
                        if (database3 != null) {
                            val staleAudioDao = database3.downloadedAudioDao()
                            if (staleAudioDao != null) {
                                staleAudioDao.deleteByContentId(queue.contentId!!)
                            }
                        }
                        setDownloadIcon(adapter, 0, downloadButton)
                    }
                } catch (e: Exception) {
                }
            }

            // The played duration is read as whole seconds. Progress and remaining time are shown
            // only when it is positive.
            val playedSeconds = IxtaniaMusicApp.instance!!.getPlayedDuration(data.id)!!.toInt()

            // setMax runs only when the duration parses to a positive number; otherwise the bar
            // keeps its previous maximum.
            if (playedSeconds > 0) {
                val dur = data.duration
                if (!TextUtils.isEmpty(dur) && dur != null && dur.toInt() > 0) {
                    progressBar.setMax(dur.toInt())
                }
                progressBar.setProgress(IxtaniaMusicApp.instance!!.getPlayedDuration(data.id!!)!!.toInt())

                // Integer division truncates, so 1250 remaining seconds shows as 20.
                val duration = data.duration!!.toInt()
                // The remaining time is shown in whole minutes. For example, a duration
                // of 1800 with 600 played gives 1200 / 60 = 20.
                timeView.text = ((duration - IxtaniaMusicApp.instance!!.getPlayedDuration(data.id!!)!!.toInt()) / 60).toString() + appContext.getString(R.string.podcast_str_14) + " " + appContext.getString(R.string.podcast_str_15)
                timeView.visibility = View.VISIBLE

                progressBar.setVisibility(View.VISIBLE)
            } else {
                // With nothing played, both views are hidden so that a recycled holder does not
                // show another row's progress.
                timeView.visibility = View.GONE
                progressBar.setVisibility(View.GONE)
            }

            // Row clicks go to ClickHandler with mode 1, options to ItemClickListener2 with
            // defaultFlag, and download to BaseClickHandler with code 6 and this holder. All three
            // carry the row position i.
            mainLayout.setOnClickListener(ClickHandler(i, 1, adapter))
            optionsButton.setOnClickListener(ItemClickListener2(adapter, i, defaultFlag))
            downloadButton.setOnClickListener(
                com.ixtania.music.ui.base.BaseClickHandler(
                    adapter,
                    i,
                    6,
                    this
                )
            )
        }
    }


    /**
     * Holds only the container and the template view that the ad branch of onBindViewHolder
     * configures.
     */
    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val adContainer: ConstraintLayout = itemView.findViewById(R.id.clMain)
        val templateView: TemplateView = itemView.findViewById(R.id.nativeTemplateView)
    }

    /**
     * The adapter's listener field is typed as this interface, which takes a position with two
     * flags for a toggle and a position for a selection.
     */
    interface OnItemActionListener {
        fun onItemToggled(i: Int, first: Boolean, second: Boolean)
        fun onItemSelected(position: Int)
    }
}
