// Stands in for a MoEngage SDK log line (in-app module, not served): "showNudge() : position locked".
package inapp

class NudgePositionLockedLog(private val displayer: NudgeDisplayer) : () -> Any? {
    override fun invoke(): Any? = displayer.tag + " showNudge() : position locked"
}
