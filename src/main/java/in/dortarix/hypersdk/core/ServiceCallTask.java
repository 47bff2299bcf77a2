/*
 * Defers a no-argument pending action on one target object, calling the runPendingAction of
 * DynamicUI, DuiInterface or DortarixServices according to the id given at construction.
 */
package in.dortarix.hypersdk.core;

public final class ServiceCallTask implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    /**
     * The caller's id must agree with the type of obj, because run casts f$0 to the type its
     * branch expects.
     */
    public ServiceCallTask(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Ids other than 0 and 1 all go to DortarixServices, including any unexpected value.
        int i = this.$r8$classId;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                DynamicUI.runPendingAction((DynamicUI) obj2);
                return;
            case 1:
                DuiInterface.runPendingAction((DuiInterface) obj2);
                return;
            default:
                DortarixServices.runPendingAction((DortarixServices) obj2);
                return;
        }
    }
}
