/*
 * Logs each socket success callback under the "socketResponse" debug tag as "success" followed by
 * the args array.
 */
package com.ixtania.music.ui.main.view.activity;

import com.ixtania.music.utils.CommonUtils;

public final class SocketSuccessListener implements io.socket.emitter.Emitter.Listener {
    @Override
    public final void call(Object... args) {
        String logTag = MainActivity.logTag;
        CommonUtils.logDebugMessage("socketResponse", "success " + args);
    }
}
