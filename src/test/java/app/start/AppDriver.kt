/*
 * Helpers the start-up tests use to run the real app under Robolectric. startServer has to run
 * before launch or open, so that the app's base URLs point at the fresh server. open builds an
 * activity through setup() and then idles the main looper. follow polls the current activity's
 * started intents through idleUntil until one names a component, then opens it the same way;
 * visibleTexts and screenshot read the screen that results.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.NetworkModule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.VehicleServer
import java.io.File

/**
 * Drives the app as a user would under Robolectric: starts the launcher activity the manifest names, against the
 * stand-in server on 127.0.0.1, follows each screen the app opens, and shows what a screen holds (its visible texts
 * and a PNG of its window).
 */
object AppDriver {
    /** The stand-in server for a new test's app. Material's snackbar queue outlives an app under Robolectric and would
     * hold a new snackbar back behind the last test's, which no looper dismisses any more: it starts empty too. */
    fun startServer(): VehicleServer = VehicleServer(0).start().also { server ->
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        for (property in listOf(
            NetworkModule.BASE_URL_PROPERTY, NetworkModule.PLACES_BASE_URL_PROPERTY,
            NetworkModule.CHARGE_MAP_BASE_URL_PROPERTY
        )) System.setProperty(property, server.baseUrl())
    }

    /** The launcher activity of the manifest, created, started and resumed. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the !! then throws.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(intent)
    }

    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, postCreate, resume and visible; idle()
        // then runs whatever those callbacks posted to the main looper.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** Runs the main looper until [done], giving background work (network, billing) time to answer. */
    fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            // The 20 ms sleep gives other threads time between looper runs, and a final done()
            // check after the deadline catches work that finished during the last sleep.
            Thread.sleep(20)
        }
        return done()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The next screen [from] started, once it has started one, opened as the app would (a permission request, which
     * Robolectric records as a started activity too, is passed over). */
    fun follow(from: Activity, timeoutMs: Long = 5000): Activity {
        var next: Intent? = null
        idleUntil(timeoutMs) {
            // nextStartedActivity removes each intent it returns and gives null once none is left,
            // which ends the sequence; intents without a component are consumed and dropped.
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }
            next != null
        }
        return open(next ?: error("${from.javaClass.simpleName} opened no screen"))
    }

    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // Width and height are kept at 1 or more because createBitmap rejects a zero size, which a
        // window that has not been laid out would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
