/*
 * Connects the sleep detector to the rest of the service. Movement is judged from device mode,
 * where 1 or 2 counts as moving, and charging comes from MobilityService. Each awake or sleep
 * notification copies the detector's state info into the shared service state, posts AWAKE or
 * ASLEEP with the level to the event broker, and logs a general message. The message is a prefix
 * rebuilt from DATA followed by the level. The two notifications run the same three steps and
 * differ only in event source and decode arguments.
 */
package fenronor.pd.service;

import fenronor.pd.internal.EventManager;
import fenronor.pd.internal.Logger2;
import fenronor.pd.service.usersleepdetection.UserSleepDetection;
import fenronor.pd.service.usersleepdetection.SleepStateListener;
import fenronor.pd.service.userstate.EventSource;

public final class MobilityService$17 implements SleepStateListener {
    private static int counter = 1;
    private static final byte[] DATA = {59, 117, 65, -70, 28, -16, 11, -84, 68, -7, 9, -2, -78, 63, -67, 81, -9, -9, -2,
            9, -68, -16, 33, 42, -3, -10, 1, -7, -1, 7, -13, 0, -45, -28, 28, -16, 11, -84, 85, -10, -6, -8, -71, 83,
            -7, -68, -16, 33, 42, -3, -10, 1, -7, -1, 7, -13, 0, -45, -28};

    private MobilityService this$0;

    MobilityService$17(MobilityService service) {
        this.this$0 = service;
    }

    @Override
    public final boolean isMoving() {
        return MobilityService.deviceState.mode == 1 || MobilityService.deviceState.mode == 2;
    }

    @Override
    public final boolean isPhoneCharging() {
        return MobilityService.isCharging();
    }

    @Override
    public final void notifyAwake(float level) {
        MobilityService$ServiceState state = MobilityService.serviceState;
        UserSleepDetection detection = this.this$0.sleepDetection;
        // While detection is disabled, sleepStateInfo is set to null, so no earlier detector state
        // stays visible.
        state.sleepStateInfo = !detection.enabled ? null : detection.stateInfo;
        EventManager events = this.this$0.eventManager;
        EventSource source = EventSource.AWAKE;
        Object[] args = {level};
        // The level is boxed into a one-element array, which the broker receives as the event's
        // arguments.
        events.broker.post(source, args);
        Logger2 logger = Logger2.getInstance();
        ServiceLoggingSettings$LogType type = ServiceLoggingSettings$LogType.GENERAL;
        Object[] message = new Object[1];
        byte offset = DATA[26];
        byte start = DATA[31];
        // Concatenating a float appends its Float.toString form; for example, a level of 0.75
        // appends "0.75" after the prefix.
        message[0] = decode(offset, start, start).intern() + level;
        logger.log(type, message);
    }

    @Override
    public final void notifySleep(float level) {
        MobilityService$ServiceState state = MobilityService.serviceState;
        UserSleepDetection detection = this.this$0.sleepDetection;
        state.sleepStateInfo = !detection.enabled ? null : detection.stateInfo;
        EventManager events = this.this$0.eventManager;
        EventSource source = EventSource.ASLEEP;
        Object[] args = {level};
        events.broker.post(source, args);
        Logger2 logger = Logger2.getInstance();
        ServiceLoggingSettings$LogType type = ServiceLoggingSettings$LogType.GENERAL;
        Object[] message = new Object[1];
        byte key = DATA[31];
        // Uses the same two DATA entries as notifyAwake, but in different argument positions.
        message[0] = decode(key, key, DATA[26]).intern() + level;
        logger.log(type, message);
    }

    // Builds an encoded string from the deltas stored in DATA.
    private static String decode(byte offset, byte start, byte lengthKey) {
        byte[] data = DATA;
        // Output length is lengthKey * 5 + 26, so lengthKey 0 gives 26 bytes. The first byte is
        // start * 4 + 85.
        int length = lengthKey * 5 + 26;
        byte[] out = new byte[length];
        int last = length - 1;
        int value = start * 4 + 85;
        int index = offset * 30 + 4;
        int i = 0;

        while (true) {
            out[i] = (byte) value;
            int next = i + 1;
            if (i == last) {
                return new String(out, 0);
            }

            byte delta = data[index];
            if ((counter + 17) % 2 != 0) {
            }

            // index advances after the read, so the first delta is DATA[offset * 30 + 4] itself;
            // offset 1, for example, starts at index 34. Each later byte adds the delta plus 2.
            index++;
            value = delta + value + 2;
            i = next;
        }
    }
}
