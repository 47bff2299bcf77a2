package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.myplay.activity.R

/**
 * Asks the user to confirm a delete (a playlist, or a song of it): the message is the "title"
 * argument; yes tells the [listener] ([PlaylistDeleteListener.onClickedOk]), either button closes
 * the sheet.
 */
class PlaylistDeleteBottomsheet(private val listener: PlaylistDeleteListener?) : BottomSheetDialogFragment(), View.OnClickListener {

    constructor() : this(null)

    interface PlaylistDeleteListener {
        fun onClickedOk()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottomsheet_playlist_delete, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle).text = arguments?.getString("title")
        view.findViewById<View>(R.id.btnYes).setOnClickListener(this)
        view.findViewById<View>(R.id.btnCancel).setOnClickListener(this)
    }

    override fun onClick(v: View) = handleClick(this, v)

    companion object {
        @JvmStatic
        fun handleClick(sheet: PlaylistDeleteBottomsheet, view: View) {
            if (view.id == R.id.btnYes) sheet.listener?.onClickedOk()
            sheet.dismiss()
        }

        @JvmStatic
        fun onViewClicked(sheet: PlaylistDeleteBottomsheet, view: View) = handleClick(sheet, view)
    }
}
