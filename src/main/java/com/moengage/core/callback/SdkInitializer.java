package com.moengage.core.callback;

import android.content.Context;

/**
 * Use this interface if you need to start any services or perform any tasks for your own SDK
 * implementation that could use {@link Context} as a parameter
 *
 */
public interface SdkInitializer {

    /**
     * Performs the initialization.
     *
     * @param context Context
     */
    void initialize(Context context);
}
