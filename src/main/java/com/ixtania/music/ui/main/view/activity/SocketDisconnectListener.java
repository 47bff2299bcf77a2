package com.ixtania.music.ui.main.view.activity;

import com.ixtania.music.utils.CommonUtils;

public final class SocketDisconnectListener implements qo.a_2.a_3 {
    @Override
    public final void a(Object[] args) {
        String logTag = MainActivity.logTag;
        // Logs the arguments array reference rather than its contents.
        CommonUtils.logDebugMessage("socketResponse", "disconnect " + args);
    }
}
