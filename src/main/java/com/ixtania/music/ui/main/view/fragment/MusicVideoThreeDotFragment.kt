package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.ui.listeners.ClickDispatcher4
import app.util2.SnackbarHelper
import app.viewmodel.LiveDataFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.myplay.activity.R
import org.json.JSONObject

/**
 * The options of the playing music video ([content]): add it to the watchlist, share its link,
 * or cancel.
 */
class MusicVideoThreeDotFragment(val content: PlayableContentModel?) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_music_video_three_dot, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle).text = content?.data?.head?.headData?.title ?: ""
        for (option in intArrayOf(R.id.llWatchlist, R.id.tvMenuShare, R.id.tvCancel)) {
            view.findViewById<View>(option).setOnClickListener(ClickDispatcher4(this, 12))
        }
    }

    /** Adds the video to the user's watchlist (bookmark module 2). */
    private fun addToWatchlist() {
        val head = content?.data?.head?.headData ?: return
        val json = JSONObject().put("contentId", head.id).put("typeId", head.type).put("action", true).put("module", 2)
        LiveDataFactory.postJson(requireContext(), json.toString())
        Toast.makeText(requireContext(), R.string.music_video_added_to_watchlist, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** An option tap: the option runs and the sheet closes. */
        @JvmStatic
        fun handleClick(fragment: MusicVideoThreeDotFragment, view: View) {
            when (view.id) {
                R.id.llWatchlist -> fragment.addToWatchlist()
                R.id.tvMenuShare -> SnackbarHelper.shareText(fragment.requireContext(), fragment.content?.data?.head?.headData?.misc?.share)
            }
            fragment.dismiss()
        }

        @JvmStatic
        fun onViewClicked(fragment: MusicVideoThreeDotFragment, view: View) = handleClick(fragment, view)
    }
}
