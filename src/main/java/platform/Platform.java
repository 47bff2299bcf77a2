package platform;

/** OkHttp's Platform under the name the connection tasks use: log goes to the served platform's log. */
public final class Platform {
    private Platform() {
    }

    public static void log(int level, String message, Throwable error) {
        okhttp3.internal.platform.Platform.get().log(message, level, error);
    }
}
