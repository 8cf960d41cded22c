package com.ixleto.collage.remoteconfig;

import com.bumptech.glide.o.a_2;

/**
 * Empty subclass; all behaviour comes from a_2.
 */
public class OkHttpAppGlideModule extends a_2 {
}
