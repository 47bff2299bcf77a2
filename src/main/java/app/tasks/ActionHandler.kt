/*
 * Acts as one multi-purpose callback object: a target object and an integer kind decide which
 * screen or component a call goes to. The same instance can serve as a LiveData observer, a Play
 * services task listener, a future resolver, a tab configurator and several other listener
 * interfaces. Most of the code sits in onChanged, which casts target to the fragment or activity
 * expected for the given kind, casts the value to a Resource and branches on its status ordinal: 0
 * fills the screen from the loaded model, 1 shows the error message and 2 marks loading. Success
 * branches write the model into fields and static holders on the target, bind RecyclerViews with
 * adapters and click listeners, and start coroutines that load cover art and derive background
 * colours. The other overrides each cast target to one concrete type and forward a single call, so
 * an instance must be built with the target type that matches the interface it is registered under
 * and, for onChanged and invoke, the right kind.
 */
package app.tasks

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.RemoteException
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TitleImageAdapter as AlbumAdapter
import app.ui.adapter.ActionClickListener4 as AlbumMoreClickListener
import app.ui.adapter.ArtistRowAdapter as FeaturedArtistAdapter
import app.ui.adapter.BodyRowsAdapter as FeaturedPlaylistAdapter
import app.ui.adapter.ModeRowAdapter as GamePreviewAdapter
import app.ui.adapter.MovieRowAdapter as MovieAdapter
import app.ui.adapter.ClickDispatcher2 as MovieMoreClickListener
import app.ui.adapter.ArtistMusicVideoAdapter as MusicVideoAdapter
import adapter.MusicVideoMoreClickListener
import app.ui.adapter.RecommendationAdapter
import app.ui.adapter.ItemClickAdapter as ShortFilmAdapter
import app.ui.adapter.RowClickListener as ShortFilmMoreClickListener
import app.ui.adapter.SongListAdapter2 as TopSongAdapter
import app.ui.adapter.TitleImageAdapter as TvShowAdapter
import adapter.TvShowMoreClickListener
import callback.TvShowClickCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.music.data.model.GamelistModel
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.data.model.SongDetailModel
import app.analytics2.EventManager
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity
import com.ixtania.music.ui.main.view.fragment.LoginFailureEventTask as HeLoginFailedEventTask
import com.ixtania.music.ui.main.view.fragment.LoginEventTask
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.SplashActivity
import com.ixtania.music.ui.main.view.activity.SsoUserExistObserver
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberObserver as SubscriptionStatusObserver
import com.ixtania.music.ui.main.view.fragment.AlbumClickListener
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.AlbumPlayableContentTask
import com.ixtania.music.ui.main.view.fragment.CategoryDetailDataCoroutine
import com.ixtania.music.ui.main.view.fragment.CategoryDetailFragment
import com.ixtania.music.ui.main.view.fragment.CategoryHeaderUpdater as CategoryHeaderTask
import com.ixtania.music.ui.main.view.fragment.CollectionArtBitmapTask
import com.ixtania.music.ui.main.view.fragment.ArtImageBgCoroutine5 as CollectionBackgroundColorTask
import com.ixtania.music.ui.main.view.fragment.CollectionDefaultBackgroundTask
import com.ixtania.music.ui.main.view.fragment.CollectionDetailsFragment
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import com.ixtania.music.ui.main.view.fragment.GameArtBitmapLoader as GameArtBitmapTask
import com.ixtania.music.ui.main.view.fragment.GameToolbarColorLoader as GameArtImageTask
import com.ixtania.music.ui.main.view.fragment.setArtImageBg as GameBackgroundColorTask
import com.ixtania.music.ui.main.view.fragment.GameDetailFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MoreBucketListFragment
import com.ixtania.music.ui.main.view.fragment.CollectionItemClickListener as MovieClickListener
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.CollectionItemClickListener2 as MusicVideoClickListener
import com.ixtania.music.ui.main.view.fragment.fetchArtImage
import com.ixtania.music.ui.main.view.fragment.PodcastArtBackgroundCoroutine as PodcastBackgroundColorTask
import com.ixtania.music.ui.main.view.fragment.staticToolbarColor
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ProfileFragment
import com.ixtania.music.ui.main.view.fragment.PurchaseFragment
import com.ixtania.music.ui.main.view.fragment.SongDetailScrollListener as RecommendationScrollListener
import com.ixtania.music.ui.main.view.fragment.SearchRecommendationFragment
import com.ixtania.music.ui.main.view.fragment.CollectionItemClickListener3 as ShortFilmClickListener
import com.ixtania.music.ui.main.view.fragment.SongArtBitmapTask
import com.ixtania.music.ui.main.view.fragment.ArtistItemClickListener as SongArtistClickListener
import com.ixtania.music.ui.main.view.fragment.ArtBackgroundLoader as SongBackgroundColorTask
import com.ixtania.music.ui.main.view.fragment.StaticToolbarColorCoroutine2 as SongDefaultBackgroundTask
import com.ixtania.music.ui.main.view.fragment.SongDetailFragment
import com.ixtania.music.ui.main.view.fragment.SongPlaylistClickListener
import com.ixtania.music.ui.main.view.fragment.SubscriptionBottomSheetShorts
import com.ixtania.music.ui.main.view.fragment.CollectionSongClickHandler as TopSongClickListener
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.music.utils.customview.ShowMoreTextView
import com.ixtania.music.utils.customview.blurview.CustomBlurView
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import events.AppUpdateEvent
import app.analytics.event.PageViewEvent
import helper.SignUpEventTask
import kotlinx.coroutines.Dispatchers
import util.convertDateFormat
import app.util2.getContentTypeName
import app.util2.loadImage
import app.util2.showMessage as showMessageSnackbar
import app.util2.ViewUtils.showView
import app.listener.DispatchClickListener as FragmentClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.clicks.ViewClickDispatcher as FragmentClickListener
import observers.FragmentObserver as FragmentDataObserver
import app.readmore.ReadMoreState as ShowMoreState
import app.state.Resource
import analytics.events.CollectionEvent
import app.viewmodel.PlaylistDetailViewModel as PodcastViewModel
import app.viewmodel.UserViewModel
import java.util.concurrent.ScheduledFuture

/**
 * Each instance is bound to one target and one kind at construction and holds no other state. If
 * target's real type does not match what the called method expects, that method fails with a
 * ClassCastException at its first cast. onChanged dispatches on kinds 11 to 28 with a fallback,
 * invoke dispatches on 3 and 4 with a fallback, and every other override ignores kind.
 */
