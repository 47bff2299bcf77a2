// Stands in for the older MoEngage cards module's widget type under its R8 name (MoEngage Android
// SDK 2.x cards, not served).
package g.j.a.i.j;

public enum e_2 {
    IMAGE,
    TEXT,
    BUTTON
}
