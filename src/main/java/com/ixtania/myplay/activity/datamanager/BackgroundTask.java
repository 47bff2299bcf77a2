package com.ixtania.myplay.activity.datamanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.network.request.BaseRequest;
import com.ixtania.myplay.activity.network.request.ContentItem;
import com.ixtania.myplay.activity.network.request.ForgotPasswordRequest;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.util.AppLogger;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Loads, off the main thread, what the player shows about the item it started: whether the user
 * favourited it, and its play and favourite counts. Each answer goes to the listener on the main
 * thread, as long as the player service still exists.
 */
public class BackgroundTask extends Thread {

    private final DataManager dataManager;
    private final String contentId;
    private final String type;
    private final WeakReference<PlayerService> service;
    final ResponseListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackgroundTask(DataManager dataManager, String contentId, String type, WeakReference<PlayerService> service,
                          ResponseListener listener) {
        super("player-item-info");
        this.dataManager = dataManager;
        this.contentId = contentId;
        this.type = type;
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
        Context context = dataManager.getContext();
        run(new ContentItem(dataManager.getPreferences().getContentKey(), contentId, type), context);
        run(new ForgotPasswordRequest(dataManager.getPreferences().getSearchKey(), contentId, type), context);
    }

    private void run(final BaseRequest request, Context context) {
        if (service.get() == null) {
            return;
        }
        try {
            ApiClient.ApiResponse response = new ApiClient().performRequest(request, context);
            final Map<String, Object> data = request.parseResponse(response);
            if (request instanceof ContentItem) {
                mainHandler.post(new ResultDispatcher(this, (ContentItem) request, data));
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (service.get() != null && listener != null) {
                        listener.onSuccess(request.getRequestId(), data);
                    }
                }
            });
        } catch (CommunicationException | RuntimeException e) {
            AppLogger.reportException(e);
        }
    }
}
