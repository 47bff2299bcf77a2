package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.myplay.activity.R

/**
 * Asks the user to let downloads run in the background: Allow opens the system's battery
 * optimisation settings, either button closes it (ConfirmBackClickListener kind 6, [onViewClicked]).
 * Written from that call.
 */
class BatteryOptimizationPermissionDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_dispatchers_battery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnAllow).setOnClickListener(app.handlers.ConfirmBackClickListener(this, 6))
        view.findViewById<View>(R.id.btnCancel).setOnClickListener(app.handlers.ConfirmBackClickListener(this, 6))
    }

    companion object {
        @JvmStatic
        fun onViewClicked(dialog: BatteryOptimizationPermissionDialog, view: View?) {
            if (view?.id == R.id.btnAllow) {
                dialog.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
            }
            dialog.dismissAllowingStateLoss()
        }
    }
}
