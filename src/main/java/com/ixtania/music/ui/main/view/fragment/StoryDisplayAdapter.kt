package com.ixtania.music.ui.main.view.fragment

import androidx.fragment.app.FragmentActivity
import util.BaseFragmentStateAdapter

/**
 * Keeps the owning StoryDisplayFragment reachable from the adapter.
 */
class StoryDisplayAdapter (val storyDisplayFragment: StoryDisplayFragment, fa: FragmentActivity) :
    BaseFragmentStateAdapter(fa)
