package callbacks

/** The log line of a data listener that threw. */
class ListenerErrorMessage(private val notifier: ListenerNotifier) : () -> Any? {
    override fun invoke(): Any? = "${notifier.tag} notifyListener() : "
}
