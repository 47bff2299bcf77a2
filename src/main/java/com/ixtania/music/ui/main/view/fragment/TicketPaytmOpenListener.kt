/*
 * Handles a ticket click from TicketPurchaseAdapter by opening the webview activity with the
 * event's id, name and link as intent extras.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import app.ui.adapter.TicketPurchaseAdapter
import com.ixtania.music.ui.main.view.activity.PaytmInsiderWebviewActivity

class TicketPaytmOpenListener(private val fragment: TicketDetailsUnderPurchasesFragment) : TicketPurchaseAdapter.OnTicketClickListener {

    override fun openPaytmInsiderWebview(shortdata: String, event_id: String, event_name: String) {
        val intent = Intent(fragment.requireContext(), PaytmInsiderWebviewActivity::class.java)
        intent.putExtra("event_id", event_id)
        intent.putExtra("event_name", event_name)
        // shortdata is passed under the "extra_url" key. requireContext throws if the fragment is
        // not attached.
        intent.putExtra("extra_url", shortdata)
        fragment.startActivity(intent)
    }
}
