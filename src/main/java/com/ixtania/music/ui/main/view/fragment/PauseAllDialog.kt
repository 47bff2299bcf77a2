/*
 * Shows a bottom-sheet confirmation for bulk download actions, with displayType choosing its
 * wording and the action it confirms. onViewCreated fills the title and subtitle and wires Cancel
 * and Continue. Continue closes the sheet and then calls the PauseAllListener method matching
 * displayType. The companion functions give the same close-then-dispatch behaviour to callers that
 * pass the dialog and the clicked view.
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

/**
 * displayType 1 pauses, 2 removes and 3 continues downloads. Any other value leaves the layout's
 * own texts, and Continue only closes the sheet.
 */
class PauseAllDialog(
    private val listener: PauseAllListener,
    var displayType: Int
) : BottomSheetDialogFragment() {

    /**
     * Replaces the default dialog with a BottomSheetDialog styled by BottomSheetDialogTheme.
     */
    override fun onCreateDialog(savedInstantInstanceState: Bundle?): Dialog {
        val theme = R.style.BottomSheetDialogTheme
        return BottomSheetDialog(context!!, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_pause_all, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, displayType 2 sets the title to download_str_13 and the subtitle to
        // download_str_12. Type 3 blanks the subtitle, so only the title shows.
        when (displayType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tvTitle).text =
                    getString(R.string.download_str_7)
                requireView().findViewById<TextView>(R.id.tvSubTitle).text =
                    getString(R.string.download_str_8)
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tvTitle).text =
                    getString(R.string.download_str_13)
                requireView().findViewById<TextView>(R.id.tvSubTitle).text =
                    getString(R.string.download_str_12)
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tvTitle).text =
                    getString(R.string.download_str_6)
                requireView().findViewById<TextView>(R.id.tvSubTitle).text =
                    ""
            }
        }
        // Cancel only closes; it never reaches the listener.
        requireView().findViewById<LinearLayoutCompat>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        CommonUtils
            .showRippleView(requireContext(), requireView().findViewById<LinearLayoutCompat>(R.id.tvContinue))
        requireView().findViewById<LinearLayoutCompat>(R.id.tvContinue).setOnClickListener {

            // The sheet is dismissed before the listener runs, so the listener's work happens with
            // the sheet already closing.
            dismiss()
            // Uses the same numbering as the title switch, so the text shown always matches the
            // action taken.
            when (displayType) {
                1 -> {
                    listener.onPauseAllDownloads()
                }
                2 -> {
                    listener?.onRemoveAllDownloads()
                }
                3 -> {
                    listener?.onContinueDownloads()
                }
            }
        }
    }

    companion object {
        /** A button of the sheet (ClickDispatcher kind 14): it closes; Continue then runs displayType's action. */
        @JvmStatic
        fun onViewClicked(dialog: PauseAllDialog, view: View) {
            dialog.dismiss()
            if (view.id != R.id.tvContinue) return
            when (dialog.displayType) {
                1 -> dialog.listener.onPauseAllDownloads()
                2 -> dialog.listener.onRemoveAllDownloads()
                3 -> dialog.listener.onContinueDownloads()
            }
        }

        /** onViewClicked under the name ViewClickDispatcher kind 17 calls. */
        @JvmStatic
        fun onCancelClick(dialog: PauseAllDialog, view: View) = onViewClicked(dialog, view)
    }

    /**
     * Gets exactly one callback per Continue press, chosen by displayType; nothing is called on
     * Cancel.
     */
    interface PauseAllListener {
        fun onPauseAllDownloads()
        fun onRemoveAllDownloads()
        fun onContinueDownloads()
    }
}
