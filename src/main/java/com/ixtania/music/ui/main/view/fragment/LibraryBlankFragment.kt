package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The library's page while the user has rented nothing: a message and the Explore button
 * (R.id.btnExplore), which the click dispatcher's kind 8 answers by opening the rent tab.
 */
class LibraryBlankFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fr_library_blank, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<View>(R.id.btnExplore).setOnClickListener(app.listener.ClickDispatcher2(this, 8))
    }
}
