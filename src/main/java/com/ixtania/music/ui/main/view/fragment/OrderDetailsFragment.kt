package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.listener.DispatchClickListener
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * An order's details, paged in the transactions pager; a page change redraws the page
 * ([OrderDetailsPageChangeListener]). Its back button is DispatchClickListener kind 17.
 */
class OrderDetailsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_order_details, container, false)

    override fun onViewCreated(view: View) {
        view.findViewById<ViewPager2>(R.id.vpTransactions).registerOnPageChangeCallback(OrderDetailsPageChangeListener(this))
        view.findViewById<View>(R.id.ivBack).setOnClickListener(DispatchClickListener(this, 17))
    }
}
