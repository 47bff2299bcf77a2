package app.async;

/** media3's session player wrapper under its R8 name. */
public class t4_2 {
}
