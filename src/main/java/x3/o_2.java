package x3;

/**
 * A media3 class under its R8 name, as DeferredAction kind 1 calls it: its flag {@code Z} is set,
 * then {@code E()} runs and sees it. Nothing in the program creates one; E has nothing here to update.
 */
public class o_2 {
    public boolean Z;

    public void E() {
    }
}
