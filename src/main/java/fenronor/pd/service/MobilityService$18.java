/*
 * Serves the service's sleep-timeout callback. isEnabled reports the shared sleepTimeoutEnabled
 * flag. onSleepTimeout rebuilds a message from DATA inline and passes it to setLastMessage.
 */
package fenronor.pd.service;

import fenronor.pd.internal.ServiceCallback;

public final class MobilityService$18 implements ServiceCallback {
    private static int toggle = 0;
    private static int counter = 1;
    private static final byte[] DATA = {2, -22, 119, 42, -9, -9, 2, -1, 15, -13, -13, 19, -3, 12, 2, -19, 11, -6, 1};

    private MobilityService this$0;

    MobilityService$18(MobilityService service) {
        this.this$0 = service;
    }

    @Override
    public final boolean isEnabled() {
        return MobilityService.serviceState.sleepTimeoutEnabled;
    }

    @Override
    public final void onSleepTimeout() {
        MobilityService service = this.this$0;
        byte lengthKey = (byte) (DATA[18] - 1);
        byte start = lengthKey;
        // index starts at 3 - start * 3 and is pre-incremented, so start 0 reads its first delta
        // from DATA[4]. Output length is lengthKey * 4 + 16, for example 16 bytes when lengthKey
        // is 0.
        int index = 3 - start * 3;
        byte[] data = DATA;
        int length = lengthKey * 4 + 16;
        byte[] out = new byte[length];
        int last = length - 1;
        int value = start * 4 + 67;
        int i = 0;

        // Decodes the message from DATA before handing it to the service
        while (true) {
            index++;
            out[i] = (byte) value;
            int next = i + 1;
            if (i == last) {
                service.setLastMessage(new String(out, 0).intern());
                return;
            }

            byte delta = data[index];
            // The counter and toggle steps keep both static values within 0 to 127 and do not
            // affect the decoded bytes.
            int step = toggle + 23;
            counter = step % 128;
            if (step % 2 == 0) {
            }

            // Each later byte is the previous value minus the next DATA entry, starting from start
            // * 4 + 67.
            value -= delta;
            int nextStep = counter + 123;
            toggle = nextStep % 128;
            if (nextStep % 2 != 0) {
            }

            i = next;
        }
    }
}
