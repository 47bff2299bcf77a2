/*
 * Broadcast receiver that hands each received intent, without inspecting it, to the service's
 * static handleReceivedIntent together with the owning service.
 */
package fenronor.pd.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Forwards received broadcasts to the service

final class MobilityService$23 extends BroadcastReceiver {

    private MobilityService service;


    MobilityService$23(MobilityService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MobilityService.handleReceivedIntent(service, intent);
    }
}
