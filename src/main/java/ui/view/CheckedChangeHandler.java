/*
 * Checked-change listener whose target depends on kind. Kind 0 treats target as a Chip and
 * forwards the event to the listener held in the chip's private onCheckedChangeListener field,
 * read by reflection. Any other kind treats target as a SharedPreferences.Editor and commits the
 * checked state under svAmazonAlexa. A target of the wrong type for its kind fails with
 * ClassCastException.
 */
package ui.view;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.ixtania.music.ui.main.view.fragment.UserProfileVoiceAssistantSettingsFragment;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                Chip chip = (Chip) target;
                CompoundButton.OnCheckedChangeListener listener = chipListener(chip);
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                return;
            }
            default: {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
                int unused = UserProfileVoiceAssistantSettingsFragment.settingsState;
                if (isChecked) {
                    // commit writes synchronously on the calling thread, unlike apply.
                    editor.putBoolean("svAmazonAlexa", true).commit();
                } else {
                    editor.putBoolean("svAmazonAlexa", false).commit();
                }
                return;
            }
        }
    }

    /** The chip's own listener (R8's {@code i}): Material keeps it private as onCheckedChangeListener. */
    private static CompoundButton.OnCheckedChangeListener chipListener(Chip chip) {
        // If the field is absent or not readable, null is returned and the event is dropped.
        try {
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
