/*
 * Validates the confirm-address field of a ShippingDetailFragment on each text change, using the
 * same minAddressLength and maxAddressLength as the first address field but its own views:
 * etConformAddress, ivAddressCheck2, clAddressTwo and tvConformAddressError. The text is re-read
 * from the field, first tested against the minimum and then against the maximum, and the
 * fragment's validateFields runs last. Because the max check comes second, its error replaces any
 * state set by the min check.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtania.myplay.activity.R;

public final class ShippingConfirmAddressTextWatcher implements TextWatcher {
    public final ShippingDetailFragment this$0;

    public ShippingConfirmAddressTextWatcher(ShippingDetailFragment shippingDetailFragment) {
        this.this$0 = shippingDetailFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Hides the check icon for any non-empty text; the branches below set the icon again
        // either way.
        if (((EditText) this.this$0._$_findCachedViewById(R.id.etConformAddress)).getText().length() > 0) {
            ((ImageView) this.this$0._$_findCachedViewById(R.id.ivAddressCheck2)).setVisibility(8);
        }
        // The length must be strictly greater than the minimum: with a minimum of 5, "abcdef"
        // passes and "abcde" shows the min error.
        if (this.this$0.minAddressLength < ((EditText) this.this$0._$_findCachedViewById(R.id.etConformAddress)).getText().length()) {
            ((ImageView) this.this$0._$_findCachedViewById(R.id.ivAddressCheck2)).setVisibility(0);
            ((ConstraintLayout) this.this$0._$_findCachedViewById(R.id.clAddressTwo)).setBackgroundResource(R.drawable.bg_edittext_shipping_detail);
            ((TextView) this.this$0._$_findCachedViewById(R.id.tvConformAddressError)).setVisibility(8);
        } else {
            ((ImageView) this.this$0._$_findCachedViewById(R.id.ivAddressCheck2)).setVisibility(8);
            ((TextView) this.this$0._$_findCachedViewById(R.id.tvConformAddressError)).setVisibility(0);
            ((ConstraintLayout) this.this$0._$_findCachedViewById(R.id.clAddressTwo)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) this.this$0._$_findCachedViewById(R.id.tvConformAddressError)).setText(this.this$0.getString(R.string.reward_str_104) + " " + this.this$0.minAddressLength + " " + this.this$0.getString(R.string.reward_str_105));
        }
        // Overrides the result above for long text: with a maximum of 50, 51 characters pass the
        // min test but end up with the max message and error background.
        if (((EditText) this.this$0._$_findCachedViewById(R.id.etConformAddress)).getText().length() > this.this$0.maxAddressLength) {
            ((ImageView) this.this$0._$_findCachedViewById(R.id.ivAddressCheck2)).setVisibility(8);
            ((ConstraintLayout) this.this$0._$_findCachedViewById(R.id.clAddressTwo)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) this.this$0._$_findCachedViewById(R.id.tvConformAddressError)).setText(this.this$0.getString(R.string.reward_str_106) + " " + this.this$0.maxAddressLength + " " + this.this$0.getString(R.string.reward_str_107));
            ((TextView) this.this$0._$_findCachedViewById(R.id.tvConformAddressError)).setVisibility(0);
        }
        // Runs for every change, so the form's overall validity is recomputed even while this
        // field shows an error.
        ShippingDetailFragment.validateFields(this.this$0);
    }
}
