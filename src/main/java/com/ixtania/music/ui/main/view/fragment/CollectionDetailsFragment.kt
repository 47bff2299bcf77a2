package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.SongListAdapter2
import app.viewmodel.MoodRadioViewModel
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import app.repository.CollectionDetailViewModel
import app.repository.collectionDetailFetchCoroutine
import app.state.Resource
import app.state.ResourceStatus
import app.util2.SnackbarHelper
import com.google.gson.Gson
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The collection page: opened with the collection's "id" in the arguments, it loads the
 * collection (collectionDetailFetchCoroutine), shows its head and keeps it for its sections; a
 * section's "more" shows the section's full list ([showAllItems]); a failed load shows the
 * request's message.
 */
class CollectionDetailsFragment : BaseFragment() {

    /** The collection shown, its art and its content type. */
    var collectionDetailModel: CollectionDetailModel? = null
    var artImageUrl: String? = null
    /** The collection's top songs, as its top songs row shows them. */
    var topSongList: ArrayList<CollectionDetailModel.Data.Body.TSeriesSong> = ArrayList()
    var contentType: String = ""

    /** The art's colour and the page's background built over it (CollectionBackgroundListener). */
    var artImageBg = 0
    var backgroundDrawable: android.graphics.drawable.Drawable? = null

    private val collectionViewModel = CollectionDetailViewModel()

    /* The song row last tapped (CollectionSongClickHandler), the collection's title, and the view model its stream is fetched through. */
    var songImage = ""
    var songTitle = ""
    var songSubtitle = ""
    var headTitle = ""
    var selectedPosition = 0
    var viewModel: MoodRadioViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_collection_details, container, false)

    override fun initializeComponent(view: View) {
        val id = arguments?.getString("id")
        collectionViewModel.collectionDetail.observe(viewLifecycleOwner, app.tasks.ActionHandler(this, 18))
        if (id.isNullOrEmpty()) return
        uiScope.launch { collectionDetailFetchCoroutine(id, collectionViewModel, requireContext()) }
    }

    /**
     * The download handler of a tapped song ([id], [title], of the collection [collectionTitle]):
     * where the user may download, the song is queued for download unless it is queued or
     * downloaded already.
     */
    fun btnDownloadSongClick(id: String, title: String, collectionTitle: String) {
        if (!CommonUtils.isDownloadAllowed()) return
        val db = AppDatabase.getDatabase()
        if (db?.downloadQueueDao()?.getByContentId(id) != null || db?.downloadedAudioDao()?.getByContentId(id) != null) return
        val queue = DownloadQueue(contentId = id, title = title, pName = collectionTitle, contentType = ContentTypes.AUDIO.value)
        (activity as? MainActivity)?.addToDownloadQueue(arrayListOf(queue), this, true)
    }

    /** The art's colour, as the art step (SetArtImageBgSuspendLambda) reads it. */
    val artImageId: Int get() = artImageBg

    /** The heading bar and the status bar take the art's colour [color]; it never suspends. */
    fun setArtImage(color: Int, continuation: kotlin.coroutines.Continuation<*>?): Any? {
        view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
        return Unit
    }

    /** Shows a section's full list ([items]) under [title]. */
    fun showAllItems(title: String, items: List<*>?) {
        val row = Gson().fromJson("{}", RowsItem::class.java).apply {
            heading = title
            @Suppress("UNCHECKED_CAST")
            this.items = ArrayList(items.orEmpty()) as java.util.ArrayList<com.ixtania.music.data.model.BodyRowsItemsItem?>
        }
        val page = MoreBucketListFragment().apply { arguments = Bundle().apply { putParcelable("selectedMoreBucket", row) } }
        addFragment(R.id.fl_container, this, page, false)
    }

    /** Shows the collection's short films (its "see all", RowClickListener kind 5) under [title]. */
    fun openSeeAll(title: String, items: List<*>?) = showAllItems(title, items)

    /** Shows the collection's albums (its "songs" section's full list) under [title]. */
    fun showCollectionSongs(title: String, items: List<*>?) = showAllItems(title, items)
}
