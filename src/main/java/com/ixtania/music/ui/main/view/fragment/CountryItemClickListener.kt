package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import app.ui.adapter.CountryAdapter
import app.util2.ImageLoaderUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.data.model.CountryModel
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A country tapped in the edit-profile page's country list (set by ResultDispatcher kind 27): it
 * becomes the page's country and dial code (shown with its flag), the country-code event is sent,
 * only that row stays marked and the sheet closes. Written as the sign-in pages' country taps do.
 */
class CountryItemClickListener(
    private val fragment: UserProfileEditProfileFragment,
    private val adapter: CountryAdapter
) : (CountryModel) -> Unit {
    override fun invoke(country: CountryModel) {
        fragment.selectedCountryName = country.country
        fragment.selectedDialCode = country.code
        fragment.selectedCountryCode = country.code
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(block = CountryCodeAnalyticsCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
        fragment.view?.findViewById<EditText>(R.id.etCountryCode)?.setText("(" + country.code + ")")
        val flag = fragment.view?.findViewById<ImageView>(R.id.imageFlag)
        if (flag != null && !TextUtils.isEmpty(country.imageURL)) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, adapter.context, flag, country.imageURL)
        }
        for (item in adapter.countries) item.isSelected = item.country == country.country
        adapter.notifyDataSetChanged()
        fragment.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
