/*
 * Declares the callbacks a card module implements for app open and logout.
 */
package com.moengage.core.internal.card;

import android.content.Context;

public interface CardHandler {
    void onAppOpen(Context context);

    void onLogout(Context context);
}
