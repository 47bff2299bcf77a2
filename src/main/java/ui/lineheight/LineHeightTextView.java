/*
 * A TextView that takes its line height from a text appearance when the Material
 * textAppearanceLineHeightEnabled theme flag is true, the default when unset. The constructor
 * first checks whether the view's own MaterialTextView attributes already give a line height; only
 * when neither of the two tried attributes resolves does it read the text appearance resource and
 * hand it to applyLineHeightFromStyle. setTextAppearance reapplies the line height from each new
 * appearance after the superclass has applied it.
 */
package ui.lineheight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.appsflyer.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import theme.ThemeOverlayResolver;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The theme overlay has to be resolved inside the super call, since nothing may run before
        // it; later lookups use getContext() so they see that overlay.
        super(ThemeOverlayResolver.resolveThemeOverlay(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
        Context context2 = getContext();
        if (MaterialAttributes.resolveBoolean(context2, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = context2.getTheme();
            int[] iArr = R.styleable.MaterialTextView;
            int i3 = -1;
            TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, iArr, android.R.attr.textViewStyle, 0);
            int[] iArr2 = new int[]{1, 2};
            int i4 = 0;
            // Tries indices 1 then 2 and stops at the first non-negative size; -1 means unset, so
            // if index 1 is missing and index 2 gives 24 the result is 24.
            while (i4 < 2 && i3 < 0) {
                i3 = MaterialResources.getDimensionPixelSize(context2, obtainStyledAttributes, iArr2[i4], -1);
                i4++;
            }
            obtainStyledAttributes.recycle();
            // Only fall back to the text appearance when the view sets no line height itself
            if (!(i3 != -1)) {
                TypedArray obtainStyledAttributes2 = theme.obtainStyledAttributes(attributeSet, iArr, android.R.attr.textViewStyle, 0);
                // Index 0 holds the text appearance reference; -1 means none is set and nothing is
                // applied.
                int resourceId = obtainStyledAttributes2.getResourceId(0, -1);
                obtainStyledAttributes2.recycle();
                if (resourceId != -1) {
                    applyLineHeightFromStyle(resourceId, theme);
                }
            }
        }
    }

    /**
     * Uses the same two-index search on the appearance's MaterialTextAppearance attributes; a
     * negative result leaves the current line height unchanged.
     */
    public final void applyLineHeightFromStyle(int i2, Resources.Theme theme) {
        int i3 = -1;
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(i2, R.styleable.MaterialTextAppearance);
        Context context = getContext();
        int[] iArr = new int[]{1, 2};
        int i4 = 0;
        while (i4 < 2 && i3 < 0) {
            i3 = MaterialResources.getDimensionPixelSize(context, obtainStyledAttributes, iArr[i4], -1);
            i4++;
        }
        obtainStyledAttributes.recycle();
        if (i3 >= 0) {
            setLineHeight(i3);
        }
    }

    @Override // androidx.appcompat.widget.AppCompatTextView, android.widget.TextView
    public final void setTextAppearance(Context context, int i2) {
        super.setTextAppearance(context, i2);
        // Reads the flag and theme from the passed context rather than the view's own.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeightFromStyle(i2, context.getTheme());
        }
    }
}
