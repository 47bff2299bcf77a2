// Stands in for MoEngage's push message listener (MoEngage Android SDK, not served), the class an
// app extends to be told of push messages. The listener holder only keeps one. i (R8 name) is its
// click handler for the default instance, which a clicked push's intent is handed to
// (app.push.DispatchRunnable kind 2).
package com.moengage.pushbase.push;

public class PushMessageListener {
    public final ym.w_2 i = new ym.w_2(sdk.core.SdkRegistry.INSTANCE.getDefaultInstance());
}
