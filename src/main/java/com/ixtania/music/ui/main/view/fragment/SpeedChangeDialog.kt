package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.SpeedAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.SpeedChangeDialogModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.myplay.activity.R

/** The playback speeds (0.5x to 2x) in a SpeedAdapter; a tap sets the player's speed. */
class SpeedChangeDialog : BottomSheetDialogFragment(), SpeedAdapter.OnSpeedChangeItemClickListener {

    private val speeds = listOf(0.5, 0.75, 1.0, 1.25, 1.5, 2.0).map { SpeedChangeDialogModel("${it}x", it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_player_choices, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvChoices).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SpeedAdapter(context, this@SpeedChangeDialog).also { it.speeds = speeds }
        }
    }

    override fun onSpeedChangeItemClick(speed: SpeedChangeDialogModel) {
        (activity as? BaseActivity)?.player?.setPlaybackSpeed(speed.value.toFloat())
        dismiss()
    }

    companion object {
        /** A speed row's tap (ActionClickListener4 kind 7): [selected] holds the row's speed. */
        @JvmStatic
        fun applySpeedChange(dialog: SpeedChangeDialog, selected: kotlin.jvm.internal.Ref.ObjectRef<*>, view: View?) {
            (selected.element as? SpeedChangeDialogModel)?.let { dialog.onSpeedChangeItemClick(it) }
        }
    }
}
