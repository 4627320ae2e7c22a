package com.obvira.smartpixelator;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members; it only inherits from AppGlideModule.
 */
public class GlideAppModule extends AppGlideModule {
}
