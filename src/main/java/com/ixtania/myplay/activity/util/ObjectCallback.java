/*
 * Single-method callback that delivers an arbitrary Object result to its receiver.
 */
package com.ixtania.myplay.activity.util;

public interface ObjectCallback {
    void onResult(Object value);
}
