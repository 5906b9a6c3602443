/*
 * Opens TutorialActivity; requireActivity throws IllegalStateException if the fragment is not
 * attached when clicked.
 */
package app.keyfragment

import android.view.View
import app.extensions.startActivity
import com.fenrimex.android.ui.setting.tutorial.TutorialActivity

class OpenTutorialClick(val keyFragment: KeyFragment) :(View)->Unit {
    override fun invoke(view: View){
        keyFragment.requireActivity().startActivity(TutorialActivity::class.java)
    }
}
