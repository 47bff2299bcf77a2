/*
 * Checks the city field of the shipping form on every text change. More than three characters
 * shows the check icon, restores the normal background and hides the error. Anything shorter shows
 * the error background and a message built from two string resources around " 3 ". Form-wide
 * validation then runs again.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtania.myplay.activity.R;

public final class CityTextWatcher implements TextWatcher {
    public final ShippingDetailFragment fragment;

    public CityTextWatcher(ShippingDetailFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s2, int start, int before, int count) {
        // The views are not null-checked, so this watcher may only fire while the fragment's view
        // exists.
        if (((EditText) this.fragment._$_findCachedViewById(R.id.etCity)).getText().length() > 0) {
            ((ImageView) this.fragment._$_findCachedViewById(R.id.ivCityCheck)).setVisibility(8);
        }
        // The length must exceed 3: "abc" shows the error, while "abcd" shows the check. The
        // values 8 and 0 are View.GONE and View.VISIBLE.
        if (3 < ((EditText) this.fragment._$_findCachedViewById(R.id.etCity)).getText().length()) {
            ((ImageView) this.fragment._$_findCachedViewById(R.id.ivCityCheck)).setVisibility(0);
            ((ConstraintLayout) this.fragment._$_findCachedViewById(R.id.clCity)).setBackgroundResource(R.drawable.bg_edittext_shipping_detail);
            ((TextView) this.fragment._$_findCachedViewById(R.id.tvCityError)).setVisibility(8);
        } else {
            ((ImageView) this.fragment._$_findCachedViewById(R.id.ivCityCheck)).setVisibility(8);
            ((TextView) this.fragment._$_findCachedViewById(R.id.tvCityError)).setVisibility(0);
            ((ConstraintLayout) this.fragment._$_findCachedViewById(R.id.clCity)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) this.fragment._$_findCachedViewById(R.id.tvCityError)).setText(this.fragment.getString(R.string.reward_str_104) + " 3 " + this.fragment.getString(R.string.reward_str_105));
        }
        // This runs on every change, valid or not, after this field's views are updated.
        ShippingDetailFragment.validateFields(this.fragment);
    }
}
