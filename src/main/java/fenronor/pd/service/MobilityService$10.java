/*
 * Reacts to one broadcast action rebuilt from DATA by reading a NetworkInfo extra. On CONNECTED it
 * marks the sensor state started with a timestamp, flags Wi-Fi as connected and gives the service
 * a WifiManager looked up by a rebuilt service name. On DISCONNECTED it clears those flags, the
 * last message and the pending-upload flag. Other actions return early, and so does an extra that
 * is absent or cannot be read. Any non-null extra raises event 6, including states that are
 * neither connected nor disconnected.
 */
package fenronor.pd.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

final class MobilityService$10 extends BroadcastReceiver {
    private static final byte[] DATA = {58, -26, 89, -50, 12, -11, 13, -4, -7, -6, -55, 63, -10, 14, -71, 72, -15, -4, 2,
            -60, 36, 0, -20, 18, -16, 25, -29, 4, -8, 12, -8, -3, -15, -4, 2, -10, 14, 2, -9, 2, -8, -35, 36, -9, 8};
    private static int toggle = 0;
    private static int counter = 1;

    private MobilityService this$0;

    MobilityService$10(MobilityService service) {
        this.this$0 = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        long nanoTime = System.nanoTime();
        String action = intent.getAction();
        byte lengthKey = DATA[25];
        byte offset = (byte) (DATA[21] - 1);
        if (!action.equals(decode(lengthKey, offset, (byte) (offset & 0x16)).intern())) {
            MobilityService.logElapsed(nanoTime);
            return;
        }

        // counter and toggle are static and kept within 0 to 127 by the % 128 steps. What the
        // receiver stores and raises does not depend on them.
        int step = counter + 43;
        toggle = step % 128;
        if (step % 2 != 0) {
        }

        NetworkInfo info = null;
        readInfo: {
            try {
                // Any exception from reading or casting the extra breaks out of the labelled block
                // with info still null. The next check turns that into an early return.
                info = (NetworkInfo) intent.getParcelableExtra(decode((byte) -DATA[8], (byte) 30, (byte) -DATA[38]).intern());
            } catch (Exception e) {
                break readInfo;
            }

            int next = toggle + 43;
            counter = next % 128;
            if (next % 2 == 0) {
            }
        }

        if (info == null) {
            MobilityService.logElapsed(nanoTime);
            return;
        }

        int stateStep = counter + 29;
        toggle = stateStep % 128;
        if (stateStep % 2 != 0) {
        }

        if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
            MobilityService.sensorState.wasStarted = true;
            // startTime uses wall-clock milliseconds, while nanoTime is used only for the
            // elapsed-time log.
            MobilityService.sensorState.startTime = System.currentTimeMillis();
            MobilityService.deviceState.wifiConnected = true;
            MobilityService service = this.this$0;
            byte serviceKey = DATA[21];
            WifiManager wifiManager = (WifiManager) service.getSystemService(decode(serviceKey,
                    (byte) (serviceKey | 0x1b), DATA[21]).intern());
            this.this$0.setWifiManager(wifiManager);
            int connectedStep = toggle + 123;
            counter = connectedStep % 128;
        }

        // This is a second if rather than an else, but a NetworkInfo has only one state, so at
        // most one of the two branches runs per broadcast.
        if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
            MobilityService.sensorState.wasStarted = false;
            MobilityService.deviceState.wifiConnected = false;
            // lastMessage is reset to an empty string, not null, so later readers can use it
            // without a null check.
            MobilityService.sensorState.lastMessage = "";
            MobilityService.sensorState.hasPendingUpload = false;
            int disconnectedStep = counter + 61;
            toggle = disconnectedStep % 128;
            if (disconnectedStep % 2 != 0) {
            }
        }

        MobilityService.notifyEvent(6);
        MobilityService.logElapsed(nanoTime);
    }

    // Builds an encoded string from the deltas stored in DATA.
    private static String decode(int lengthKey, byte offset, byte start) {
        // Output length is lengthKey + 4, so lengthKey 2 gives 6 bytes. The first byte is 119 -
        // start.
        int length = lengthKey + 4;
        int i = -1;
        byte[] data = DATA;
        // index is pre-incremented, so the first delta read is DATA[offset + 5]. Each later byte
        // adds that delta plus 1.
        int index = offset + 4;
        int value = 119 - start;
        byte[] out = new byte[length];
        int last = length - 1;

        while (true) {
            i++;
            out[i] = (byte) value;
            index++;
            if (i == last) {
                return new String(out, 0);
            }

            value = value + data[index] + 1;
        }
    }
}
