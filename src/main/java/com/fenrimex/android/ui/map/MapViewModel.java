package com.fenrimex.android.ui.map;

import app.ui.fragment.BaseViewModel;

/**
 * No state or behaviour of its own; everything comes from BaseViewModel.
 */
public final class MapViewModel extends BaseViewModel {

}
