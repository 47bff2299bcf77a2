/*
 * Validates the mobile-number field on each edit against a single length taken from the fragment.
 * Exactly that length passes; shorter or longer input shows the error view and error background.
 * Only visibility and background change here, never the error text, and the form is then
 * re-validated.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtania.myplay.activity.R;

/* Only the mobile number edit text watcher */
public final class MobileNumberWatcher implements TextWatcher {

    /**
     * Owner supplying the views and mobileNumberLength, both read on every change.
     */
    public final ShippingDetailFragment fragment;

    public MobileNumberWatcher(ShippingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ShippingDetailFragment f = fragment;
        if (((EditText) f._$_findCachedViewById(R.id.etMobileNo)).getText().length() > 0) {
            ((ImageView) f._$_findCachedViewById(R.id.ivMobileNumberCheck)).setVisibility(View.GONE);
        }
        // Reaching the length counts as valid here. For example, with a mobileNumberLength of 10,
        // 9 digits fail and 10 pass.
        if (f.mobileNumberLength <= ((EditText) f._$_findCachedViewById(R.id.etMobileNo)).getText().length()) {
            ((ImageView) f._$_findCachedViewById(R.id.ivMobileNumberCheck)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clMobileNumber))
                    .setBackgroundResource(R.drawable.bg_edittext_shipping_detail);
            ((TextView) f._$_findCachedViewById(R.id.tvMobileNoError)).setVisibility(View.GONE);
        } else {
            ((ImageView) f._$_findCachedViewById(R.id.ivMobileNumberCheck)).setVisibility(View.GONE);
            ((TextView) f._$_findCachedViewById(R.id.tvMobileNoError)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clMobileNumber)).setBackgroundResource(R.drawable.bg_edittext_error);
        }

        // Longer input first passes the check above and is then turned back into an error, e.g. 11
        // digits against a length of 10.
        if (((EditText) f._$_findCachedViewById(R.id.etMobileNo)).getText().length() > f.mobileNumberLength) {
            ((ImageView) f._$_findCachedViewById(R.id.ivMobileNumberCheck)).setVisibility(View.GONE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clMobileNumber)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) f._$_findCachedViewById(R.id.tvMobileNoError)).setVisibility(View.VISIBLE);
        }

        // Runs on every change so the form's overall state follows this field.
        ShippingDetailFragment.validateForm(fragment);
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
