package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ixtania.myplay.activity.util.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for an app (Glide looks it up by this name): each
 * context's request manager is built as the app's GlideRequests. No module of the app's is
 * registered here, so Glide keeps its own options and components.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
