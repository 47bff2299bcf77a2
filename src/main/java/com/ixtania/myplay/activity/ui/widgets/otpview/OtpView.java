package com.ixtania.myplay.activity.ui.widgets.otpview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field a one-time code is typed into: digits only, as many as the code has; the listener
 * hears the code once it is complete. With animation on, each digit typed fades in.
 */
public class OtpView extends AppCompatEditText {

    /** The codes the backend sends have four digits. */
    private static final int DIGITS = 4;

    private OnOtpCompletionListener otpCompletionListener;
    private boolean animationEnable;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DIGITS)});
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.otpCompletionListener = listener;
    }

    public void setAnimationEnable(boolean enable) {
        this.animationEnable = enable;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (animationEnable && lengthAfter > lengthBefore) {
            setAlpha(0.4f);
            animate().alpha(1f).setDuration(150).start();
        }
        if (otpCompletionListener != null && text != null && text.length() == DIGITS) {
            otpCompletionListener.onOtpCompleted(text.toString());
        }
    }
}