class ActionHandler(
    val target: Any,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    g0.a_2<Any?, Any?>,
    j3.o_2.a_2<Any?>,
    y5.p1_2.c_2,
    j3.o_2.b_2<Any?>,
    g2.i_2,
    yc.b_2,
    OnCompleteListener<Any?>,
    Observer<Any?>,
    OnFailureListener,
    OnSuccessListener<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Fills the game detail screen from a Resource holding a GamelistModel. On success the model
     * is stored on the fragment before the attached check, so it is kept even when the view is not
     * ready. Later steps read it back through fragment.gameListModel, while the title and
     * description read the local model; both refer to the same object here.
     */
    private fun handleGameDetail(value: Any?) {
        val fragment = target as GameDetailFragment
        val state = value as Resource<*>

        // Status ordinal 0 is success, 1 is error and 2 is loading, the same mapping every handler
        // in this class uses.
        when (state.status.ordinal) {
            0 -> {
                // The cast allows null, and every later read uses ?. on it. A null model therefore
                // runs through to the end: the title is cleared, the description is hidden and the
                // shimmer is stopped, with no preview, rating or play details set.
                val model = state.data as GamelistModel?
                fragment.gameListModel = model

                // Returning here leaves the shimmer running and the content hidden, because those
                // are only switched at the very end of this branch.
                if (!fragment.isAdded || fragment.context == null) return

                //-----------IMAGE-------------
                fragment.artImageUrl = fragment.gameListModel?.data?.head?.data?.image

                // The derived background is started only when the URL passes URLUtil.isValidUrl. A
                // non-empty but malformed address still reaches loadImage further down, but no
                // colour is derived from it.
                if (fragment.activity != null && !fragment.artImageUrl.isNullOrEmpty() &&
                    URLUtil.isValidUrl(fragment.artImageUrl) && fragment.binding.playlistDetailroot != null
                ) {
                    // The bitmap is loaded as a Deferred in the fragment's ioScope and handed,
                    // unawaited, to the colour task, so both coroutines are started back to back
                    // in the same scope.
                    val bitmap = fragment.ioScope.async { GameArtBitmapTask(fragment).load() }
                    fragment.ioScope.launch { GameBackgroundColorTask(fragment, bitmap, true) }
                }

                // The preview strip is shown only when image_preview is non-empty. mode is then
                // force-unwrapped, so a head that has previews but a null mode throws here.
                if (!fragment.gameListModel?.data?.head?.data?.image_preview.isNullOrEmpty()) {
                    fragment.imagePerViewDetails = fragment.gameListModel?.data?.head?.data?.image_preview!!
                    fragment.gamePreviewAdapter =
                        GamePreviewAdapter(
                            fragment.requireContext(),
                            fragment.gameListModel?.data?.head?.data?.mode!!,
                            fragment.imagePerViewDetails
                        )
                    // setPadding takes raw pixels, so this 65-pixel left inset is a different
                    // physical width on screens of different density.
                    fragment.binding.rvGamePreviewlist.setPadding(65, 0, 0, 0)
                    showView(fragment.binding.tvGamePreviewLabel)
                    showView(fragment.binding.rvGamePreviewlist)

                    // A horizontal LinearLayoutManager with reverseLayout false lays the previews
                    // out from left to right in a single row.
                    val horizontalLayoutManager =
                        LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false)
                    fragment.binding.rvGamePreviewlist.apply {
                        layoutManager = horizontalLayoutManager
                        isNestedScrollingEnabled = false
                        setHasFixedSize(true)
                        adapter = fragment.gamePreviewAdapter
                    }
                }

                //---------PLAY DETAILS------------

                if (CommonUtils.isAdFreeUser()) {
                    // Ad-free users take details_play directly. Other users take the first
                    // attribute_details_play_ad entry, and when that list is null or empty,
                    // detailsPlay keeps whatever value it already held.
                    fragment.detailsPlay = fragment.gameListModel?.data?.head?.data?.details_play
                } else if (!fragment.gameListModel?.data?.head?.data?.attribute_details_play_ad.isNullOrEmpty()) {
                    fragment.detailsPlay = fragment.gameListModel?.data?.head?.data?.attribute_details_play_ad?.get(0)
                }

                //---------GAME RATING------------

                if (!fragment.gameListModel?.data?.head?.data?.attribute_game_rating.isNullOrEmpty()) {
                    // Only the first rating entry is used. With no entries, gameRating keeps its
                    // previous value, and that is the value tvRating shows below.
                    fragment.gameRating = fragment.gameListModel?.data?.head?.data?.attribute_game_rating?.get(0)
                }

                //---------PLAY ICON------------

                fragment.binding.ivPlayAll.setImageDrawable(
                    CommonUtils.getIconDrawable(
                        fragment.requireContext(), R.string.icon_play_2, R.color.colorWhite
                    )
                )
                // The play-all row gets FragmentClickListener with kind 6; the action that kind
                // maps to is decided inside that class.
                fragment.binding.llPlayAll.setOnClickListener(
                    FragmentClickListener(fragment, 6)
                )

                // A first variant image passed in the fragment arguments replaces the head image
                // URL. This override runs after the colour tasks were launched and before
                // loadImage, so loadImage and GameArtImageTask see the variant URL.
                if (fragment.requireArguments().containsKey("variant_images")) {
                    val variantImages = fragment.requireArguments().getStringArrayList("variant_images")
                    fragment.variantImages = variantImages
                    if (variantImages != null && variantImages.size > 0) {
                        // Only index 0 is checked. For example, ["", "b.jpg"] keeps the head URL,
                        // because the empty first entry is skipped and the second is never looked
                        // at.
                        if (!TextUtils.isEmpty(
                                fragment.variantImages?.get(0)
                            )
                        ) {
                            fragment.artImageUrl = fragment.variantImages?.get(0)
                        }
                    }
                }

                // The art is loaded with the game placeholder, and GameArtImageTask is launched on
                // uiScope, only when some URL is present. With none, the image view is not
                // touched.
                if (!TextUtils.isEmpty(fragment.artImageUrl)) {
                    fragment.artImageUrl?.let {
                        loadImage(
                            R.drawable.ic_game_placeholder,
                            fragment.requireContext(), fragment.binding.playlistAlbumArtImageView, it
                        )
                    }
                    fragment.uiScope.launch { GameArtImageTask(fragment).invokeSuspend() }
                }

                //------------TITLE--------------

                val title = model?.data?.head?.data?.title
                // A null or empty title writes an empty string, so a title from an earlier
                // delivery is cleared rather than left in place.
                if (title != null && !TextUtils.isEmpty(title)) {
                    fragment.binding.tvTitle.text = title
                } else {
                    fragment.binding.tvTitle.text = ""
                }

                // gameRating can be null here; TextView shows a null text as empty.
                fragment.binding.tvRating.text = fragment.gameRating

                //------------DESCRIPTION--------------

                val description = model?.data?.head?.data?.misc?.description?.trim()
                // Emptiness is tested on the trimmed text, but the untrimmed description is
                // displayed. A whitespace-only description therefore hides the view, while leading
                // and trailing spaces around real text are kept.
                if (TextUtils.isEmpty(description).not()) {
                    fragment.binding.tvReadMore.text = model?.data?.head?.data?.misc?.description
                    ShowMoreState.enabled = true
                    // Collapses the text to 3 lines, with white "read more" and "read less"
                    // toggles and only the "read more" toggle in bold; the podcast screen below
                    // uses 2 lines and bolds both toggles.
                    fragment.binding.tvReadMore.setShowingLine(3)
                    fragment.binding.tvReadMore.showMoreText = "read more"
                    fragment.binding.tvReadMore.showLessText = "read less"
                    fragment.binding.tvReadMore.setShowMoreColor(
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.colorWhite
                        )
                    )
                    fragment.binding.tvReadMore.setShowLessTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.colorWhite
                        )
                    )
                    fragment.binding.tvReadMore.setShowMoreStyle(Typeface.BOLD)
                    fragment.binding.tvReadMore.visibility = View.VISIBLE
                } else {
                    fragment.binding.tvReadMore.visibility = View.GONE
                }

                // Stopping the shimmer and revealing playlistDetailrootSub come last, so the
                // skeleton stays up until every field above has been filled.
                fragment.binding.shimmerLayout.stopShimmer()
                showView(fragment.binding.playlistDetailrootSub)
                fragment.binding.shimmerLayout.visibility = View.GONE

            }

            // message is force-unwrapped, so an error Resource without a message throws instead of
            // showing a snackbar.
            1 -> {
                fragment.setProgressBarVisible(false)
                showMessageSnackbar(
                    fragment.requireContext(), fragment.requireView(), true,
                    state.message!!
                )
            }

            // On this screen loading hides the progress bar, unlike the bucket-list, search and
            // song handlers, which show it.
            2 -> {
                fragment.setProgressBarVisible(false)
            }
        }
    }

    /**
     * Handles the mood radio list for the bucket-list screen. The whole list is stored on the
     * fragment, and only its first item's id is used to request playable content. An empty list is
     * stored but starts no request.
     */
    private fun handleMoreBucketList(value: Any?) {
        val fragment = target as MoreBucketListFragment
        val state = value as Resource<*>

        when (state.status.ordinal) {

            0 -> {
                // The progress bar is hidden before the model is read, so it stays hidden even if
                // a later step throws.
                fragment.setProgressBarVisible(false)
                val model = state.data as MoodRadioListRespModel?

                model?.let {

                    fragment.moodRadioListRespModel = it
                    if (it.size > 0) {
                        val item = it[0]
                        val id = item?.data?.id
                        // id is force-unwrapped, so a first item without data or id throws instead
                        // of being skipped.
                        fragment.getPlayableContentUrl(id!!)
                    }
                }
            }

            1 -> {
                fragment.setProgressBarVisible(false)
                showMessageSnackbar(
                    fragment.requireContext(), fragment.requireView(), true,
                    state.message!!
                )
            }

            2 -> {
                fragment.setProgressBarVisible(true)
            }
        }
    }

    /**
     * Fills the podcast detail screen from a PlaylistDynamicModel, then either requests the season
     * list or passes the model to setPodcastDetailData. The model is stored in the static
     * PodcastDetailsFragment.podcastDetailModel before any view work, and the image step reads it
     * back from there rather than from the local variable.
     */
    private fun handlePodcastDetails(value: Any?) {
        val fragment = target as PodcastDetailsFragment
        val state = value as Resource<*>

        when (state.status.ordinal) {

            0 -> {
                CommonUtils.setLog(
                    fragment.TAG,
                    "setUpPodcastDetailListViewModel: getPodcastDetailList called"
                )

                // data is force-unwrapped, so a success Resource with null data throws here before
                // anything is shown.
                val model = (state.data as PlaylistDynamicModel?)!!

                var isPodcastHaveSeason = false
                var seasonTrack: PlaylistModel.Data.Body.Row.Data.Misc.Track? = null

                // The last track with a season type wins; any failure keeps what was found so far
                try {
                    // Only the tracks of the first row are scanned. For example, tracks typed 1,
                    // 113, 1, 115 end with isPodcastHaveSeason true and seasonTrack set to the 115
                    // track.
                    if (!model.data?.body?.rows?.get(0)?.data?.misc?.tracks.isNullOrEmpty()) {
                        model.data?.body?.rows?.get(0)?.data?.misc?.tracks?.forEach {
                            Log.e("TAG", "seasonTrack : $seasonTrack")

                            if (it?.data?.type == 111 || it?.data?.type == 113 || it?.data?.type == 116 || it?.data?.type == 115) {
                                isPodcastHaveSeason = true
                                seasonTrack = it
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                CommonUtils.setLog("Podcast", "isPodcastHaveSeason:$isPodcastHaveSeason")
                PodcastDetailsFragment.podcastDetailModel = model

                // These four containers are made visible before their content is filled, so if a
                // later step throws they stay shown with partial data.
                fragment.requireView().findViewById<RelativeLayout>(R.id.chartDetailroot).visibility = View.VISIBLE
                fragment.requireView().findViewById<View>(R.id.view1).visibility = View.VISIBLE
                fragment.requireView().findViewById<View>(R.id.views).visibility = View.VISIBLE
                fragment.requireView().findViewById<NestedScrollView>(com.appsflyer.R.id.scrollView).visibility = View.VISIBLE

                //-------------IMAGE----------------
                fragment.artImageUrl = PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.image

                PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.type

                // A non-empty URL is loaded at once over the gradient placeholder. The derived
                // background is added only when the URL is also valid and the root view exists,
                // while an empty URL falls back to the static toolbar colour.
                if (!TextUtils.isEmpty(fragment.artImageUrl)) {
                    loadImage(
                        R.drawable.bg_gradient_placeholder,
                        fragment.requireContext(),
                        fragment.requireView().findViewById(R.id.podcastAlbumArtImageView),
                        fragment.artImageUrl!!
                    )
                    if (fragment.activity != null && !fragment.artImageUrl.isNullOrEmpty() &&
                        URLUtil.isValidUrl(fragment.artImageUrl) &&
                        fragment.requireView().findViewById<RelativeLayout>(R.id.chartDetailroot) != null
                    ) {
                        // The colour and gradient are resolved on this thread and handed to the
                        // background task, which runs on Dispatchers.IO.
                        val backGroundColor = ColorDrawable(fragment.resources.getColor(R.color.home_bg_color))
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.audio_player_bg_two)
                        val gradient = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.audio_player_gradient_drawable)

                        // The art bitmap is fetched as a Deferred on GlobalScope's default
                        // dispatcher and passed unawaited to the colour task on Dispatchers.IO.
                        // gradient is force-unwrapped inside the launched block, so a missing
                        // drawable throws on that coroutine and not on this thread.
                        val bitmap = GlobalScope.async { fragment.fetchArtImage() }
                        GlobalScope.launch(
                            Dispatchers.IO,
                            block = { PodcastBackgroundColorTask(
                                bitmap,
                                fragment,
                                true,
                                backGroundColor,
                                gradient!!
                            )() }
                        )
                    }
                } else {
                    // With no art, loadImage gets an empty URL, so only the placeholder shows.
                    // staticToolbarColor then runs in a new MainScope, which dispatches on the
                    // main thread.
                    loadImage(
                        R.drawable.bg_gradient_placeholder,
                        fragment.requireContext(),
                        fragment.requireView().findViewById(R.id.podcastAlbumArtImageView),
                        ""
                    )

                    MainScope().launch { fragment.staticToolbarColor() }
                }

                // Each of these three lookups uses ?., so a layout that lacks one of the views
                // skips it without an error.
                fragment.requireView().findViewById<ImageView>(R.id.iv_collapsingImageBg)?.visibility = View.VISIBLE
                fragment.requireView().findViewById<CustomBlurView>(R.id.realtimeBlurView)?.visibility = View.VISIBLE
                fragment.requireView().findViewById<View>(R.id.mainGradientView)?.visibility = View.VISIBLE

                //------------TITLE------------
                if (!TextUtils.isEmpty(model.data?.head?.data?.title)) {
                    fragment.requireView().findViewById<TextView>(R.id.tvTitle).text =
                        model.data?.head?.data?.title
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.tvTitle).text = ""
                }

                //------------SUBTITLE------------
                if (model.data?.head?.data?.misc?.artist != null) {
                    if (model.data?.head?.data?.misc?.artist?.size!! > 0) {
                        val artist = TextUtils.join("/", model.data?.head?.data?.misc?.artist!!)
                        fragment.requireView().findViewById<TextView>(R.id.tvSubTitle).text =
                            fragment.getString(R.string.playlist_str_2) + " " + artist
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.tvSubTitle).visibility =
                            View.GONE
                    }
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.tvSubTitle).visibility =
                        View.GONE
                }

                //------------SUBTITLE-2------------
                if (model.data?.head?.data?.misc != null) {
                    fragment.requireView().findViewById<TextView>(R.id.tvSubTitle2).text = ""
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.tvSubTitle2).text = ""
                }

                //------------DESCRIPTION--------------
                if (model.data?.head?.data?.misc?.description != null) {
                    // The description is parsed as HTML. API 24 and above pass
                    // FROM_HTML_MODE_COMPACT, while older versions use the single-argument form,
                    // which is deprecated from API 24.
                    if (!TextUtils.isEmpty(model.data?.head?.data?.misc?.description?.trim())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore).text =
                                Html.fromHtml(model.data?.head?.data?.misc?.description!!, Html.FROM_HTML_MODE_COMPACT)
                        } else {
                            fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore).text =
                                Html.fromHtml(model.data?.head?.data?.misc?.description)
                        }

                        // Collapses the text to 2 lines, with white toggles in bold for both
                        // states; the game screen uses 3 lines and bolds only "read more".
                        ShowMoreState.enabled = true
                        fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore)
                            .setShowingLine(2)
                        fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore)
                            .showMoreText = "read more"
                        fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore)
                            .showLessText = "read less"
                        fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore)
                            .setShowMoreColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(), R.color.colorWhite
                                )
                            )
                        fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore)
                            .setShowLessTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(), R.color.colorWhite
                                )
                            )
                        fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore)
                            .setShowMoreStyle(Typeface.BOLD)
                        fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore)
                            .setShowLessStyle(Typeface.BOLD)
                    } else {
                        // A blank or null description clears the text but, unlike the game screen,
                        // does not hide the view.
                        fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore).text = ""
                    }
                } else {
                    fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMore).text = ""
                }

                //-----------PLAY DETAILS-----------
                Log.e("TAG", "isPodcastHaveSeason : $isPodcastHaveSeason")
                Log.e("TAG", "seasonTrack : $seasonTrack")
                val track = seasonTrack
                // A season track switches the screen to the season-list flow. Without one, the
                // model goes straight to setPodcastDetailData.
                if (isPodcastHaveSeason && track != null) {
                    // The track id is force-unwrapped, so a season-typed track without an id
                    // throws here.
                    val seasonId = track.data?.id!!
                    fragment.seasonId = seasonId
                    // ViewModelProvider scoped to the fragment returns the same PodcastViewModel
                    // instance on every delivery, so repeated successes reuse it.
                    fragment.podcastViewModel = ViewModelProvider(fragment)[PodcastViewModel::class.java]

                    if (ConnectionUtil(fragment.context).isOnline()) {
                        fragment.podcastViewModel?.let {
                            // The season list LiveData is observed with FragmentDataObserver kind
                            // 20, bound to the fragment's lifecycle. A null LiveData from
                            // getPodcastSeasonList skips observation.
                            it.getPodcastSeasonList(fragment.requireContext(), seasonId)?.observe(
                                fragment,
                                FragmentDataObserver(
                                    fragment,
                                    20
                                )
                            )
                        }
                    } else {
                        // Offline, a negative toast is shown and no season request is made;
                        // setPodcastDetailData is not called on this path either.
                        val messageModel = MessageModel(
                            fragment.getString(R.string.toast_str_35),
                            fragment.getString(R.string.toast_message_5),
                            MessageType.NEGATIVE,
                            true
                        )
                        CommonUtils.showToast(
                            fragment.requireContext(),
                            messageModel,
                            "PodcastDetailsFragment",
                            "getSeasonTrackList"
                        )
                    }
                } else {
                    // Exceptions from setPodcastDetailData are printed and swallowed, which leaves
                    // the views as they were set above.
                    try {
                        fragment.setPodcastDetailData(model)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Error hides the loading shimmer as well as the progress bar before showing the
            // force-unwrapped message.
            1 -> {
                fragment.hideLoadingShimmer()
                fragment.setProgressBarVisible(false)

                showMessageSnackbar(
                    fragment.requireContext(),
                    fragment.requireView(),
                    true,
                    state.message!!
                )
            }

            2 -> {
                fragment.setProgressBarVisible(false)
            }
        }
    }

    /**
     * Same flow as the bucket-list handler, for the search recommendation screen: store the list,
     * request playable content for the first item's id, and show or hide the progress bar
     * according to the status.
     */
    private fun handleSearchRecommendation(value: Any?) {
        val fragment = target as SearchRecommendationFragment
        val state = value as Resource<*>

        when (state.status.ordinal) {

            //--------SUCCESS---------
            0 -> {
                fragment.setProgressBarVisible(false)

                val model = state.data as MoodRadioListRespModel?
                model?.let {
                    fragment.moodRadioListRespModel = it

                    if (it.size > 0) {
                        val data = it[0]?.data
                        val id = data?.id
                        // As in the bucket-list handler, a first item with null data or id throws
                        // at the force-unwrap.
                        fragment.getPlayableContentUrl(id!!)
                    }
                }
            }

            //--------ERROR---------
            1 -> {
                fragment.setProgressBarVisible(false)

                showMessageSnackbar(
                    fragment.requireContext(),
                    fragment.requireView(),
                    true,
                    state.message!!
                )
            }

            //--------LOADING---------
            2 -> {
                fragment.setProgressBarVisible(true)
            }
        }
    }

    /**
     * Fills the song detail screen from a SongDetailModel. The model is stored in the static
     * SongDetailFragment.songDetailModel, and the recommendation, artist and playlist sections
     * read it back from there instead of from the local value.
     */
    private fun handleSongDetail(value: Any?) {
        val fragment = target as SongDetailFragment
        val state = value as Resource<*>

        when (state.status.ordinal) {

            //--------SUCCESS---------
            0 -> {
                fragment.setProgressBarVisible(false)

                // A null model does nothing beyond hiding the progress bar.
                val model = state.data as SongDetailModel?

                model?.let { detail ->

                    CommonUtils.setLog(fragment.TAG, "shortFilmDetailResp: $state")

                    SongDetailFragment.songDetailModel = detail
                    // songDetailroot is revealed before any field is filled.
                    fragment.requireView().findViewById<RelativeLayout>(R.id.songDetailroot).visibility = View.VISIBLE

                    // head and head.data are read without ?. for the event fields below, while
                    // later reads of head.data use ?.
                    val head = detail.data.head
                    CommonUtils.setLog("SongDetailsPage", Gson().toJson(head))
                    val hashMapPageView = HashMap<String, String>()
                    hashMapPageView["content_name"] = head.data.title ?: ""
                    // content_type and page_name get the same value: "details_" plus the content
                    // type name with underscores removed and lowercased. For example, a name
                    // "Music_Video" gives "details_musicvideo", while page_type keeps the raw
                    // name.
                    hashMapPageView["content_type"] =
                        "details_" + getContentTypeName("" + head.data.type).replace("_", "").lowercase()
                    hashMapPageView["page_type"] = getContentTypeName("" + head.data.type)
                    hashMapPageView["content_type_id"] = "" + head.data.id
                    // Joins the previous and current page names with a comma, read from
                    // MainActivity's static fields at the moment the event is built.
                    hashMapPageView["source_page name"] =
                        "" + MainActivity.previousPageName + "," + MainActivity.currentPageName
                    hashMapPageView["page_name"] =
                        "details_" + getContentTypeName("" + head.data.type).replace("_", "").lowercase()
                    CommonUtils.setLog("VideoPlayerPageView", hashMapPageView.toString())
                    // The page view event is sent before any view is filled, once for each
                    // successful delivery.
                    EventManager.getInstance().sendEvent(PageViewEvent(hashMapPageView))

                    fragment.artImageUrl = head.data?.image
                    // contentType holds the numeric type as text; for example, type 21 becomes
                    // "21".
                    fragment.contentType = "" + head.data?.type

                    //------------IMAGE--------------
                    if (!TextUtils.isEmpty(fragment.artImageUrl)) {
                        loadImage(
                            R.drawable.bg_gradient_placeholder,
                            fragment.requireContext(),
                            fragment.requireView().findViewById(R.id.songDetailArtImageView),
                            fragment.artImageUrl!!
                        )

                        if (fragment.activity != null && !fragment.artImageUrl.isNullOrEmpty() &&
                            URLUtil.isValidUrl(fragment.artImageUrl) &&
                            fragment.requireView()
                                .findViewById<RelativeLayout>(R.id.songDetailroot) != null
                        ) {
                            val backGroundColor = ColorDrawable(
                                fragment.resources.getColor(R.color.home_bg_color)
                            )
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.audio_player_bg_two
                            )
                            val gradient =
                                ContextCompat.getDrawable(
                                    fragment.requireContext(),
                                    R.drawable.audio_player_gradient_drawable
                                )

                            // SongArtBitmapTask is passed directly as the async block, so the
                            // bitmap is fetched on GlobalScope's default dispatcher while the
                            // colour task is launched on Dispatchers.IO with the Deferred.
                            val bitmap = GlobalScope.async(block = SongArtBitmapTask(fragment, null))
                            GlobalScope.launch(
                                Dispatchers.IO,
                                block = { SongBackgroundColorTask(
                                    bitmap,
                                    fragment,
                                    true,
                                    backGroundColor,
                                    gradient!!
                                ).load() }
                            )
                        }
                    } else {
                        loadImage(
                            R.drawable.bg_gradient_placeholder,
                            fragment.requireContext(),
                            fragment.requireView().findViewById(R.id.songDetailArtImageView),
                            ""
                        )

                        // Without art, the default background task runs in a new MainScope.
                        MainScope().launch { SongDefaultBackgroundTask(fragment).invokeSuspend() }
                    }

                    // llOther is shown whenever a model is present, whatever the model contains.
                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llOther).visibility =
                        View.VISIBLE

                    //------------TITLE--------------
                    if (!head.data?.title.isNullOrEmpty()) {
                        // Title and subtitle are hidden when empty rather than cleared, unlike the
                        // podcast and collection screens.
                        fragment.requireView().findViewById<TextView>(R.id.tvTitle).text =
                            head.data?.title
                        fragment.requireView().findViewById<TextView>(R.id.tvTitle).visibility =
                            View.VISIBLE
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.tvTitle).visibility =
                            View.GONE
                    }

                    //------------SUBTITLE--------------
                    if (!head.data?.subtitle.isNullOrEmpty()) {
                        // The subtitle is written into the field when it is present.
                        fragment.requireView().findViewById<TextView>(R.id.tvSubTitle).text =
                            head.data?.subtitle
                        fragment.requireView().findViewById<TextView>(R.id.tvSubTitle).visibility =
                            View.VISIBLE
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.tvSubTitle).visibility =
                            View.GONE
                    }

                    //------------LABEL--------------
                    if (!head.data?.misc?.vendor.isNullOrEmpty()) {
                        // vendor fills tvLabel, and its heading tvHeadLabel is shown or hidden
                        // together with it, so the heading never appears without a value.
                        fragment.requireView().findViewById<TextView>(R.id.tvLabel).text =
                            head.data?.misc?.vendor
                        fragment.requireView().findViewById<TextView>(R.id.tvHeadLabel).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.tvLabel).visibility =
                            View.VISIBLE
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.tvHeadLabel).visibility =
                            View.GONE
                        fragment.requireView().findViewById<TextView>(R.id.tvLabel).visibility =
                            View.GONE
                    }

                    //------------LYRICIST--------------
                    if (head.data?.misc?.lyricist != null &&
                        head.data?.misc?.lyricist?.size!! > 0
                    ) {
                        // Lyricists are joined with "/"; for example, ["X", "Y"] gives "X/Y". The
                        // heading and the value are toggled together.
                        val lyricist = TextUtils.join("/", head.data?.misc?.lyricist)
                        fragment.requireView().findViewById<TextView>(R.id.tvLyricist).text =
                            lyricist
                        fragment.requireView().findViewById<TextView>(R.id.tvHeadLyricist).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.tvLyricist).visibility =
                            View.VISIBLE
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.tvHeadLyricist).visibility =
                            View.GONE
                        fragment.requireView().findViewById<TextView>(R.id.tvLyricist).visibility =
                            View.GONE
                    }

                    //------------SUBTITLE-2--------------
                    if (head.data?.misc != null) {
                        // Built as an optional year plus " • ", then the duration. For example,
                        // release "2019/05/01 10:00:00" with 185 seconds gives "2019 •  3 min  5
                        // secs".
                        var subtitle2 = ""

                        if (!TextUtils.isEmpty(head.data?.releasedate)) {
                            subtitle2 = "" + convertDateFormat(
                                "yyyy/MM/dd HH:mm:ss",
                                "yyyy",
                                head.data?.releasedate
                            ) + " • "
                        }

                        // The string template always produces non-empty text, so this test always
                        // passes and the duration is appended whenever misc is present.
                        if (!TextUtils.isEmpty("${head.data?.duration}")) {
                            // Hours are counted into the minutes; 3725 s is shown as "62 min  5
                            // secs".
                            val seconds = head.data.duration
                            // %2d pads each number to width two, so single digits get a leading
                            // space; for example, 185 seconds gives " 3 min  5 secs".
                            subtitle2 += String.format(
                                "%2d min %2d secs",
                                seconds / 60L,
                                seconds % 60L
                            )
                        }

                        // When misc is null, tvSubTitle2 is not touched and keeps its previous
                        // text.
                        fragment.requireView().findViewById<TextView>(R.id.tvSubTitle2).text =
                            subtitle2
                    }

                    //-----------RECOMMENDATION------------
                    if (SongDetailFragment.songDetailModel?.data?.body?.recomendation != null
                        && SongDetailFragment.songDetailModel?.data?.body?.recomendation?.size!! > 0
                    ) {
                        // The recommendations are laid out vertically. The fragment is passed
                        // twice to RecommendationAdapter, together with 3, an empty HeadItemsItem
                        // and 2; what those arguments mean is defined in the adapter.
                        fragment.requireView().findViewById<RecyclerView>(R.id.rvRecomendation)?.visibility =
                            View.VISIBLE
                        val recomendation = SongDetailFragment.songDetailModel?.data?.body?.recomendation
                        val recomendationAdapter = RecommendationAdapter(
                            recomendation!!,
                            fragment.requireContext(), fragment, fragment, 3, HeadItemsItem(), 2
                        )
                        val verticalLayoutManager =
                            LinearLayoutManager(
                                fragment.activity,
                                RecyclerView.VERTICAL, false
                            )
                        fragment.requireView()
                            .findViewById<RecyclerView>(R.id.rvRecomendation)?.layoutManager =
                            verticalLayoutManager
                        fragment.requireView()
                            .findViewById<RecyclerView>(R.id.rvRecomendation)?.adapter =
                            recomendationAdapter
                        recomendationAdapter.setItems(SongDetailFragment.songDetailModel?.data?.body?.recomendation!!)
                        // Registers a scroll listener on the list, used here for loading more
                        // recommendations.
                        fragment.requireView()
                            .findViewById<RecyclerView>(R.id.rvRecomendation)?.addOnScrollListener(
                                RecommendationScrollListener(
                                    verticalLayoutManager, fragment
                                )
                            )
                        // Padding is cleared after the listener is attached. When there are no
                        // recommendations, the list's visibility is not changed here.
                        fragment.requireView().findViewById<RecyclerView>(R.id.rvRecomendation)
                            .setPadding(0, 0, 0, 0)
                    }

                    //------------ARTIST------------
                    if (!SongDetailFragment.songDetailModel?.data?.body?.artist.isNullOrEmpty()) {
                        if (SongDetailFragment.songDetailModel?.data?.body?.artist!!.size > 0) {
                            // A left padding of dimen_18 pixels indents the horizontal artist row.
                            // context and resources are force-unwrapped, so a fragment with no
                            // context throws here.
                            fragment.requireView().findViewById<RecyclerView>(R.id.rvFeaturedArtist)
                                .setPadding(
                                    fragment.context?.resources?.getDimensionPixelSize(R.dimen.dimen_18)!!, 0,
                                    0, 0
                                )
                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llFeatureArtist).visibility =
                                View.VISIBLE
                            // ivMoress1 uses FragmentClickListener with kind 13, while the
                            // playlist row below uses the separate FragmentClickHandler class with
                            // kind 22.
                            fragment.requireView().findViewById<ImageView>(R.id.ivMoress1)
                                .setOnClickListener(
                                    FragmentClickListener(fragment, 13)
                                )
                            val recyclerView1 =
                                fragment.requireView().findViewById<RecyclerView>(R.id.rvFeaturedArtist)
                            recyclerView1.apply {
                                // A GridLayoutManager with span 1 and HORIZONTAL orientation makes
                                // a single row that scrolls sideways.
                                layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                                adapter = FeaturedArtistAdapter(
                                    context, SongDetailFragment.songDetailModel?.data?.body?.artist!!, SongArtistClickListener(fragment)
                                )
                                // Each row gets a new RecycledViewPool of its own, so item views
                                // are not shared between the artist and playlist rows.
                                setRecycledViewPool(RecyclerView.RecycledViewPool())
                                setHasFixedSize(true)
                            }
                            // The section is made visible both before and after binding; the else
                            // branches hide it when the list is null or empty.
                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llFeatureArtist).visibility =
                                View.VISIBLE
                        } else {
                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llFeatureArtist).visibility =
                                View.GONE
                        }
                    } else {
                        fragment.requireView()
                            .findViewById<LinearLayoutCompat>(R.id.llFeatureArtist).visibility =
                            View.GONE
                    }

                    //-------------PLAYLIST----------------
                    if (!SongDetailFragment.songDetailModel?.data?.body?.playlist.isNullOrEmpty()) {
                        if (SongDetailFragment.songDetailModel?.data?.body?.playlist!!.size > 0) {
                            fragment.requireView().findViewById<RecyclerView>(R.id.rvFeaturedPlaylist)
                                .setPadding(
                                    fragment.context?.resources?.getDimensionPixelSize(R.dimen.dimen_18)!!, 0,
                                    0, 0
                                )
                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llFeaturePlaylist).visibility =
                                View.VISIBLE
                            fragment.requireView().findViewById<ImageView>(R.id.ivMoress)
                                .setOnClickListener(
                                    FragmentClickHandler(fragment, 22)
                                )
                            val recyclerView2 =
                                fragment.requireView().findViewById<RecyclerView>(R.id.rvFeaturedPlaylist)
                            recyclerView2.apply {
                                layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                                adapter = FeaturedPlaylistAdapter(
                                    context, SongDetailFragment.songDetailModel?.data?.body?.playlist!!, SongPlaylistClickListener(fragment)
                                )
                                setRecycledViewPool(RecyclerView.RecycledViewPool())
                                setHasFixedSize(true)
                            }
                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llFeaturePlaylist).visibility =
                                View.VISIBLE
                        } else {
                            fragment.requireView()
                                .findViewById<LinearLayoutCompat>(R.id.llFeaturePlaylist).visibility =
                                View.GONE
                        }
                    } else {
                        fragment.requireView()
                            .findViewById<LinearLayoutCompat>(R.id.llFeaturePlaylist).visibility =
                            View.GONE
                    }
                }
            }

            //--------ERROR---------
            1 -> {
                fragment.hideLoadingShimmer()
                fragment.setProgressBarVisible(false)

                showMessageSnackbar(
                    fragment.requireContext(),
                    fragment.requireView(),
                    true,
                    state.message!!
                )
            }

            //--------LOADING---------
            2 -> {
                fragment.setProgressBarVisible(true)
            }
        }
    }

    /** A value posted to this handler (androidx.activity.o_2 kind 16) is handled as its kind observes one. */
    fun handle(event: Any?) = onChanged(event)

    // kind selects which screen this observer was registered for
    override fun onChanged(value: Any?) {
        // Kinds 11, 12, 14, 16, 17, 18 and 19 are handled inline. 15, 21 and 23 forward to other
        // classes, and 20, 22, 24, 27 and 28 go to the private handlers above. Any other value,
        // including 13, 25 and 26, reaches the SubscriptionBottomSheetShorts branch.
        when (kind) {
            11 -> {
                // Works on any BaseFragment. The content is played, with false as the second
                // argument, only when the head's misc url is non-empty; an empty URL only hides
                // the progress bar.
                val fragment = target as BaseFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {

                    //--------SUCCESS---------
                    0 -> {
                        fragment.setProgressBarVisible(false)

                        val model = resource.data as PlayableContentModel?
                        if (model != null) {
                            val playAbleUrl = model.data.head.headData.misc.url
                            if (!TextUtils.isEmpty(playAbleUrl))
                                fragment.playPlayableContent(model, false)
                        }
                    }

                    //--------ERROR---------
                    1 -> {
                        fragment.hideLoadingShimmer()
                        fragment.setProgressBarVisible(false)

                        showMessageSnackbar(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    //--------LOADING---------
                    2 -> {
                        fragment.setProgressBarVisible(true)
                    }
                }
            }

            12 -> {
                // Handles the social login result on EnterMobileNumberActivity: it records a
                // sign-up or login event first, then either checks the subscription for a
                // logged-in user or opens the next screen.
                val activity = target as EnterMobileNumberActivity
                val resource = value as Resource<*>
                when (resource.status.ordinal) {

                    //--------SUCCESS---------
                    0 -> {
                        // On both success and error, the progress bar is hidden and the keyboard
                        // closed before anything else.
                        activity.showProgressBar(false)
                        activity.hideKeyboard()

                        val model = resource.data as SocialLoginRespModel?

                        model?.let { loginResp ->

                            CommonUtils.setLog("TAG", "socialLoginRespObserver:: ${resource.data}")

                            // A newUser value containing "true" in any case, such as "True",
                            // counts as a new user and gets SignUpEventTask with "HE" and false.
                            // Anything else, including null or empty, gets LoginEventTask.
                            if (loginResp.result?.data?.newUser != null &&
                                !TextUtils.isEmpty(loginResp.result?.data?.newUser) &&
                                loginResp.result!!.data!!.newUser!!.contains("true", ignoreCase = true)
                            ) {
                                // Both event tasks are passed along with a new IO CoroutineScope,
                                // null and 3, before the login state is checked.
                                js.e_2.b(CoroutineScope(Dispatchers.IO), null, SignUpEventTask("HE", false, null), 3)
                            } else {
                                js.e_2.b(CoroutineScope(Dispatchers.IO), null, LoginEventTask(null), 3)
                            }

                            val sharedPrefHelper = SharedPrefHelper.getInstance()
                            // isUserLoggedIn is read from SharedPrefHelper after the response
                            // arrives. A logged-in user moves on only through the subscription
                            // status observer, and anyone else goes straight to openNextScreen.
                            if (sharedPrefHelper.isUserLoggedIn()) {
                                CommonUtils.setLog(
                                    "LoginSubscription",
                                    "LoginMainActivity-socialLogin-isUserLogdIn-true"
                                )

                                val userViewModel = ViewModelProvider(activity)[UserViewModel::class.java]

                                // Offline, neither the subscription request nor openNextScreen
                                // runs in this branch.
                                if (ConnectionUtil(activity).isOnline()) {
                                    // SubscriptionStatusObserver with kind 1 is cast to
                                    // Observer<Any?> to match the LiveData, and a null LiveData
                                    // skips observation.
                                    userViewModel.getUserSubscriptionStatus(activity)
                                        ?.observe(activity, SubscriptionStatusObserver(activity, 1) as Observer<Any?>)
                                }
                            } else {
                                CommonUtils.setLog(
                                    "LoginSubscription",
                                    "LoginMainActivity-socialLogin-isUserLogdIn-false"
                                )
                                activity.openNextScreen()
                            }
                        }
                    }

                    //--------ERROR---------
                    1 -> {
                        activity.showProgressBar(false)
                        activity.hideKeyboard()

                        // The error toast uses the three-argument MessageModel with the Resource
                        // message text and the NEUTRAL type; the failure event task then receives
                        // the whole Resource.
                        val messageModel = MessageModel(
                            resource.message.toString(),
                            MessageType.NEUTRAL,
                            true
                        )

                        CommonUtils.showToast(
                            activity,
                            messageModel,
                            "EnterMobileNumberActivity",
                            "callHELogin"
                        )

                        js.e_2.b(CoroutineScope(Dispatchers.IO), null, HeLoginFailedEventTask(resource, null), 3)
                    }

                    //--------LOADING---------
                    2 -> {
                        activity.showProgressBar(true)
                    }
                }
            }

            14 -> {
                // Stores the recommended rows on MainActivity and passes the first row's image to
                // the tab menu. There is no loading branch, so status 2 is ignored.
                val activity = target as MainActivity
                val resource = value as Resource<*>
                when (resource.status.ordinal) {

                    //--------SUCCESS---------
                    0 -> {
                        val playlistModel = resource.data as PlaylistDynamicModel?

                        playlistModel?.let {

                            CommonUtils.setLog("getRecommendedList", "3")

                            val rows = it.data.body.rows
                            // rows is stored even when null or empty, replacing the earlier rows.
                            // recommendedImage and the tab image are updated only for a non-empty
                            // list.
                            activity.recommendedRows = rows

                            if (rows != null && rows.isNotEmpty()) {

                                val image = rows[0].data?.image
                                MainActivity.recommendedImage = image

                                CommonUtils.setLog("asfasdfsa", "3")

                                // When findCachedView returns null, only the static
                                // MainActivity.recommendedImage is updated.
                                val tabMenu = activity.findCachedView(R.id.tabMenu) as CustomTabView?
                                tabMenu?.updateTabImage(image)
                            }
                        }
                    }

                    //--------ERROR---------
                    1 -> {
                        // A null message skips the toast, but the recommendation loader is hidden
                        // in either case.
                        resource.message?.let {
                            CommonUtils.showToast(
                                activity,
                                MessageModel("", it, MessageType.NEGATIVE, true),
                                "MainActivity",
                                "getRecommendedContentList"
                            )
                        }

                        activity.showRecommendationLoader(false)
                    }
                }
            }

            // A new SsoUserExistObserver is created for every value delivered under kind 15.
            15 -> SsoUserExistObserver(target as SplashActivity).onChanged(value)

            16 -> {
                // Plays album tracks one at a time. A result with a URL is passed to
                // AlbumPlayableContentTask on ioScope; a result without one advances the static
                // AlbumDetailFragment.playIndex and requests the next row.
                val fragment = target as AlbumDetailFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {

                    //--------SUCCESS---------
                    0 -> {
                        fragment.setProgressBarVisible(false)

                        val detailFetch = resource.data as PlayableContentModel?

                        detailFetch?.let { detail ->

                            val playAbleUrl = detail.data?.head?.headData?.misc?.url

                            if (!TextUtils.isEmpty(playAbleUrl)) {
                                fragment.ioScope.launch(block = AlbumPlayableContentTask(detail, fragment, null))
                            } else {
                                // For example, with 5 rows and playIndex 2, an empty URL moves it
                                // to 3 and requests row 3. At playIndex 4 the increment reaches 5,
                                // equal to the size, and the chain stops. playlistRows is
                                // force-unwrapped for its size.
                                AlbumDetailFragment.playIndex++
                                if (AlbumDetailFragment.playIndex < fragment.playlistRows?.size!!) {
                                    val id = fragment.playlistRows?.get(AlbumDetailFragment.playIndex)?.data?.id
                                    // The row id is force-unwrapped, so a row without data or id
                                    // throws.
                                    fragment.getPlayableContent(id!!)
                                }
                            }
                        }
                    }

                    //--------ERROR---------
                    1 -> {
                        fragment.hideLoadingShimmer()
                        fragment.setProgressBarVisible(false)

                        showMessageSnackbar(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }

                    //--------LOADING---------
                    2 -> {
                        fragment.setProgressBarVisible(true)
                    }
                }
            }

            17 -> {
                val fragment = target as CategoryDetailFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {

                    //--------SUCCESS---------
                    0 -> {
                        fragment.setProgressBarVisible(false)

                        // The model is force-unwrapped and stored on the fragment before the
                        // header task and setData are launched as two separate uiScope coroutines.
                        val homeModel = (resource.data as HomeModel?)!!
                        fragment.homeModel = homeModel

                        fragment.uiScope.launch { CategoryHeaderTask(fragment, homeModel).update() }

                        fragment.uiScope.launch { with(CategoryDetailDataCoroutine) { fragment.setData() } }
                    }

                    //--------ERROR---------
                    1 -> {
                        fragment.setProgressBarVisible(false)

                        showMessageSnackbar(
                            fragment.requireContext(), fragment.requireView(), true,
                            resource.message!!
                        )
                    }

                    //--------LOADING---------
                    2 -> {
                        fragment.setProgressBarVisible(false)
                    }
                }
            }

            18 -> {
                // Builds the collection page: six horizontal sections, each shown only for a
                // non-null, non-empty list, followed by the art, title, subtitle and a
                // CollectionEvent.
                val fragment = target as CollectionDetailsFragment
                val resource = value as Resource<*>

                when (resource.status.ordinal) {

                    //--------SUCCESS---------
                    0 -> {
                        fragment.setProgressBarVisible(false)

                        val model = resource.data as CollectionDetailModel?

                        fragment.requireView().findViewById<RelativeLayout>(R.id.collectionDetailroot).visibility =
                            View.VISIBLE

                        // The root is made visible before the model is force-unwrapped, so a null
                        // model throws after the root is already shown.
                        val data = model!!

                        // With a null body, every section keeps its previous visibility and
                        // collectionDetailModel is not updated. The image, title, subtitle and
                        // event below still run.
                        if (data.data?.body != null) {
                            fragment.collectionDetailModel = data

                            //-----------TOP SONGS-------------
                            if (data.data?.body!!.tSeriesSongs != null) {
                                if (data.data?.body!!.tSeriesSongs?.size!! > 0) {
                                    fragment.topSongList = data.data?.body?.tSeriesSongs!!
                                    val recyclerView =
                                        fragment.requireView().findViewById<RecyclerView>(R.id.rvTopSong)
                                    // Span 4 with HORIZONTAL orientation lays the top songs out in
                                    // four rows that scroll sideways; for example, 10 songs fill
                                    // three columns. Every other section uses a single row.
                                    recyclerView.layoutManager =
                                        GridLayoutManager(recyclerView.context, 4, RecyclerView.HORIZONTAL, false)
                                    recyclerView.adapter = TopSongAdapter(
                                        recyclerView.context,
                                        data.data?.body!!.tSeriesSongs,
                                        TopSongClickListener(data, fragment)
                                    )
                                    recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                                    recyclerView.setHasFixedSize(true)
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llTopSong).visibility =
                                        View.VISIBLE
                                } else {
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llTopSong).visibility =
                                        View.GONE
                                }
                            } else {
                                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llTopSong).visibility =
                                    View.GONE
                            }

                            //-----------ALBUMS-------------
                            if (data.data?.body?.tSeriesAlbum != null) {
                                if (data.data?.body?.tSeriesAlbum?.size!! > 0) {
                                    // The album header reads "<title> <album_str_2>", and ivMore2
                                    // gets AlbumMoreClickListener with kind 5 and the whole model.
                                    fragment.requireView().findViewById<AppCompatTextView>(R.id.tvHeaderAlbum)?.text =
                                        "${data.data?.head?.data?.title} ${fragment.getString(R.string.album_str_2)}"
                                    fragment.requireView().findViewById<ImageView>(R.id.ivMore2)
                                        .setOnClickListener(AlbumMoreClickListener(5, fragment, data))
                                    val recyclerView =
                                        fragment.requireView().findViewById<RecyclerView>(R.id.rvAlbum)
                                    recyclerView.layoutManager =
                                        GridLayoutManager(recyclerView.context, 1, RecyclerView.HORIZONTAL, false)
                                    recyclerView.adapter = AlbumAdapter(
                                        recyclerView.context,
                                        data.data?.body?.tSeriesAlbum!!,
                                        AlbumClickListener(data, fragment)
                                    )
                                    recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                                    recyclerView.setHasFixedSize(true)
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llAlbums).visibility =
                                        View.VISIBLE
                                } else {
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llAlbums).visibility =
                                        View.GONE
                                }
                            } else {
                                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llAlbums).visibility =
                                    View.GONE
                            }

                            //-----------MUSIC VIDEOS-------------
                            if (data.data?.body?.tSeriesVideos != null) {
                                if (data.data?.body?.tSeriesVideos?.size!! > 0) {
                                    // Each More button gets its own listener class with a kind and
                                    // the whole model: 2 for music videos, 1 for movies, and 5 for
                                    // albums, TV shows and short films.
                                    fragment.requireView().findViewById<ImageView>(R.id.ivmore3)
                                        .setOnClickListener(MusicVideoMoreClickListener(2, fragment, data))
                                    val recyclerView =
                                        fragment.requireView().findViewById<RecyclerView>(R.id.rvMusicVideos)
                                    recyclerView.layoutManager =
                                        GridLayoutManager(recyclerView.context, 1, RecyclerView.HORIZONTAL, false)
                                    recyclerView.adapter = MusicVideoAdapter(
                                        recyclerView.context,
                                        data.data?.body?.tSeriesVideos,
                                        MusicVideoClickListener(data, fragment)
                                    )
                                    recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                                    recyclerView.setHasFixedSize(true)
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llMusicVideos).visibility =
                                        View.VISIBLE
                                } else {
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llMusicVideos).visibility =
                                        View.GONE
                                }
                            } else {
                                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llMusicVideos).visibility =
                                    View.GONE
                            }

                            //-----------MOVIES-------------
                            if (data.data?.body?.tSeriesMovies != null) {
                                if (data.data?.body?.tSeriesMovies?.size!! > 0) {
                                    fragment.requireView().findViewById<ImageView>(R.id.ivMore4)
                                        .setOnClickListener(MovieMoreClickListener(1, fragment, data))
                                    val recyclerView =
                                        fragment.requireView().findViewById<RecyclerView>(R.id.rvMovies)
                                    recyclerView.layoutManager =
                                        GridLayoutManager(recyclerView.context, 1, RecyclerView.HORIZONTAL, false)
                                    recyclerView.adapter = MovieAdapter(
                                        recyclerView.context,
                                        data.data?.body?.tSeriesMovies!!,
                                        MovieClickListener(data, fragment)
                                    )
                                    recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                                    recyclerView.setHasFixedSize(true)
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llMovies).visibility =
                                        View.VISIBLE
                                } else {
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llMovies).visibility =
                                        View.GONE
                                }
                            } else {
                                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llMovies).visibility =
                                    View.GONE
                            }

                            //-----------TV SHOWS-------------
                            if (data.data?.body?.tSeriesTVshows != null) {
                                if (data.data?.body?.tSeriesTVshows?.size!! > 0) {
                                    fragment.requireView().findViewById<ImageView>(R.id.ivMore5)
                                        .setOnClickListener(TvShowMoreClickListener(5, fragment, data))
                                    val recyclerView =
                                        fragment.requireView().findViewById<RecyclerView>(R.id.rvTVShows)
                                    recyclerView.layoutManager =
                                        GridLayoutManager(recyclerView.context, 1, RecyclerView.HORIZONTAL, false)
                                    // TV shows use the same TitleImageAdapter class as albums,
                                    // imported under both aliases, with a TvShowClickCallback that
                                    // receives neither the model nor the fragment.
                                    recyclerView.adapter = TvShowAdapter(
                                        recyclerView.context,
                                        data.data?.body?.tSeriesTVshows,
                                        TvShowClickCallback()
                                    )
                                    recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                                    recyclerView.setHasFixedSize(true)
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llTVShow).visibility =
                                        View.VISIBLE
                                } else {
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llTVShow).visibility =
                                        View.GONE
                                }
                            } else {
                                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llTVShow).visibility =
                                    View.GONE
                            }

                            //-----------SHORT FILMS-------------
                            if (data.data?.body?.tSeriesShortFilms != null) {
                                if (data.data?.body?.tSeriesShortFilms?.size!! > 0) {
                                    fragment.requireView().findViewById<ImageView>(R.id.ivMore6)
                                        .setOnClickListener(ShortFilmMoreClickListener(5, fragment, data))
                                    val recyclerView =
                                        fragment.requireView().findViewById<RecyclerView>(R.id.rvShortFilms)
                                    recyclerView.layoutManager =
                                        GridLayoutManager(recyclerView.context, 1, RecyclerView.HORIZONTAL, false)
                                    recyclerView.adapter = ShortFilmAdapter(
                                        recyclerView.context,
                                        data.data?.body?.tSeriesShortFilms!!,
                                        ShortFilmClickListener(data, fragment)
                                    )
                                    recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                                    recyclerView.setHasFixedSize(true)
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llShortFilms).visibility =
                                        View.VISIBLE
                                } else {
                                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llShortFilms).visibility =
                                        View.GONE
                                }
                            } else {
                                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llShortFilms).visibility =
                                    View.GONE
                            }
                        }

                        //-----------IMAGE-------------
                        val image = data.data?.head?.data?.image
                        fragment.artImageUrl = image
                        // "15" is written as the content type for every collection, whatever type
                        // the head carries.
                        fragment.contentType = "15"

                        if (!TextUtils.isEmpty(image)) {

                            loadImage(
                                R.drawable.bg_gradient_placeholder,
                                fragment.requireContext(),
                                fragment.requireView().findViewById(R.id.collectionAlbumArtImageView),
                                fragment.artImageUrl!!
                            )

                            // Exceptions while preparing the derived background are printed and
                            // swallowed, so the art already loaded above stays in place.
                            try {
                                if (fragment.activity != null && !fragment.artImageUrl.isNullOrEmpty() &&
                                    URLUtil.isValidUrl(fragment.artImageUrl) &&
                                    fragment.requireView().findViewById<RelativeLayout>(R.id.collectionDetailroot) != null
                                ) {
                                    val backGroundColor = ColorDrawable(
                                        fragment.resources.getColor(R.color.home_bg_color)
                                    )
                                    ContextCompat.getDrawable(
                                        fragment.requireContext(),
                                        R.drawable.audio_player_bg_two
                                    )
                                    val gradient =
                                        ContextCompat.getDrawable(
                                            fragment.requireContext(),
                                            R.drawable.audio_player_gradient_drawable
                                        )

                                    // CollectionArtBitmapTask is the async block and runs on
                                    // GlobalScope's default dispatcher. The resulting Deferred
                                    // goes to the IO block together with the colour and the
                                    // gradient, which is passed without unwrapping.
                                    val bitmap = GlobalScope.async(block = CollectionArtBitmapTask(fragment, null))
                                    GlobalScope.launch(
                                        Dispatchers.IO,
                                        block = { CollectionBackgroundColorTask(
                                            bitmap,
                                            fragment,
                                            true,
                                            backGroundColor,
                                            gradient
                                        ) }
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            loadImage(
                                R.drawable.bg_gradient_placeholder,
                                fragment.requireContext(),
                                fragment.requireView().findViewById(R.id.collectionAlbumArtImageView),
                                ""
                            )

                            // Without art, CollectionDefaultBackgroundTask is launched directly as
                            // a MainScope block.
                            MainScope().launch(block = CollectionDefaultBackgroundTask(fragment, null))
                        }

                        //------------TITLE--------------
                        if (!TextUtils.isEmpty(data.data?.head?.data?.title)) {
                            // The title fills both tvTitle and tvActionBarHeading, so the two
                            // always show the same text.
                            fragment.requireView().findViewById<TextView>(R.id.tvTitle).text =
                                data.data?.head?.data?.title
                            fragment.requireView().findViewById<TextView>(R.id.tvActionBarHeading).text =
                                data.data?.head?.data?.title
                        } else {
                            fragment.requireView().findViewById<TextView>(R.id.tvTitle).text = ""
                            fragment.requireView().findViewById<TextView>(R.id.tvActionBarHeading).text = ""
                        }

                        //------------SUBTITLE--------------
                        if (!TextUtils.isEmpty(data.data?.head?.data?.subtitle)) {
                            // The subtitle goes into tvPlay; a null or empty subtitle clears it.
                            fragment.requireView().findViewById<TextView>(R.id.tvPlay).text =
                                data.data?.head?.data?.subtitle
                        } else {
                            fragment.requireView().findViewById<TextView>(R.id.tvPlay).text = ""
                        }

                        //------------EVENT-------------------
                        val param = HashMap<String, String>()
                        // The event is sent on every successful delivery, even when body is null;
                        // string concatenation turns a null title into the text "null".
                        param["Source"] = "Collection"
                        param["Content Name"] = "" + data.data?.head?.data?.title

                        CommonUtils.setLog("TAG", "login$param")
                        EventManager.getInstance().sendEvent(CollectionEvent(param))
                    }

                    //--------ERROR---------
                    1 -> {
                        fragment.setProgressBarVisible(false)

                        // The error snackbar is anchored to recyclerLanguage rather than the root
                        // view, and the message is force-unwrapped.
                        showMessageSnackbar(
                            fragment.requireContext(),
                            fragment.requireView().findViewById<RecyclerView>(R.id.recyclerLanguage),
                            true,
                            resource.message!!
                        )
                    }

                    //--------LOADING---------
                    2 -> {
                        fragment.setProgressBarVisible(true)
                    }
                }
            }

            19 -> {
                // The delivered String is only cast and otherwise ignored; every delivery reloads
                // the discover data for the theme stored in preferences.
                val fragment = target as DiscoverMainTabFragment
                value as String?

                val themeIndex = SharedPrefHelper.getInstance().getThemeIndex()
                var themeId = "home"
                var thumbVariant = "banner"

                // themeIndex picks the same position from both preference lists. For example,
                // index 1 with themes [home, music] and banners [banner, square] gives ("music",
                // "square"). A null index or an empty list keeps the "home" and "banner" defaults,
                // while an index past the end of a non-empty list throws.
                if (themeIndex != null) {
                    val themeList = SharedPrefHelper.getInstance().getThemeList()
                    if (themeList != null && themeList.isNotEmpty()) {
                        themeId = themeList[themeIndex]
                    }

                    val bannerList = SharedPrefHelper.getInstance().getBannerList()
                    if (bannerList != null && bannerList.isNotEmpty()) {
                        thumbVariant = bannerList[themeIndex]
                    }
                }

                fragment.loadDiscoverData(themeId, thumbVariant)
            }

            20 -> handleGameDetail(value)
            // Kinds 21 and 23 forward to static handlers on their fragment classes, with the value
            // cast to Resource.
            21 -> MoodRadioFilterBottomSheetFragment.onMoodRadioListChanged(
                target as MoodRadioFilterBottomSheetFragment,
                value as Resource<*>
            )

            22 -> handleMoreBucketList(value)
            23 -> MusicPlayerThreeDotsBottomSheetFragment.onPlayableContentChanged(
                target as MusicPlayerThreeDotsBottomSheetFragment,
                value as Resource<*>
            )

            24 -> handlePodcastDetails(value)
            27 -> handleSearchRecommendation(value)
            28 -> handleSongDetail(value)

            else -> SubscriptionBottomSheetShorts.onSubscriptionDataChanged(
                target as SubscriptionBottomSheetShorts,
                value as Resource<*>
            )
        }
    }

    /**
     * Runs under the target's monitor, so the check and both calls form one step for any code that
     * synchronizes on the same object. When provider.b is a yc.c_2, the handler is also added to
     * provider.c, and in every case it is then passed to provider.b.a.
     */
    override fun a(handler: yc.a_2) {
        val provider = target as vc.a_2
        synchronized(provider) {
            if (provider.b is yc.c_2) {
                provider.c.add(handler)
            }
            provider.b.a(handler)
        }
    }

    /**
     * Ignores its input, sets the target's stream state to STREAMING and returns null.
     */
    override fun apply_2(input: Any?): Any? {
        (target as androidx.camera.view.a_2).a(PreviewView.StreamState.STREAMING)
        return null
    }

    /**
     * The Completer is passed to SessionConfigTask along with 0 and the controller, and that task
     * runs on controller.executor, so the future completes only when the task uses the completer.
     * CallbackToFutureAdapter uses the returned string as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val controller = target as SessionConfigController
        val task = SessionConfigTask(0, controller, completer)
        controller.executor.execute(task)
        return "updateSessionConfigAsync"
    }

    /**
     * Returns false, leaving the event unhandled, when dragHandle.f is false; otherwise it moves
     * the sheet to a new state and returns true.
     */
    override fun b(view: View): Boolean {
        val dragHandle = target as BottomSheetDragHandleView
        if (!dragHandle.f) {
            return false
        }

        // Half expansion is offered only when the sheet is not fit-to-contents and does not skip
        // the half-expanded state while dragging.
        val canHalfExpand: Boolean =
            !dragHandle.d.isFitToContents && !dragHandle.d.shouldSkipHalfExpandedStateWhenDragging()
        // From COLLAPSED the sheet goes to HALF_EXPANDED when allowed, otherwise EXPANDED. From
        // EXPANDED it goes to HALF_EXPANDED when allowed, otherwise COLLAPSED. From any other
        // state, such as HALF_EXPANDED, it goes to EXPANDED when dragHandle.g is true, otherwise
        // COLLAPSED.
        dragHandle.d.state =
            if (dragHandle.d.state != BottomSheetBehavior.STATE_COLLAPSED) {
                if (dragHandle.d.state != BottomSheetBehavior.STATE_EXPANDED) {
                    if (dragHandle.g) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
                } else if (canHalfExpand) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            } else if (canHalfExpand) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED
        return true
    }

    override fun c(listener: Any?, flags: g3.o_2) {
        java.util.Objects.requireNonNull(target)
        listener as g3.j0_2.c_2
        throw NullPointerException()
    }

    override fun invoke(listener: Any?) {
        // kind picks the target type and the listener method: 3 and 4 each use their own target
        // type and method, and any other kind casts target to androidx.media3.exoplayer.f_2.
        when (kind) {
            3 -> (listener as g3.j0_2.c_2).I1((target as f3.h_2).r)
            4 -> (listener as g3.j0_2.c_2).U1((target as q3.o0_2).k())
            else -> (listener as g3.j0_2.c_2).f0((target as androidx.media3.exoplayer.f_2).L)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val future = target as ScheduledFuture<*>
        // Cancels the scheduled future whatever the task's outcome; passing false means a run
        // already in progress is not interrupted.
        future.cancel(false)
    }

    override fun onFailure(e: Exception) {
        val activity = target as LoginMainActivity
        // Only logs the message and shows a neutral "Authentication failed." toast; nothing else
        // on the activity changes.
        CommonUtils.setLog("AppleLogin", "LoginMainActivity-activitySignIn:onFailure-" + e.message)
        CommonUtils.showToast(
            activity,
            MessageModel("Authentication failed.", MessageType.NEUTRAL, true),
            "LoginMainActivity",
            "signInToApple"
        )
    }

    override fun onSuccess(result: Any?) {
        val fragment = target as ProfileFragment
        val authResult = result as sc.d_2

        CommonUtils.setLog("UserLogin", "LoginMainActivity-activitySignIn:onSuccess:" + authResult.d0())
        // d0() is called twice, once for the log and once for user; a null user does nothing
        // further.
        val user = authResult.d0()

        if (user != null) {
            CommonUtils.setLog(
                "loginSuccess",
                "provider-apple - user.uid-" + user.b.a + " - providerToken- - user.email-" + user.b.f + " - user.displayName-" + user.b.c + " - user.photoUrl-" + user.photoUrl
            )
            // The user's values are turned into text with toString, so null values arrive as
            // "null". The provider is "apple", and the third value is passed again as the sixth
            // and seventh arguments.
            fragment.callSocialLogin(
                user.b.a.toString(),
                user.b.f.toString(),
                user.b.c.toString(),
                user.photoUrl.toString(),
                "apple",
                user.b.c.toString(),
                user.b.c.toString()
            )
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Titles come from PurchaseFragment.tabTitles by position. TabLayoutMediator calls this
        // once per page, so tabTitles needs at least as many entries as there are pages.
        tab.text = (target as PurchaseFragment).tabTitles[position]
    }

    /**
     * Forwards the target's c_4 and the position to holder.Z; RemoteException is declared because
     * that call may throw it.
     */
    @Throws(RemoteException::class)
    override fun z(holder: y5.m_2, position: Int) {
        holder.Z((target as y5.p1_2).c_4, position)
    }
}
