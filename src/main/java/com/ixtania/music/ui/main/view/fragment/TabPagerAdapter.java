/*
 * A CancelableDialog subtype that passes the given FragmentActivity to its parent constructor.
 */
package com.ixtania.music.ui.main.view.fragment;

import viewUtils.CancelableDialog;

public final class TabPagerAdapter extends CancelableDialog {
    public TabPagerAdapter(androidx.fragment.app.FragmentActivity activity) {
        super(activity);
    }
}
