// Stands in for the real-time trigger module's sync result (MoEngage Android SDK, not served; its
// servers are not rebuilt): SyncResponse only carries it.
package com.moengage.rtt.internal.sync;

public final class SyncData {
}
