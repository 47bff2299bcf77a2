// Stands in for the older MoEngage cards module's GIF check under its R8 name (MoEngage Android SDK
// 2.x cards, not served): {@code a()} is true when Glide's GIF classes are on the classpath.
package g.j.a.g;

public final class d_2 {
    private d_2() {
    }

    public static boolean a() {
        try {
            for (String name : app.json.CoreUtils.INSTANCE.getGifClassNames()) {
                Class.forName(name, false, d_2.class.getClassLoader());
            }
            return true;
        } catch (Throwable notFound) {
            return false;
        }
    }
}
