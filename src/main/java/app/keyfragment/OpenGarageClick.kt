/*
 * Opens GarageActivity from the fragment's host activity; does nothing when the fragment is
 * detached and activity is null.
 */
package app.keyfragment

import android.view.View
import app.extensions.startActivity
import com.fenrimex.android.ui.garage.GarageActivity

class OpenGarageClick(val keyFragment: KeyFragment):(View)->Unit {
    override fun invoke(view: View){
        keyFragment.activity?.let {
                activity ->
            activity.startActivity(GarageActivity::class.java)
        }
    }
}
