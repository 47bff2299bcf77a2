/*
 * Base fragment that, from onCreate to onDestroy, listens for the "notify_adapter" broadcast and
 * turns its boolean extras into calls to empty hooks for login, subscription change and logout,
 * which subclasses override. It also holds at most one loading popup, created by showLoadingDialog
 * and dismissed by hideLoadingDialog. onDestroyView calls hideLoadingDialog, so no popup outlives
 * the view.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.dialogs.LoadingPopup;
import com.ixtania.myplay.activity.util.Logger;

import java.lang.ref.WeakReference;

public class MainFragment extends Fragment {

    private FragmentManager mFragmentManager;
    /**
     * Static, so every instance shares it and it points at the activity of the most recently
     * created one; the weak reference does not keep that activity alive.
     */
    private static WeakReference<MainActivity> wrActivity;
    private LoadingPopup myProgressDialog;
    private LoginStateReceiver appNotifyReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getFragmentManager();
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        wrActivity = new WeakReference<>((MainActivity) getActivity());


        registerReceiverNotifyAdapter();
    }

    @Override
    public void onDestroy() {
        unregisterReceiverNotifyAdapter();
        super.onDestroy();
    }

    private void registerReceiverNotifyAdapter() {
        // The null check keeps a second call from registering a second receiver, and unregistering
        // clears the field so registration can happen again.
        if (appNotifyReceiver == null) {
            appNotifyReceiver = new LoginStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("notify_adapter");
            getContext().registerReceiver(appNotifyReceiver, intentFilter);

        }
    }

    private void unregisterReceiverNotifyAdapter() {
        if (appNotifyReceiver != null) {
            getContext().unregisterReceiver(appNotifyReceiver);
            appNotifyReceiver = null;

        }
    }

    protected void onUserLogin() {
    }

    protected void onUserLogout() {
    }

    protected void onUserSubscriptionChange() {
    }

    public void showLoadingDialog(int i) {
        try {
            // A popup is created only when none exists and the activity is present and not
            // finishing.
            if (myProgressDialog == null && getActivity() != null && !getActivity().isFinishing()) {
                myProgressDialog = new LoadingPopup(getActivity());
            }
        } catch (Exception e) {
            Logger.e(getClass().getName() + ":" + 54, e.toString());
        } catch (Error error) {
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
    }

    /** Back was pressed on this page; true when the page handled it (a plain page does not). */
    public boolean onBackPressed() {
        return false;
    }

    /** The page's first content is in place (a hook for the pages that wait for it). */
    protected void onFragmentReady() {
    }

    protected void hideLoadingDialog() {
        try {
            if (myProgressDialog != null) {
                // The field is cleared before dismissing, so even if dismiss throws, the next
                // showLoadingDialog creates a new popup.
                LoadingPopup dialog = myProgressDialog;
                myProgressDialog = null;
                dialog.dismiss();
            }
        } catch (Exception e) {

        } catch (Error error) {
        }
    }

    private class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each flag is checked on its own, so one broadcast can fire several hooks in the
            // order login, subscription change, logout; missing extras count as false.
            if (intent.getBooleanExtra("is_login", false)) {
                onUserLogin();
            }
            if (intent.getBooleanExtra("is_subscription_change", false)) {
                onUserSubscriptionChange();
            }
            if (intent.getBooleanExtra("is_from_logout", false)) {
                onUserLogout();
            }
        }
    }
}
