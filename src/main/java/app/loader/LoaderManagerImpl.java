package app.loader;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import content.Loader;

/**
 * The LoaderManager that LoaderManager.getInstance makes: androidx's served LoaderManager over the
 * owner's lifecycle and the given ViewModelStore, which keeps the loaders across configuration
 * changes and reports to the callbacks.
 */
public final class LoaderManagerImpl extends LoaderManager {
    private final androidx.loader.app.LoaderManager manager;

    public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        manager = androidx.loader.app.LoaderManager.getInstance(new Owner(owner, store));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Loader initLoader(int id, LoaderCallbacks callbacks) {
        return (Loader) manager.initLoader(id, null, new androidx.loader.app.LoaderManager.LoaderCallbacks<Object>() {
            @Override
            public androidx.loader.content.Loader<Object> onCreateLoader(int loaderId, Bundle args) {
                return callbacks.onCreateLoader(loaderId, args);
            }

            @Override
            public void onLoadFinished(androidx.loader.content.Loader<Object> loader, Object data) {
                callbacks.onLoadFinished((Loader) loader, data);
            }

            @Override
            public void onLoaderReset(androidx.loader.content.Loader<Object> loader) {
                callbacks.onLoaderReset((Loader) loader);
            }
        });
    }

    private static final class Owner implements LifecycleOwner, ViewModelStoreOwner {
        private final LifecycleOwner owner;
        private final ViewModelStore store;

        Owner(LifecycleOwner owner, ViewModelStore store) {
            this.owner = owner;
            this.store = store;
        }

        @Override
        public Lifecycle getLifecycle() {
            return owner.getLifecycle();
        }

        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }
    }
}
