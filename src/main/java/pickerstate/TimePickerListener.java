package pickerstate;

import java.util.Calendar;

/**
 * Written from TimePickerView and its wheels' listeners (no file held it): the chosen hour and
 * minute (the current time until one is chosen) and the picker that shows them.
 */
public final class TimePickerListener {
    public final TimePickerContract view;
    public int hour;
    public int minute;

    public TimePickerListener(TimePickerContract view) {
        this.view = view;
        Calendar now = Calendar.getInstance();
        this.hour = now.get(Calendar.HOUR_OF_DAY);
        this.minute = now.get(Calendar.MINUTE);
    }
}
