package com.ixtania.music.utils.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A description text that shows its first {@link #getShowingLine()} lines and a "read more"
 * label in the given colour and style; the fields are those its layout listener and spans
 * (app.showmore) read and write.
 */
public class ShowMoreTextView extends AppCompatTextView {
    public static final int DEFAULT_VALUE = 0;

    public String originalText = "";
    public boolean originalTextSaved;
    public boolean byCharacterCount;
    public int characterCount = DEFAULT_VALUE;
    public int maxLineCount = DEFAULT_VALUE;
    public int trimPadding = 2;
    public String ellipsis = "...";
    public String showMoreText = "read more";
    public String showLessText = "read less";
    public int showMoreColor;
    public int showLessTextColor;
    public int showMoreTextStyle;
    public int showLessTextStyle;

    public ShowMoreTextView(Context context) {
        super(context);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getShowingLine() {
        return maxLineCount;
    }

    /** Shows at most this many lines. */
    public void setShowingLine(int lines) {
        maxLineCount = lines;
        byCharacterCount = false;
        setMaxLines(lines);
    }

    public int getShowMoreColor() {
        return showMoreColor;
    }

    public void setShowMoreColor(int color) {
        showMoreColor = color;
    }

    public int getShowLessTextColor() {
        return showLessTextColor;
    }

    public void setShowLessTextColor(int color) {
        showLessTextColor = color;
    }

    public int getShowMoreStyle() {
        return showMoreTextStyle;
    }

    public void setShowMoreStyle(int style) {
        showMoreTextStyle = style;
    }

    public int getShowLessStyle() {
        return showLessTextStyle;
    }

    public void setShowLessStyle(int style) {
        showLessTextStyle = style;
    }
}
