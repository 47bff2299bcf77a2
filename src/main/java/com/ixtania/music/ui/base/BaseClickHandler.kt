package com.ixtania.music.ui.base

import android.view.View
import app.ui.adapter.AudioBookDetailAdapter

/** An audiobook episode row's download button (kind 6): its listener is told the row with the download flag. */
class BaseClickHandler(
    private val adapter: AudioBookDetailAdapter,
    private val position: Int,
    private val kind: Int,
    private val holder: AudioBookDetailAdapter.TrackViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 6) adapter.listener.onItemToggled(position, false, true)
    }
}
