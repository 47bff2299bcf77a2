package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/** A list title set in bold italic. */
public class BoldItalicTitleTextView extends LanguageTextView {

    public BoldItalicTitleTextView(Context context) {
        this(context, null);
    }

    public BoldItalicTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD_ITALIC);
    }
}
