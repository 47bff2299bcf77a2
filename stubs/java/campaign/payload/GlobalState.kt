// Stands in for the MoEngage SDK's in-app global state (in-app module 7.x, not served): the delay
// every campaign keeps after any shown one, when one was last shown, and the device time (ms).
package campaign.payload

class GlobalState(val globalDelay: Long, val lastShowTime: Long, val currentDeviceTime: Long)
