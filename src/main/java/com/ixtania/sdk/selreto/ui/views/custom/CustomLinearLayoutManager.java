package com.ixtania.sdk.selreto.ui.views.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The bucket rows' layout manager: a LinearLayoutManager with its orientation and direction. */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
