/*
 * Adds nothing of its own; all behaviour comes from BaseViewModel.
 */
package com.fenrimex.android.ui.service;

import app.ui.fragment.BaseViewModel;

public final class ServiceViewModel extends BaseViewModel {

}
