package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.SpeedChangeDialogModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.myplay.activity.R

/** The playback speeds (0.5x to 2x); a tap sets the player's speed. */
class SpeedChangeDialog : BottomSheetDialogFragment() {

    private val speeds = listOf(0.5, 0.75, 1.0, 1.25, 1.5, 2.0).map { SpeedChangeDialogModel("${it}x", it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_player_choices, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvChoices).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = speeds.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.row_change_speed, parent, false)
                ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder.itemView.findViewById<TextView>(R.id.tvTitle).text = speeds[position].title
                    holder.itemView.setOnClickListener { onSpeedChosen(speeds[position]) }
                }
            }
        }
    }

    private fun onSpeedChosen(speed: SpeedChangeDialogModel) {
        (activity as? BaseActivity)?.player?.setPlaybackSpeed(speed.value.toFloat())
        dismiss()
    }
}
