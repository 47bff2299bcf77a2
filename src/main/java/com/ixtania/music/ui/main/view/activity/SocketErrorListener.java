package com.ixtania.music.ui.main.view.activity;

import com.ixtania.music.utils.CommonUtils;

public final class SocketErrorListener implements qo.a_2.a_3 {
    @Override
    public final void a(Object[] args) {
        String logTag = MainActivity.logTag;
        // Only the first argument is logged, so an empty array would throw here.
        CommonUtils.logDebugMessage("socketResponse", "error " + args[0]);
    }
}
