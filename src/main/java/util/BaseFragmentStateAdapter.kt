package util

/** ViewPager2's FragmentStateAdapter under the R8 name StoryDisplayAdapter extends. */
typealias BaseFragmentStateAdapter = androidx.viewpager2.adapter.FragmentStateAdapter
