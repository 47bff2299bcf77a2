package com.ixtania.music.ui.main.view.activity;

import com.ixtania.music.utils.CommonUtils;

public final class SocketSuccessListener implements qo.a_2.a_3 {
    @Override
    public final void a(Object[] args) {
        String logTag = MainActivity.logTag;
        // Logs the arguments array as a whole, not its elements.
        CommonUtils.logDebugMessage("socketResponse", "success " + args);
    }
}
