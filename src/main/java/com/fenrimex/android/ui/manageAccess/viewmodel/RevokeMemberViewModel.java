/*
 * Adds nothing of its own; every member comes from BaseViewModel.
 */
package com.fenrimex.android.ui.manageAccess.viewmodel;

import app.ui.fragment.BaseViewModel;

public final class RevokeMemberViewModel extends BaseViewModel {

}
