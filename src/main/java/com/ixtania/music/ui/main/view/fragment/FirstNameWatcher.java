/*
 * Re-checks the first-name field on every edit, setting its check icon, error text and background,
 * then asks the fragment to re-validate the whole form. Under 2 characters is too short, above the
 * fragment's maxNameLength is too long, and anything between passes.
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

/* Only the first name edit text watcher */
public final class FirstNameWatcher implements TextWatcher {

    /**
     * Owner whose cached views and length limit are read on each change.
     */
    public final ShippingDetailFragment fragment;

    public FirstNameWatcher(ShippingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ShippingDetailFragment f = fragment;
        // Length is read from the first-name field itself, not from the s argument, so this
        // watcher fits only that field.
        if (((EditText) f._$_findCachedViewById(R.id.etFName)).getText().length() > 0) {
            ((ImageView) f._$_findCachedViewById(R.id.ivfNamecheck)).setVisibility(View.GONE);
        }

        // An empty field or 1 character fails the minimum, with a message built around the fixed
        // number 2.
        if (1 < ((EditText) f._$_findCachedViewById(R.id.etFName)).getText().length()) {
            ((ImageView) f._$_findCachedViewById(R.id.ivfNamecheck)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clFName)).setBackgroundResource(R.drawable.bg_edittext_shipping_detail);
            ((TextView) f._$_findCachedViewById(R.id.tvFNameError)).setVisibility(View.GONE);
        } else {
            ((ImageView) f._$_findCachedViewById(R.id.ivfNamecheck)).setVisibility(View.GONE);
            ((TextView) f._$_findCachedViewById(R.id.tvFNameError)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clFName)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) f._$_findCachedViewById(R.id.tvFNameError)).setText(f.getString(R.string.reward_str_104) + " 2 " + f.getString(R.string.reward_str_105));
        }

        // Runs after the minimum check and overrides it. For example, if maxNameLength were 20, 25
        // characters would first pass the minimum, then end with the icon hidden and the too-long
        // message shown.
        if (((EditText) f._$_findCachedViewById(R.id.etFName)).getText().length() > f.maxNameLength) {
            ((ImageView) f._$_findCachedViewById(R.id.ivfNamecheck)).setVisibility(View.GONE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clFName)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) f._$_findCachedViewById(R.id.tvFNameError))
                    .setText(f.getString(R.string.reward_str_106) + " " + f.maxNameLength + " " + f.getString(R.string.reward_str_107));
            ((TextView) f._$_findCachedViewById(R.id.tvFNameError)).setVisibility(View.VISIBLE);
        }

        // Called after every change, whatever the outcome, so form-wide state follows each
        // keystroke.
        ShippingDetailFragment.validateForm(fragment);
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
