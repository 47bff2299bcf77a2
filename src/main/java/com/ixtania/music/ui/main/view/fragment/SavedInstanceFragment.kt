/*
 * Holds a Bundle in a view-less fragment that the FragmentManager keeps when its activity is
 * recreated; FragmentProvider finds it by a fixed tag or adds a new one.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class SavedInstanceFragment : Fragment() {

    /**
     * Emptied in onDestroyView so no View from a destroyed layout stays referenced.
     */
    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()
    var savedState: Bundle? = null
    init {
        retainInstance = true
    }

    object FragmentProvider {
        /**
         * Lookup and add use the same tag string, so later calls find the instance this one adds
         * instead of creating another.
         */
        fun getOrCreate(fragmentManager: FragmentManager): SavedInstanceFragment {
            var savedInstanceFragment =
                fragmentManager.findFragmentByTag("SavedInstanceFragment") as SavedInstanceFragment?
            if (savedInstanceFragment == null) {
                savedInstanceFragment = SavedInstanceFragment()
                fragmentManager.beginTransaction()
                    .add(savedInstanceFragment, "SavedInstanceFragment").commit()
            }
            return savedInstanceFragment
        }
    }

    /**
     * The main idea is clear cache here, as soon as view destoyed
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }
}
