/*
 * Extends AppGlideModule without overriding anything, so all inherited defaults apply.
 */
package com.fenrimex.android.arch.modules;

import com.bumptech.glide.module.AppGlideModule;

public final class GlideModule extends AppGlideModule {
}
