/*
 * Builds the context a view should inflate with. If the attributes or default style name a
 * materialThemeOverlay, the context is wrapped in that overlay, and any android:theme or app theme
 * set in the attributes is applied over it. With no overlay, or when the context is already a
 * wrapper on that same overlay, the original context is returned unchanged.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.appsflyer.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayResolver {

    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    public static Context resolveThemeOverlay(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        // Index 0 of this array matches overlayAttrs[0]; a value of 0 means no overlay was set.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean isWrapper = context instanceof ContextThemeWrapper;
        if (resourceId != 0) {
            // Skip wrapping when the context already carries this overlay
            if (!isWrapper || ((ContextThemeWrapper) context).getThemeResId() != resourceId) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
                // Read without a default style, so only themes written on the view itself count
                // here.
                TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(set, themeAttrs);
                int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
                int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
                obtainStyledAttributes2.recycle();
                // Prefer android:theme, fall back to the app's theme attribute
                if (resourceId2 == 0) {
                    resourceId2 = resourceId3;
                }
                if (resourceId2 != 0) {
                    // Forced, so the view's own theme wins over any conflicting overlay values.
                    themedContext.getTheme().applyStyle(resourceId2, true);
                }
                return themedContext;
            }
        }
        return context;
    }
}
