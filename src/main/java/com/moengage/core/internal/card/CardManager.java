package com.moengage.core.internal.card;

import android.content.Context;

import com.moengage.core.manager.logger.Logger;

/**
 * Lazy singleton that forwards app-open and logout to the cards handler when one is on the
 * classpath.
 */
public class CardManager {
    /**
     * Volatile, so the double-checked lock guarantees another thread sees a fully built
     * instance.
     */
    private static volatile CardManager instance;
    private CardHandler handler;

    private CardManager() {
        loadHandler();
    }

    public static CardManager getInstance() {
        if (instance == null) {
            synchronized (CardManager.class) {
                if (instance == null) {
                    instance = new CardManager();
                }
            }
        }
        return instance;
    }

    private void loadHandler() {
        try {
            // The cards module is optional, so its handler is loaded by reflection when present.
            Class<?> handlerClass = Class.forName("com.moengage.cards.internal.CardHandlerImpl");
            // Any failure here, missing class or failed instantiation, leaves handler null and
            // every track call becomes a no-op.
            handler = (CardHandler) handlerClass.newInstance();
        } catch (Exception e) {
            Logger.debug("Core_CardManager loadHandler() : Card module not found.");
        }
    }

    public void trackAppOpen(Context context) {
        if (handler != null) handler.onAppOpen(context);
    }

    public void trackLogout(Context context) {
        if (handler != null) handler.onLogout(context);
    }
}
