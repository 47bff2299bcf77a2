package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MoodRadioFilterAdapter
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.myplay.activity.R

/**
 * One page of the mood radio's filter sheet: the items of the filter row under [heading] (its
 * list under [listId], [columns] a row); a tapped item is the page's choice.
 */
abstract class MoodRadioFilterPage(private val heading: String, private val listId: Int, private val columns: Int) :
    Fragment(), MoodRadioFilterAdapter.OnFilterClickListener {

    /** The filter sheet that holds the page. */
    val sheet get() = parentFragment as MoodRadioFilterBottomSheetFragment

    var items: ArrayList<MoodRadioFilterModel.Data.Body.Row.Item?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(TextView(context).apply { text = heading })
            addView(RecyclerView(context).apply {
                id = listId
                layoutManager = GridLayoutManager(context, columns)
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFilters()
    }

    /** Lists the sheet's filter items of this page's row (once the sheet has them). */
    fun showFilters() {
        val list = view?.findViewById<RecyclerView>(listId) ?: return
        items = sheet.filterItems(heading) ?: return
        list.adapter = MoodRadioFilterAdapter(items, this)
    }

    /** The item of a tapped row of the page's list, or null for any other view. */
    fun itemPosition(view: View?): Int {
        val list = view?.parent as? RecyclerView
        return if (list?.id == listId) list.getChildAdapterPosition(view) else RecyclerView.NO_POSITION
    }
}
