package k0;

/** CameraX's capture session under its R8 name: {@code a} its lock, {@code n} the completer of its release. */
public class o1_2 {
    public final Object a = new Object();
    public k1.b_2.a_2<Object> n;
}
