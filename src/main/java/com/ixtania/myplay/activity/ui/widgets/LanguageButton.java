package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The Button used on the older screens for text in the user's display language. The text
 * comes translated from the caller; the view lays it out right to left when that language is
 * written so.
 */
public class LanguageButton extends AppCompatButton {

    public LanguageButton(Context context) {
        this(context, null);
    }

    public LanguageButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public LanguageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }
}
