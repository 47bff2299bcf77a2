package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.repository.StoryReadPoster
import app.repository.StoryViewModel
import app.repository.UserStoryFetchCoroutine
import app.state.ResourceStatus
import app.ui.adapter.CommentsAdapter
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.StoryDisplayActivity
import com.ixtania.music.utils.customview.stories.StoriesProgressView
import com.ixtania.myplay.activity.R
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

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

    /** The comment list's adapter, once the page lists comments (ClickDispatcher kind 18 adds to it). */
    var commentsAdapter: CommentsAdapter? = null

    private val progressView get() = view?.findViewById<StoriesProgressView>(R.id.storiesProgressView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_story_display, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<View>(R.id.tapRightArea).setOnClickListener { progressView?.skip() }
        view.findViewById<View>(R.id.tapLeftArea).setOnClickListener { progressView?.reverse() }
        // The soft keyboard (a comment being typed) is followed as the window's layout changes,
        // while the page is in the window.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
            override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        })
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
        showPoll(story, false)
        ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(),
            root.findViewById<ImageView>(R.id.ivStory), story.media?.firstOrNull() ?: "")
        (activity as? StoryDisplayActivity)?.storyUserListUpdater?.invoke(arguments?.getInt("position") ?: 0, currentIndex)
        val storyId = story.id ?: return
        if (SharedPrefHelper.getInstance().getUserId().isNotEmpty()) {
            mainScope.launch { StoryReadPoster(requireContext(), storyViewModel, storyId).postStoryRead() }
        }
    }

    /**
     * A poll story shows its options (the first as firstOptionLayout); once the user has voted,
     * each with its share of the votes.
     */
    private fun showPoll(story: UserStoryModel.Child, voted: Boolean) {
        val poll = requireBinding().pollLayout ?: return
        val options = story.polls?.options.orEmpty()
        poll.removeAllViews()
        poll.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
        val votes = options.sumOf { it.count }
        options.forEachIndexed { index, option ->
            poll.addView(TextView(requireContext()).apply {
                if (index == 0) id = R.id.firstOptionLayout
                text = if (voted && votes > 0) "${option.name}  ${option.count * 100 / votes}%" else option.name
                setTextColor(resources.getColor(R.color.colorWhite, null))
                setPadding(0, 24, 0, 24)
                setOnClickListener { onPollOptionClick(option) }
            })
        }
    }

    /** The user chose [option] in the poll of the story shown: the vote is posted and the poll shows the votes. */
    fun onPollOptionClick(option: UserStoryModel.Child.Polls.Option) {
        val story = stories?.child?.getOrNull(currentIndex) ?: return
        val userId = SharedPrefHelper.getInstance().getUserId()
        val pollId = story.poll ?: return
        if (userId.isEmpty()) return
        val url = AppConstants.STORY_BASE_URL + userId + "/story/" + pollId + "/poll"
        ApiClient.getInstance(requireContext())?.postWithVariant(url, JSONObject().put("option", option.name), object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                val polls = Gson().fromJson(response?.optJSONObject("data")?.toString() ?: return, UserStoryModel.Child.Polls::class.java)
                story.polls = polls
                if (view != null && stories?.child?.getOrNull(currentIndex) === story) showPoll(story, true)
            }

            override fun onArrayResponse(response: JSONArray?) {}
        })
    }

    /** The option click under the names the merged dispatchers call it by. */
    fun onPollOptionSelected(option: UserStoryModel.Child.Polls.Option) = onPollOptionClick(option)
    fun selectPollOption(option: UserStoryModel.Child.Polls.Option) = onPollOptionClick(option)
    fun selectOption(option: UserStoryModel.Child.Polls.Option) = onPollOptionClick(option)
    fun showPollOption(option: UserStoryModel.Child.Polls.Option) = onPollOptionClick(option)

    /** The page's place among the story users, its argument's key, and the story to resume at (CallbackDispatcher kind 0). */
    val position: Int get() = arguments?.getInt(extraPosition) ?: 0
    val extraPosition = "position"
    val counter: Int get() = currentIndex

    /** The comment list's adapter under the name CallbackDispatcher kind 0 sets it by. */
    var storyAdapter: CommentsAdapter?
        get() = commentsAdapter
        set(value) { commentsAdapter = value }

    /** Shows the story at [currentIndex] (CallbackDispatcher kind 0, once the page is set up). */
    fun updateStory() = showStory()

    /** [currentIndex] and the user's stories under the names the dispatchers read them by. */
    val childIndex: Int get() = currentIndex
    val storyIndex: Int get() = currentIndex
    val currentChildIndex: Int get() = currentIndex
    val currentPosition: Int get() = currentIndex
    val userStory: UserStoryModel? get() = userStoryModel

    /** The page's views that the poll's clicks animate (the story's root, the poll, its options). */
    class Binding(val root: View) {
        val storyLayout: View? = root.findViewById(R.id.storyLayout)
        val pollLayout: LinearLayout? = root.findViewById(R.id.pollLayout)
        val firstOptionLayout: View? get() = pollLayout?.findViewById(R.id.firstOptionLayout)
        val rlPollOptionTwo: View? get() = pollLayout?.getChildAt(1)
        val rootLayout: View? get() = storyLayout
        val rlContainer: View? get() = storyLayout
        val pollContainer: LinearLayout? get() = pollLayout
        val commentLayout: CommentLayout get() = CommentLayout(root)
        /** The tap areas, bars, header and close of the page (CallbackDispatcher kind 0 sets them up). */
        val reverse: View get() = root.findViewById(R.id.tapLeftArea)
        val skip: View get() = root.findViewById(R.id.tapRightArea)
        val storiesProgressView: StoriesProgressView get() = root.findViewById(R.id.storiesProgressView)
        val ivUserImage: ImageView get() = root.findViewById(R.id.ivUserImage)
        val tvUserName: TextView get() = root.findViewById(R.id.tvStoryUser)
        val btnClose: View get() = root.findViewById(R.id.ivClose)
        val btnShare: View get() = root.findViewById(R.id.btnShare)
        val btnOptions: View get() = root.findViewById(R.id.ivMore)
        val bottomLayout: BottomLayout get() = BottomLayout(root)
    }

    /** The comment box under the story as CallbackDispatcher kind 0 reads it: list, input and send. */
    class BottomLayout(root: View) {
        val recyclerView: RecyclerView = root.findViewById(R.id.rvComments)
        val inputView: EditText = root.findViewById(R.id.etComment)
        val actionButton: View = root.findViewById(R.id.btnSend)
    }

    /** The comment box: the text typed and the list of comments (ClickDispatcher kind 18 sends from it). */
    class CommentLayout(root: View) {
        val etComment: EditText = root.findViewById(R.id.etComment)
        val rvComments: RecyclerView = root.findViewById(R.id.rvComments)
    }

    private val keyboardListener = StoryKeyboardLayoutListener(this)

    /** Whether the soft keyboard is open over the page (StoryKeyboardLayoutListener follows it). */
    var isKeyboardShown: Boolean? = false

    /**
     * The keyboard opened ([shown]) or closed: while a comment is typed, taps beside it don't move
     * between stories.
     */
    fun updateKeyboardState(shown: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.tapRightArea).isEnabled = !shown
        root.findViewById<View>(R.id.tapLeftArea).isEnabled = !shown
    }

    val binding: Binding get() = requireBinding()

    fun requireBinding() = Binding(requireView())
    fun getViewBinding() = requireBinding()
    fun getDataBinding() = requireBinding()
    fun binding() = requireBinding()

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

    /** The story's offer sheet closed (StoryBottomSheetCloseListener). */
    fun onBottomSheetClose() {
        com.ixtania.music.utils.CommonUtils.logDebugMessage("StoryView", "onBottomSheetClose: story $currentIndex")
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
