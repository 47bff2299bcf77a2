package o6;

/** A Room class under its R8 name; the merged runnable's step for it only fails. */
public class f_2 {
}
