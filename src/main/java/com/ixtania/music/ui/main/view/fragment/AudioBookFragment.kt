package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.clicks.ViewClickDispatcher
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The library's audiobooks (Library → Music → Audiobooks): with none kept, its Explore button
 * opens the Music tab at its "Audio Book" page (ViewClickDispatcher kind 4).
 */
class AudioBookFragment : BaseFragment() {

    val btnExplore get() = `_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fr_library_audiobook, container, false)

    override fun initializeComponent(view: View) {
        CommonUtils.showRippleView(requireContext(), btnExplore)
        btnExplore?.setOnClickListener(ViewClickDispatcher(this, 4))
    }
}
