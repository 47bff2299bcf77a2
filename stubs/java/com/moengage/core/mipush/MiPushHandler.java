// Stands in for the MoEngage core's hook for the Xiaomi push module (core module, not served): the
// core asks it to start Mi push where the device needs it.
package com.moengage.core.mipush;

import android.content.Context;

public interface MiPushHandler {
    void initMiPushIfRequired(Context context);
}
