/*
 * Shows a purchases screen with two mutually exclusive panels: an explore prompt and an event
 * purchases list. initViews adds a ripple to the explore button and obtains an OfflineViewModel
 * scoped to this fragment. It then shows the explore panel from a coroutine on the base class's
 * coroutineScope, gives the purchases RecyclerView a linear layout manager, and makes the explore
 * button re-navigate to this screen. setExploreVisible is the one place that switches the panels,
 * and it needs the fragment's view to exist.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TicketPurchaseAdapter
import app.viewmodel.OfflineViewModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

class TicketDetailsUnderPurchasesFragment : BaseFragment() {
    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OfflineViewModel
    lateinit var adapter: TicketPurchaseAdapter

    /**
     * Each call sets one panel VISIBLE and the other GONE, so the two never show together and the
     * hidden one takes no layout space. requireView throws IllegalStateException if no view
     * exists, such as before onCreateView returns or after onDestroyView.
     */
    fun setExploreVisible(isVisible:Boolean) {
        if (isVisible) {
            with(requireView()) {
                findViewById<ConstraintLayout>(R.id.clExplore).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.clEventPurchases).visibility = View.GONE
            }
        } else {
            with(requireView()) {
                findViewById<ConstraintLayout>(R.id.clExplore).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clEventPurchases).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_ticket_details_under_purchases,
            container, false
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews(view: View) {

        CommonUtils.showRippleView(requireContext(),
            requireView().findViewById<LinearLayoutCompat>(R.id.btnExplore)
        )

        // ViewModelProvider(this) scopes the model to this fragment, so configuration changes keep
        // the same instance until the fragment is finally removed.
        viewModel = ViewModelProvider(this)[OfflineViewModel::class.java]
        coroutineScope.launch {
            // The explore panel is the starting state, so the purchases list stays hidden until
            // setExploreVisible(false) is called.
            setExploreVisible(true)
        }

        requireView().findViewById<RecyclerView>(R.id.rvEventPurchases).apply {
            // LinearLayoutManager defaults to vertical orientation.
            layoutManager = LinearLayoutManager(requireContext())
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.btnExplore).setOnClickListener {
            // popUpTo TicketTabFragment with inclusive false clears every back stack entry above
            // that tab but keeps it, so Back from the new copy of this screen returns to the tab
            // instead of an earlier copy.
            findNavController().navigate(
                R.id.action_TicketDetailsUnderPurchasesFragment_self,
                null,
                NavOptions.Builder()
                    .setPopUpTo(
                        R.id.TicketTabFragment
                        , false
                    )
                    .build()
            )
        }
    }

    companion object {
        const val defaultState = 0
    }
}
