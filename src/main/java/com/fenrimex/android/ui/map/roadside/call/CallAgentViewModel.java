package com.fenrimex.android.ui.map.roadside.call;

import app.ui.fragment.BaseViewModel;

/**
 * No state or behaviour of its own; everything comes from BaseViewModel.
 */
public final class CallAgentViewModel extends BaseViewModel {

}
