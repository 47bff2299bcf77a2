/*
 * Supplies the markMessageClickedById log text, ending with the given repository's log tag.
 */
package inbox.data

import kotlin.jvm.functions.Function0

internal class MarkClickedLog(val repository: LocalRepositoryImpl) : Function0<String> {
    override fun invoke(): String {
        return " markMessageClickedById() : ${repository.logTag}"
    }
}
