// Stands in for the MoEngage SDK's periodic data-sync settings (not served): the interval in
// minutes and whether the periodic sync runs.
package syncconfig

class PeriodicSyncConfig(val intervalMinutes: Long, val isPeriodicSyncEnabled: Boolean)
