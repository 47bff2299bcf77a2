/*
 * Shows either a purchase-history list or a no-history panel, chosen by the history type given to
 * the constructor. Type 1 reveals the list and backs its RecyclerView with a TicketAdapter. Any
 * other type shows the empty panel.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.TicketAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import app.support.SubscriptionListenerHolder

class EventFragment(historyType: Int) : BaseFragment() {

    /** The form the system makes again (e.g. on rotation): the history type is not kept, so it shows no history. */
    constructor() : this(0)

    /**
     * Only 1 selects the list; 0 from the no-argument constructor, and every other value, shows
     * the no-history panel.
     */
    val currentHistoryType: Int = historyType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {

        // Each branch sets both panels, so exactly one is visible; the !! calls throw if either
        // view is missing.
        if (currentHistoryType == 1) {
            requireView().findViewById<RelativeLayout>(R.id.rlNoHistory)!!.visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlPurchaseHistory)!!.visibility =
                View.VISIBLE
            purchaseHistory()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlPurchaseHistory)!!.visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlNoHistory)!!.visibility =
                View.VISIBLE
        }

    }

    private fun purchaseHistory() {

        val rvHistory =  requireView().findViewById<RecyclerView>(R.id.rvPurchaseHistory)!!
        // A span count of 1 gives a single column.
        var mLyManager = GridLayoutManager(rvHistory.context, 1)
        rvHistory.layoutManager = mLyManager
        var itemList = mutableListOf<com.ixtania.music.data.model.PlaylistModel.Data.Body.Similar>()
        // The list starts empty and this class never adds to it.
        var adapter = TicketAdapter(rvHistory.context, itemList!!, SubscriptionListenerHolder())
        rvHistory.adapter = adapter
        rvHistory.setRecycledViewPool(RecyclerView.RecycledViewPool())
        rvHistory.setHasFixedSize(true)

    }
}
