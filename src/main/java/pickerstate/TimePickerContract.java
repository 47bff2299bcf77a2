package pickerstate;

/** Written from TimePickerView (no file held it): the time picker as its state sees it. */
public interface TimePickerContract {
    int getHour();

    int getMinute();

    void setHour(int hour);

    void setMinute(int minute);
}
