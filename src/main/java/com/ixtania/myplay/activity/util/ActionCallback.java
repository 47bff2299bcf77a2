/*
 * Single-method callback that hands an arbitrary Object value to its listener.
 */
package com.ixtania.myplay.activity.util;

public interface ActionCallback {
    void onAction(Object value);
}
