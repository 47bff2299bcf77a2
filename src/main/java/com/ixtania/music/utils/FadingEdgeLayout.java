/*
 * A FrameLayout that fades its children to transparent along any of its four edges. The
 * constructor reads from XML attributes which edges fade and how far, and marks those edges dirty.
 * dispatchDraw rebuilds the rect and gradient shader only for dirty edges, then draws the children
 * into an offscreen layer and masks them with DST_IN rectangles. Size and padding changes mark
 * edges dirty again, so the next draw recomputes their geometry.
 */
package com.ixtania.music.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtania.myplay.activity.R;

public class FadingEdgeLayout extends FrameLayout {
    /**
     * Bit values shared by the edge-flags attribute and dirtyFlags; an attribute value of 5, for
     * example, enables top and left.
     */
    private static final int FADE_BOTTOM = 2;
    private static final int FADE_LEFT = 4;
    private static final int FADE_RIGHT = 8;
    private static final int FADE_TOP = 1;
    public boolean fadeBottom;
    public boolean fadeLeft;
    public boolean fadeRight;
    public boolean fadeTop;
    public Paint leftPaint;
    public int leftLength, topLength, bottomLength, rightLength;
    public Rect leftRect;
    public Paint topPaint;
    public Rect topRect;
    public Paint bottomPaint;
    public Rect bottomRect;
    public Paint rightPaint;
    public Rect rightRect;
    /**
     * Edges whose rect and shader must be rebuilt on the next dispatchDraw; each edge clears its
     * own bit once it is recomputed, so later draws reuse the stored rect and shader.
     */
    public int dirtyFlags;

