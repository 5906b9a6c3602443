package com.fenrimex.android.arch.modules;

import imagemodules.BaseImageModule;

/**
 * Image module with no members of its own; all behavior is inherited from BaseImageModule.
 */
public final class GlideModule extends BaseImageModule {
}
