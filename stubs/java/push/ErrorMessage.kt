// Stands in for the MoEngage push module's log line (not served): handling a message failed.
package push

class ErrorMessage(private val processor: PushProcessor) : () -> Any? {
    override fun invoke(): Any? = "${processor.tag} processPushMessage() : "
}
