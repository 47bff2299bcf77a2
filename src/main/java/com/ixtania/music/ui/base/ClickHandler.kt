package com.ixtania.music.ui.base

import android.view.View
import app.ui.adapter.PeopleAdapter
import com.ixtania.music.data.model.ContactListModel

/** A tapped contact row of [PeopleAdapter] (kind 9): its listener is told the row, no follow toggle. */
class ClickHandler(
    private val adapter: PeopleAdapter,
    private val position: Int,
    private val kind: Int,
    private val row: List<ContactListModel.Data?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 9) adapter.listener.onItemAction(position, false)
    }
}
