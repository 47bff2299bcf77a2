package wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import selection.IndexSelectionListener;

/**
 * Written from TimePickerView's calls (no file held it): a scrolling wheel of text rows. [offset]
 * blank rows sit above and below the items, so the chosen item is the middle row of the
 * 2 × offset + 1 rows shown; scrolling to a row chooses it, and the wheel's listener hears its
 * index and text.
 */
public class WheelAdapter extends ScrollView {
    /** Told the index and text of the item the wheel now shows in its middle row. */
    public interface SpinnerItemListener {
        void selectIndex(int index, String label);
    }

    private final LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    private SpinnerItemListener listener;
    private int offset = 1;
    private int textSize = 19;
    private int alignment = View.TEXT_ALIGNMENT_CENTER;
    private int gravity = android.view.Gravity.CENTER;
    private int selectedIndex;

    public WheelAdapter(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setOnWheelViewListener(SpinnerItemListener listener) {
        this.listener = listener;
    }

    public void setOnWheelViewListener(IndexSelectionListener listener) {
        this.listener = listener::setSelectedIndex;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        showItems();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        showItems();
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        showItems();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        showItems();
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        showItems();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    /** Moves the wheel to [index] and chooses it. */
    public void setSelection(int index) {
        if (items.isEmpty()) {
            return;
        }
        final int chosen = Math.max(0, Math.min(index, items.size() - 1));
        select(chosen);
        post(() -> scrollTo(0, chosen * itemHeight()));
    }

    private int itemHeight() {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize * 2f,
                getResources().getDisplayMetrics()));
    }

    private void showItems() {
        rows.removeAllViews();
        for (int i = 0; i < offset; i++) {
            rows.addView(row(""));
        }
        for (String item : items) {
            rows.addView(row(item));
        }
        for (int i = 0; i < offset; i++) {
            rows.addView(row(""));
        }
        requestLayout();
    }

    private TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        row.setTextAlignment(alignment);
        row.setGravity(gravity);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight()));
        return row;
    }

    private void select(int index) {
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        if (listener != null && index < items.size()) {
            listener.selectIndex(index, items.get(index));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight() * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!items.isEmpty()) {
            select(Math.max(0, Math.min(Math.round(t / (float) itemHeight()), items.size() - 1)));
        }
    }

    /** A lifted finger settles the wheel on the nearest row. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            post(() -> smoothScrollTo(0, selectedIndex * itemHeight()));
        }
        return handled;
    }
}
