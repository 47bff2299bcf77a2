/*
 * Defers one call on a single stored value, picking DynamicUI.runDeferredAction,
 * DuiInterface.runDeferredAction or SdkTracker.trackDeferred by the constructor's id.
 */
package in.dortarix.hypersdk.core;

public final class SingleTargetTask implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public SingleTargetTask(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                DynamicUI.runDeferredAction((DynamicUI) obj2);
                return;
            case 1:
                DuiInterface.runDeferredAction((DuiInterface) obj2);
                return;
            // Every id other than 0 and 1 treats f$0 as a String, not as a service object.
            default:
                SdkTracker.trackDeferred((String) obj2);
                return;
        }
    }
}
