package com.PageIndicator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for MagicIndicator's title view with custom content (R8 name {@code c_2}; the library
 * is not served): holds the view it is given and tells its listener ({@link b_2}) as it is
 * selected ({@code a}), entered with a progress ({@code b}), deselected ({@code c}) or left with a
 * progress ({@code d}).
 */
public class c_2 extends FrameLayout implements g_2 {

    /** The title's listener under its R8 names. */
    public interface b_2 {
        void a(int index, int totalCount);

        void b(int index, int totalCount, float progress, boolean leftToRight);

        void c(int index, int totalCount);

        void d(int index, int totalCount, float progress, boolean leftToRight);
    }

    private b_2 listener;

    public c_2(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        removeAllViews();
        if (contentView != null) {
            addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnPagerTitleChangeListener(b_2 listener) {
        this.listener = listener;
    }

    void onSelected(int index, int totalCount) {
        if (listener != null) {
            listener.a(index, totalCount);
        }
    }

    void onEnter(int index, int totalCount, float progress, boolean leftToRight) {
        if (listener != null) {
            listener.b(index, totalCount, progress, leftToRight);
        }
    }

    void onDeselected(int index, int totalCount) {
        if (listener != null) {
            listener.c(index, totalCount);
        }
    }

    void onLeave(int index, int totalCount, float progress, boolean leftToRight) {
        if (listener != null) {
            listener.d(index, totalCount, progress, leftToRight);
        }
    }
}
