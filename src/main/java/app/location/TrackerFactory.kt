/*
 * Supplies the constructor function that the tracker's singleton holder uses to build it.
 */
package app.location

import android.content.Context

object TrackerFactory {
        val CREATE: (Context) -> LocationTracker = { context: Context -> LocationTracker(context) }
    }
