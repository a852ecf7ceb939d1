// Stand-in for what Glide's annotation processor generates (the build runs none): the app's PxAppGlideModule with the indexed SvgModule, and the GlideRequests that GlideApp hands out.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.galvimex.onrewind.glide.SvgModule;

import java.util.Collections;
import java.util.Set;

import mobi.zennotix.brinetix.pxtvui.GlideRequests;
import mobi.zennotix.brinetix.pxtvui.PxAppGlideModule;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final PxAppGlideModule appGlideModule = new PxAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The module list is fixed here. Glide's generated class calls every LibraryGlideModule
        // that its annotation processor indexed, so any other such module in the build is not
        // registered by this stub.
        new SvgModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
