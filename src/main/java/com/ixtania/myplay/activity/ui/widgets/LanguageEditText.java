package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The EditText used on the older screens for text in the user's display language. The text
 * comes translated from the caller; the view lays it out right to left when that language is
 * written so.
 */
public class LanguageEditText extends AppCompatEditText {

    public LanguageEditText(Context context) {
        this(context, null);
    }

    public LanguageEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public LanguageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }
}
