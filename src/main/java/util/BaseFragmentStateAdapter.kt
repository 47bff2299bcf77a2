package util

/** ViewPager2's FragmentStateAdapter under the R8 name StoryDisplayAdapter extends (PLAN kind 1). */
typealias BaseFragmentStateAdapter = androidx.viewpager2.adapter.FragmentStateAdapter
