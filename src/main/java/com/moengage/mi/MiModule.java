package com.moengage.mi;

import com.moengage.mi.listener.PushListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** The Mi push module's listeners, which hear of tokens and Mi messages. */
public final class MiModule {
    public static final AtomicReference<Listeners> registry = new AtomicReference<>(new Listeners());

    private MiModule() {
    }

    public static final class Listeners {
        private final List<PushListener> listeners = new CopyOnWriteArrayList<>();

        public List<PushListener> getListeners() {
            return listeners;
        }
    }
}
