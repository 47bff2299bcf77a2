/*
 * Receives lists of (activity, confidence) pairs from the activity classifier, turns each pair
 * into an event on the service's event hub and writes one log entry covering the whole list.
 * Driving, cycling and running pairs are recorded in the service's activity filter when it accepts
 * them, but they are posted either way. Walking pairs are posted only when accepted and are never
 * recorded. Other activity values are only logged.
 */
package fenronor.pd.service;

import fenronor.pd.internal.EventHub;
import fenronor.pd.internal.ServiceLogger;
import fenronor.pd.service.activityclassification.IActivityClassification$Activity;
import fenronor.pd.service.activityclassification.IActivityClassification;
import fenronor.pd.service.userstate.EventSource;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Translates the IActivityClassification callback to our internal event system
 */
final class MobilityService$2 implements IActivityClassification.Listener {

    /**
     * Byte table read by decodeText; entry 25 is also passed to it as a numeric argument, so
     * changing any entry changes the built strings.
     */
    private static final byte[] encodedText = {47, -88, -91, -101, -6, -36, -17, -6, 4, -5, -8, -14, 43, 20, -39,
            -40, -23, 5, -19, 7, -17, -11, 83, -73, -11, 1, -19, 1, -4, 63, -82, -3, -16, -7, 20};

    /**
     * Owning service, whose activityFilter and eventHub are read on every callback.
     */
    private MobilityService service;

    MobilityService$2(MobilityService service) {
        this.service = service;
    }

    @Override
    public final void onActivities(ArrayList activities) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = activities.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            // Each element must be a Pair of an activity and a Double confidence; any other type
            // fails the cast with ClassCastException.
            IActivityClassification$Activity activity = (IActivityClassification$Activity) pair.first;

            String s = decodeText((short) 29, (byte) 9, encodedText[25]);
            // Appends the activity, a separator, the confidence and a closing separator, so the
            // log line lists every pair in arrival order.
            builder.append(pair.first).append(s.intern()).append
                    (((Double) pair.second).doubleValue()).append(
                    decodeText((byte) -encodedText[25], (byte) 35, encodedText[25]).intern());
            // A null activity makes the enum switch throw NullPointerException.
            switch (activity) {
                case DRIVING:
                    if (service.activityFilter.accepts(((IActivityClassification$Activity)
                            pair.first), ((Double) pair.second).doubleValue
                            ())) {
                        service.activityFilter.record(((IActivityClassification$Activity)
                                pair.first), (Double) pair.second);
                    }
                    EventHub eventHub = service.eventHub;
                    EventSource eventSource = EventSource.
                            ACTIVITY_CLASSIFICATION_DRIVING;
                    // The Double confidence is narrowed to float as the single event argument.
                    Object[] drivingArgs = {(float) ((Double) pair.second).doubleValue()};
                    eventHub.
                            dispatcher.post(eventSource, drivingArgs);
                    break;
                case WALKING:
                    // Here a rejected pair skips the post entirely, and an accepted one is posted
                    // without being recorded.
                    if (!service.activityFilter.accepts(((IActivityClassification$Activity)
                            pair.first), ((Double) pair.second).doubleValue())) {
                        break;
                    }
                    eventHub = service.eventHub;
                    eventSource = EventSource.
                            ACTIVITY_CLASSIFICATION_WALKING;
                    Object[] walkingArgs = {(float) ((Double) pair.second).doubleValue()};
                    eventHub.
                            dispatcher.post(eventSource, walkingArgs);
                    break;
                case BICYCLE:
                    if (service.activityFilter.accepts(((IActivityClassification$Activity)
                            pair.first), ((Double) pair.second).doubleValue
                            ())) {
                        service.activityFilter.record(((IActivityClassification$Activity)
                                pair.first), (Double) pair.second);
                    }
                    eventHub = service.eventHub;
                    eventSource = EventSource.
                            ACTIVITY_CLASSIFICATION_CYCLING;
                    Object[] cyclingArgs = {(float) ((Double) pair.second).doubleValue()};
                    eventHub.
                            dispatcher.post(eventSource, cyclingArgs);
                    break;
                case RUNNING:
                    if (service.activityFilter.accepts(((IActivityClassification$Activity)
                            pair.first), ((Double) pair.second).doubleValue())) {
                        service.activityFilter.record(((IActivityClassification$Activity)
                                pair.first), (Double) pair.second);
                    }
                    eventHub = service.eventHub;
                    eventSource = EventSource.
                            ACTIVITY_CLASSIFICATION_RUNNING;
                    Object[] runningArgs = {(float) ((Double) pair.second).doubleValue()};
                    eventHub.
                            dispatcher.post(eventSource, runningArgs);
                    break;
            }
        }
        // Logged once after the loop; an empty list still produces an entry with an empty body.
        ServiceLogger.getInstance().log(ServiceLoggingSettings$LogType.FENRONOR_ACTIVITY_CLASSIFICATION,
                decodeText((byte) (encodedText[25] - 1), (byte)
                        (encodedText[25] - 1), (byte) (encodedText[25] - 1)).intern(), builder
                .toString());
    }

    // Decodes an obfuscated string from the encoded table
    private static String decodeText(short offset, byte seed, int lengthFactor) {
        byte[] table = encodedText;
        // Length depends only on lengthFactor: both separator calls pass encodedText[25], which is
        // 1, giving 30 - 28 = 2 characters, while the log call passes 0, giving 30.
        int length = 30 - lengthFactor * 28;
        byte[] decoded = new byte[length];
        int index = offset + 4;
        // The first character is 67 - seed; each later one is the previous value minus
        // table[index] - 6, where index is incremented before each read, so the first entry used
        // is offset + 5.
        int value = 67 - seed;
        int position = 0;
        while (true) {
            decoded[position] = (byte) value;
            index++;
            if (++position == length) {
                // The byte-array and int constructor sets each char's high byte to 0, so each
                // decoded byte becomes one char.
                return new String(decoded, 0);
            }
            value = value - table[index] - 6;
        }
    }
}
