package app.di;

import app.inject.Provider;
import java.util.LinkedHashSet;
import java.util.Set;

/** A set filled from providers: until {@code actualSet} is made, providers wait in {@code providers}. */
public class LazySet<T> {
    public volatile Set<T> actualSet;
    public final Set<Provider<T>> providers = new LinkedHashSet<>();

    /** Makes the set from the waiting providers. */
    public synchronized Set<T> get() {
        if (actualSet == null) {
            Set<T> made = new LinkedHashSet<>();
            for (Provider<T> provider : providers) {
                made.add(provider.get());
            }
            providers.clear();
            actualSet = made;
        }
        return actualSet;
    }
}
