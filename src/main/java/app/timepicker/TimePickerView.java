/*
 * Horizontal Android layout showing a 24-hour time picker: two scrolling wheels with zero-padded
 * hours 00–23 and minutes 00–59, with a blank wheel on each side as padding. The constructor
 * creates a TimePickerListener that holds the chosen hour and minute, then calls rebuildWheels.
 * rebuildWheels throws away every wheel view and recreates them from the current offset, textSize
 * and presenter values. setOffset and setTextSize store their value and rebuild. setHour and
 * setMinute clamp the value, store it on the presenter, and move the wheel only if it is not
 * already there.
 */
package app.timepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtania.music.ui.main.view.fragment.ResponseDispatcher;
import com.ixtania.music.ui.main.view.fragment.ResultObserver;

import java.util.ArrayList;

import pickerstate.TimePickerContract;
import pickerstate.TimePickerListener;

import wheel.WheelAdapter;

public final class TimePickerView extends LinearLayout implements TimePickerContract {
    public Context context;
    public WheelAdapter hourWheel;
    public WheelAdapter minuteWheel;
    /**
     * Holds the selected hour and minute; every rebuild restores the wheel selections from it, so
     * the chosen time survives a rebuild.
     */
    public TimePickerListener presenter;
    public final boolean nightModeAware;
    public int offset;
    /**
     * Starts at 19; setTextSize caps it at 20.
     */
    public int textSize;
    public LinearLayout wheelContainer;
    public WheelAdapter topPadWheel;
    public WheelAdapter bottomPadWheel;

    public TimePickerView(Context context) {
        super(context);
        this.nightModeAware = true;
        this.offset = 3;
        this.textSize = 19;
        this.context = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Must be created before rebuildWheels, which reads presenter.hour and presenter.minute.
        this.presenter = new TimePickerListener(this);
        this.wheelContainer = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.wheelContainer.setLayoutParams(layoutParams);
        this.wheelContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(this.wheelContainer);
        this.rebuildWheels();
    }

    public final void rebuildWheels() {
        if (nightModeAware) {
            int nightMode = this.getContext().getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
        }
        // Clearing first stops repeated rebuilds from setOffset or setTextSize from stacking extra
        // columns; all four wheel fields then point to new objects.
        this.wheelContainer.removeAllViews();
        topPadWheel = new WheelAdapter(this.context);
        topPadWheel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Pad columns get weight 2 and the hour and minute columns weight 1, so out of a total
        // weight of 6 each real wheel takes one sixth of the row width.
        ViewGroup topPadContainer = createColumn(2);
        topPadContainer.addView(topPadWheel);
        wheelContainer.addView(topPadContainer);
        hourWheel = new WheelAdapter(this.context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hourWheel.setLayoutParams(layoutParams);
        hourWheel.setOnWheelViewListener(new ResponseDispatcher(this,9));
        ArrayList<String> hours = new ArrayList<>();
        for (int hour = 0; hour < 24; ++hour) {
            // Single digits get a leading zero, e.g. 7 becomes "07" while 15 stays "15", so each
            // item's index equals its hour.
            hours.add((hour < 10 ? "0" : "") + hour);
        }
        hourWheel.setOffset(offset);
        hourWheel.setTextSize(textSize);
        hourWheel.setAlignment(4);
        hourWheel.setGravity(Gravity.CENTER);
        hourWheel.setItems(hours);
        hourWheel.setSelection(this.presenter.hour);
        ViewGroup hourContainer = createColumn(1);
        hourContainer.addView(hourWheel);
        this.wheelContainer.addView(hourContainer);
        minuteWheel = new WheelAdapter(this.context);
        LayoutParams minuteParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        minuteWheel.setLayoutParams(minuteParams);
        minuteWheel.setOnWheelViewListener(new ResultObserver(this, 11));
        ArrayList<String> minutes = new ArrayList<>();
        for (int minute = 0; minute < 60; ++minute) {
            minutes.add((minute < 10 ? "0" : "") + minute);
        }
        minuteWheel.setOffset(offset);
        minuteWheel.setTextSize(textSize);
        minuteWheel.setAlignment(4);
        minuteWheel.setGravity(Gravity.CENTER);
        minuteWheel.setItems(minutes);
        minuteWheel.setSelection(presenter.minute);
        ViewGroup minuteContainer = createColumn(1);
        minuteContainer.addView(minuteWheel);
        wheelContainer.addView(minuteContainer);
        bottomPadWheel = new WheelAdapter(this.context);
        bottomPadWheel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ViewGroup bottomPadContainer = createColumn(2);
        bottomPadContainer.addView(bottomPadWheel);
        wheelContainer.addView(bottomPadContainer);
        // The pad wheels get the same text size and offset as the real wheels but thirty empty
        // items, so they scroll without showing any text.
        ArrayList<String> blanks = new ArrayList<>();
        for (int i = 0; i < 30; ++i) {
            blanks.add("");
        }
        this.topPadWheel.setTextSize(this.textSize);
        this.bottomPadWheel.setTextSize(this.textSize);
        this.topPadWheel.setOffset(this.offset);
        this.bottomPadWheel.setOffset(this.offset);
        this.topPadWheel.setItems(blanks);
        this.bottomPadWheel.setItems(blanks);
    }

    /**
     * Width 0 with a weight makes LinearLayout split the row by weight ratio, not by content size.
     */
    public final LinearLayout createColumn(final float weight) {
        LinearLayout layout = new LinearLayout(this.context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public int getHour() {
        return this.presenter.hour;
    }

    public int getMinute() {
        return this.presenter.minute;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setHour(int hour) {
        TimePickerListener presenter = this.presenter;
        // Clamp to the last hour of the day
        if (hour > 23) {
            hour = 23;
        }
        presenter.hour = hour;
        // presenter.view is cast to TimePickerView, so the presenter must have been built with
        // one.
        TimePickerView view = (TimePickerView) presenter.view;
        // Only the upper bound is clamped; a negative hour is stored and passed to setSelection
        // unchanged. The wheel is only moved when its index differs.
        if (view.hourWheel.getSelectedIndex() != hour) {
            view.hourWheel.setSelection(hour);
        }
    }

    public void setMinute(int minute) {
        TimePickerListener presenter = this.presenter;
        // Clamp to the last minute of the hour
        if (minute > 59) {
            minute = 59;
        }
        presenter.minute = minute;
        TimePickerView view = (TimePickerView) presenter.view;
        if (view.minuteWheel.getSelectedIndex() != minute) {
            view.minuteWheel.setSelection(minute);
        }
    }

    /**
     * The rebuild applies the new offset to all four wheels.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        this.rebuildWheels();
    }

    public void setTextSize(int textSize) {
        // Capped at 20, e.g. 24 becomes 20 and 15 stays 15; there is no lower bound.
        this.textSize = Math.min(textSize, 20);
        this.rebuildWheels();
    }

    public void setTimeSelectListener(OnTimeSelectListener listener) {
    }

    public interface OnTimeSelectListener {
    }

}
