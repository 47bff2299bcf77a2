/*
 * Global-layout listener that shortens a laid-out ShowMoreTextView and appends its ellipsis and
 * show-more label. It then marks that label with a ShowMoreSpan for clicks, a colour span and a
 * style span. The cut is made either at a character count or after the first maxLineCount laid-out
 * lines, chosen by byCharacterCount. The first pass stores the full text in originalText so
 * ShowMoreSpan can restore it. Every path removes the listener, so it acts on one layout pass.
 */
package ui.text;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ixtania.music.utils.customview.ShowMoreTextView;
import com.ixtania.music.ui.base.BaseActivityHelpers;

public final class ShowMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ShowMoreTextView textView;

    public ShowMoreLayoutListener(ShowMoreTextView view) {
        this.textView = view;
    }

    @Override
    public final void onGlobalLayout() {
        ShowMoreTextView view = this.textView;
        String originalText = view.getText().toString();

        // Save original text once
        if (!view.originalTextSaved) {
            // The guard keeps a later pass, which sees already shortened text, from overwriting
            // the full text.
            view.originalText = view.getText().toString();
            view.originalTextSaved = true;
        }

        String adjustedText;

        if (view.byCharacterCount) {
            // p is true: truncate at the character count (i)
            int charCount = view.characterCount;
            // The exception is only logged; the text is then left untrimmed and the listener
            // removed.
            if (charCount >= originalText.length()) {
                // Throw an exception to indicate error, then catch and printStackTrace
                try {
                    throw new Exception("Character count cannot be exceed total line count");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
            // With ellipsis "..." and label "More", "Hello world" cut at 5 becomes "Hello...More".
            adjustedText = BaseActivityHelpers.newBuilder(originalText.substring(0, charCount))
                    .append(view.ellipsis)
                    .append(view.showMoreText)
                    .toString();
            // Set to true before each truncating setText; ShowMoreSpan sets it back to false on
            // expand.
            LyricsParser.updatingText = true;
            view.setText(adjustedText);
            int r = ShowMoreTextView.DEFAULT_VALUE;
            String tag = "com.google.android.ads.nativetemplates.ShowMoreTextView";
            StringBuilder sb = new StringBuilder("Text: ");
            sb.append(adjustedText);
            Log.d(tag, sb.toString());
        } else {
            // p is false: use maxLineCount (h)
            int maxLines = view.maxLineCount;
            int lineCount = view.getLineCount();
            // Text that already fits is left without a label or spans.
            if (maxLines >= lineCount) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }

            // Collect the text of lines 0..maxLines-1
            String lineText = "";
            int lineStart = 0;
            // Each step appends originalText from the previous line end to this line's end.
            // maxLines is below lineCount here, so every index passed to getLineEnd is a laid-out
            // line.
            for (int i = 0; i < maxLines; i++) {
                int lineEnd = view.getLayout().getLineEnd(i);
                lineText = BaseActivityHelpers.newBuilder(lineText)
                        .append(originalText.substring(lineStart, lineEnd))
                        .toString();
                lineStart = lineEnd;
            }

            // Make room for the label: drop J.length() + v.length() + K characters
            int totalLen = lineText.length();
            // For example, 100 characters of lines with ellipsis 3, label 9 and trimPadding 4 keep
            // the first 84 characters.
            int suffixLen = view.ellipsis.length() + view.showMoreText.length() + view.trimPadding;
            // Drops enough characters for the label plus K extra; if the joined lines are shorter
            // than that no text is kept before the label.
            adjustedText = lineText.substring(0, Math.max(0, totalLen - suffixLen));

            int r = ShowMoreTextView.DEFAULT_VALUE;
            String tag = "com.google.android.ads.nativetemplates.ShowMoreTextView";
            StringBuilder sb2 = new StringBuilder("Text: ");
            sb2.append(adjustedText);
            Log.d(tag, sb2.toString());
            StringBuilder sb3 = new StringBuilder("Text: ");
            sb3.append(lineText);
            Log.d(tag, sb3.toString());

            String newText = adjustedText + view.ellipsis + view.showMoreText;
            LyricsParser.updatingText = true;
            view.setText(newText);
        }

        // Create SpannableString and apply spans
        SpannableString spannableString = new SpannableString(view.getText());
        String logTag = "com.google.android.ads.nativetemplates.ShowMoreTextView";
        StringBuilder sb4 = new StringBuilder("Text: ");
        sb4.append(view.getText());
        Log.d(logTag, sb4.toString());

        // ClickableSpan on the trailing label
        ShowMoreSpan span = new ShowMoreSpan(view);
        // The range is counted back from the end of the text just set and covers the ellipsis and
        // label. With length 96, ellipsis 3 and label 9 it is 84 to 96; all three spans use it.
        int spanStart = view.getText().length()
                - view.ellipsis.length()
                - view.showMoreText.length();
        int spanEnd = view.getText().length();
        spannableString.setSpan(span, spanStart, spanEnd, 0);

        // ForegroundColor span
        ForegroundColorSpan fgSpan = new ForegroundColorSpan(view.showMoreColor);
        int fgStart = view.getText().length()
                - view.ellipsis.length()
                - view.showMoreText.length();
        int fgEnd = view.getText().length();
        spannableString.setSpan(fgSpan, fgStart, fgEnd, 33);

        // StyleSpan
        StyleSpan styleSpan = new StyleSpan(view.showMoreTextStyle);
        int styleStart = view.getText().length()
                - view.ellipsis.length()
                - view.showMoreText.length();
        int styleEnd = view.getText().length();
        spannableString.setSpan(styleSpan, styleStart, styleEnd, 33);

        // LinkMovementMethod routes taps to the ClickableSpan; without it the label does not
        // respond.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableString, TextView.BufferType.SPANNABLE);

        // Removing the listener keeps the relayout caused by setText from truncating the text
        // again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
