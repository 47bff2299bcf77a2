/*
 * Declares one callback, onItemSelected, which receives an item and an int.
 */
package com.ixtania.myplay.activity.util;

public interface BufferingCallbacks {
    public void onItemSelected(Object item, int potion);

}
