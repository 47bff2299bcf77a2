// Stands in for the payment SDK's view renderer (not served): a rendering step it runs on its UI
// thread under its R8 name; the SDK's views are not rebuilt, so it renders nothing.
package in.dortarix.hypersdk.core;

public final class Renderer {
    public static void b(Renderer renderer, String command) {
    }

    /** A rendering step with its arguments; nothing is rendered. */
    public static void a(Renderer renderer, String[] commands) {
    }
}
