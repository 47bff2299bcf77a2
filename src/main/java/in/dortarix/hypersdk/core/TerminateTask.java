package in.dortarix.hypersdk.core;

public final class TerminateTask implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public TerminateTask(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 runs the same DynamicUI pending action as ServiceCallTask; every other id
        // terminates the DortarixServices in f$0.
        int i = this.$r8$classId;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                DynamicUI.runPendingAction((DynamicUI) obj2);
                return;
            default:
                ((DortarixServices) obj2).terminate();
                return;
        }
    }
}
