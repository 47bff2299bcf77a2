package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The TextView used on the older screens for text in the user's display language. The text
 * comes translated from the caller; the view lays it out right to left when that language is
 * written so.
 */
public class LanguageTextView extends AppCompatTextView {

    public LanguageTextView(Context context) {
        this(context, null);
    }

    public LanguageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LanguageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }
}
