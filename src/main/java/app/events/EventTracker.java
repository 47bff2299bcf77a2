/*
 * Public entry point: each tracked event is stored first and then handed to EventUploader, which
 * sends stored rows one at a time.
 */
package app.events;

import android.content.Context;

import app.device.AdIdListener;

import app.network.RequestQueue;

public final class EventTracker implements AdIdListener {
    private EventStore store = new EventStore();
    private EventUploader uploader;

    public EventTracker(Context context, String serviceId) {
        uploader = new EventUploader(new RequestQueue(context), serviceId);
        // Starts sending any rows already in the table without waiting for a new event.
        uploader.sendNext();
    }

    public void track(Event event, AppInfo info) {
        if (store.save(event, info) > 0) {
            uploader.sendNext();
        }
    }

    @Override
    public void onAdIdChanged(String newAdId) {
        uploader.setEnabled(true);
        uploader.setAdId(newAdId);
    }

    public void setEnabled(boolean enable) { uploader.setEnabled(enable); }

    public void setAdId(String adId) { uploader.setAdId(adId); }
}
