package com.ixtania.myplay.activity.ui.fragments;

import androidx.fragment.app.Fragment;

/**
 * A screen that wants to know when the full player is about to open over it (to stop its own
 * media or close an open panel).
 */
public abstract class PlayerAwareFragment extends Fragment {

    /** The full player opens over this screen. */
    public void onFullPlayerOpening() {
    }
}
