package com.moengage.inapp.internal.model.enums;

/** What happened to an in-app campaign: shown or clicked. */
public enum InAppState {
    SHOWN,
    CLICKED
}
