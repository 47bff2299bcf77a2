/*
 * Builds the cursorToMessage log text from the given marshaller's log tag.
 */
package inbox.data

import kotlin.jvm.functions.Function0

internal class CursorToMessageLog(val marshaller: MarshallingHelper) : Function0<String> {
    override fun invoke(): String {
        return " cursorToMessage() : ${marshaller.logTag}"
    }
}
