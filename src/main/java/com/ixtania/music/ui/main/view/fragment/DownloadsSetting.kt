package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The downloads settings page: its back control is ConfirmBackClickListener kind 8's; the user's
 * cellular-download switch and download qualities are what CallbackRouter kind 16 shows on it.
 * Written from those calls (nothing opens it yet).
 */
class DownloadsSetting : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_downloads_setting, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<View>(R.id.ivBack).setOnClickListener(app.handlers.ConfirmBackClickListener(this, 8))
    }

    /** The settings' load ended (CallbackRouter kind 16's error). */
    fun stopLoading() = hideLoading()
}
