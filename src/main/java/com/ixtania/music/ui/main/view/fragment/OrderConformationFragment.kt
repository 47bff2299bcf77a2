package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import app.ui.listeners.ClickDispatcher2
import app.ui.listeners.ClickDispatcher3
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.checkSubscriptionStatus
import com.ixtania.myplay.activity.R

/**
 * The confirmation of a placed reward order: its order code (copied by the code button), the way
 * to the user's orders, and, for a reward that is a content (status 4 with [contentId]), playing
 * it. [statusCode] is the product's type; leaving pops the purchase flow (one screen more for a
 * physical product, which came through the shipping form). Its buttons are merged click
 * listeners: the code's copy (ClickDispatcher3 kind 19), my orders (app.ui.listeners.ClickDispatcher2
 * kind 18) and explore (app.listener.ClickDispatcher2 kind 15: a content reward plays, any other
 * leaves the order flow).
 */
class OrderConformationFragment : BaseFragment() {

    @JvmField var statusCode = 0
    @JvmField var contentId: String? = null
    @JvmField var censorRating = ""
    @JvmField var downloadPlayCheckModel = DownloadPlayCheckModel()
    @JvmField var playCheckParams = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_order_conformation, container, false)

    override fun onViewCreated(view: View) {
        statusCode = requireArguments().getInt("statusCode")
        contentId = requireArguments().getString("contentId")
        view.findViewById<Button>(R.id.btnCode).text = requireArguments().getLong("orderId").toString()
        view.findViewById<View>(R.id.btnCode).setOnClickListener(ClickDispatcher3(this, 19))
        view.findViewById<View>(R.id.btnMyOrder).setOnClickListener(ClickDispatcher2(this, 18))
        view.findViewById<View>(R.id.btnExplore).setOnClickListener(app.listener.ClickDispatcher2(this, 15))
    }

    /** Plays the purchased content of [model] where its plan lets this user. */
    fun checkDownloadPlay(model: DownloadPlayCheckModel, params: String) {
        model.queryParam = params
        proceedToPlay(model, censorRating)
    }

    /** Opens the video player on the content of [model] once the plan gate lets it through. */
    fun proceedToPlay(model: DownloadPlayCheckModel, censorRating: String) {
        if (!CommonUtils.checkSubscriptionStatus(requireContext(), model, this, "drawer_tvod_purchase", censorRating)) return
        val bundle = bundleOf("selected_content_id" to model.contentId, "videoAudioList" to "video")
        startActivity(Intent(requireContext(), VideoPlayerActivity::class.java).putExtra("BundleKey", bundle))
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId: Long, statusCode: Int, contentId: String? = null) = OrderConformationFragment().apply {
            arguments = bundleOf("orderId" to orderId, "statusCode" to statusCode, "contentId" to contentId)
        }
    }
}
