/*
 * Displays an HTML string, given through the constructor, as styled text in a single TextView. The
 * layout is inflated in onCreateView, and the text is filled in by the bindDescription override.
 */
package com.ixtania.music.ui.main.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

class DescriptionFragment(private val bodyHtml: String) : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_description, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun bindDescription(view: View) {
        // Uses this.view with safe calls, so if no view exists yet, or tvDetail01 is missing,
        // nothing is set and no exception is thrown. Legacy mode separates block-level HTML
        // elements with blank lines.
        this.view?.findViewById<TextView>(R.id.tvDetail01)?.text =
            HtmlCompat.fromHtml(
                bodyHtml,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
    }
}
