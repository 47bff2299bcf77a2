package com.ixtania.music.ui.main.view.fragment

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.adapter.ClickDispatcher4
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.myplay.activity.R

/**
 * The Search tab's "Explore" sheet for a query without results: the apps of the device that can
 * search for the query, one row each; a tapped row asks whether to hand the query to that app, and
 * OK does.
 */
class SearchBottomSheet : BottomSheetDialogFragment() {

    /** The query the Search tab found nothing for (the "query" argument). */
    val query get() = arguments?.getString("query") ?: ""

    /** The search intent of each app's row, in the rows' order. */
    val intents = ArrayList<Intent>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvSearchElsewhere).text = getString(R.string.search_elsewhere, query)
        view.findViewById<View>(R.id.ivClose).setOnClickListener { onViewClicked(this, it) }
        val rows = view.findViewById<LinearLayout>(R.id.llSearchApps)
        val search = Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query)
        val apps = requireContext().packageManager.queryIntentActivities(search, 0)
        intents.clear()
        if (apps.isEmpty()) rows.addView(TextView(requireContext()).apply { setText(R.string.search_no_app) })
        apps.forEach { app ->
            val intent = Intent(search).setClassName(app.activityInfo.packageName, app.activityInfo.name)
            intents.add(intent)
            rows.addView(TextView(requireContext()).apply {
                text = app.loadLabel(requireContext().packageManager)
                setPadding(0, 24, 0, 24)
                setOnClickListener(ClickDispatcher4(5, this@SearchBottomSheet, intent))
            })
        }
    }

    companion object {
        fun newInstance(query: String) = SearchBottomSheet().apply {
            arguments = Bundle().apply { putString("query", query) }
        }

        /** A click in the sheet: the close button closes it. */
        @JvmStatic
        fun onViewClicked(sheet: SearchBottomSheet, view: View?) {
            if (view?.id == R.id.ivClose) sheet.dismiss()
        }

        /** An app's row: a dialog asks whether to search for the query in that app (its OK: [handleDialogClick]). */
        @JvmStatic
        fun onIntentClick(sheet: SearchBottomSheet, intent: Intent, view: View?) {
            val app = (view as? TextView)?.text ?: ""
            AlertDialog.Builder(sheet.requireContext())
                .setMessage(sheet.getString(R.string.search_in_app, sheet.query, app))
                .setPositiveButton(R.string.ok, DialogClickHandler(sheet, sheet.query, sheet.intents.indexOf(intent)))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }

        /** OK in that dialog: the query [str] goes to the app of row [position], and the sheet closes. */
        @JvmStatic
        fun handleDialogClick(sheet: SearchBottomSheet, str: String, position: Int, dialog: DialogInterface?, which: Int) {
            try {
                sheet.startActivity(Intent(sheet.intents[position]).putExtra(SearchManager.QUERY, str))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            dialog?.dismiss()
            sheet.dismiss()
        }
    }
}
