package rp;

/**
 * A boolean shared with a suspending step (kotlin.jvm.internal.Ref.BooleanRef under its R8 name):
 * whether a page's list holds the song now playing.
 */
public final class w_2 {
    public boolean a;
}
