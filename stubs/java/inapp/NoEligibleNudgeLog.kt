// Stands in for a MoEngage SDK log line (in-app module, not served): "showNudge() : no eligible nudge".
package inapp

class NoEligibleNudgeLog(private val displayer: NudgeDisplayer) : () -> Any? {
    override fun invoke(): Any? = displayer.tag + " showNudge() : no eligible nudge"
}
