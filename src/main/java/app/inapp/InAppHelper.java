package app.inapp;

import android.content.Context;

import app.sdk.inapp.listener.InAppMessageListener;
import com.moengage.core.i.o.g_2;
import com.moengage.inapp.internal.InAppController;

/**
 * Helper class for the inapp module, used to show in-app messages.
 */
public class InAppHelper {

    private static volatile InAppHelper inAppHelper = null;
    private InAppMessageListener inAppModule;

    private InAppHelper() {
        inAppModule = new InAppMessageListener();
    }

    /**
     * Double-checked locking. Without volatile on the field, another thread may see a partly built
     * instance.
     */
    public static InAppHelper getInstance() {
        if (inAppHelper == null) {
            synchronized (InAppHelper.class) {
                if (inAppHelper == null) {
                    inAppHelper = new InAppHelper();
                }
            }
        }
        return inAppHelper;
    }

    /**
     * This is the getter method for fetching the inapp module instance
     *
     * @return : [InAppMessageListener]
     */
    public InAppMessageListener getInAppModule() {
        return inAppModule;
    }

    /**
     * Tries to return a self handled in-app if one is available.
     *
     * @param context : Current Activity context
     */
    public void getSelfHandledInApp2(Context context) {
        // All exceptions are logged and swallowed, so callers get no signal that nothing was
        // returned.
        try {
            g_2.h("InApp_5.0.01_MoEInAppHelper getSelfHandledInApp() : Inside getSelfHandledInApp() will try to return in-app if possible.");
            if (context == null)
                return;

            // Returns early when the in-app module is disabled for this context.
            if (!InAppController.o().v(context)) {
                g_2.h("InApp_5.0.01_MoEInAppHelper getSelfHandledInApp() : InApp Module is disabled. Cannot show in-app.");
                return;
            }

            // When the sync is pending or a global delay applies, the request is flagged so it can
            // be served later instead of being dropped.
            if (!InAppController.o().t()) {     // sync pending or delay so no need to continue
                g_2.h("InApp_5.0.01_MoEInAppHelper getSelfHandledInApp() : Either campaign sync is pending or campaign cannot be shown because of global delay.");
                // This flag is the self-handled one, while showInApp2 sets the show flag through
                // N.
                InAppController.o().M(true);
                return;
            }

            g_2.h("InApp_5.0.01_MoEInAppHelper getSelfHandledInApp() : Will try to return self handled in-app.");
            InAppController.o().U(context);

        } catch (Exception e) {
            g_2.d("InApp_5.0.01_MoEInAppHelper getSelfHandledInApp() : ", e);
        }
    }

    /**
     * Tries to show an in-app if one is available.
     *
     * @param context : current activity instance
     */
    public void showInApp2(Context context) {
        // Follows the same checks as getSelfHandledInApp2 but displays the message instead of
        // returning it. Errors are logged only.
        try {
            g_2.h("InApp_5.0.01_MoEInAppHelper showInApp() : Inside showInApp() will try to show in-app if possible.");
            if (context == null)
                return;

            if (!InAppController.o().v(context)) {
                g_2.h("InApp_5.0.01_MoEInAppHelper showInApp() : InApp Module is disabled. Cannot show in-app.");
                return;
            }

            if (!InAppController.o().t()) {     // sync pending or delay so no need to continue
                g_2.h("InApp_5.0.01_MoEInAppHelper showInApp() : Either campaign sync is pending or campaign cannot be shown because of global delay.");
                InAppController.o().N(true);
                return;
            }

            g_2.h("InApp_5.0.01_MoEInAppHelper showInApp() : Will try to show in-app");
            InAppController.o().T(context);

        } catch (Exception e) {
            g_2.d("InApp_5.0.01_MoEInAppHelper showInApp() : ", e);
        }
    }
}
