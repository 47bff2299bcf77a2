/*
 * Checks the pincode field on each edit against the fragment's pinCodeLength. Only an exact match
 * leaves the check icon visible; any other length shows the error view and error background. The
 * whole form is then re-validated.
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

/* Only the pincode edit text watcher */
public final class PinCodeWatcher implements TextWatcher {

    /**
     * Owner supplying the views and pinCodeLength, both read on every change.
     */
    public final ShippingDetailFragment fragment;

    public PinCodeWatcher(ShippingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ShippingDetailFragment f = fragment;
        // Length is taken from etPinCode itself, not from the s argument.
        if (((EditText) f._$_findCachedViewById(R.id.etPinCode)).getText().length() > 0) {
            ((ImageView) f._$_findCachedViewById(R.id.ivPinCodeCheck)).setVisibility(View.GONE);
        }
        // For example, with a pinCodeLength of 6, 5 characters fail and 6 pass this step.
        if (f.pinCodeLength <= ((EditText) f._$_findCachedViewById(R.id.etPinCode)).getText().length()) {
            ((ImageView) f._$_findCachedViewById(R.id.ivPinCodeCheck)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clPincode)).setBackgroundResource(R.drawable.bg_edittext_shipping_detail);
            ((TextView) f._$_findCachedViewById(R.id.tvPincodeError)).setVisibility(View.GONE);
        } else {
            ((ImageView) f._$_findCachedViewById(R.id.ivPinCodeCheck)).setVisibility(View.GONE);
            ((TextView) f._$_findCachedViewById(R.id.tvPincodeError)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clPincode)).setBackgroundResource(R.drawable.bg_edittext_error);
        }

        // Overrides the step above for longer input, so 7 characters against 6 end as an error.
        if (((EditText) f._$_findCachedViewById(R.id.etPinCode)).getText().length() > f.pinCodeLength) {
            ((ImageView) f._$_findCachedViewById(R.id.ivPinCodeCheck)).setVisibility(View.GONE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clPincode)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) f._$_findCachedViewById(R.id.tvPincodeError)).setVisibility(View.VISIBLE);
        }

        // Form-wide validation follows every edit, valid or not.
        ShippingDetailFragment.validateForm(fragment);
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
