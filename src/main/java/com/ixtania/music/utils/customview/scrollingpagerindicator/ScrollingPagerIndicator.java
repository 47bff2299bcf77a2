package com.ixtania.music.utils.customview.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a pager: one per page, the current one in white and the others grey; while the
 * pager is dragged the highlight moves between two dots by the scroll offset.
 */
public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private int dotCount;
    private int currentPosition;
    private float offset;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        spacing = 4 * density;
    }

    public void setDotCount(int count) {
        dotCount = Math.max(count, 0);
        if (currentPosition >= dotCount) currentPosition = Math.max(dotCount - 1, 0);
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        offset = 0f;
        invalidate();
    }

    /** The pager between [position] and the next page, [pageOffset] of the way. */
    public void setOffset(float pageOffset, int position) {
        currentPosition = position;
        offset = pageOffset;
        invalidate();
    }

    /** Draws again after the pages changed. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotCount * dotSize + Math.max(dotCount - 1, 0) * spacing);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) dotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotSize / 2;
        for (int i = 0; i < dotCount; i++) {
            float weight = i == currentPosition ? 1 - offset : i == currentPosition + 1 ? offset : 0;
            int grey = 0x88;
            int level = (int) (grey + (0xFF - grey) * weight);
            paint.setColor(Color.rgb(level, level, level));
            canvas.drawCircle(radius + i * (dotSize + spacing), radius, radius, paint);
        }
    }
}
