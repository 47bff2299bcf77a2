/*
 * Logs each socket error callback under the "socketResponse" debug tag as "error" followed by the
 * first argument.
 */
package com.ixtania.music.ui.main.view.activity;

import com.ixtania.music.utils.CommonUtils;

public final class SocketErrorListener implements io.socket.emitter.Emitter.Listener {
    @Override
    public final void call(Object... args) {
        String logTag = MainActivity.logTag;
        // Only args[0] is read; a call with an empty array throws ArrayIndexOutOfBoundsException
        // here.
        CommonUtils.logDebugMessage("socketResponse", "error " + args[0]);
    }
}
