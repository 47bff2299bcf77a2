package com.ixtania.music.ui.main.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.BookmarkDataModel.Data.Body.Row
import com.ixtania.myplay.activity.R

/**
 * The options of one watchlist item ([selectedItem], at [position] of its list): remove it from
 * the watchlist, share it, or cancel. The choice goes to [listener]; [bookmarkType] is the
 * bookmark module the list came from (2, the video watchlist).
 */
class WatchlistThreeDotDialog(
    val position: Int,
    val selectedItem: Row?,
    val listener: WatchlistDialogListener?,
    val bookmarkType: Int
) : BottomSheetDialogFragment() {

    constructor() : this(0, null, null, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.watchlist_three_dot_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle).text = selectedItem?.data?.title ?: ""
        for (option in intArrayOf(R.id.tvWatchlistRemove, R.id.tvWatchlistShare, R.id.tvCancel)) {
            view.findViewById<View>(option).setOnClickListener { onDialogOptionClick(it) }
        }
    }

    /** Closes the sheet and hands the tapped option to the listener. */
    fun onDialogOptionClick(view: View) {
        dismiss()
        when (view.id) {
            R.id.tvWatchlistRemove -> listener?.onRemoveItem(selectedItem, position)
            R.id.tvWatchlistShare -> listener?.onShareItem(selectedItem)
            else -> listener?.onCancel()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    interface WatchlistDialogListener {
        fun onRemoveItem(selectedItem: Row?, position: Int)
        fun onShareItem(selectedItem: Row?)
        fun onDismiss()
        fun onCancel()
    }

    companion object {
        /** The option tap, under the names the click dispatchers call it by. */
        @JvmStatic
        fun onWatchlistOptionClick(dialog: WatchlistThreeDotDialog, view: View) = dialog.onDialogOptionClick(view)

        @JvmStatic
        fun onViewClicked(dialog: WatchlistThreeDotDialog, view: View?) {
            if (view != null) dialog.onDialogOptionClick(view)
        }
    }
}
