// Stands in for the MoEngage core's listener registry (core module, not served): it keeps the
// app-background listeners registered with it.
package com.moengage.core;

import com.moengage.core.listeners.OnAppBackgroundListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    private static final ListenerRegistry instance = new ListenerRegistry();

    private final List<OnAppBackgroundListener> appBackgroundListeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public void addAppBackgroundListener(OnAppBackgroundListener listener) {
        appBackgroundListeners.add(listener);
    }
}
