package com.fenrimex.android.ui.setting.vin

import app.ui.fragment.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * View model of the VIN compatibility check.
 */
class CheckCompatibleViewModel : BaseViewModel() {

    /**
     * The answer of each check, as the screen shows it: whether the car is compatible, and the
     * server's message. The check's success step emits it; the screen opens a dialog for each.
     */
    val checkResult = MutableSharedFlow<Pair<Boolean?, String?>>(extraBufferCapacity = 1)
}
