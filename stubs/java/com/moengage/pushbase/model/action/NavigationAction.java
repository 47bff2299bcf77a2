// Stands in for the MoEngage push module's navigation action (not served): how a click navigates
// ("screenName", "richLanding", "deepLink"), its target and extras.
package com.moengage.pushbase.model.action;

import android.os.Bundle;

public class NavigationAction extends Action {

    public final String navigationType;
    public final String target;
    public final Bundle extras;

    public NavigationAction(String type, String navigationType, String target, Bundle extras) {
        super(type);
        this.navigationType = navigationType;
        this.target = target;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "NavigationAction(navigationType=" + navigationType + ", target=" + target + ")";
    }
}
