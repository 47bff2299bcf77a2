package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows one icon from the icon font. Icons are string resources holding the
 * glyph, so {@link #setImageResource(int)} takes a string resource id.
 */
public class GlymphTextView extends AppCompatTextView {

    public GlymphTextView(Context context) {
        super(context);
    }

    public GlymphTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlymphTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageResource(int glyphStringRes) {
        setText(getContext().getString(glyphStringRes));
    }
}
