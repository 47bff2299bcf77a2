package com.ixtania.music.ui.main.view.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.ui.main.view.fragment.StoryDisplayAdapter
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.utils.customview.stories.FixedViewPager
import com.ixtania.myplay.activity.R

/**
 * The story screen, opened from the home's story row with the row's users ("storyUsers") and the
 * one tapped ("position"): one page each user (StoryDisplayFragment, from StoryDisplayAdapter); when a user's stories end
 * it moves on to the next user by a fake drag, and after the last user it closes.
 */
class StoryDisplayActivity : AppCompatActivity() {

    var storyUsers: ArrayList<BodyDataItem>? = null

    /** Marks a user's story as watched in [storyUsers] as it shows (user position, story index). */
    val storyUserListUpdater = StoryUserListUpdater(this)

    /** Where the fake drag to the next user has come to, in pixels. */
    var lastFakeDragValue = 0
    @JvmField var progress = 0

    private val viewCache = HashMap<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_story_display)
        storyUsers = intent.getParcelableArrayListExtra(EXTRA_USERS)
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        val pager = findViewById<FixedViewPager>(R.id.viewPager)
        pager.adapter = StoryDisplayAdapter(StoryDisplayFragment.newInstance(storyUsers?.getOrNull(position)?.id, position), this)
        pager.currentItem = position
    }

    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    /** Moves on to the next user's stories, or closes after the last user. */
    fun moveToNextUser() {
        val pager = findViewById<FixedViewPager>(R.id.viewPager)
        if (pager.currentItem >= (pager.adapter?.itemCount ?: 0) - 1) {
            finish()
            return
        }
        if (pager.isAutoScrolling || !pager.startAutoScroll()) return
        lastFakeDragValue = 0
        val animator = ValueAnimator.ofInt(0, pager.width)
        animator.duration = PAGE_MOVE_MS
        // Towards the next page the drag goes left: the listener's reversed (negative) offsets.
        animator.addUpdateListener(StoryFakeDragListener(this, true))
        animator.addListener(StoryAnimatorListener(animator, this))
        animator.start()
    }

    companion object {
        const val EXTRA_USERS = "storyUsers"
        const val EXTRA_POSITION = "position"
        private const val PAGE_MOVE_MS = 400L

        @JvmField val sparseIntArray = SparseIntArray()

        /** The intent that opens the stories of [users] at the user [position]. */
        fun intent(context: Context, users: ArrayList<BodyDataItem>, position: Int): Intent =
            Intent(context, StoryDisplayActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_USERS, users)
                .putExtra(EXTRA_POSITION, position)
    }
}
