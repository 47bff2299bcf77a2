// Stands in for a MoEngage SDK log line (in-app module, not served): "showNudge() : started".
package inapp

class ShowNudgeStartLog(private val displayer: NudgeDisplayer) : () -> Any? {
    override fun invoke(): Any? = displayer.tag + " showNudge() : started"
}
