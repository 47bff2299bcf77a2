// Stands in for the MoEngage push module's log line (not served): a message is being handled.
package push

class StartMessage(private val processor: PushProcessor) : () -> Any? {
    override fun invoke(): Any? = "${processor.tag} processPushMessage() : "
}
