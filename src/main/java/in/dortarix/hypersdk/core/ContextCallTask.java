/*
 * Defers one of three calls, AndroidInterface.runPairUpdate, DuiInterface.runOnWebView or
 * DortarixServices.runWithTracker, by keeping its three arguments as Objects. $r8$classId picks
 * the call in run, where each field is cast back to the type that call needs.
 */
package in.dortarix.hypersdk.core;

import android.content.Context;

import in.dortarix.hypersdk.safe.DortarixWebView;

public final class ContextCallTask implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    /**
     * The id comes from the caller and must match the types run will cast f$0, f$1 and f$2 to,
     * otherwise the task throws ClassCastException only when it runs.
     */
    public ContextCallTask(Object obj, Object obj2, Object obj3, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    /**
     * Fixes id 1 and stores the web view in f$0 and the first string in f$1, so run hands
     * DuiInterface.runOnWebView its arguments in this constructor's order.
     */
    public ContextCallTask(String str, DortarixWebView dortarixWebView, String str2) {
        this.$r8$classId = 1;
        this.f$1 = str;
        this.f$0 = dortarixWebView;
        this.f$2 = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any id other than 0 or 1 expects DortarixServices, Context and SdkTracker in f$0, f$1,
        // f$2.
        int i = this.$r8$classId;
        Object obj = this.f$2;
        Object obj2 = this.f$1;
        Object obj3 = this.f$0;
        switch (i) {
            case 0:
                AndroidInterface.runPairUpdate((AndroidInterface) obj3, (String) obj2, (String) obj);
                return;
            case 1:
                DuiInterface.runOnWebView((String) obj2, (DortarixWebView) obj3, (String) obj);
                return;
            default:
                DortarixServices.runWithTracker((DortarixServices) obj3, (Context) obj2, (SdkTracker) obj);
                return;
        }
    }
}
