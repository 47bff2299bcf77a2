package input.validation;

import android.view.View;

import com.facebook.appevents.codeless.internal.ViewHierarchy;

/**
 * The Facebook SDK's ViewHierarchy under the name the sensitive-input check reads a view's text by.
 */
public final class ViewTextUtils {
    private ViewTextUtils() {
    }

    public static String getText(View view) {
        return ViewHierarchy.getTextOfView(view);
    }
}
