package com.ixtania.myplay.activity.network.request;

import android.content.Context;

/** Loads the languages the app can be shown in; the same request as {@link LanguageListRequest}. */
public class NotificationsRequest extends LanguageListRequest {

    public NotificationsRequest(Context context, String baseUrl) {
        super(context, baseUrl);
    }
}
