/*
 * Gives fragments a hook for session broadcasts and a lazily created loading popup. onCreate
 * registers a receiver for the "notify_adapter" action, readable only within the app, and
 * onDestroy unregisters it. Each broadcast calls the empty login, subscription or logout hook that
 * its boolean extras ask for. The popup is built on demand and dismissed when the view is
 * destroyed.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.dialogs.LoadingPopup;
import com.ixtania.myplay.activity.util.AppLogger;

import java.lang.ref.WeakReference;

public class SessionAwareFragment extends Fragment {

    private LoadingPopup adapter;

    private class SessionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each flag is checked on its own, so one intent with several true extras runs each
            // matching hook, in login, subscription, logout order.
            if (intent.getBooleanExtra("is_login", false)) {
                onLoginReceived();
            }
            if (intent.getBooleanExtra("is_subscription_change", false)) {
                onSubscriptionChanged();
            }
            if (intent.getBooleanExtra("is_from_logout", false)) {
                onLogoutReceived();
            }
        }
    }

    /**
     * These hooks do nothing here; subclasses override the ones they need.
     */
    protected void onLoginReceived() {
    }

    protected void onLogoutReceived() {
    }

    protected void onSubscriptionChanged() {
    }

    private SessionReceiver sessionReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager();
        new WeakReference<MainActivity>((MainActivity) getActivity());
        registerSessionReceiver();
    }

    protected void registerSessionReceiver() {
        // The null check keeps a second call from registering a duplicate receiver.
        if (sessionReceiver == null) {
            sessionReceiver = new SessionReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("notify_adapter");
            ContextCompat.registerReceiver(getContext(), sessionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private void unregisterSessionReceiver() {
        if (sessionReceiver != null) {
            getContext().unregisterReceiver(sessionReceiver);
            // Clearing the field lets a later registerSessionReceiver call register again.
            sessionReceiver = null;
        }
    }

    public void initAdapter(int type) {
        try {
            // The popup is created at most once, and not at all while the activity is missing or
            // finishing.
            if (adapter == null) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                adapter = new LoadingPopup(getActivity());
            }
        } catch (Exception e) {
            AppLogger.logDebug(getClass().getName() + ":54", e.toString());
        } catch (Error e) {

        }

    }

    @Override
    public void onDestroy() {
        unregisterSessionReceiver();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        releaseAdapter();
        super.onDestroyView();
    }

    protected void releaseAdapter() {
        try {
            if (adapter != null) {
                LoadingPopup popup = adapter;
                // The field is cleared before dismiss, so even if dismiss throws, initAdapter can
                // build a new popup.
                adapter = null;
                popup.dismiss();
            }
        } catch (Exception e) {
        } catch (Error e) {

        }
    }

}
