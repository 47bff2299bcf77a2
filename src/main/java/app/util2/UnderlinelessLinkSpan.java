/*
 * Clickable span that draws its text white and without underline. Subclasses supply onClick, and
 * the constructor clears underlineText before updateDrawState reads it.
 */
package app.util2;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class UnderlinelessLinkSpan extends ClickableSpan {
    public boolean underlineText = true;

    public UnderlinelessLinkSpan() {
        this.underlineText = false;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(this.underlineText);
        textPaint.setColor(Color.parseColor("#ffffff"));
    }
}
