package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.StoryReadPoster
import app.repository.StoryViewModel
import app.repository.UserStoryFetchCoroutine
import app.state.ResourceStatus
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.StoryDisplayActivity
import com.ixtania.music.utils.customview.stories.StoriesProgressView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * One story user's page of the story screen ("id" argument): loads the user's stories, shows them
 * one after the other under their progress bars, a tap on the right skips to the next story and on
 * the left goes back; each story shown is posted as read. After the last story the story screen
 * moves on to the next user.
 */
class StoryDisplayFragment : BaseFragment(), StoriesProgressView.StoriesListener {

    /** The index of the story shown among the user's stories. */
    var currentIndex = 0
    private val storyViewModel = StoryViewModel()
    private var stories: UserStoryModel? = null

    private val progressView get() = view?.findViewById<StoriesProgressView>(R.id.storiesProgressView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_story_display, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<View>(R.id.tapRightArea).setOnClickListener { progressView?.skip() }
        view.findViewById<View>(R.id.tapLeftArea).setOnClickListener { progressView?.reverse() }
        view.findViewById<View>(R.id.ivClose).setOnClickListener { activity?.finish() }
        storyViewModel.userStories.observe(viewLifecycleOwner, Observer { resource ->
            if (resource?.status != ResourceStatus.SUCCESS) return@Observer
            stories = resource.data
            if (isResumed) startStories()
        })
        val userId = arguments?.getString("id") ?: return
        mainScope.launch { UserStoryFetchCoroutine(AppConstants.STORY_BASE_URL + "story/" + userId, storyViewModel, requireContext()) }
    }

    /** The page became the one shown: its stories play from the first. */
    override fun onResume() {
        super.onResume()
        if (stories != null) startStories()
    }

    override fun onPause() {
        progressView?.destroy()
        super.onPause()
    }

    private fun startStories() {
        val model = stories ?: return
        userStoryModel = model
        storyModel = model
        val bars = progressView ?: return
        bars.storiesListener = this
        bars.setStoriesCount(model.child?.size ?: 0)
        view?.findViewById<TextView>(R.id.tvStoryUser)?.text = model.name?.firstOrNull()?.en
        currentIndex = 0
        if (!model.child.isNullOrEmpty()) {
            bars.startStories()
            showStory()
        }
    }

    /** Shows the story at [currentIndex], marks it watched in the story screen's users and posts it as read. */
    private fun showStory() {
        val story = stories?.child?.getOrNull(currentIndex) ?: return
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvStoryTitle).text = story.title
        ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(),
            root.findViewById<ImageView>(R.id.ivStory), story.media?.firstOrNull() ?: "")
        (activity as? StoryDisplayActivity)?.storyUserListUpdater?.invoke(arguments?.getInt("position") ?: 0, currentIndex)
        val storyId = story.id ?: return
        if (SharedPrefHelper.getInstance().getUserId().isNotEmpty()) {
            mainScope.launch { StoryReadPoster(requireContext(), storyViewModel, storyId).postStoryRead() }
        }
    }

    override fun onNext() {
        currentIndex++
        showStory()
    }

    override fun onPrev() {
        if (currentIndex > 0) currentIndex--
        showStory()
    }

    /** The user's last story ended: on to the next user. */
    override fun onComplete() {
        (activity as? StoryDisplayActivity)?.moveToNextUser()
    }

    companion object {
        /** The stories of the user shown, under the names the story screen's parts read them by. */
        @JvmField var userStoryModel: UserStoryModel? = null
        @JvmField var storyModel: UserStoryModel? = null
        var currentStory: UserStoryModel?
            get() = userStoryModel
            set(value) { userStoryModel = value }
        var userStory: UserStoryModel?
            get() = userStoryModel
            set(value) { userStoryModel = value }

        fun newInstance(userId: String?, position: Int) = StoryDisplayFragment().apply {
            arguments = Bundle().apply { putString("id", userId); putInt("position", position) }
        }
    }
}
