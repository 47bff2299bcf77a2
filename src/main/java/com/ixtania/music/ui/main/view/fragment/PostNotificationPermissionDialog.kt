package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.bottomsheet.SuperBottomSheetFragment
import com.ixtania.myplay.activity.R

/**
 * The callback comes in through the constructor, so this instance holds it for as long as it
 * lives; a sheet the system makes again has none.
 */
class PostNotificationPermissionDialog(val batteryPermission: BatteryPermissionCallback?) : SuperBottomSheetFragment() {

    /** The form the system makes again (e.g. on rotation): its host's callback is not kept. */
    constructor() : this(null)

    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.common_popup_round_corner)
    }
    /**
     * The sheet always opens fully expanded, at the fixed height from getExpandedHeight.
     */
    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        return requireContext().resources.getDimension(R.dimen.dimen_260).toInt()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Taps outside the sheet do not close it, so the two buttons are the on-screen way to
        // dismiss it.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.post_notification_permission_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayoutCompat>(R.id.tvCancel).setOnClickListener {
            try {
                CommonUtils.animateViewDefault(requireContext(),
                    requireView().findViewById<LinearLayoutCompat>(R.id.tvCancel)
                )
            } catch (e: Exception) {
                // a failed click animation is ignored
            }
            // The dismiss runs whether or not the animation threw, because the catch swallows any
            // failure.
            dismiss()
        }
        // The ripple is set up once, when the view is created, not on each click.
        CommonUtils.showRippleView(requireContext(), requireView().findViewById<LinearLayoutCompat>(R.id.tvGotoSettings))
        requireView().findViewById<LinearLayoutCompat>(R.id.tvGotoSettings).setOnClickListener {
            // The callback runs first, so the caller is notified before any animation or dismiss
            // can fail.
            batteryPermission?.onConfirm()
            try {
                CommonUtils.animateViewDefault(requireContext(
                ), requireView().findViewById<LinearLayoutCompat>(R.id.tvGotoSettings)
                )
            } catch (e: Exception) {
                // a failed click animation is ignored
            }
            dismiss()
        }
    }

    companion object {
        /** A button of the sheet (ClickDispatcher4's kind 15): "go to settings" confirms (a sheet made again has no one to tell); both close it. */
        @JvmStatic
        fun onViewClicked(dialog: PostNotificationPermissionDialog, v: View) {
            if (v.id == R.id.tvGotoSettings) dialog.batteryPermission?.onConfirm()
            dialog.dismiss()
        }
    }

    interface BatteryPermissionCallback{
        fun onConfirm()
    }
}
