// Stands in for the MoEngage push module's controller (not served): a payload handed to it is
// logged; no notification is built.
package com.moengage.pushbase.internal;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class PushBaseController {

    private static PushBaseController instance;

    public static synchronized PushBaseController getInstance() {
        if (instance == null) {
            instance = new PushBaseController();
        }
        return instance;
    }

    public void handlePayload(Context context, Map<String, String> payload) {
        Log.d("MoEngage", "push payload " + payload);
    }
}
