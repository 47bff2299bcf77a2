/*
 * Asks for confirmation before downloaded content is deleted, in a SuperBottomSheetFragment whose
 * corner radius, expanded height and always-expanded state come from the overrides below.
 * onViewCreated sets a title that states the count when there is more than one item, then wires
 * Cancel and Delete. Either button closes the sheet and then tells the DownloadDeleteListener,
 * with true only for Delete.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.bottomsheet.SuperBottomSheetFragment
import com.ixtania.myplay.activity.R

class DeleteDownloadedContentDialog(
    val listener: DownloadDeleteListener?,
    val size: Int,
    val contentType: String
) : SuperBottomSheetFragment() {

    /**
     * With size 0 the single-item title is shown, and with a null listener a choice is not
     * reported anywhere.
     */
    constructor() : this(null, 0, "")

    override fun getCornerRadius(): Float = requireContext().resources.getDimension(R.dimen.common_popup_round_corner)
    /**
     * getDimension returns a Float, and toInt drops the fraction, so for example 200.75 px becomes
     * 200.
     */
    override fun getExpandedHeight(): Int = requireContext().resources.getDimension(R.dimen.dimen_200).toInt()
    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun getStatusBarColor(): Int = Color.RED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.delete_downloaded_content_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Example: size 3 and contentType "songs" give popup_str_5 + " 3 songs " + popup_str_7. A
        // size of 1, 0 or less gives the fixed popup_str_11 text, and contentType is not used.
        if (size > 1) {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.popup_str_5) + " " + size + " " + contentType + " " + getString(
                    R.string.popup_str_7
                )
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.popup_str_11)
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.tvCancel).setOnClickListener {
            // Animation exceptions are ignored so the sheet still closes and the listener still
            // hears the choice.
            try {
                CommonUtils.animateViewDefault(
                    requireContext(),
                    requireView().findViewById<LinearLayoutCompat>(R.id.tvCancel)!!
                )
            } catch (e: Exception) {
            }
            dismiss()
            listener?.onDownloadDeleteChoice(false)
        }
        // Only the Delete button gets the ripple effect.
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
            dismiss()
            listener?.onDownloadDeleteChoice(true)
        }
    }

    companion object {
        /** A button of the dialog (ViewClickDispatcher kind 8): it closes, and the listener hears whether it was Delete. */
        @JvmStatic
        fun onDeleteClicked(dialog: DeleteDownloadedContentDialog, view: View) {
            dialog.dismiss()
            // No animation runs here, and any id other than tvDelete, Cancel included, is reported
            // as false.
            dialog.listener?.onDownloadDeleteChoice(view.id == R.id.tvDelete)
        }
    }

    interface DownloadDeleteListener {
        /**
         * Only a yes or no is passed on, so the caller must keep track of which items the answer
         * applies to.
         */
        fun onDownloadDeleteChoice(isDelete: Boolean)
    }
}
