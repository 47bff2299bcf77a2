package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.SleepTimerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.SleepDialogModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.myplay.activity.R

/**
 * The sleep timer's choices (SleepTimerAdapter): 15, 30, 45 or 60 minutes, after which playback
 * pauses (BaseActivity.SleepTimerCallback).
 */
class SleepDialog : BottomSheetDialogFragment(), SleepTimerAdapter.OnSleepTimeChangeItemClickListener {

    private val minutes = listOf(
        R.string.sleep_mode_15_mins to 15L,
        R.string.sleep_mode_30_mins to 30L,
        R.string.sleep_mode_45_mins to 45L,
        R.string.sleep_mode_60_mins to 60L
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_player_choices, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvChoices).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SleepTimerAdapter(context, this@SleepDialog).apply {
                sleepTimes = minutes.map { SleepDialogModel(getString(it.first)) }
            }
        }
    }

    override fun onSleepTimeChangeItemClick(sleepTimeModel: SleepDialogModel) {
        val choice = minutes.firstOrNull { getString(it.first) == sleepTimeModel.title } ?: return
        (activity as? BaseActivity)?.startSleepTimer(choice.second * 60_000L)
        dismiss()
    }

    companion object {
        /** A choice's row tapped (MultiClickListener2 kind 5): [choice] holds its SleepDialogModel. */
        @JvmStatic
        fun onOptionClick(dialog: SleepDialog, choice: kotlin.jvm.internal.Ref.ObjectRef<*>, view: View) {
            dialog.onSleepTimeChangeItemClick(choice.element as SleepDialogModel)
        }
    }
}
