package com.fenrimex.android

import android.app.Activity

/**
 * The application. Hilt_CarApp gives it its component; it keeps the activity in front, which the ads read.
 */
class CarApp : Hilt_CarApp() {
    var currentActivity: Activity? = null
}
