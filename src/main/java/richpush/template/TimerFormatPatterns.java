package richpush.template;

import java.util.Map;

import kotlin.Pair;

public final class TimerFormatPatterns {
    // Timer display format mapped to its String.format pattern.
    public static final Map<String, String> formatPatterns = kotlin.collections.MapsKt.mapOf(new Pair<>(
            "MM:SS", "%s:%s"), new Pair<>("H:MM:SS", "%s:%s:%s"));
}
