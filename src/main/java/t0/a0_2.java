package t0;

/** CameraX's image capture request under its R8 name: {@code e} the completer told when the capture completes. */
public class a0_2 {
    public k1.b_2.a_2<Object> e;
}
