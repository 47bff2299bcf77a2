/*
 * Serves ViewPager2 pages from a prebuilt fragment list, returning the fragment stored at each
 * position.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class ViewPagerAdapter(activity: FragmentActivity, val count: Int,
    val mFragments: ArrayList<Fragment>,
    fragmentName: ArrayList<String>) : FragmentStateAdapter(activity) {

    /**
     * The page count is count, not mFragments.size, so a count larger than the list makes
     * createFragment throw IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment = mFragments[position]
}
