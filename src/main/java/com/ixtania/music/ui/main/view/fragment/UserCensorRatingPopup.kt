package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.myplay.activity.R

/**
 * Asked before a video with a censor rating starts (CommonUtils.showCensorRatingPopupIfNeeded):
 * the sheet names the video's rating; Watch tells [listener] 1 (the caller then starts the video),
 * Not now tells it 0 (nothing plays). Only the two buttons close it.
 */
class UserCensorRatingPopup(
    private val censorRating: String = "",
    private val listener: CensorRatingListener? = null
) : BottomSheetDialogFragment(), View.OnClickListener {

    /** Told the user's answer: 1 to watch the rated video, 0 not to. */
    interface CensorRatingListener {
        fun onCensorRatingResult(state: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        return inflater.inflate(R.layout.user_censor_rating_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.censor_rating_title, censorRating)
        view.findViewById<View>(R.id.llWatch).setOnClickListener(this)
        view.findViewById<View>(R.id.tvNotNow).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dismiss()
        listener?.onCensorRatingResult(if (v.id == R.id.llWatch) 1 else 0)
    }

    companion object {
        const val TAG = "UserCensorRatingPopup"
    }
}
