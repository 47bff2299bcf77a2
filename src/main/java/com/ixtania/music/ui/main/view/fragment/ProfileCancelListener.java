/*
 * Cancel listener for a dialog shown by ProfileFragment. When the dialog is cancelled, it makes
 * divider1, dividerTvLogin and llTvLogin visible, but only while the fragment is still added.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.R;

public final class ProfileCancelListener implements DialogInterface.OnCancelListener {
    public final ProfileFragment fragment;

    public ProfileCancelListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ProfileFragment profileFragment = this.fragment;
        // Cancelling after the fragment is gone leaves the views untouched.
        if (profileFragment.isAdded()) {
            profileFragment._$_findCachedViewById(R.id.divider1).setVisibility(View.VISIBLE);
            profileFragment._$_findCachedViewById(R.id.dividerTvLogin).setVisibility(View.VISIBLE);
            ((RelativeLayout) profileFragment._$_findCachedViewById(R.id.llTvLogin)).setVisibility(View.VISIBLE);
        }
    }
}
