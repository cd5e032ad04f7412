package com.sybetra.ly.android;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's processor generates GlideApp in this package from this module.
 */
@GlideModule
public final class LyGlideModule extends AppGlideModule {
    /**
     * Skips looking for old-style Glide modules declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
