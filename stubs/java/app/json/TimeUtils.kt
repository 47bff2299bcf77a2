// Stands in for the MoEngage SDK core's time helper (not served): the device clock in ms.
package app.json

object TimeUtils {
    fun currentMillis(): Long = System.currentTimeMillis()
}
