/*
 * Logs each socket disconnect callback under the "socketResponse" debug tag as "disconnect"
 * followed by the args array.
 */
package com.ixtania.music.ui.main.view.activity;

import com.ixtania.music.utils.CommonUtils;

public final class SocketDisconnectListener implements io.socket.emitter.Emitter.Listener {
    @Override
    public final void call(Object... args) {
        String logTag = MainActivity.logTag;
        CommonUtils.logDebugMessage("socketResponse", "disconnect " + args);
    }
}
