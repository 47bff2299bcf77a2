/*
 * Applies the first-name rules to the last-name field: each edit sets the check icon, error text
 * and background, then triggers form re-validation. A name passes with at least 2 characters and
 * no more than the fragment's maxNameLength.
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

/* Only the last name edit text watcher */
public final class LastNameWatcher implements TextWatcher {

    /**
     * Owner whose cached views and length limit are read on each change.
     */
    public final ShippingDetailFragment fragment;

    public LastNameWatcher(ShippingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ShippingDetailFragment f = fragment;
        // Field text is read directly from etLName rather than from the callback's s argument.
        if (((EditText) f._$_findCachedViewById(R.id.etLName)).getText().length() > 0) {
            ((ImageView) f._$_findCachedViewById(R.id.ivLNameCheck)).setVisibility(View.GONE);
        }

        // Order matters: the minimum check sets a state that the maximum check below may
        // overwrite.
        if (1 < ((EditText) f._$_findCachedViewById(R.id.etLName)).getText().length()) {
            ((ImageView) f._$_findCachedViewById(R.id.ivLNameCheck)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clLName)).setBackgroundResource(R.drawable.bg_edittext_shipping_detail);
            ((TextView) f._$_findCachedViewById(R.id.tvLNameError)).setVisibility(View.GONE);
        } else {
            ((ImageView) f._$_findCachedViewById(R.id.ivLNameCheck)).setVisibility(View.GONE);
            ((TextView) f._$_findCachedViewById(R.id.tvLNameError)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clLName)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) f._$_findCachedViewById(R.id.tvLNameError)).setText(f.getString(R.string.reward_str_104) + " 2 " + f.getString(R.string.reward_str_105));
        }

        // Example: with a maxNameLength of 20, a 21-character name shows the check at first, then
        // this block hides it, switches to the error background and shows the too-long message.
        if (((EditText) f._$_findCachedViewById(R.id.etLName)).getText().length() > f.maxNameLength) {
            ((ImageView) f._$_findCachedViewById(R.id.ivLNameCheck)).setVisibility(View.GONE);
            ((ConstraintLayout) f._$_findCachedViewById(R.id.clLName)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) f._$_findCachedViewById(R.id.tvLNameError))
                    .setText(f.getString(R.string.reward_str_106) + " 20 " + f.getString(R.string.reward_str_107));
            ((TextView) f._$_findCachedViewById(R.id.tvLNameError)).setVisibility(View.VISIBLE);
        }

        // The whole form is re-validated after each change, so its overall state is recomputed on
        // every keystroke.
        ShippingDetailFragment.validateForm(fragment);
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
