package r0;

/** A camera2 capture request option set under its R8 name. */
public class b1_2 {
}
