package com.ixtania.myplay.activity.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaResponse;
import com.ixtania.myplay.activity.datamanager.DataStore;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fetches the artwork of the home screen's kept listing into the image cache, so it shows at once
 * (and offline); then notes the day it ran, which the app checks before starting it again.
 */
public class ImagePrefetchingService extends IntentService {

    public ImagePrefetchingService() {
        super("ImagePrefetchingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String kept = new DataStore(this).getHomeListingCache();
        if (!TextUtils.isEmpty(kept)) {
            try {
                IxtaniaResponse<HomeListingResponse> listing = JsonUtils.getInstance().getGson(JsonUtils.LISTING_FORMAT)
                        .fromJson(kept, new TypeToken<IxtaniaResponse<HomeListingResponse>>() { }.getType());
                HomeListingResponse response = listing == null ? null : listing.getResponse();
                if (response != null && response.getData() != null) {
                    for (HomeListingData bucket : response.getData()) {
                        if (bucket.getContents() == null) continue;
                        for (HomeListingContent content : bucket.getContents()) {
                            if (!TextUtils.isEmpty(content.getImageUrl())) {
                                Glide.with(getApplicationContext()).downloadOnly().load(content.getImageUrl()).submit().get();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
        UserPreferences.getInstance(this).setPrefetchDate(new SimpleDateFormat("dd-MM-yy", Locale.US).format(new Date()));
    }
}
