package com.PageIndicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for MagicIndicator's common navigator (R8 name {@code a_2}; the library is not
 * served): a scrolling row of the title views its adapter ({@link b_2}) makes, one per page. The
 * selected title is told it is selected and the others that they are not; while the pager moves,
 * the title being left and the one being entered get the progress.
 */
public class a_2 extends HorizontalScrollView {

    private final LinearLayout titles;
    private b_2 adapter;
    private int selected = -1;

    public a_2(Context context) {
        super(context);
        titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(b_2 adapter) {
        this.adapter = adapter;
        titles.removeAllViews();
        selected = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.a(); i++) {
            g_2 title = adapter.c(getContext(), i);
            if (title instanceof View) {
                titles.addView((View) title, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        onPageSelected(0);
    }

    private c_2 titleAt(int index) {
        View v = index >= 0 && index < titles.getChildCount() ? titles.getChildAt(index) : null;
        return v instanceof c_2 ? (c_2) v : null;
    }

    void onPageSelected(int position) {
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            c_2 title = titleAt(i);
            if (title != null) {
                if (i == position) {
                    title.onSelected(i, count);
                    title.onEnter(i, count, 1f, true);
                } else if (i == selected) {
                    title.onDeselected(i, count);
                    title.onLeave(i, count, 1f, true);
                }
            }
        }
        selected = position;
        View v = titles.getChildAt(position);
        if (v != null) {
            smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0);
        }
    }

    void onPageScrolled(int position, float positionOffset) {
        int count = titles.getChildCount();
        c_2 leaving = titleAt(position);
        c_2 entering = titleAt(position + 1);
        if (leaving != null && positionOffset > 0f) {
            leaving.onLeave(position, count, positionOffset, true);
        }
        if (entering != null && positionOffset > 0f) {
            entering.onEnter(position + 1, count, positionOffset, true);
        }
    }
}
