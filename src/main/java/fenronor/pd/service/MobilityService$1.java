/*
 * Handles one broadcast action. When the intent's action equals a string rebuilt from DATA, it
 * copies a boolean extra into the shared service state and raises event 11. Any other action only
 * reaches the timing call. Both paths pass the start time to MobilityService.logElapsed.
 */
package fenronor.pd.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MobilityService$1 extends BroadcastReceiver {
    private static final byte[] DATA = {46, -33, -31, -93, -6, 14, -24, 10, -18, 5, -19, -2, 1, 0, 49, -64, -10, -11, 10,
            -14, -11, 65, -56, -7, -22, 6, -11, -4, 59, -24, -13, -14, -3, -1, 6, -18, 4, -31, 13, -7, 6, -6};
    private static int counter = 1;

    private MobilityService this$0;

    MobilityService$1(MobilityService service) {
        this.this$0 = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        long nanoTime = System.nanoTime();
        // A matching action maps to 43, which lands in the default branch; a mismatch maps to 24,
        // which only breaks. A null action would throw a NullPointerException here.
        switch (intent.getAction().equals(decode(DATA[13], (byte) -DATA[32], DATA[13]).intern()) ? 43 : 24) {
            case 24:
                break;
            default:
                if ((counter + 55) % 2 != 0) {
                }

                // If the extra is absent the default false is stored, so the flag is cleared
                // rather than kept.
                boolean booleanExtra = intent.getBooleanExtra(decode(DATA[12], DATA[33], DATA[12]).intern(), false);
                MobilityService.serviceState.broadcastFlag = booleanExtra;
                MobilityService.notifyEvent(11);
                break;
        }

        MobilityService.logElapsed(nanoTime);
    }

    // Builds an encoded string from the deltas stored in DATA.
    private static String decode(byte start, byte offset, byte lengthKey) {
        byte[] data = DATA;
        // Output length falls as lengthKey rises; for example, lengthKey 1 gives 35 - 30 = 5
        // bytes.
        int length = 35 - lengthKey * 30;
        byte[] out = new byte[length];
        int last = length - 1;
        int value = start * 18 + 97;
        // index is incremented before each read, so the first delta comes from DATA[offset + 5].
        // Each later byte is the previous value minus that delta minus 5.
        int index = offset + 4;
        int i = 0;

        while (true) {
            index++;
            out[i] = (byte) value;
            if (i == last) {
                // The hibyte constructor with 0 turns each byte into a char from 0 to 255, with no
                // charset decoding.
                return new String(out, 0);
            }

            byte delta = data[index];
            i++;
            value = value - delta - 5;
        }
    }
}
