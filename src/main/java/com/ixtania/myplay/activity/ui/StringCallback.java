/*
 * Single-method callback that hands one string result back to its caller.
 */
package com.ixtania.myplay.activity.ui;

public interface StringCallback
{
    void onResult(String string);
}
