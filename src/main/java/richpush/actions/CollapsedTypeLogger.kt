package richpush.actions

import kotlin.jvm.internal.Lambda

/**
 * Builds the log message for getCollapsedType().
 */
class CollapsedTypeLogger(
    private val typeHolder: PushTypeConfig
) : Lambda<String>(0), () -> String {
    /**
     * Prefixes the message with the holder's type string so it matches other messages from that
     * config.
     */
    override fun invoke(): String = "${typeHolder.type} getCollapsedType() : "
}
