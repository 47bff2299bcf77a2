/*
 * Resizes and moves the first view held by the TwoViewHolder base by editing the RelativeLayout
 * parameters captured at construction. The starting width and height are remembered, so resizeBy
 * works from them rather than adding to the current size. Every size change reapplies the same
 * parameters object to the view so that it is laid out again.
 */
package com.ixtania.myplay.activity.util;

import android.view.View;
import android.widget.RelativeLayout;

public class ResizeTransformer extends TwoViewHolder {
    private final RelativeLayout.LayoutParams layoutParams;
    int originalWidth, originalHeight, maxWidth, maxHeight;


    public ResizeTransformer(View view1, View view2,int width,int height) {
        super(view1, view2);
        // This cast throws ClassCastException unless the view carries RelativeLayout parameters.
        layoutParams = (RelativeLayout.LayoutParams) view1
                .getLayoutParams();
        originalWidth = layoutParams.width;
        originalHeight = layoutParams.height;
        this.maxWidth = width;
        this.maxHeight = height;
    }

    public float getTranslationY2() {
        return getFirstView().getTranslationY();
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setTranslationY2(float translationY) {
        getFirstView().setTranslationY(translationY);
    }

    public void resizeBy(int ytp, int ztp) {
            layoutParams.width = originalWidth + ytp;
            layoutParams.height = originalHeight + ztp;
            // Only the width is tested, and the height snaps along with it; e.g. original 200x112,
            // max 400x225, and resizeBy(250, 140) give a width of 450, so 400x225 is used.
            if (layoutParams.width >= maxWidth) {
                layoutParams.width = maxWidth;
                layoutParams.height=maxHeight;
            }
            else if (layoutParams.width <= originalWidth) {
                layoutParams.width = originalWidth;
                layoutParams.height=(originalHeight);
            }

            getFirstView().setLayoutParams(layoutParams);
    }

    public void setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height=(height);

        getFirstView().setLayoutParams(layoutParams);
    }

    public void setDimensions(int width, int height) {
        layoutParams.width = width;
        layoutParams.height=(height);

        getFirstView().setLayoutParams(layoutParams);
    }
}
