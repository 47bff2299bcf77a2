/*
 * Shows the payment-failure screen, inflated from fragment_payment_fail. Its Start Exploring
 * button sends a back press to the host activity, which leaves this screen the same way the system
 * back action would.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

class PaymentFailFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_fail, container, false)
    }

    override fun onDestroyView() { super.onDestroyView() }

    /**
     * Uses requireView(), so it must run only after onCreateView has returned the layout; it
     * throws otherwise.
     */
    override fun initViews(view: View) {
        requireView().findViewById<Button>(R.id.btnStartExploring).setOnClickListener { v ->
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
