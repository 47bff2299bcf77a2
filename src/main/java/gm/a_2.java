package gm;

/** A library's dialog actions under their R8 name. */
public enum a_2 {
    DISMISS
}
