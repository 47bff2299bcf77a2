/*
 * Supplies a FragmentPagerAdapter with pages and titles from two parallel lists that addFragments
 * appends to. The page count follows the fragment list only.
 */
package app.ui.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(supportFragmentManager: FragmentManager) :
    FragmentPagerAdapter(supportFragmentManager, 0) {

    val fragmentList1 = ArrayList<Fragment>()
    val fragmentTitleList1 = ArrayList<String>()

    override fun getCount(): Int {
        return fragmentList1.size
    }

    /**
     * Titles are indexed by the same position as fragments, so both lists passed to addFragments
     * must have the same length, or this throws IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentTitleList1[position]
    }

    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle?
        bundle?.putParcelableArray("states", null) // Never maintain any states from the base class, just null it out
        return bundle
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList1[position]
    }

    fun addFragments(fragment: ArrayList<Fragment>, title: ArrayList<String>) {
        this.fragmentList1.addAll(fragment)
        this.fragmentTitleList1.addAll(title)
    }

}