    /**
     * With DST_IN only alpha matters, so the forward pair hides content at the gradient's start
     * and shows it fully at its end, while the reverse pair does the opposite.
     */
    public static final int[] FADE_FORWARD_COLORS = new int[]{0x00000000, 0xFF000000};
    public static final int[] FADE_REVERSE_COLORS = new int[]{0xFF000000, 0x00000000};

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The default fade length is 80 dp in pixels, for example 240 px on a display with density
        // 3.
        int defaultFadeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, getResources().getDisplayMetrics());

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FadingEdgeLayout, 0, 0);

            // Index 0 is the edge flags, and indices 1 to 4 are the bottom, left, right and top
            // lengths within the FadingEdgeLayout styleable.
            int flags = a.getInt(0, 0);
            fadeTop = (flags & FADE_TOP) == FADE_TOP;
            fadeBottom = (flags & FADE_BOTTOM) == FADE_BOTTOM;
            fadeLeft = (flags & FADE_LEFT) == FADE_LEFT;
            fadeRight = (flags & FADE_RIGHT) == FADE_RIGHT;

            topLength = a.getDimensionPixelSize(4, defaultFadeSize);
            bottomLength = a.getDimensionPixelSize(1, defaultFadeSize);
            leftLength = a.getDimensionPixelSize(2, defaultFadeSize);
            rightLength = a.getDimensionPixelSize(3, defaultFadeSize);

            // At construction an edge is marked dirty only if it is enabled and its length is
            // positive.
            if (fadeTop && topLength > 0) dirtyFlags |= FADE_TOP;
            if (fadeLeft && leftLength > 0) dirtyFlags |= FADE_LEFT;
            if (fadeBottom && bottomLength > 0) dirtyFlags |= FADE_BOTTOM;
            if (fadeRight && rightLength > 0) dirtyFlags |= FADE_RIGHT;

            a.recycle();
        } else {
            // Without attributes no edge is enabled, so dispatchDraw always takes its early return
            // and these lengths go unused.
            topLength = bottomLength = leftLength = rightLength = defaultFadeSize;
        }

        // DST_IN keeps the children already drawn, scaled by the alpha of each rect's gradient,
        // which turns the gradients into masks.
        PorterDuffXfermode xfermodeDstIn = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topPaint.setXfermode(xfermodeDstIn);

        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setXfermode(xfermodeDstIn);

        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setXfermode(xfermodeDstIn);

        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setXfermode(xfermodeDstIn);

        topRect = new Rect();
        leftRect = new Rect();
        bottomRect = new Rect();
        rightRect = new Rect();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        boolean haveToDraw = fadeTop || fadeBottom || fadeLeft || fadeRight;

        // With no edge enabled, a GONE view or a zero dimension, the children are drawn normally
        // and every dirty bit stays set for a later draw.
        if (getVisibility() == View.GONE || width == 0 || height == 0 || !haveToDraw) {
            super.dispatchDraw(canvas);
            return;
        }

        int halfPaddingLeft = getPaddingLeft(), halfPaddingRight = getPaddingRight();

        int halfPaddingTop = getPaddingTop(), halfPaddingBottom = getPaddingBottom();

        int dirty = dirtyFlags;
        // colors switches to the reverse pair for bottom and right; these run after top and left,
        // which still use the forward pair.
        int[] colors = FADE_FORWARD_COLORS;

        if ((dirty & FADE_TOP) == FADE_TOP) {
            dirtyFlags &= ~FADE_TOP;
            int h = (getHeight() - halfPaddingTop - halfPaddingBottom);
            // The fade is clamped to the content height; for example topLength 240, height 600 and
            // padding 20 top and bottom give h 560, so the rect runs from y 20 to 260.
            int fadeLength = Math.min(topLength, h);

            int l = getPaddingLeft(), t = getPaddingTop(), r = getWidth() - getPaddingRight(), b = t + fadeLength;
            topRect.set(l, t, r, b);

            LinearGradient linearGradient = new LinearGradient(l, t, l, b, colors, null, Shader.TileMode.CLAMP);
            topPaint.setShader(linearGradient);
        }

        if ((dirty & FADE_LEFT) == FADE_LEFT) {
            dirtyFlags &= ~FADE_LEFT;
            int w = (getWidth() - halfPaddingLeft - halfPaddingRight);
            int fadeLength = Math.min(leftLength, w);

            int l = getPaddingLeft(), t = getPaddingTop(), r = l + fadeLength, b = getHeight() - getPaddingBottom();
            leftRect.set(l, t, r, b);

            LinearGradient linearGradient = new LinearGradient(l, t, r, t, colors, null, Shader.TileMode.CLAMP);
            leftPaint.setShader(linearGradient);
        }

        if ((dirty & FADE_BOTTOM) == FADE_BOTTOM) {
            dirtyFlags &= ~FADE_BOTTOM;
            int h = (getHeight() - halfPaddingTop - halfPaddingBottom);
            int fadeLength = Math.min(bottomLength, h);

            // The bottom rect ends at the bottom content edge: with h 560, top padding 20 and
            // fadeLength 240, t is 340 and b is 580, which is 600 minus the bottom padding of 20.
            int l = getPaddingLeft(), t = h + getPaddingTop() - fadeLength, r = getWidth() - getPaddingRight(), b = t + fadeLength;
            bottomRect.set(l, t, r, b);

            colors = FADE_REVERSE_COLORS;

            LinearGradient linearGradient = new LinearGradient(l, t, l, b, colors, null, Shader.TileMode.CLAMP);
            bottomPaint.setShader(linearGradient);
        }

        if ((dirty & FADE_RIGHT) == FADE_RIGHT) {
            dirtyFlags &= ~FADE_RIGHT;
            int w = (getWidth() - halfPaddingLeft - halfPaddingRight);
            int fadeLength = Math.min(rightLength, w);

            // l is the left padding plus the content width minus the fade length, so r equals
            // getWidth() minus the right padding.
            int l = getPaddingLeft() + w - fadeLength, t = getPaddingTop(), r = l + fadeLength, b = getHeight() - getPaddingBottom();
            rightRect.set(l, t, r, b);

            colors = FADE_REVERSE_COLORS;

            LinearGradient linearGradient = new LinearGradient(l, t, r, t, colors, null, Shader.TileMode.CLAMP);
            rightPaint.setShader(linearGradient);
        }

        // The offscreen layer limits DST_IN to the children drawn here, so the masks do not erase
        // what lies behind this view; restoreToCount then composites the result back.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        {
            super.dispatchDraw(canvas);
            // Drawing is gated by the enable flag and length, so an edge that a size change marked
            // dirty is still skipped when it is disabled.
            if (fadeTop && topLength > 0) {
                canvas.drawRect(topRect, topPaint);
            }

            if (fadeBottom && bottomLength > 0) {
                canvas.drawRect(bottomRect, bottomPaint);
            }

            if (fadeLeft && leftLength > 0) {
                canvas.drawRect(leftRect, leftPaint);
            }

            if (fadeRight && rightLength > 0) {
                canvas.drawRect(rightRect, rightPaint);
            }
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Width and height changes affect every fade, since each rect spans the content in the
        // other direction.
        if (w != oldw) {
            dirtyFlags |= FADE_LEFT | FADE_RIGHT | FADE_TOP | FADE_BOTTOM;
        }

        if (h != oldh) {
            dirtyFlags |= FADE_TOP | FADE_BOTTOM | FADE_LEFT | FADE_RIGHT;
        }
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Any actual padding change marks every edge dirty, since each rect depends on the
        // padding of its neighbours, and this happens before super applies the new values.
        if (getPaddingLeft() != left || getPaddingTop() != top
                || getPaddingRight() != right || getPaddingBottom() != bottom) {
            dirtyFlags |= FADE_LEFT | FADE_TOP | FADE_RIGHT | FADE_BOTTOM;
        }

        super.setPadding(left, top, right, bottom);
    }
}
