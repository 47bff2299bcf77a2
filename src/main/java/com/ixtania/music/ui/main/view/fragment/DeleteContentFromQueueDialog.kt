/*
 * Shows a bottom sheet asking whether to remove one queue item, and passes the answer and that
 * item's position to a QueueDeleteListener. onCreateDialog builds a sheet that cannot be dragged
 * or closed by an outside tap. onViewCreated then picks podcast or non-podcast wording, shows the
 * item's name and wires the Yes and No buttons. Each button, like the companion onViewClicked,
 * closes the sheet before it calls the listener.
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
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * Bottom sheet that asks whether to remove one queue item. Constructor arguments are not saved to
 * a Bundle, so a sheet the framework rebuilds (no-argument constructor) has no listener to tell.
 */
class DeleteContentFromQueueDialog(
    val listener: QueueDeleteListener?,
    val contentName: String,
    val contentType: Int,
    val contentPosition: Int
) : BottomSheetDialogFragment() {

    /**
     * Every field gets a placeholder: a null listener, so no choice is reported, a name that shows
     * as empty quotes, and type 0, which picks the podcast wording only if
     * ContentTypes.PODCAST.value is 0.
     */
    constructor() : this(null, "", 0, 0)

    interface QueueDeleteListener {
        // pos is the contentPosition given to the constructor, passed on unchanged, and isDelete
        // is true only for Yes.
        fun onQueueItemDeleteChoice(pos: Int, isDelete: Boolean)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            R.style.BottomSheetDialogTheme
        )
        // The sheet first shows at the dimen_230 height, and it stays there because dragging is
        // turned off on the next line.
        dialog.behavior.peekHeight = resources.getDimensionPixelSize(R.dimen.dimen_230)
        dialog.behavior.isDraggable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_delete_song_from_queue, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an exact match with the PODCAST value gets the podcast strings; any other type,
        // including unknown ones, gets the default pair.
        if (contentType == ContentTypes.PODCAST.value) {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.popup_str_24)
            requireView().findViewById<TextView>(R.id.tvSubTitle2).text =
                getString(R.string.popup_str_25)

        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.popup_str_22)
            requireView().findViewById<TextView>(R.id.tvSubTitle2).text =
                getString(R.string.popup_str_23)
        }
        // The name is wrapped in literal double quotes, so a name Song A displays as "Song A", and
        // an empty name displays as "".
        requireView().findViewById<TextView>(R.id.tvSubTitle)?.text =
            "\"$contentName\""
        requireView().findViewById<LinearLayoutCompat>(R.id.llNo).setOnClickListener {
            // Any exception from the press animation is swallowed, so a failed animation never
            // stops the sheet from closing or the choice from being reported.
            try {
                CommonUtils.animateViewDefault(
                    requireContext(),
                    requireView().findViewById<LinearLayoutCompat>(R.id.llNo)!!
                )
            } catch (e: Exception) {
            }
            dismiss()
            listener?.onQueueItemDeleteChoice(contentPosition, false)
        }
        // Only Yes gets the ripple, and No is left without one.
        CommonUtils.showRippleView(
            requireContext(),
            requireView().findViewById<LinearLayoutCompat>(R.id.llYes)
        )
        requireView().findViewById<LinearLayoutCompat>(R.id.llYes).setOnClickListener {
            try {
                CommonUtils.animateViewDefault(
                    requireContext(),
                    requireView().findViewById<LinearLayoutCompat>(R.id.llYes)!!
                )
            } catch (e: Exception) {
            }
            dismiss()
            listener?.onQueueItemDeleteChoice(contentPosition, true)
        }
    }

    companion object {
        /** Its Yes (llYes) or No tapped, as ConfirmBackClickListener kind 7 hands the tap on. */
        @JvmStatic
        fun onViewClicked(dialog: DeleteContentFromQueueDialog, view: View?) {
            dialog.dismiss()
            // This path plays no animation; a null view or any id other than llYes is reported as
            // No (false).
            dialog.listener?.onQueueItemDeleteChoice(dialog.contentPosition, view?.id == R.id.llYes)
        }
    }
}
