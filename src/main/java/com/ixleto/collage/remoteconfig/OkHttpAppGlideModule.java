package com.ixleto.collage.remoteconfig;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty subclass; all behaviour comes from AppGlideModule.
 */
@GlideModule
public class OkHttpAppGlideModule extends AppGlideModule {
}
