/*
 * Packs every argument of one bridge call into fields so the call can run later as a Runnable,
 * then forwards them to AndroidInterface.runBridgeCall or JBridge.runBridgeCall. Each constructor
 * fixes $r8$classId, and run uses that id to choose the target and cast the shared Object fields
 * back to their real types.
 */
package in.dortarix.hypersdk.core;

import org.json.JSONObject;

public final class BridgeCallTask implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final String f$1;
    public final Object f$2;
    public final int f$3;
    public final String f$4;
    public final String f$5;
    public final boolean f$6;

    public BridgeCallTask(AndroidInterface androidInterface, String str, JSONObject jSONObject, int i, boolean z, String str2, String str3) {
        this.$r8$classId = 0;
        this.f$0 = androidInterface;
        this.f$1 = str;
        this.f$2 = jSONObject;
        this.f$3 = i;
        this.f$6 = z;
        this.f$4 = str2;
        this.f$5 = str3;
    }

    /**
     * Fills the shared fields in a different order from the first constructor, str2 into f$4 and
     * str4 into f$2, and run restores JBridge's parameter order.
     */
    public BridgeCallTask(JBridge jBridge, String str, String str2, int i, String str3, String str4, boolean z) {
        this.$r8$classId = 1;
        this.f$0 = jBridge;
        this.f$1 = str;
        this.f$4 = str2;
        this.f$3 = i;
        this.f$5 = str3;
        this.f$2 = str4;
        this.f$6 = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        Object obj4 = this.f$2;
        Object obj6 = this.f$0;
        switch (i) {
            case 0:
                AndroidInterface.runBridgeCall((AndroidInterface) obj6, this.f$1, (JSONObject) obj4, this.f$3, this.f$6, this.f$4, this.f$5);
                return;
            // Only the JBridge constructor sets a nonzero id, so this branch can rely on f$2
            // holding a String.
            default:
                JBridge.runBridgeCall((JBridge) obj6, this.f$1, this.f$4, this.f$3, this.f$5, (String) obj4, this.f$6);
                return;
        }
    }
}
