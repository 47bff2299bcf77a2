// Stands in for MoEngage's cards sync type under its R8 name (MoEngage Android SDK, cards module,
// not served): why a sync runs.
package g.j.a.g.g;

public enum g_2 {
    APP_OPEN
}
