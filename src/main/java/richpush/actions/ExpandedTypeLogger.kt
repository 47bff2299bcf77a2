package richpush.actions

import kotlin.jvm.internal.Lambda

/**
 * Builds the log message for getExpandedType().
 */
class ExpandedTypeLogger(
    private val typeHolder: PushTypeConfig
) : Lambda<String>(0), () -> String {
    /**
     * Same prefix as the collapsed-type message, differing only in the method name.
     */
    override fun invoke(): String = "${typeHolder.type} getExpandedType() : "
}
