/*
 * Serves five callback methods from one object; each casts the stored target to the type that
 * method needs, so calling a method whose type does not match the target throws
 * ClassCastException. The methods show a picked image, group cursor rows into a map, act on a
 * messaging object, wrap an event listener, or mark a rating prompt as closed.
 */
package app.reportissue

import android.database.Cursor
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.extensions.show
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import q4.b0_2
import q9.l0_2
import rating.RatingPrompt

// Shared callback; which role it plays depends on the type of target.
class ReportIssueCallbacks(private val target: Any) : ActivityResultCallback<Any?>, c7.e_2, EventListener.Factory, b0_2.a_2, c7.h_2 {
    override fun onActivityResult(result: Any?) {
        val activity = target as ReportIssueActivity
        val uri = result as Uri?
        if (uri != null) {
            activity.binding.imgRemove.show()
            Glide.with(activity).load(uri).into(activity.binding.imageView)
        }
    }

    override fun b(value: Any?) {
        val prompt = target as FirebaseMessaging
        val task = value as l0_2
        if (prompt.g.b() && task.h.a() != null) {
            // Only start a sync when none is running yet
            val syncing = synchronized(task) {
                task.g
            }
            if (!syncing) {
                task.g(0L)
            }
        }
    }

    override fun apply(value: Any?): Any? {
        val builder = target as MutableMap<Long, MutableSet<b0_2.b_2>>
        val cursor = value as Cursor
        // Rows are grouped by the id in column 0, with a set created on its first sighting; rows
        // (7,a,b) and (7,c,d) both go into the set under key 7.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            val values = builder.getOrPut(id) { HashSet() }
            values += b0_2.b_2(
                cursor.getString(1),
                cursor.getString(2)
            )
        }
        // Always null; the only result is the filled target map.
        return null
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    override fun onCanceled() {
        val prompt = target as RatingPrompt
        prompt.promptShowing = false
    }


}
