// Stands in for a MoEngage SDK log line (in-app module, not served): "showNudge() : failed".
package inapp

class ShowNudgeErrorLog(private val displayer: NudgeDisplayer) : () -> Any? {
    override fun invoke(): Any? = displayer.tag + " showNudge() : failed"
}
