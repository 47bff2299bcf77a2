/*
 * Validates the shipping address field of a ShippingDetailFragment on every text change by
 * switching its check icon, frame background and error message, then rerunning the fragment's
 * field validation. The length is read from etAddress rather than from the callback arguments and
 * is compared with the fragment's minAddressLength and maxAddressLength. The max check comes after
 * the min check, so a too-long address ends up showing the max error.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtania.myplay.activity.R;

public final class ShippingAddressTextWatcher implements TextWatcher {
    public final ShippingDetailFragment this$0;

    public ShippingAddressTextWatcher(ShippingDetailFragment shippingDetailFragment) {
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
        if (((EditText) this.this$0._$_findCachedViewById(R.id.etAddress)).getText().length() > 0) {
            ((ImageView) this.this$0._$_findCachedViewById(R.id.ivAddressCheck)).setVisibility(8);
        }
        // The minimum is exclusive: with minAddressLength 10, 11 characters are accepted while 10
        // show the error, and empty text fails whenever the minimum is 0 or more.
        if (this.this$0.minAddressLength < ((EditText) this.this$0._$_findCachedViewById(R.id.etAddress)).getText().length()) {
            ((ImageView) this.this$0._$_findCachedViewById(R.id.ivAddressCheck)).setVisibility(0);
            ((ConstraintLayout) this.this$0._$_findCachedViewById(R.id.clAddressOne)).setBackgroundResource(R.drawable.bg_edittext_shipping_detail);
            ((TextView) this.this$0._$_findCachedViewById(R.id.tvAddressError)).setVisibility(8);
        } else {
            ((ImageView) this.this$0._$_findCachedViewById(R.id.ivAddressCheck)).setVisibility(8);
            ((TextView) this.this$0._$_findCachedViewById(R.id.tvAddressError)).setVisibility(0);
            ((ConstraintLayout) this.this$0._$_findCachedViewById(R.id.clAddressOne)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) this.this$0._$_findCachedViewById(R.id.tvAddressError)).setText(this.this$0.getString(R.string.reward_str_104) + " " + this.this$0.minAddressLength + " " + this.this$0.getString(R.string.reward_str_105));
        }
        // Runs after the min branch and can override it: with a max of 100, a 101-character entry
        // first passes the min check, then has its icon hidden, its frame set to error and its
        // message switched to the max one.
        if (((EditText) this.this$0._$_findCachedViewById(R.id.etAddress)).getText().length() > this.this$0.maxAddressLength) {
            ((ImageView) this.this$0._$_findCachedViewById(R.id.ivAddressCheck)).setVisibility(8);
            ((ConstraintLayout) this.this$0._$_findCachedViewById(R.id.clAddressOne)).setBackgroundResource(R.drawable.bg_edittext_error);
            ((TextView) this.this$0._$_findCachedViewById(R.id.tvAddressError)).setText(this.this$0.getString(R.string.reward_str_106) + " " + this.this$0.maxAddressLength + " " + this.this$0.getString(R.string.reward_str_107));
            ((TextView) this.this$0._$_findCachedViewById(R.id.tvAddressError)).setVisibility(0);
        }
        // Called on every change, valid or not, so the fragment's overall form state follows this
        // field.
        ShippingDetailFragment.validateFields(this.this$0);
    }
}
