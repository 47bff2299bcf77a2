package uc;

import com.google.firebase.components.ComponentContainer;

/**
 * Firebase's ComponentContainer under the short name the component factories take it by: a(type)
 * is get(type).
 */
public final class w_2 {
    private final ComponentContainer container;

    public w_2(ComponentContainer container) {
        this.container = container;
    }

    public <T> T a(Class<T> type) {
        return container.get(type);
    }

    /** c(type) is setOf(type): every instance of the type the container holds. */
    public <T> java.util.Set<T> c(Class<T> type) {
        return container.setOf(type);
    }
}
