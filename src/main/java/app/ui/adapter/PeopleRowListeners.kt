package app.ui.adapter

import android.view.View

/**
 * A contact's follow button in [PeopleAdapter]: the name PeopleAdapter gives the row listener whose
 * kind 2 (ItemClickListener6) flips the contact's first entry between followed (tick) and not
 * (follow icon) and tells the listener.
 */
typealias SearchViewModel = ItemClickListener6

/** A contact's "Invite" in [PeopleAdapter] (kind 2): its listener is told the row, no follow toggle. */
class ProductViewModel(private val position: Int, private val kind: Int, private val adapter: PeopleAdapter) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onItemAction(position, false)
    }
}
