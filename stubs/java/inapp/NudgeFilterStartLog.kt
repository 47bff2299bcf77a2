// Stands in for a MoEngage SDK log line (in-app module, not served): "showNudge() : filtering campaigns".
package inapp

class NudgeFilterStartLog(private val displayer: NudgeDisplayer) : () -> Any? {
    override fun invoke(): Any? = displayer.tag + " showNudge() : filtering campaigns"
}
