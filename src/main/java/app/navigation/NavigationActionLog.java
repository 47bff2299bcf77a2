/*
 * Builds a navigation log line on demand: the handler's tag followed by the action. Both the tag
 * and the action's string form are read when invoke runs, not when the object is built, so a later
 * tag change shows up.
 */
package app.navigation;

import kotlin.jvm.functions.Function0;

import actions.NavigationAction;
import lambdas.Lambda;

public final class NavigationActionLog extends Lambda implements Function0<Object> {
    public final NavigationHandler navigator;
    public final NavigationAction action;

    public NavigationActionLog(NavigationHandler navigationHandler, NavigationAction action) {
        super(0);
        this.navigator = navigationHandler;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        return navigator.tag + " navigationAction() : Navigation " + action;
    }
}
