/*
 * Static lookup table that maps short action keys to action names. Two keys, m_track and m_set,
 * both map to track, so the map cannot be inverted one-to-one.
 */
package app.push.actions;

import java.util.HashMap;

import kotlin.collections.MapsKt;

public final class ActionAliases {

    /**
     * This is a mutable HashMap shared through a static field and filled once when the class is
     * initialized.
     */
    public static final HashMap<String, String> actionAliases = MapsKt.hashMapOf(
            new kotlin.Pair<>("m_nav", "navigate"),
            new kotlin.Pair<>("m_track", "track"),
            new kotlin.Pair<>("m_share", "share"),
            new kotlin.Pair<>("m_call", "call"),
            new kotlin.Pair<>("m_copy", "copy"),
            new kotlin.Pair<>("m_set", "track"),
            new kotlin.Pair<>("m_remind_exact", "snooze"),
            new kotlin.Pair<>("m_remind_inexact", "remindLater"),
            new kotlin.Pair<>("m_custom", "custom"));


}
