package com.ixtania.myplay.activity.util;

import java.util.List;

/**
 * Fills an options popup's list: each option is its title and the glyph (a string resource of
 * the icon font) drawn beside it, in the order they are added.
 */
public class OptionItemList {

    private final List<OptionItem> options;

    public OptionItemList(List<OptionItem> options) {
        this.options = options;
        options.clear();
    }

    public void addItem(String title, int iconResId) {
        options.add(new OptionItem(title, iconResId));
    }

    public static class OptionItem {
        private final String title;
        private final int iconResId;

        public OptionItem(String title, int iconResId) {
            this.title = title;
            this.iconResId = iconResId;
        }

        public String getTitle() {
            return title;
        }

        public int getIconResId() {
            return iconResId;
        }
    }
}
