/*
 * Hands every intent this IntentService receives to MobilityService.handleActivityIntent on the
 * service's worker thread. The name passed to the superclass is rebuilt from the encoded table
 * each time the service is constructed.
 */
package fenronor.pd.service;

import android.app.IntentService;
import android.content.Intent;

public class ActivityRecognitionIntentService extends IntentService {
    private static int cycleState;
    private static int cycleStep;
    private static final byte[] ENCODED = new byte[]{(byte) 9, (byte) -51, (byte) 109, (byte) 100, (byte) -35, (byte) -18, (byte) 10, (byte) -14, (byte) 12, (byte) -12, (byte) -6, (byte) 38, (byte) -20, (byte) 1, (byte) -13, (byte) 7, (byte) -8, (byte) 4, (byte) -12, (byte) 10, (byte) -7, (byte) 0, (byte) 36, (byte) -38, (byte) -7, (byte) 14, (byte) -10, (byte) -7, (byte) 32, (byte) -19, (byte) -14, (byte) -5, (byte) 12, (byte) 5, (byte) -3};

    public ActivityRecognitionIntentService() {
        // IntentService uses this name for its worker thread; the decoded name is interned.
        super(decode((short) ENCODED[21], ENCODED[21], (byte) (-ENCODED[13])).intern());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        MobilityService.handleActivityIntent(intent);
    }

    // Rebuilds a string from the encoded table; each character is derived from the previous one.
    private static String decode(short lengthSeed, int startSeed, int offset) {
        // The length must come out positive: a lengthSeed of 16 or more gives a zero or negative
        // size, and the first write fails; a seed of 3 gives 26 characters.
        int length = 32 - lengthSeed * 2;
        byte[] table = ENCODED;
        byte[] result = new byte[length];
        int last = length - 1;
        int value = 65 - startSeed * 2;
        int index = offset + 4;
        int pos = 0;
        while (true) {
            result[pos] = (byte) value;
            index++;
            if (pos == last) {
                // The constructor that takes a high byte of 0 turns each byte into a char from 0
                // to 255, so negative bytes read as unsigned.
                return new String(result, 0);
            }
            byte delta = table[index];
            pos++;
            cycleStep = (cycleState + 99) % 128;
            value = value - delta - 1;
            cycleState = (cycleStep + 111) % 128;
        }
    }

    static {
        cycleState = 0;
        cycleStep = 1;
    }
}
