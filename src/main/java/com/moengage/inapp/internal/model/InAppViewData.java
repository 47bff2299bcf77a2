package com.moengage.inapp.internal.model;

import android.view.View;

/** A nudge built for its caller to place: the caller's tag, the campaign's payload and the view. */
public class InAppViewData {
    public final String nudgeTag;
    public final CampaignPayload payload;
    public final View view;

    public InAppViewData(String nudgeTag, CampaignPayload payload, View view) {
        this.nudgeTag = nudgeTag;
        this.payload = payload;
        this.view = view;
    }
}
