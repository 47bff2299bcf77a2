// Stands in for the MoEngage inbox UI's log message of its view model (not served).
package viewmodel

class SearchFilterMessage(private val task: SearchFilterTask) : () -> String {
    override fun invoke(): String = "InboxUi_2.4.0_InboxFragment filter: ${task.filter}"
}
