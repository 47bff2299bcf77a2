/*
 * Keeps the service's headset field in step with the Bluetooth headset profile proxy and tells the
 * service when the proxy connects.
 */
package fenronor.pd.service;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

// BT Headset connection tracking

final class MobilityService$22 implements BluetoothProfile.ServiceListener {

    private MobilityService service;

    MobilityService$22(MobilityService service) {
        this.service = service;
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Profile 1 is BluetoothProfile.HEADSET; callbacks for other profiles are ignored.
        if (profile != 1) {
            return;
        }
        service.bluetoothHeadset = (BluetoothHeadset) proxy;
        // The field is set first so the service sees the proxy when onHeadsetConnected runs.
        MobilityService.onHeadsetConnected(service);
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        if (profile != 1) {
            return;
        }
        service.bluetoothHeadset = null;
    }
}
