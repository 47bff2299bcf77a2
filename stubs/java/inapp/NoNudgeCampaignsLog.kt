// Stands in for a MoEngage SDK log line (in-app module, not served): "showNudge() : no nudge campaigns".
package inapp

class NoNudgeCampaignsLog(private val displayer: NudgeDisplayer) : () -> Any? {
    override fun invoke(): Any? = displayer.tag + " showNudge() : no nudge campaigns"
}
