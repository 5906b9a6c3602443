package app.extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher

/** Starts [activityClass] with the extras [extras] writes, sliding in from the right. */
fun <T> Activity.openActivity(activityClass: Class<T>, extras: Bundle.() -> Unit = {}) =
    startActivityWithExtras(activityClass, extras)

/** Starts [activityClass] for a result through this launcher, with the extras [extras] writes. */
fun <T> ActivityResultLauncher<Intent>.openActivity(
    activity: Activity?,
    activityClass: Class<T>,
    extras: Bundle.() -> Unit = {}
) = launchForResult(activity, activityClass, extras)
