package com.dorvero.android.ads.common.data.config;

/** Stand-in for the Dorvero ad SDK's ad settings (not served): only the type is named. */
public class AdSettings {
}
