/*
 * Process-wide navigation state: one insertion-ordered route map shared by all callers, and one
 * history cache built during class initialisation.
 */
package app.navigation;

import app.tasks2.SplashStartupCallback;

import java.util.LinkedHashMap;

public final class NavigationState {
    public static final LinkedHashMap routeMap = new LinkedHashMap();
    public static final SplashStartupCallback historyCache;

    static {
        SplashStartupCallback splashStartupCallback = new SplashStartupCallback(7);
        historyCache = splashStartupCallback;
    }
}
