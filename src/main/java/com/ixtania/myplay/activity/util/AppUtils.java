/*
 * Starts comScore analytics and reports when the app's UI becomes active or inactive. The other
 * static methods pass straight through to AppUtils2, or to AnalyticsTracker for the screen title,
 * so pages can call them under this class's name. startAnalytics has to run before the notify
 * methods have a started session to report to.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;

public class AppUtils {


    public static void startAnalytics(Context context)
    {
        // The publisher client and both modes are set on the shared configuration before
        // Analytics.start(context), so they are already in place when collection starts.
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

    // The layout helpers the social pages call under this class's name: the same as AppUtils2's.

    public static int getBottomPadding(Context context) {
        return AppUtils2.getBottomPadding(context);
    }

    public static void setupToolbarStyle(android.app.Activity activity, androidx.appcompat.widget.Toolbar toolbar) {
        AppUtils2.styleToolbar(activity, toolbar);
    }

    public static String getTranslatedText(Context context, String text) {
        return AppUtils2.getTranslatedText(context, text);
    }

    /** A page in the dark theme: its root takes the theme's background colour. */
    public static void applyTheme(android.view.View root, android.app.Activity activity) {
        root.setBackgroundColor(AppUtils2.getThemeColor(activity, android.R.attr.colorBackground, android.graphics.Color.BLACK));
    }

    public static android.view.View getParent(android.view.View view) {
        return AppUtils2.getParentView(view);
    }

    public static void unbindDrawables(android.view.View view, int depth) {
        AppUtils2.unbindDrawables(view, depth);
    }

    /** The page's title, reported as the screen the user is on. */
    public static void setScreenTitle(Context context, String title) {
        // Only the title is used; the context argument is not read.
        AnalyticsTracker.trackScreen(title);
    }

    public static boolean isEmpty(java.util.List<?> list) {
        // Whatever AppUtils2.isEmpty decides about a null list applies here unchanged.
        return AppUtils2.isEmpty(list);
    }
}
