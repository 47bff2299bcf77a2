/*
 * Routes callbacks from many unrelated sources through one class, where each interface method
 * casts the stored target to the type it expects and acts on it. The main path is onChanged, which
 * receives Resource updates from LiveData and, by kind, drives a screen: LOADING shows a progress
 * bar, ERROR hides it and shows a snackbar, and SUCCESS fills lists, tabs or playlists. The other
 * overrides do single jobs: starting a camera processing session, turning a social profile JSON
 * into a login, forwarding media-session commands, cleaning an event store and hiding video skip
 * buttons. An instance only works for callbacks whose cast matches its target, so the creator must
 * pair target, kind and the callback it registers for.
 */
package app.tasks

import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixtania.music.data.model.LibraryAllRespModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.ProductCategoryRespModel
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.data.model.SearchRespModel
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.FragmentResetCoroutine
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.ui.main.view.fragment.AddSongInPlayListFragment
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsSetupCoroutine
import com.ixtania.music.ui.main.view.fragment.ArtistListDataCoroutine
import com.ixtania.music.ui.main.view.fragment.ArtistListDataCoroutine.setArtistListData
import com.ixtania.music.ui.main.view.fragment.EarnCoinAllTabFragement
import com.ixtania.music.ui.main.view.fragment.FollowMorePodcastFragment
import com.ixtania.music.ui.main.view.fragment.LanguageArtistSelectBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.LibraryPlaylistAllFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MovieV1Fragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment
import com.ixtania.music.ui.main.view.fragment.PlaylistDetailTask
import com.ixtania.music.ui.main.view.fragment.RedeemCoinFragment
import com.ixtania.music.ui.main.view.fragment.SearchResultCoroutine
import com.ixtania.music.ui.main.view.fragment.SongListener
import com.ixtania.music.ui.main.view.fragment.SuccessButtonDesignLambda
import com.ixtania.music.ui.main.view.fragment.TvLoginFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.async.MediaControllerHolder
import app.async.PlayerCommandReceiver
import app.async.PlayerEvent
import app.async.SessionCallbacks
import app.async.SessionControllerImpl
import app.camera.core.ProcessorSurface
import app.camera.log.CameraLog
import app.check.ObjectChecks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.drm.DrmSessionEvents
import util.ValueConsumer
import app.guard.SectionGuard
import app.mediaload.LoadTaskQueue
import app.mediautil.ListenerRegistry
import app.mediautil.ValueFunction
import app.playback.PlaybackState
import app.player.MediaPlayerApi
import app.precondition.Conditions
import app.remote.RemoteQueue
import app.social.LoginToken
import app.social.ProfileRequest
import app.state.Resource
import app.transport.EventUploader
import app.ui.adapter.PausePlayerCoroutine
import app.ui.adapter.BucketParentAdapter
import app.ui.adapter.RecommendedSongAdapter
import app.util2.SnackbarHelper
import org.json.JSONObject

/**
 * target is the object every override acts on, and kind picks the branch in onChanged,
 * run(callback, seq) and invoke. For example, kind 15 with a VideoPlayerActivity target serves as
 * a LiveData observer, but the same instance passed as a camera step would fail its cast with
 * ClassCastException.
 */
