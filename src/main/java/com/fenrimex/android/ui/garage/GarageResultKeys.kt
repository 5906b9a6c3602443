/*
 * Constants for the garage's activity results and extras, plus one mutable static field that holds
 * the id of the last added car.
 */
package com.fenrimex.android.ui.garage

import android.app.Activity

/**
 * The result codes GarageFragment's launcher tells apart. A car saved by the add-vehicle screen comes
 * back as RESULT_OK (AddVehicleActivity sets nothing else), so VEHICLE_SAVE is that code.
 */
object VehicleActivity {
    const val VEHICLE_SAVE = Activity.RESULT_OK
    /**
     * RESULT_FIRST_USER is 1, so delete is 2 and update is 3, apart from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    const val VEHICLE_DELETE = Activity.RESULT_FIRST_USER + 1
    const val VEHICLE_UPDATE = Activity.RESULT_FIRST_USER + 2
}

/** The id of the car the add-vehicle screens saved last; set where the car is stored. */
object AddVehicleFragment {
    /**
     * JvmField exposes this to Java callers as a plain static field with no getter.
     */
    @JvmField
    var LAST_ADDED_VEHICLE_ID: String? = null
}

/** Extra names of the garage's results. */
object IntentKeys {
    const val VEHICLE_ID = "vehicle_id"
}
