package logging2;

import kotlin.jvm.functions.Function0;

/**
 * The SDK instance's logger under its R8 name: {@code a} logs a message at a level (LogLevels) with
 * an error; {@code c} is its call with defaults, where mask bit 1 takes the default level (verbose).
 */
public class h_2 {
    private final String tag;

    public h_2(String tag) {
        this.tag = tag;
    }

    public void a(int level, Throwable error, Function0<String> message) {
        LogDispatcher.log(level, tag, null, message.invoke(), error);
    }

    public static void c(h_2 logger, int level, Function0<String> message, int mask) {
        logger.a((mask & 1) != 0 ? 5 : level, null, message);
    }
}
