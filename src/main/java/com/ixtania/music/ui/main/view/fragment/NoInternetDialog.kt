package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.adapter.MultiActionClickListener
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref

/**
 * Told that there is no connection: Retry (MultiActionClickListener kind 6) closes it once the
 * device is connected again; HeaderClickListener kind 5 (Downloads, which stays out of the build
 * with the time picker it waits for) opens the Library tab, where the downloads play offline. [screen] names the page that opened it. Written from those calls.
 */
class NoInternetDialog(private val screen: String = "") : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_no_internet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val source = Ref.ObjectRef<String>().apply { element = screen }
        view.findViewById<View>(R.id.btnRetry).setOnClickListener(MultiActionClickListener(6, this, source))
    }

    companion object {
        @JvmStatic
        fun onRetryClick(dialog: NoInternetDialog, source: Ref.ObjectRef<*>, view: View) {
            if (ConnectionUtil(view.context).isConnected()) dialog.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onDownloadsClick(dialog: NoInternetDialog, source: Ref.ObjectRef<String>, view: View) {
            dialog.dismissAllowingStateLoss()
            (dialog.activity as? MainActivity)?.selectTab(4)
        }
    }
}
