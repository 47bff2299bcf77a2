/*
 * Immutable value holding four long sync intervals, for app open, the inbox, pull-to-refresh and
 * user activity; this class fixes no unit for them. toString writes the first three with their
 * labels and passes the builder, userActivityInterval and ')' to AppHelpers.appendAndGet. No
 * equals or hashCode is declared, so two instances with equal values are still not equal.
 */
package app.sync;

import app.ui.listeners.AppHelpers;

public final class SyncInterval {
    public final long appOpenInterval;
    public final long appInboxInterval;
    public final long pullToRefreshInterval;
    public final long userActivityInterval;

    public SyncInterval(long appOpenInterval, long appInboxInterval, long pullToRefreshInterval, long userActivityInterval) {
        this.appOpenInterval = appOpenInterval;
        this.appInboxInterval = appInboxInterval;
        this.pullToRefreshInterval = pullToRefreshInterval;
        this.userActivityInterval = userActivityInterval;
    }

    @Override
    public final String toString() {
        return AppHelpers.appendAndGet(new StringBuilder("SyncInterval(appOpen=").append(appOpenInterval).append(", appInbox=").append(appInboxInterval)
                .append(", pullToRefresh=").append(pullToRefreshInterval).append(", userActivity="), userActivityInterval, ')');
    }
}
