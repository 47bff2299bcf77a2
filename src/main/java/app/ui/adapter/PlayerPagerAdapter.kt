/*
 * Pages through a track list in a ViewPager2 and creates one SwipablePlayerViewFragment for each
 * track, passing the track and its position.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import player.model.Track
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerFragment
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerViewFragment

class PlayerPagerAdapter(fragment: SwipablePlayerFragment, var dataList: ArrayList<Track>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = dataList.size

    /**
     * Ids come from Track.hashCode, and containsItem uses the same rule, so FragmentStateAdapter
     * can keep or drop saved fragments when dataList changes. An exception during the search
     * counts as not found.
     */
    override fun getItemId(position: Int): Long = dataList[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean {
        try {
            return dataList.isNotEmpty() && dataList.find { it.hashCode().toLong() == itemId } != null
        } catch (e: Exception) {
        }
        return false
    }

    override fun createFragment(position: Int): Fragment =
        SwipablePlayerViewFragment.newInstance(dataList[position], position)
}
