/*
 * Serves two roles for one target. On a successful activity result it passes RESULT_OK up and
 * closes the VIN check screen. As an a_2 step it calls r_2's i.m().
 */
package p4

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fenrimex.android.ui.service.history.VinCheckFragment

class p_2(
    @JvmField val target: Any
) : r4.b_2.a_2<Any?>, ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val fragment = target as VinCheckFragment
        if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
            // The safe calls skip both steps if the fragment has no activity.
            fragment.activity?.setResult(Activity.RESULT_OK)
            // Going back through the dispatcher runs any registered back callbacks rather than
            // finishing the activity directly.
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun execute(): Any? {
        (target as r_2).i.m()
        return null
    }
}
