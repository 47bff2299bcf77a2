// Stands in for a MoEngage SDK log line (in-app module, not served): the position being checked.
package inapp

import inappmodel.InAppPosition

class PositionCheckLog(private val position: InAppPosition?) : () -> Any? {
    override fun invoke(): Any? = "InApp_NudgeDisplayer showNudge() : position $position not showing"
}
