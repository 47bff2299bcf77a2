/*
 * Confirms removal of watchlist items on a locked bottom sheet that reuses the downloaded-content
 * layout, so it has the same tvTitle, tvCancel and tvDelete ids. The title states the count when
 * there is more than one item. Both buttons play a press animation and then go through the
 * companion onDeleteClicked, which closes the sheet and tells the WatchlistDeleteListener; the
 * answer is true only for Delete. The listener cannot be null, so it is called with no null check.
 */
package com.ixtania.music.ui.main.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class DeleteWatchlistItemDialog(
    val listener: WatchlistDeleteListener,
    val size: Int,
    val contentType: String
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            R.style.BottomSheetDialogTheme
        )
        // At the dimen_200 height, with dragging turned off, the sheet cannot be moved away from
        // this height.
        dialog.behavior.peekHeight = resources.getDimensionPixelSize(R.dimen.dimen_200)
        dialog.behavior.isDraggable = false
        dialog.setCancelable(false)
        // The DialogFragment's own isCancelable flag is cleared as well as the dialog's, so the
        // two settings agree.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.delete_downloaded_content_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Example: size 2 and contentType "videos" give popup_str_5 + " 2 videos " + popup_str_99.
        // Any size of 1 or less gives popup_str_98 alone.
        if (size > 1) {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.popup_str_5) + " " + size + " " + contentType + " " + getString(
                    R.string.popup_str_99
                )
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.popup_str_98)
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.tvCancel).setOnClickListener {
            try {
                CommonUtils.animateViewDefault(
                    requireContext(),
                    requireView().findViewById<LinearLayoutCompat>(R.id.tvCancel)!!
                )
            } catch (e: Exception) {
            }
            // it is the tvCancel view, so onDeleteClicked reports false.
            onDeleteClicked(this, it)
        }
        CommonUtils.showRippleView(
            requireContext(),
            requireView().findViewById<LinearLayoutCompat>(R.id.tvDelete)
        )
        requireView().findViewById<LinearLayoutCompat>(R.id.tvDelete).setOnClickListener {
            try {
                CommonUtils.animateViewDefault(
                    requireContext(),
                    requireView().findViewById<LinearLayoutCompat>(R.id.tvDelete)!!
                )
            } catch (e: Exception) {
            }
            // it is the tvDelete view, so this tap is the only one reported as true.
            onDeleteClicked(this, it)
        }
    }

    interface WatchlistDeleteListener {
        fun onWatchlistDeleteChoice(isDelete: Boolean)
    }

    companion object {
        /** A tap on Cancel or Delete: the sheet closes, then the listener is told, true meaning delete. */
        @JvmStatic
        fun onDeleteClicked(dialog: DeleteWatchlistItemDialog, view: View) {
            dialog.dismiss()
            dialog.listener.onWatchlistDeleteChoice(view.id == R.id.tvDelete)
        }

        @JvmStatic
        fun onViewClicked(dialog: DeleteWatchlistItemDialog, view: View) = onDeleteClicked(dialog, view)
    }
}
