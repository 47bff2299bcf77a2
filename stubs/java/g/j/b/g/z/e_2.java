// Stands in for the older MoEngage core's utilities under their R8 name (MoEngage Android SDK, core
// module, not served): {@code t} tells a GIF URL.
package g.j.b.g.z;

public final class e_2 {
    private e_2() {
    }

    public static boolean t(String url) {
        return app.json.CoreUtils.INSTANCE.isGifUrl(url);
    }
}
