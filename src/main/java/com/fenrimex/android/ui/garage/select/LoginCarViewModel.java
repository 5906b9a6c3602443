/*
 * Declares no members of its own, so it acts exactly as BaseViewModel.
 */
package com.fenrimex.android.ui.garage.select;

import app.ui.fragment.BaseViewModel;

public final class LoginCarViewModel extends BaseViewModel {
}
