package com.fenrimex.android.ui.key;

import app.ui.fragment.BaseViewModel;

/**
 * View model with no members of its own beyond BaseViewModel.
 */
public final class KeyViewModel extends BaseViewModel {
}
