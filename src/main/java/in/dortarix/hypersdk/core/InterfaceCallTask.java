/*
 * Defers a call that takes three strings and one extra object, sending it to
 * AndroidInterface.runInterfaceCall or SdkTracker.trackDeferredEvent according to the id given at
 * construction.
 */
package in.dortarix.hypersdk.core;

import org.json.JSONObject;

public final class InterfaceCallTask implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final String f$1;
    public final String f$2;
    public final String f$3;
    public final Object f$4;

    public InterfaceCallTask(Object obj, String str, String str2, String str3, Object obj2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        String str = this.f$3;
        String str2 = this.f$2;
        String str3 = this.f$1;
        Object obj4 = this.f$0;
        Object obj5 = this.f$4;
        // Id 0 needs an AndroidInterface in f$0 and a String in f$4, and any other id needs an
        // SdkTracker and a JSONObject, otherwise the casts throw ClassCastException.
        switch (i) {
            case 0:
                AndroidInterface.runInterfaceCall((AndroidInterface) obj4, str3, str2, str, (String) obj5);
                return;
            default:
                SdkTracker.trackDeferredEvent((SdkTracker) obj4, str3, str2, str, (JSONObject) obj5);
                return;
        }
    }
}
