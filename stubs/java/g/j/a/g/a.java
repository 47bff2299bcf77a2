// Stands in for the older MoEngage cards module's action handler under its R8 name (MoEngage
// Android SDK 2.x cards, not served): {@code c} opens a tapped card's or widget's navigation
// actions through the cards UI's NavigationHandler.
package g.j.a.g;

import android.app.Activity;

import java.util.List;

import actions.NavigationAction;
import app.navigation.NavigationHandler;
import g.j.a.i.b_2;
import sdk.core.SdkRegistry;

public final class a {
    public void c(Activity activity, List<NavigationAction> actions, b_2 card, int widgetId) {
        model.SdkInstance sdkInstance = SdkRegistry.INSTANCE.getDefaultInstance();
        if (sdkInstance == null) {
            return;
        }
        new NavigationHandler(sdkInstance).navigate(activity, actions, card, widgetId);
    }
}
