package app.ui.adapter

import android.view.View
import app.ui.icons.IconDrawable
import com.appsflyer.internal.h_2
import com.ixtania.music.data.model.ContactListModel
import com.ixtania.myplay.activity.R

/**
 * A contact's follow button in [PeopleAdapter] (kind 2, the names PeopleAdapter gives these
 * listeners): the contact's first entry flips between followed (tick) and not (follow icon), and
 * the listener is told of the toggle.
 */
class SearchViewModel(
    private val adapter: PeopleAdapter,
    private val item: List<ContactListModel.Data?>,
    private val holder: PeopleAdapter.PeopleViewHolder,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val data = item[0] ?: return
        val icon = IconDrawable(adapter.context, if (data.isAdded) R.string.icon_follow else R.string.icon_tick)
        h_2.b(adapter.context, R.color.colorWhite, icon, holder.addButton, icon)
        data.isAdded = !data.isAdded
        adapter.listener.onItemAction(position, true)
    }
}

/** A contact's "Invite" in [PeopleAdapter] (kind 2): its listener is told the row, no follow toggle. */
class ProductViewModel(private val position: Int, private val kind: Int, private val adapter: PeopleAdapter) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onItemAction(position, false)
    }
}
