package com.ixtania.myplay.activity.util;

import android.content.Context;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;

public class AppUtils {


    /**
     * Client registration, validation mode and the auto-update mode are set on the configuration
     * before Analytics.start, which uses them.
     */
    public static void startAnalytics(Context context)
    {
        PublisherConfiguration myPublisherConfig = new PublisherConfiguration.Builder().publisherId("YOUR_COMSCORE_PUBLISHER_ID").build();
        Analytics.getConfiguration().addClient(myPublisherConfig);
        Analytics.getConfiguration().enableImplementationValidationMode();
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20501);
        Analytics.start(context);
        }

        public static void notifyUxActive()
        {
            Analytics.notifyUxActive();
            }

            public static void notifyUxInactive()
            {
                Analytics.notifyUxInactive();
                }
}
