package com.ixtania.myplay.activity.ui.fragments;

/** A screen that must answer back itself: true when it handled it, false to let the host go back. */
public abstract class BackHandledFragment extends BaseFragment {

    @Override
    public abstract boolean onBackPressed();
}
