package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.listeners.ClickDispatcher4
import app.util2.SnackbarHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.myplay.activity.R

/** Shares a playlist ([title]) by its link ([shareUrl]), or cancels. */
class SharePlaylistDialog(val title: String?, val shareUrl: String?) : BottomSheetDialogFragment() {

    constructor() : this(null, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_share_playlist, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle).text = title ?: ""
        for (option in intArrayOf(R.id.tvMenuShare, R.id.tvCancel)) {
            view.findViewById<View>(option).setOnClickListener(ClickDispatcher4(this, 17))
        }
    }

    companion object {
        /** Share sends the link to the apps that take text; either tap closes the dialog (made again, it has no link and only closes). */
        @JvmStatic
        fun handleClick(dialog: SharePlaylistDialog, view: View) {
            if (view.id == R.id.tvMenuShare && dialog.shareUrl != null) SnackbarHelper.shareText(dialog.requireContext(), dialog.shareUrl, dialog.title)
            dialog.dismiss()
        }

        @JvmStatic
        fun onViewClicked(dialog: SharePlaylistDialog, view: View) = handleClick(dialog, view)
    }
}
