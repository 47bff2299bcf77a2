/*
 * Defers a call that takes a target and two strings, sending it to AndroidInterface.runPairCall
 * for id 0 and to JsInterface.runPairCall for every other id.
 */
package in.dortarix.hypersdk.core;

public final class StringPairTask implements Runnable {
    public final int $r8$classId;
    public final String f$0;
    public final String f$1;
    public final Object f$2;

    /**
     * The target comes last here but is stored in f$2, and run passes it first, followed by str
     * and str2 in parameter order.
     */
    public StringPairTask(String str, String str2, int i, Object obj) {
        this.$r8$classId = i;
        this.f$2 = obj;
        this.f$0 = str;
        this.f$1 = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        String str = this.f$1;
        String str2 = this.f$0;
        Object obj = this.f$2;
        switch (i) {
            case 0:
                AndroidInterface.runPairCall((AndroidInterface) obj, str2, str);
                return;
            default:
                JsInterface.runPairCall((JsInterface) obj, str2, str);
                return;
        }
    }
}
