package com.fenrimex.android.ui.manageAccess.view;

import app.ui.fragment.BaseViewModel;

/**
 * View model with no members of its own beyond BaseViewModel.
 */
public final class ManageAccessViewModel extends BaseViewModel {
}
