package com.obvira.smartpixelator;

import imageloading.AppModuleBase;

/**
 * Declares no members; it only inherits from AppModuleBase.
 */
public class GlideAppModule extends AppModuleBase {
}
