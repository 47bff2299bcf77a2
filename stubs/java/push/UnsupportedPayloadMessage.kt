// Stands in for the MoEngage push module's log line (not served): the message is not MoEngage's.
package push

class UnsupportedPayloadMessage(private val processor: PushProcessor) : () -> Any? {
    override fun invoke(): Any? = "${processor.tag} processPushMessage() : Not a MoEngage payload."
}
