package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The CheckBox used on the older screens for text in the user's display language. The text
 * comes translated from the caller; the view lays it out right to left when that language is
 * written so.
 */
public class LanguageCheckBox extends AppCompatCheckBox {

    public LanguageCheckBox(Context context) {
        this(context, null);
    }

    public LanguageCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public LanguageCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }
}
