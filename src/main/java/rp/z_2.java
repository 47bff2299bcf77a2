package rp;

/**
 * An int shared with a callback (kotlin.jvm.internal.Ref.IntRef under its R8 name): the colour an
 * image's palette gave a row.
 */
public final class z_2 {
    public int a;
}
