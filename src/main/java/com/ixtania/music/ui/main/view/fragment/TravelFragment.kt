/*
 * Inflates the travel layout without attaching it to the container and returns it as the
 * fragment's view.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

class TravelFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

     }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_travel,
            container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Overrides the BaseFragment hook with an empty body, so no views in this layout are wired to
     * behavior.
     */
    override fun initViews(view:View) {

    }

}
