package com.ixtania.myplay.activity.util;

/** The options menu of an episode row, as the row's adapter hears it. */
public final class OptionsMenuHelper {

    private OptionsMenuHelper() {
    }

    public interface OnOptionClickListener {
        /** The option "what" of the row at position was picked (requestcode tells the menu it came from). */
        void onOptionClick(int position, int requestcode, boolean addViews, String what);

        void onItemSelected(String selection);
    }
}
