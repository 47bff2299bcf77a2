/*
 * Clickable span over the show-more label. On click it lifts the line limit, puts back the view's
 * saved originalText, clears LyricsParser.updatingText and calls addShowLess.
 */
package ui.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.ixtania.music.utils.customview.ShowMoreTextView;

public final class ShowMoreSpan extends ClickableSpan {

    public final ShowMoreTextView textView;

    public ShowMoreSpan(ShowMoreTextView view) {
        this.textView = view;
    }

    @Override
    public final void onClick(View widget) {
        ShowMoreTextView view = this.textView;
        view.setMaxLines(Integer.MAX_VALUE);
        view.setText(view.originalText);
        LyricsParser.updatingText = false;
        view.addShowLess();

        int r = ShowMoreTextView.DEFAULT_VALUE;
        String tag = "com.google.android.ads.nativetemplates.ShowMoreTextView";
        StringBuilder sb = new StringBuilder("Item clicked: ");
        sb.append(view.originalText);
        Log.d(tag, sb.toString());
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The paint is not passed to ClickableSpan's own updateDrawState, so the label gets
        // neither the link colour nor an underline.
        ds.setUnderlineText(false);
    }
}
