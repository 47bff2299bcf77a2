package com.ixtania.music.ui.main.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.myplay.activity.R

/**
 * A story page's offer (its "offer" button, TaggedClickListener kind 22): shown under the tag of
 * the story child's offer media, which it shows; its [CloseListener] hears when it closes. A tap on
 * it (ViewClickDispatcher kind 6, [onSheetViewClick]) closes it.
 */
class BottomSheet : BottomSheetDialogFragment() {

    /** Told when the sheet closes. */
    interface CloseListener {
        fun onClose()
    }

    private var closeListener: CloseListener? = null

    fun setOnBottomSheetCloseListener(listener: CloseListener) {
        closeListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_story_offer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvOffer).text = tag
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.onClose()
    }

    companion object {
        @JvmStatic
        fun onSheetViewClick(sheet: BottomSheet, view: View) = sheet.dismissAllowingStateLoss()
    }
}
