/*
 * Shows a bottom sheet that asks the user to confirm logout. The cancel control only dismisses the
 * sheet. The logout control runs MainActivity.logout, schedules ChangeAppIconWorker, dismisses the
 * sheet, tells the optional listener and then sends user ids to analytics. The companion's
 * onViewClicked lets outside click routing reuse these two paths by view id.
 */
package com.ixtania.music.ui.main.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.analytics2.EventManager
import com.ixtania.music.player.videoplayer.services.ChangeAppIconWorker
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R

class LogoutDialog(private val logoutListener: LogoutListener?) : BottomSheetDialogFragment() {

    /**
     * The framework can recreate the fragment through this constructor, in which case the listener
     * is null and the logout path skips onLogoutConfirmed.
     */
    constructor() : this(null)

    interface LogoutListener {
        fun onLogoutConfirmed()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses BottomSheetDialogTheme, so the layout from onCreateView appears in that style.
        return BottomSheetDialog(context!!, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_logout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivCancel = view.findViewById<View>(R.id.ivCancel) as LinearLayoutCompat
        CommonUtils.instance.showRippleView(requireContext(), ivCancel)
        ivCancel.setOnClickListener {
            // Any animation error is swallowed, so the dismiss below still runs.
            try {
                CommonUtils.instance.animateViewDefault(requireContext() ,ivCancel)
            } catch (e: Exception) {
            }
            dismiss()
        }

        val btnLogout = view.findViewById<View>(R.id.btnLogout) as LinearLayoutCompat

        btnLogout.setOnClickListener {
            try {
                CommonUtils.instance.animateViewDefault(requireContext() ,requireView().findViewById<LinearLayoutCompat>(R.id.btnLogout))
            } catch (e: Exception) {
            }
            (activity as MainActivity).logout()
            // Scheduled with the fragment's context before the sheet is dismissed.
            ChangeAppIconWorker.schedule(requireContext())
            dismiss()
            logoutListener?.onLogoutConfirmed()

            // Send the user ids to analytics
            val mapping: HashMap<String, String> = HashMap()
            // Both map entries are read from the silent_partner_user_id preference, and the map is
            // sent only after the listener has been told.
            mapping["Ixtania_Id"] = "" + SharedPrefHelper.getInstance().getValue("", "silent_partner_user_id") as String
            mapping["moe_anonymous_id"] = "" + SharedPrefHelper.getInstance().getValue("", "silent_partner_user_id") as String
            EventManager.instance.appLoginPopupNo(mapping)

        }
    }

    companion object {
        /** Its cancel or logout control tapped, as ConfirmBackClickListener kind 10 hands the tap on. */
        @JvmStatic
        fun onViewClicked(dialog: LogoutDialog, view: View?) {
            // A view with id btnLogout replays, through callOnClick, the logout listener set in
            // onViewCreated. Any other view, including null, just dismisses the dialog. If the
            // dialog has no view yet, the logout case does nothing.
            if (view?.id == R.id.btnLogout) dialog.view?.findViewById<View>(R.id.btnLogout)?.callOnClick() else dialog.dismiss()
        }
    }
}
