/*
 * Inflates the ticket conformation layout and returns it as the fragment's view; onCreate and
 * onDestroyView only call the superclass.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

class TicketConformationFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

     }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment's
        // host.
        val view: View = inflater.inflate(R.layout.fragment_ticket_conformation,
            container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The empty body means no view in this layout is wired to behavior.
     */
    override fun initViews(view:View) {

    }

}
