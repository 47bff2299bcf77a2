/*
 * Slides a view inside a RelativeLayout by pairing the translate animation with a per-frame change
 * of its bottom margin, keeping another view's bottom padding at the view's height plus that
 * margin. The constructor reads the height and layout params once, so the view must already be
 * laid out in a RelativeLayout.
 */
package com.ixtania.myplay.activity.util;

import android.view.View;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class VisibleAnimation extends TranslateAnimation {

    private View                             mView;
    private RelativeLayout.LayoutParams      mLayoutParams;
    private int                              height;
    private View upperView;
    private int                              mMarginBottomFromY, mMarginBottomToY;

    public VisibleAnimation(final float fromXDelta, final float toXDelta, final float fromYDelta, final float toYDelta,
            int duration, View view, View upView) {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
        setDuration(duration);
        mView = view;
        upperView = upView;
        mLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        height = mView.getHeight();
        // A zero starting bottom margin makes both ends zero, so each frame applies only the
        // translation.
        if (mLayoutParams.bottomMargin != 0) {
            // For example, height 100, deltas 0 and 1 and bottom margin -100 give from -200 and to
            // -100.
            mMarginBottomFromY = (int) (height * fromYDelta) +  mLayoutParams.bottomMargin - height;
            mMarginBottomToY = (int) (0 - (height * toYDelta + mLayoutParams.bottomMargin)) -height;
        } else {
            mMarginBottomFromY = 0;
            mMarginBottomToY = 0;
        }
        Logger.s("VisibleAnimation ::::: " + height + " :: " + mLayoutParams.bottomMargin + " :: " + mMarginBottomFromY + " :: " + mMarginBottomToY);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (mMarginBottomFromY != mMarginBottomToY) {
            // With from -200 and to -100, time 0.5 gives -150.
            int newMarginBottom = mMarginBottomFromY + (int) ((mMarginBottomToY - mMarginBottomFromY) * interpolatedTime);
            mLayoutParams.setMargins(mLayoutParams.leftMargin, mLayoutParams.topMargin, mLayoutParams.rightMargin, newMarginBottom);
            // The new margin only takes effect after the parent lays out again.
            mView.getParent().requestLayout();
            Logger.s("VisibleAnimation ::::: " + newMarginBottom + " ::: " + interpolatedTime);
            upperView.setPadding(0, 0, 0, height + newMarginBottom);
        }
    }
}
