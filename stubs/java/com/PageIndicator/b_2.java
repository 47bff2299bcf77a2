package com.PageIndicator;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's navigator adapter (R8 name {@code b_2}; the library is not
 * served): {@code a()} is the number of pages, {@code b(context)} the line under the selected
 * title (null for none), {@code c(context, index)} the title view of a page.
 */
public abstract class b_2 {

    public abstract int a();

    public abstract e_2 b(Context context);

    public abstract g_2 c(Context context, int index);
}
