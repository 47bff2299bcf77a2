/*
 * Clickable span that, when tapped, expands its ShowMoreTextView by restoring the saved
 * originalText, clears the global read-more flag, calls addShowLess, and logs the click. Drawing
 * drops the underline a ClickableSpan normally shows.
 */
package app.showmore;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import logging.ValueLogger;

import state.AppState;

import com.ixtania.music.utils.CommonUtils;
import com.ixtania.music.utils.customview.ShowMoreTextView;

public final class ShowLessSpan extends ClickableSpan {
    public final ShowMoreTextView view;

    public ShowLessSpan(ShowMoreTextView showMoreTextView) {
        this.view = showMoreTextView;
    }

    @Override
    public final void onClick(View view) {
        ShowMoreTextView showMoreTextView = this.view;
        // Integer.MAX_VALUE lifts the line cap so the full restored text can show.
        showMoreTextView.setMaxLines(Integer.MAX_VALUE);
        showMoreTextView.setText(showMoreTextView.originalText);
        AppState.isReadMoreEnabled = false;
        showMoreTextView.addShowLess();
        CommonUtils commonUtils = CommonUtils.INSTANCE;
        String message = "less";
        commonUtils.getClass();
        CommonUtils.logDebugMessage("sfsdfsaf", message);
        int i = ShowMoreTextView.DEFAULT_VALUE;
        ValueLogger.appendAndLog(new StringBuilder("Item clicked: "), showMoreTextView.originalText, "com.ixtania.music.utils.customview.ShowMoreTextView");
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
