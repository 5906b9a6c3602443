/*
 * Adds no members, so every behaviour comes from BaseViewModel.
 */
package com.fenrimex.android.ui.main;

import app.ui.fragment.BaseViewModel;

public final class MainViewModel extends BaseViewModel {
}
