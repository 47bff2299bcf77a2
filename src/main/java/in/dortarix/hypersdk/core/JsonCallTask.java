/*
 * Defers a call made of three strings plus two further values, routing it to
 * AndroidInterface.runJsonCall or SdkTracker.trackDeferredValue. Each constructor fixes the id
 * that run later uses to pick the target and cast f$0 and f$1.
 */
package in.dortarix.hypersdk.core;

import org.json.JSONObject;

public final class JsonCallTask implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final String f$2;
    public final String f$3;
    public final String f$4;

    /**
     * Id 0: run sends runJsonCall the JSONObject first, then the three strings in constructor
     * order.
     */
    public JsonCallTask(AndroidInterface androidInterface, JSONObject jSONObject, String str, String str2, String str3) {
        this.$r8$classId = 0;
        this.f$0 = androidInterface;
        this.f$1 = jSONObject;
        this.f$2 = str;
        this.f$3 = str2;
        this.f$4 = str3;
    }

    /**
     * Stores its fourth string in f$0 and the Object in f$1, so run passes trackDeferredValue all
     * five values in constructor order.
     */
    public JsonCallTask(String str, String str2, String str3, String str4, Object obj) {
        this.$r8$classId = 1;
        this.f$2 = str;
        this.f$3 = str2;
        this.f$4 = str3;
        this.f$0 = str4;
        this.f$1 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        String str = this.f$2;
        String str3 = this.f$4;
        String str2 = this.f$3;
        Object obj = this.f$1;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                AndroidInterface.runJsonCall((AndroidInterface) obj2, (JSONObject) obj, str, str2, str3);
                return;
            default:
                SdkTracker.trackDeferredValue(str, str2, str3, (String) obj2, obj);
                return;
        }
    }
}
