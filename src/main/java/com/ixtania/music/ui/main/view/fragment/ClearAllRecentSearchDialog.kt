package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixtania.myplay.activity.R

/**
 * Asks before the recent searches of the Search tab are cleared: yes clears them (through the
 * tab), no or close leaves them.
 */
class ClearAllRecentSearchDialog(private val searchFragment: SearchAllTabFragment) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_clear_recent_search, container, false)
        view.findViewById<View>(R.id.btnYes).setOnClickListener(app.ui.listeners2.TaggedClickListener(this, 10))
        view.findViewById<View>(R.id.btnNo).setOnClickListener(app.ui.listeners2.TaggedClickListener(this, 10))
        view.findViewById<View>(R.id.ivClose).setOnClickListener { onDialogButtonClick(this, it) }
        return view
    }

    fun handleClick(view: View?) {
        if (view?.id == R.id.btnYes) searchFragment.clearRecentSearches()
        dismiss()
    }

    companion object {
        /** The close button. */
        @JvmStatic
        fun onDialogButtonClick(dialog: ClearAllRecentSearchDialog, view: View?) {
            dialog.dismiss()
        }
    }
}
