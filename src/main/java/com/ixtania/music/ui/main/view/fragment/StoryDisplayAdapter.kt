package com.ixtania.music.ui.main.view.fragment

import androidx.fragment.app.FragmentActivity
import util.BaseFragmentStateAdapter
import androidx.fragment.app.Fragment
import com.ixtania.music.ui.main.view.activity.StoryDisplayActivity

/**
 * Keeps the owning StoryDisplayFragment reachable from the adapter.
 */
class StoryDisplayAdapter (val storyDisplayFragment: StoryDisplayFragment, fa: FragmentActivity) :
    BaseFragmentStateAdapter(fa) {

    /** The story users the screen pages through, one page each. */
    private val users = (fa as? StoryDisplayActivity)?.storyUsers ?: ArrayList()
    private var ownerShown = false

    override fun getItemCount(): Int = users.size

    /** The page of the user at [position]: the screen opens on [storyDisplayFragment]; the others are made as they come. */
    override fun createFragment(position: Int): Fragment {
        if (!ownerShown && position == storyDisplayFragment.position) {
            ownerShown = true
            return storyDisplayFragment
        }
        return StoryDisplayFragment.newInstance(users[position].id, position)
    }
}
