/*
 * Keeps the analytics event sink and breadcrumb source, each starting as a default object, and
 * registers a callback object built from this holder with the connector provider.
 */
package app.analytics5;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import java.util.ArrayList;

import uc.v_2;

public final class AnalyticsDeferredHolder {
    public volatile yc.b_2 analyticsEvents;
    public final ArrayList pendingListeners;
    public volatile xc.a_2 breadcrumbSource;

    public AnalyticsDeferredHolder(td.a_2<AnalyticsConnector> analyticsProvider) {
        this.analyticsEvents = new yc.c_2();
        this.pendingListeners = new ArrayList();
        this.breadcrumbSource = new we.c_2();

        ((v_2) analyticsProvider).a(new t0.z_2(this, 8));
    }
}
