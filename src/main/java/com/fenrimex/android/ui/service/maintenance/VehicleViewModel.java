package com.fenrimex.android.ui.service.maintenance;

import app.ui.fragment.BaseViewModel;

/**
 * No state or behaviour of its own; everything comes from BaseViewModel.
 */
public final class VehicleViewModel extends BaseViewModel {

}
