/*
 * Implements two callbacks that share the owner and payload pair, each casting them to the types
 * its path expects. then records a task's outcome in the owner's preferences under
 * last_fetch_status, adding a timestamp from the Date payload on one branch. a reacts to a result
 * bundle sent under the "request_camera" key. On RESULT_OK it builds an image-capture intent,
 * points its output at a new file exposed through a FileProvider, launches it, and calls m on the
 * dialog passed as payload. Giving the wrong owner or payload type for the path used makes the
 * cast throw.
 */
package app.callback2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import c7.c_2
import c7.l_2
import com.google.firebase.remoteconfig.internal.a_2
import com.fenrimex.android.ui.setting.issue.CameraDialogFragment
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import app.transition.p0
import java.io.IOException
import java.util.Date

class DeferredResultHandler(
    private val owner: Any,
    private val payload: Any
) : c_2, p0 {

    override fun then(task: l_2<*>): l_2<*> {
        return (owner as a_2).run {
            val now = payload as Date
            // When p returns true, the status becomes -1 and the payload's time is stored.
            // Otherwise the stored status depends on the class of the value k returns.
            if (task.p()) {
                val configFetchHandler = g
                // Each edit runs while holding the lock on b, so these writes do not interleave
                // with other code locking b.
                synchronized(configFetchHandler.b) {
                    configFetchHandler.a.edit()
                        .putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", now.time)
                        .apply()
                }
            }else {
                val ex = task.k()
                // A null value from k leaves the stored status untouched.
                if (ex != null){
                    if (ex is t9.e_2) {
                        val configFetchHandler = g
                        synchronized(configFetchHandler.b) {
                            configFetchHandler.a.edit()
                                .putInt("last_fetch_status", 2)
                                .apply()
                        }
                    } else {
                        val configFetchHandler = g
                        synchronized(configFetchHandler.b) {
                            configFetchHandler.a.edit()
                                .putInt("last_fetch_status", 1)
                                .apply()
                        }
                    }
                }
            }
            // The task is handed back unchanged.
            task
        }
    }

    override fun a(requestKey: String, result: Bundle) {
        (owner as ReportIssueActivity).run {
            val dialog = payload as CameraDialogFragment
            if (requestKey == "request_camera") {
                val resultCode = result.getInt("result")
                if (resultCode == Activity.RESULT_OK) {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        resolveActivity(packageManager)?.also {
                            // If creating the file throws, the capture is skipped, as it is when
                            // no activity can handle the intent. In both cases dialog.m still
                            // runs.
                            val png = try {
                                createImageFile()
                            } catch (ex: IOException) {
                                null
                            }
                            png?.also {
                                val pngURI: Uri = FileProvider.b(
                                    this@run,
                                    "com.fenrimex.android.provider"
                                ).b(it)
                                putExtra(MediaStore.EXTRA_OUTPUT, pngURI)
                                galleryLauncher.a(this)
                            }
                        }
                    }
                    dialog.m()
                }
            }
        }
    }
}
