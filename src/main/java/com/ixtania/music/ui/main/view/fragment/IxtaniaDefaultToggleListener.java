/*
 * Stores the switch's checked state under the "svIxtaniaDefault" preference each time it flips.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class IxtaniaDefaultToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;

    public IxtaniaDefaultToggleListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // commit writes synchronously on each toggle, so the stored value matches the switch
            // as soon as the callback returns.
            editor.putBoolean("svIxtaniaDefault", true).commit();
        } else {
            editor.putBoolean("svIxtaniaDefault", false).commit();
        }
    }
}
