// Stands in for the MoEngage cards UI's log message (cards module, not served): whether the
// category page's cards have updates.
package cardlist

import com.moengage.cards.ui.CategoryFragment

class UpdateStatusLog(private val page: CategoryFragment, private val hasUpdates: Boolean) : () -> Any? {
    override fun invoke(): Any? = "CardsUI CategoryFragment: category ${page.i} has updates: $hasUpdates"
}
