package com.ixtania.music.utils.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.showmore.ShowMoreLayoutListener;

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

    /** Shows at most this many lines, cut once laid out to end in the ellipsis and "read more". */
    public void setShowingLine(int lines) {
        maxLineCount = lines;
        byCharacterCount = false;
        setMaxLines(lines);
        addShowMore();
    }

    /** Cuts the current text at the next layout (ShowMoreLayoutListener; its span expands it). */
    private void addShowMore() {
        originalTextSaved = false;
        getViewTreeObserver().addOnGlobalLayoutListener(new ShowMoreLayoutListener(this));
    }

    /** After the full text, a "read less" label in its colour and style; a tap cuts the text again. */
    public void addShowLess() {
        String text = getText() + " " + showLessText;
        SpannableString spannable = new SpannableString(text);
        int start = text.length() - showLessText.length();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                setMaxLines(maxLineCount);
                setText(originalText);
                addShowMore();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, text.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(showLessTextColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(showLessTextStyle), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannable, BufferType.SPANNABLE);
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

    /** The "read more" toggle's text, under the name the detail callbacks set. */
    public String getReadMoreText() {
        return showMoreText;
    }

    public void setReadMoreText(String text) {
        showMoreText = text;
    }

    /** The "read less" toggle's text, under the name the detail callbacks set. */
    public String getReadLessText() {
        return showLessText;
    }

    public void setReadLessText(String text) {
        showLessText = text;
    }

    /** The "read more" toggle's text. */
    public void addShowMoreText(String text) {
        showMoreText = text;
    }

    /** The "read less" toggle's text. */
    public void addShowLessText(String text) {
        showLessText = text;
    }
}
