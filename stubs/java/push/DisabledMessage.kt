// Stands in for the MoEngage push module's log line (not served): push is off for the instance.
package push

class DisabledMessage(private val processor: PushProcessor) : () -> Any? {
    override fun invoke(): Any? = "${processor.tag} processPushMessage() : SDK disabled"
}
