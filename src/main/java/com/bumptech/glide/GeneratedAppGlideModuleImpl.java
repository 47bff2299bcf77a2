package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ixtania.myplay.activity.util.GlideConfiguration;
import com.ixtania.myplay.activity.util.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for an app (Glide looks it up by this name): the app's
 * module, GlideConfiguration, applies its options (decode format, disk cache) and registers its
 * components; each context's request manager is built as the app's GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideConfiguration appGlideModule = new GlideConfiguration();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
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
