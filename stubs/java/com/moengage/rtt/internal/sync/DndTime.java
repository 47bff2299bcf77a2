// Stands in for the real-time trigger module's do-not-disturb window (MoEngage Android SDK, not
// served): the sync stores it as the server sends it.
package com.moengage.rtt.internal.sync;

public final class DndTime {
}
