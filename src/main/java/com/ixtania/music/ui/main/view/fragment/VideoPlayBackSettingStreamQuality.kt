package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The video stream-quality setting: a tap on its controls goes through ConfirmBackClickListener
 * kind 16 ([onViewClicked]); its back control closes it. Written from that call.
 */
class VideoPlayBackSettingStreamQuality : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dispatchers_setting_page, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<View>(R.id.ivBack).setOnClickListener(app.handlers.ConfirmBackClickListener(this, 16))
    }

    companion object {
        @JvmStatic
        fun onViewClicked(page: VideoPlayBackSettingStreamQuality, view: View?) {
            if (view?.id == R.id.ivBack) page.backPress()
        }
    }
}
