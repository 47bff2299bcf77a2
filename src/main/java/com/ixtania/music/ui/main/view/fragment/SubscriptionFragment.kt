package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The user's subscription: its plan, status, validity and days left, amount and payment type,
 * with the ways to buy or upgrade to Gold and to cancel. The subscription status and the cancel
 * answer are drawn by merged observers, which keep the type ([subscriptionType]) and the order
 * ([orderId]) here; its back button is a merged click listener.
 */
class SubscriptionFragment : BaseFragment() {

    @JvmField var subscriptionType = 0
    @JvmField var orderId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_subscription, container, false)
}
