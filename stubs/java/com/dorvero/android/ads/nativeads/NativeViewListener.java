package com.dorvero.android.ads.nativeads;

/** Stand-in for the Dorvero ad SDK's native view listener (not served): attach outcome. */
public interface NativeViewListener {
    void onAttachFailed(String message);

    void onAttachSuccess(Object view);
}