class CallbackDispatcher3(@JvmField val target: Any?, @JvmField val kind: Int) :
    ValueConsumer, SectionGuard.Section, androidx.media3.exoplayer.h_2.e_2, ListenerRegistry.Event,
    ValueFunction, LoadTaskQueue.Step, SessionControllerImpl.RemoteCommand, PlayerEvent.ControllerTask,
    MediaControllerHolder.ControllerListener, RemoteQueue.Action, SuccessContinuation<Any?, Any?>,
    Observer<Any?>, ProfileRequest.JsonCallback, androidx.media3.exoplayer.n_2.b_2 {

    /**
     * The controller argument is not read; any disconnect stops the player of the holder's
     * session.
     */
    override fun onDisconnected(controller: SessionCallbacks.Controller) {
        (target as MediaControllerHolder).session.player.stop()
    }

    /**
     * For most kinds value must be a Resource, but kind 18 expects a String. Kind 19 and every
     * number not listed below falls to the else branch, which treats target as a
     * MyPlaylistDetailFragment.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            15 -> {
                val videoPlayerActivity = target as VideoPlayerActivity
                val resource = value as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        videoPlayerActivity.showProgressBar(false)
                        // A SUCCESS with null data still hides the progress bar but leaves the
                        // playlist as it was.
                        val content = resource.data as PlayableContentModel?
                        if (content != null) {
                            videoPlayerActivity.rebuildPlaylist(content)
                        }
                    }

                    Resource.Status.ERROR -> {
                        videoPlayerActivity.showProgressBar(false)
                        // The snackbar is anchored to the full-screen container view. Error
                        // resources must carry a message, since the !! below throws on null.
                        val relativeLayout =
                            videoPlayerActivity.`_$_findCachedViewById`(R.id.mainFullScreeen) as RelativeLayout
                        val message: String = resource.message!!
                        SnackbarHelper.showMessage(
                            videoPlayerActivity, relativeLayout,
                            true, message)
                    }

                    Resource.Status.LOADING -> videoPlayerActivity.showProgressBar(true)
                }
            }

            16 -> {
                val baseFragment: BaseFragment = target as BaseFragment
                // The TvLoginFragment is added only while tvLoginState is 0. Setting the state to
                // 1 afterwards means a second emission skips the add, so the fragment is not
                // stacked twice.
                if (baseFragment.tvLoginState == 0) {
                    CommonUtils.log(
                        "hfghdhgfhj",
                        "jfgjhgh " + baseFragment.tvLoginState
                    )
                    baseFragment.addFragment(
                        R.id.fl_container,
                        baseFragment, TvLoginFragment(), false
                    )
                }
                baseFragment.tvLoginState = 1
                // Unlike the add above, this reset coroutine is launched on the main dispatcher on
                // every emission, whatever the state was.
                CoroutineScope(Dispatchers.Main).launch { FragmentResetCoroutine(baseFragment).run() }
            }

            17 -> {
                val bucketViewHolder = target as BucketParentAdapter.BucketViewHolder
                // The emitted value is ignored; every emission starts a PausePlayerCoroutine for
                // this view holder on a new main-thread scope.
                js.e_2.b(
                    CoroutineScope(Dispatchers.Main), null,
                    PausePlayerCoroutine(bucketViewHolder, null), 3
                )
            }

            18 -> {
                val mainActivity: MainActivity = target as MainActivity
                val s2: String? = value as String?
                if ("1" == s2) {
                    mainActivity.handleSignal()
                }
            }

            20 -> {
                val addSongFragment = target as AddSongInPlayListFragment
                val resource = value as Resource<*>
                when (resource.status) {
                    @Suppress("UNCHECKED_CAST")
                    Resource.Status.SUCCESS -> addSongFragment.uiScope.launch {
                        // The cast to Resource<SearchRespModel> is unchecked, so if the data has
                        // another type the failure shows up later inside the coroutine, not here.
                        SearchResultCoroutine(addSongFragment, resource as Resource<SearchRespModel>)()
                    }

                    Resource.Status.ERROR -> {
                        addSongFragment.hideLoading()
                        addSongFragment.setProgressBarVisible(false)
                    }

                    Resource.Status.LOADING -> addSongFragment.setProgressBarVisible(true)
                }
            }

            21 -> {
                val artistDetailsFragment = target as ArtistDetailsFragment
                val resource = value as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // A SUCCESS must carry data, because the !! throws on null before any UI
                        // work starts.
                        val artistModel = (resource.data as PlaylistDynamicModel?)!!
                        artistDetailsFragment.uiScope.launch {
                            with(ArtistListDataCoroutine) { artistDetailsFragment.setArtistListData(artistModel) }
                        }
                        // currentArtist is stored on the companion, so the model is reachable
                        // beyond this fragment instance.
                        ArtistDetailsFragment.currentArtist = artistModel
                        js.e_2.b(
                            artistDetailsFragment.uiScope, null,
                            ArtistDetailsSetupCoroutine(artistModel, artistDetailsFragment, null), 3
                        )
                    }

                    Resource.Status.ERROR -> {
                        artistDetailsFragment.hideLoading()
                        artistDetailsFragment.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            artistDetailsFragment.requireContext(),
                            artistDetailsFragment.requireView(), true, resource.message!!)
                    }

                    Resource.Status.LOADING -> artistDetailsFragment.setProgressBarVisible(true)
                }
            }

            22 -> {
                val earnCoinAllTabFragement: EarnCoinAllTabFragement =
                    target as EarnCoinAllTabFragement
                val resource = value as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        earnCoinAllTabFragement.setProgressBarVisible(false)
                        val categories = resource.data as ProductCategoryRespModel?
                        if (categories != null && !categories.smartCollections.isNullOrEmpty()) {
                            // Fresh lists replace the old ones, so a repeated SUCCESS rebuilds the
                            // tabs instead of appending duplicates.
                            earnCoinAllTabFragement.fragmentList = ArrayList<Fragment>()
                            earnCoinAllTabFragement.titleList = ArrayList<String>()
                            earnCoinAllTabFragement.fragmentList.add(RedeemCoinFragment(null))
                            earnCoinAllTabFragement.titleList.add("ALL")
                            // Example: collections A, one excluded id and B, with selectedTabTitle
                            // "b", give titles ALL, A, B. The match on B, case-insensitive because
                            // of the true argument, sets the default position to 2.
                            categories.smartCollections?.forEachIndexed { index, collection ->
                                // collections with these two ids get no tab of their own
                                if (collection?.id != 122785038436L && collection?.id != 122784940132L) {
                                    earnCoinAllTabFragement.fragmentList.add(
                                        RedeemCoinFragment(
                                            collection
                                        )
                                    )
                                    // Each collection that gets a tab must have a non-null title,
                                    // or the !! throws.
                                    earnCoinAllTabFragement.titleList.add(collection?.title!!)
                                    if (!TextUtils.isEmpty(earnCoinAllTabFragement.selectedTabTitle)) {
                                        val matches = earnCoinAllTabFragement.selectedTabTitle
                                            ?.equals(collection?.title!!, true)
                                        // matches cannot be null here, because selectedTabTitle
                                        // was just checked as non-empty.
                                        if (matches!!) {
                                            // Tab 0 is the fixed "ALL" tab, so a collection's tab
                                            // index is its position in the title list, which holds
                                            // only collections that got a tab.
                                            earnCoinAllTabFragement.defaultSelectedTabPosition =
                                                earnCoinAllTabFragement.titleList.size - 1
                                        }
                                    }
                                }
                            }
                            val viewPager2 =
                                earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.vpTransactions) as ViewPager2?
                            viewPager2?.setAdapter(
                                EarnCoinAllTabFragement.TabAdapter(
                                    earnCoinAllTabFragement.activity, earnCoinAllTabFragement.fragmentList,
                                    earnCoinAllTabFragement.titleList
                                )
                            )
                            // The pager adapter is set above before attach, because
                            // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
                            TabLayoutMediator(
                                earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.tabs) as TabLayout,
                                earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.vpTransactions) as ViewPager2,
                                DispatchingCallback(earnCoinAllTabFragement, 26)
                            ).attach()
                            (earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.tabs) as TabLayout)
                                .addOnTabSelectedListener(earnCoinAllTabFragement)
                            CommonUtils.log(
                                "viewPagerSetUp",
                                "viewPagerSetUp defaultSelectedTabPosition:" + earnCoinAllTabFragement.defaultSelectedTabPosition
                            )
                            val tabLayout =
                                earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.tabs) as TabLayout?
                            if (tabLayout != null) {
                                // The default tab is selected only after the mediator has created
                                // the tabs. getTabAt returns null for an out-of-range position,
                                // and then nothing is selected.
                                val tabAt: TabLayout.Tab? =
                                    tabLayout.getTabAt(earnCoinAllTabFragement.defaultSelectedTabPosition)
                                tabAt?.select()
                            }
                            // The callback is unregistered before it is registered, so repeated
                            // SUCCESS emissions keep one registration of the same callback instead
                            // of stacking copies.
                            val callbackPager =
                                earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.vpTransactions) as ViewPager2?
                            callbackPager?.unregisterOnPageChangeCallback(
                                earnCoinAllTabFragement.pageChangeCallback
                            )
                            callbackPager?.registerOnPageChangeCallback(
                                earnCoinAllTabFragement.pageChangeCallback
                            )
                            (earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.vpTransactions) as ViewPager2)
                                .setUserInputEnabled(false)
                            val viewPager =
                                earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.vpTransactions) as ViewPager2?
                            viewPager?.offscreenPageLimit = 1
                            (earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.clHeader) as ConstraintLayout)
                                .setVisibility(View.VISIBLE)
                            (earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout)
                                .setVisibility(View.GONE)
                            (earnCoinAllTabFragement.`_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout)
                                .stopShimmer()
                        }
                    }

                    Resource.Status.ERROR -> {
                        earnCoinAllTabFragement.hideLoading()
                        earnCoinAllTabFragement.setProgressBarVisible(false)
                        val coinAllTabFragement: EarnCoinAllTabFragement =
                            earnCoinAllTabFragement
                        SnackbarHelper.showMessage(
                            coinAllTabFragement.requireContext(),
                            coinAllTabFragement.requireView(), true, resource.message!!)
                    }

                    Resource.Status.LOADING -> earnCoinAllTabFragement.setProgressBarVisible(false)
                }
            }

            23 -> {
                val followMorePodcastFragment: FollowMorePodcastFragment =
                    target as FollowMorePodcastFragment
                val resource = value as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        followMorePodcastFragment.setProgressBarVisible(false)
                        val recommended = resource.data as RecommendedSongListRespModel?
                        if (recommended != null && !recommended.data?.body?.similar.isNullOrEmpty()) {
                            (followMorePodcastFragment.`_$_findCachedViewById`(R.id.rvRecomandedSong) as RecyclerView)
                                .visibility = View.VISIBLE
                            // The song list is kept on the fragment so the adapter and
                            // SongListener work on the same list.
                            followMorePodcastFragment.songList = recommended.data?.body?.similar!!
                            followMorePodcastFragment.songAdapter = RecommendedSongAdapter(
                                followMorePodcastFragment.requireContext(),
                                followMorePodcastFragment.songList, SongListener(followMorePodcastFragment)
                            )
                            val recyclerView = followMorePodcastFragment
                                .`_$_findCachedViewById`(R.id.rvRecomandedSong) as RecyclerView
                            // A span count of 1 lays the songs out in a single column.
                            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 1)
                            recyclerView.adapter = followMorePodcastFragment.songAdapter
                            // Each SUCCESS gives the list a new, empty recycled view pool.
                            recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                            recyclerView.setHasFixedSize(true)
                            (followMorePodcastFragment.`_$_findCachedViewById`(R.id.rvRecomandedSong) as RecyclerView)
                                .setPadding(0, 0, 0, 0)
                        }
                    }

                    Resource.Status.ERROR -> {
                        followMorePodcastFragment.hideLoading()
                        followMorePodcastFragment.setProgressBarVisible(false)
                        val podcastFragment: FollowMorePodcastFragment =
                            followMorePodcastFragment
                        SnackbarHelper.showMessage(
                            podcastFragment.requireContext(),
                            podcastFragment.requireView(),
                            true, resource.message!!)
                    }

                    Resource.Status.LOADING -> followMorePodcastFragment.setProgressBarVisible(true)
                }
            }

            24 -> {
                // Kinds 24 and 26 hand the whole Resource to the fragment's static handler, so
                // every status is dealt with there.
                LanguageArtistSelectBottomSheetFragment.handleResource(
                    target as LanguageArtistSelectBottomSheetFragment, value as Resource<*>
                )
            }

            25 -> {
                val playlistFragment = target as LibraryPlaylistAllFragment
                val resource = value as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        playlistFragment.setProgressBarVisible(false)
                        val data = resource.data as LibraryAllRespModel?
                        CommonUtils.log(
                            playlistFragment.TAG,
                            "setupUserViewModel: it?.data $data"
                        )
                        if (data != null) {
                            // The rows are stored, and the model is pushed to the library LiveData
                            // so its other observers update. setValue is allowed because LiveData
                            // observers are called on the main thread.
                            playlistFragment.playlistRows = data.rows
                            val libraryViewModel = playlistFragment.libraryViewModel
                            if (libraryViewModel != null) {
                                libraryViewModel.libraryLiveData.value = data
                            }
                        }
                    }

                    Resource.Status.ERROR -> {
                        playlistFragment.hideLoading()
                        playlistFragment.setProgressBarVisible(false)
                        val libraryPlaylistAllFragment: LibraryPlaylistAllFragment = playlistFragment
                        SnackbarHelper.showMessage(
                            libraryPlaylistAllFragment.requireContext(),
                            libraryPlaylistAllFragment.requireView(),
                            true, resource.message!!)
                    }

                    Resource.Status.LOADING -> playlistFragment.setProgressBarVisible(true)
                }
            }

            26 -> {
                MoodRadioFilterBottomSheetFragment.handleResource(
                    target as MoodRadioFilterBottomSheetFragment, value as Resource<*>
                )
            }

            27 -> {
                val movieV1Fragment: MovieV1Fragment = target as MovieV1Fragment
                val resource = value as Resource<*>
                // Only a SUCCESS acts, and only once the fragment's view is ready. LOADING and
                // ERROR are ignored here.
                if (resource.status === Resource.Status.SUCCESS && movieV1Fragment.isViewReady()) {
                    // The two status values are read again into BaseActivity's shared fields
                    // before the button design coroutine starts.
                    BaseActivity.primaryStatus = CommonUtils.readPrimaryStatus()
                    BaseActivity.secondaryStatus = CommonUtils.readSecondaryStatus()
                    js.e_2.b(
                        movieV1Fragment.uiScope, null,
                        SuccessButtonDesignLambda(movieV1Fragment, null), 3
                    )
                }
            }

            else -> {
                val myPlaylistDetailFragment = target as MyPlaylistDetailFragment
                val resource = value as Resource<*>
                when (resource.status) {
                    // SUCCESS work runs as a PlaylistDetailTask inside the fragment's uiScope, not
                    // in this callback.
                    Resource.Status.SUCCESS -> myPlaylistDetailFragment.uiScope.launch {
                        PlaylistDetailTask(myPlaylistDetailFragment, resource).run()
                    }

                    Resource.Status.ERROR -> {
                        myPlaylistDetailFragment.hideLoading()
                        myPlaylistDetailFragment.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            myPlaylistDetailFragment.requireContext(),
                            myPlaylistDetailFragment.requireView(), true, resource.message!!)
                    }

                    Resource.Status.LOADING -> myPlaylistDetailFragment.setProgressBarVisible(true)
                }
            }
        }
    }

    override fun accept(value: Any?) {
        // target holds the error and value the dispatcher. The error must be an Exception, not
        // another Throwable, or the cast below fails.
        val error = target as Throwable
        (value as DrmSessionEvents.Dispatcher).dispatchError(error as Exception)
    }

    override fun apply(input: Any?): Any? {
        // input is ignored, and the result is always null. The step advances the camera processing
        // session from state 2 to state 3.
        val session = target as CameraSessionHolder
        val captureSession = session.captureSession
        val state = session.processorState
        // Starting is allowed only from state 2. Any other state fails the check with the state's
        // text in the message.
        Conditions.checkArgument(
            state == 2,
            "Invalid state state:" + com.google.android.gms.measurement.internal.a_2.g(state)
        )
        val surfaces = session.initConfig.listSurfaces()
        val processorSurfaces = ArrayList<ProcessorSurface>()
        // Every configured surface must be a ProcessorSurface. The first one that is not fails the
        // check, before the session is started.
        for (surface in surfaces) {
            Conditions.checkArgument(surface is ProcessorSurface, "Surface must be SessionProcessorSurface")
            processorSurfaces.add(surface as ProcessorSurface)
        }
        ArtistRadioViewModel(captureSession, processorSurfaces)
        CameraLog.debug(
            "ProcessingCaptureSession",
            "== onCaptureSessinStarted (id = " + session.instanceId + ")"
        )
        // The processor session starts before the state is set to 3. Work queued earlier is
        // applied only after that.
        session.sessionProcessor.startSession()
        session.processorState = 3
        val pendingConfig = session.pendingSessionConfig
        // A session config queued before start is applied now.
        if (pendingConfig != null) {
            session.applySessionConfig(pendingConfig)
        }
        // Capture requests queued before start are issued once, then cleared so a later call does
        // not send them again.
        if (session.pendingCaptureConfigs != null) {
            session.issueCaptureRequests(session.pendingCaptureConfigs)
            session.pendingCaptureConfigs = null
        }
        return null
    }

    override fun onJsonLoaded(obj: JSONObject?) {
        val activity = target as MobileOTPVarifyActivity
        // A current login token must exist, because the !! throws before the JSON is read, even
        // when obj is null.
        val token = LoginToken.current()?.token!!
        if (obj != null) {
            try {
                // optString returns an empty string for a missing key, so absent profile fields
                // become "" and not null.
                val userId = obj.optString("id")
                val name = obj.optString("name")
                obj.optString("gender")
                val email = obj.optString("email")
                val firstName = obj.optString("first_name")
                val lastName = obj.optString("last_name")
                // The picture URL is built from the user id, even when that id is empty.
                val pictureUrl = "http://graph.facebook.com/$userId/picture?type=large"
                CommonUtils.log(
                    "Tag",
                    "FBDATA-->\nId $userId\n-->Name $name\n-->email $email$name\n-->email $email\n-->FirstName $firstName\n-->LAstName $lastName"
                )
                val socialId: String = if (!TextUtils.isEmpty(userId)) userId.toString() else ""
                TextUtils.isEmpty(token)
                val emailValue: String = if (!TextUtils.isEmpty(email)) email.toString() else ""
                val fullName: String = if (!TextUtils.isEmpty("$firstName$lastName")) "$firstName $lastName" else ""
                val pictureValue: String = if (!TextUtils.isEmpty(pictureUrl)) pictureUrl else ""
                val firstNameValue: String = if (!TextUtils.isEmpty(firstName)) firstName.toString() else ""
                val lastNameValue: String = if (!TextUtils.isEmpty(lastName)) lastName.toString() else ""
                // Arguments go in this order: social id, email, full name, picture, provider
                // "facebook", first name, last name.
                activity.onSocialLogin(
                    socialId, emailValue, fullName, pictureValue, "facebook", firstNameValue, lastNameValue
                )
            } catch (ignored: Exception) {
            }
        }
        // The token is read again after the login attempt, and it must still be present.
        val currentToken = LoginToken.current()?.token!!
        // only whether a token is there goes to the log, never its value
        CommonUtils.log("TAG", "FACEBOOK TOKEN : " + if (currentToken.isEmpty()) "empty" else "present")
    }

    @Throws(RemoteException::class)
    override fun run(callback: SessionCallbacks.Callback, seq: Int) {
        // Kind 9 forwards the available commands held in target with the sequence number. Every
        // other kind reports the session as released.
        when (kind) {
            9 -> callback.onCommandsChanged(seq, target as MediaPlayerApi.AvailableCommands)
            else -> callback.onReleased()
        }
    }

    override fun execute(): Any? {
        (target as EventUploader).eventStore.cleanUp()
        return null
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // Kind 3 passes the stored playback state and its enabled flag to the listener.
            3 -> {
                val playbackState = target as PlaybackState
                val enabled = playbackState.enabled
                (listener as MediaPlayerApi.EventListener).onStateChanged(playbackState.state, enabled)
            }

            else -> {
                // For any other kind the target is checked for null, and then a
                // NullPointerException is thrown in every case.
                ObjectChecks.checkNotNull(target)
                throw NullPointerException()
            }
        }
    }

    override fun n(messageType: Int, message: Any?) {
        // Both arguments are ignored. Every call hides the skip-credit and skip-intro buttons, and
        // INVISIBLE keeps their space in the layout.
        val musicVideoDetailsFragment: MusicVideoDetailsFragment = target as MusicVideoDetailsFragment
        (musicVideoDetailsFragment.`_$_findCachedViewById`(R.id.video_player_skip_credit) as LinearLayoutCompat)
            .visibility = View.INVISIBLE
        (musicVideoDetailsFragment.`_$_findCachedViewById`(R.id.video_player_skip_intro) as LinearLayoutCompat)
            .visibility = View.INVISIBLE
    }

    override fun then(result: Any?): Task<Any?> {
        // The previous result is ignored, and the continuation returns an already-completed Task
        // holding target.
        return Tasks.forResult<Any?>(target as com.google.firebase.remoteconfig.internal.a_2.a_3)
    }

    @Throws(RemoteException::class)
    override fun run(receiver: PlayerCommandReceiver, seq: Int) {
        // The controller's stub and requested value are sent with the given sequence number.
        val controller: SessionControllerImpl = (target as SessionControllerImpl.RemoteCall).controller
        receiver.sendCommand(controller.controllerStub, seq, controller.requestedValue)
    }
}
