/*
 * Holds a target and one payload, and run hands the payload to DynamicUI.runWithPayload or
 * DortarixServices.runWithPayload according to the id passed first to the constructor.
 */
package in.dortarix.hypersdk.core;

import org.json.JSONObject;

public final class PayloadTask implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public PayloadTask(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any id other than 0 treats f$0 as DortarixServices and f$1 as a JSONObject.
        int i = this.$r8$classId;
        Object obj = this.f$1;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                // Id 0 needs a DynamicUI in f$0 and a String in f$1, and other types fail with
                // ClassCastException when run.
                DynamicUI.runWithPayload((DynamicUI) obj2, (String) obj);
                return;
            default:
                DortarixServices.runWithPayload((DortarixServices) obj2, (JSONObject) obj);
                return;
        }
    }
}
