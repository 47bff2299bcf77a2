package fenronor.pd.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that replies to one matching action by broadcasting another action, carrying this
 * package's name as an extra.
 */
final class MobilityService$7 extends BroadcastReceiver {
    private static final byte[] encodedData = {122, -74, 36, 28, 13, -13, 6, 8, -8, -57, 66, -12, -54, 69, -14, 13, 4, -13, -6, 2, -55, 25, -2, 15, 11, -15, -15, 2, 8, -10, 6, -2, 26, -17, -13, 12, -8, 13, -13, 6, 8, -8, -57, 66, -12, -54, 69, -14, 13, 4, -13, -6, 2, -55, 59, 5, 6, -15, 9, 6, -70, 34, -15, 2, 8, -10, 6, -2, 26, -17, -13, 12, -8, 19, 12, -8};
    private static int seed = 125;
    private static int rotation = 1;
    private MobilityService mobilityService;

    MobilityService$7(MobilityService mobilityService) {
        this.mobilityService = mobilityService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        long start = System.nanoTime();
        // Any other action only records the elapsed time.
        switch (intent.getAction().equals(decryptString((byte) (seed & 3), (byte) (seed & 3), (byte) ((seed & 3) | 22)).intern()) ? 0 : 1) {
            case 1:
                break;
            default:
                Intent broadcast = new Intent(decryptString((byte) (seed & 3), (byte) ((seed & 3) - 1), encodedData[35]).intern());
                broadcast.putExtra(decryptString((byte) 0, encodedData[24], (byte) 0).intern(), this.mobilityService.getPackageName());
                MobilityService.context.sendBroadcast(broadcast);
                break;
        }
        MobilityService.reportElapsed(start);
    }

    private static String decryptString(byte resId, short xorLen, byte xorKey) {
        // The output length is 37 minus three times xorLen. Each character is the previous one
        // plus the next table entry, starting at resId*19+78.
        int length = 37 - (xorLen * 3);
        byte[] data = encodedData;
        byte[] out = new byte[length];
        int last = length - 1;
        int value = (resId * 19) + 78;
        int encIndex = 72 - (xorKey * 3);
        int pos = 0;
        while (true) {
            out[pos] = (byte) value;
            encIndex++;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            byte delta = data[encIndex];
            if ((rotation + 43) % 2 != 0) {}
            value += delta;
        }
    }
}
