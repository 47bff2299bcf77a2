/*
 * Forwards sleep-callback activation and deactivation to MobilityService's static handlers. Each
 * call passes the owning service instance so the handlers act on it.
 */
package fenronor.pd.service;

import fenronor.pd.internal.SleepCallback;

public final class MobilityService$13 implements SleepCallback {
    private MobilityService this$0;

    MobilityService$13(MobilityService service) {
        this.this$0 = service;
    }

    @Override
    public final void onActivated() {
        MobilityService.handleActivated(this.this$0);
    }

    @Override
    public final void onDeactivated() {
        MobilityService.handleDeactivated(this.this$0);
    }
}
