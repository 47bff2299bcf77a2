package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list divider drawn between rows: a line of a colour and size, a line of a given paint, or a
 * drawable. A kind of divider says where each row's divider goes ({@link #getItemRect}) and how
 * much room the rows leave for it (the decoration's offsets by position); its builder sets what
 * is drawn.
 */
public abstract class ItemDivider extends RecyclerView.ItemDecoration {

    public enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable drawableProvider(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    protected DividerType dividerType;
    protected PaintProvider paintProvider;
    protected SizeProvider sizeProvider;
    protected DrawableProvider drawableProvider;
    protected ColorProvider colorProvider;
    private final Paint paint = new Paint();

    protected ItemDivider(Builder<?> builder) {
        paintProvider = builder.paintProvider;
        sizeProvider = builder.sizeProvider;
        drawableProvider = builder.drawableProvider;
        colorProvider = builder.colorProvider;
        if (paintProvider != null) {
            dividerType = DividerType.PAINT;
        } else if (drawableProvider != null) {
            dividerType = DividerType.DRAWABLE;
        } else {
            dividerType = DividerType.COLOR;
        }
    }

    /** Where the divider under the row at the position is drawn. */
    protected abstract Rect getItemRect(int position, RecyclerView parent, View child);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // No divider under the last row.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            Rect rect = getItemRect(position, parent, child);
            switch (dividerType) {
                case DRAWABLE:
                    Drawable drawable = drawableProvider.drawableProvider(position, parent);
                    drawable.setBounds(rect);
                    drawable.draw(c);
                    break;
                case PAINT:
                    c.drawLine(rect.left, rect.top, rect.right, rect.bottom, paintProvider.dividerPaint(position, parent));
                    break;
                default:
                    paint.setColor(colorProvider != null ? colorProvider.dividerColor(position, parent) : 0xFF808080);
                    paint.setStrokeWidth(sizeProvider != null ? sizeProvider.dividerSize(position, parent) : 1);
                    c.drawLine(rect.left, rect.top, rect.right, rect.bottom, paint);
                    break;
            }
        }
    }

    /** Sets what a divider draws; {@code T} is the kind of divider's own builder. */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        private PaintProvider paintProvider;
        private SizeProvider sizeProvider;
        private DrawableProvider drawableProvider;
        private ColorProvider colorProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(final int color) {
            colorProvider = (position, parent) -> color;
            return (T) this;
        }

        public T size(final int size) {
            sizeProvider = (position, parent) -> size;
            return (T) this;
        }

        /** A divider needs a size: its own, or its paint's or drawable's. */
        protected void validate() {
            if (paintProvider == null && sizeProvider == null && drawableProvider == null) {
                throw new IllegalStateException("A divider needs a size");
            }
        }
    }
}
