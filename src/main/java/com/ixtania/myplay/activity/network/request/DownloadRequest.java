package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ResponseListener;

/** A request carried with its listener and context; the same as {@link ApiRequestHolder}. */
public class DownloadRequest extends ApiRequestHolder {

    public DownloadRequest(ResponseListener listener, Context context, BaseRequest request) {
        super(listener, context, request);
    }
}
