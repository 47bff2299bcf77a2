/*
 * Runs after the ShowMoreTextView is laid out, trims its text, and appends an ellipsis plus a
 * clickable show-more label. The first pass saves the full text in originalText so ShowLessSpan
 * can restore it later. Trimming goes either by character count or by the first maxLineCount
 * laid-out lines. The appended suffix is then colored, styled and made clickable. The listener
 * sets AppState.isReadMoreEnabled when it trims and removes itself from the view tree observer
 * before each return.
 */
package app.showmore;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import state.AppState;

import com.ixtania.music.utils.CommonUtils;
import com.ixtania.music.utils.customview.ShowMoreTextView;

public final class ShowMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShowMoreTextView view;

    public ShowMoreLayoutListener(ShowMoreTextView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        ShowMoreTextView view = this.view;
        String text2 = view.getText().toString();
        // Only the first pass saves the text, so a later pass over trimmed text leaves
        // originalText intact.
        if (!view.originalTextSaved) {
            view.originalText = view.getText().toString();
            view.originalTextSaved = true;
        }
        String str = "";
        if (view.byCharacterCount) {
            // The exception is caught right here, so this only prints a stack trace; the text is
            // then left untrimmed and the listener removed.
            if (view.characterCount >= text2.length()) {
                try {
                    throw new Exception("Character count cannot be exceed total line count");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
            // Example: characterCount 5 on "Hello world" (length 11) keeps "Hello", then adds the
            // ellipsis and the label.
            String substring = text2.substring(0, view.characterCount);
            StringBuilder sb = new StringBuilder(substring).append(view.ellipsis);
            sb.append(view.showMoreText);

            String text3 = sb.toString();
            AppState.isReadMoreEnabled = true;
            view.setText(text3);
            CommonUtils commonUtils = CommonUtils.INSTANCE;
            int i2 = ShowMoreTextView.DEFAULT_VALUE;
            String message = "Text: " + text3;
            commonUtils.getClass();
            CommonUtils.logDebugMessage("com.ixtania.music.utils.customview.ShowMoreTextView", message);
        } else {
            // When the text already fits in maxLineCount lines, nothing is trimmed, no span is
            // added, and the listener detaches.
            if (view.maxLineCount >= view.getLineCount()) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
            int lineEnd = 0;
            int i3 = 0;
            while (true) {
                int i4 = view.maxLineCount;
                if (i3 >= i4) {
                    break;
                }
                int lineEnd2 = view.getLayout().getLineEnd(i3);
                StringBuilder sb2 = new StringBuilder(str);
                String substring2 = text2.substring(lineEnd, lineEnd2);
                sb2.append(substring2);
                str = sb2.toString();
                i3++;
                lineEnd = lineEnd2;
            }
            try {
                // Cuts enough characters from the end to fit the ellipsis, the label and
                // trimPadding. For example, 22 characters with an ellipsis of 3, a label of 9 and
                // padding of 2 keep 8.
                String substring3 = str.substring(0, str.length() - (view.ellipsis.length() + view.showMoreText.length() + view.trimPadding));
                CommonUtils commonUtils2 = CommonUtils.INSTANCE;
                int i5 = ShowMoreTextView.DEFAULT_VALUE;
                String str2 = "Text: " + substring3;
                commonUtils2.getClass();
                CommonUtils.logDebugMessage("com.ixtania.music.utils.customview.ShowMoreTextView", str2);
                CommonUtils.logDebugMessage("com.ixtania.music.utils.customview.ShowMoreTextView", "Text: " + str);
                StringBuilder sb4 = new StringBuilder();
                sb4.append(substring3);
                sb4.append(view.ellipsis);
                sb4.append(view.showMoreText);
                String sb5 = sb4.toString();
                AppState.isReadMoreEnabled = true;
                view.setText(sb5);
            } catch (Exception unused) {
                AppState.isReadMoreEnabled = true;
                view.setText(str);
            }
        }

        SpannableString spannableString = new SpannableString(view.getText());
        CommonUtils commonUtils3 = CommonUtils.INSTANCE;
        String str3 = "Text: " + ((Object) view.getText());
        commonUtils3.getClass();
        CommonUtils.logDebugMessage("com.ixtania.music.utils.customview.ShowMoreTextView", str3);
        try {
            // All three spans cover the last ellipsis-plus-label length of characters, so tapping
            // the suffix runs ShowLessSpan.
            spannableString.setSpan(new ShowLessSpan(view), view.getText().length() - (view.ellipsis.length() + view.showMoreText.length()), view.getText().length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(view.showMoreColor), view.getText().length() - (view.ellipsis.length() + view.showMoreText.length()), view.getText().length(), 33);
            spannableString.setSpan(new StyleSpan(view.showMoreTextStyle), view.getText().length() - (view.ellipsis.length() + view.showMoreText.length()), view.getText().length(), 33);
            // LinkMovementMethod routes taps to the ClickableSpan; without it the label would not
            // respond.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setText(spannableString, TextView.BufferType.SPANNABLE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Detaching keeps later layout passes from trimming the already-trimmed text again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
