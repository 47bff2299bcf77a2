/* Stand-in for the Google ads native template views (a sample module, never published as a
 * library): a plain container that holds the ad it is given. */
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() { return mainBackgroundColor; }

    public void setMainBackgroundColor(ColorDrawable color) { mainBackgroundColor = color; }

    public static class Builder {
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable color) {
            styles.mainBackgroundColor = color;
            return this;
        }

        public NativeTemplateStyle build() { return styles; }
    }
}
