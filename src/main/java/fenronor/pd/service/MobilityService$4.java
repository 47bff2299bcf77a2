/*
 * Broadcast receiver that calls the service's static onPowerChanged with the owning service for
 * every broadcast, ignoring the intent's action and extras.
 */
package fenronor.pd.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Notifies the service on each received broadcast

final class MobilityService$4 extends BroadcastReceiver {
    private MobilityService service;

    MobilityService$4(MobilityService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MobilityService.onPowerChanged(service);
    }
}
