/*
 * Routes a tapped tutorial: one without a URL puts the brand tutorial fragment into the activity's
 * container with slide animations, and one with a URL opens the web screen with the tutorial in
 * its extras.
 */
package tutorial

import com.fenrimex.android.R
import com.fenrimex.android.ui.setting.tutorial.TutorialActivity
import com.fenrimex.android.ui.setting.tutorial.TutorialBrandFragment
import com.fenrimex.android.ui.setting.tutorial.TutorialFragment
import com.fenrimex.android.ui.web.WebActivity
import app.extensions.openActivity
import app.models.Tutorial

internal class TutorialItemClickFunction(private val fragment: TutorialFragment): (Tutorial) -> Unit{
    override fun invoke(p1: Tutorial) {
        // This branch needs a TutorialActivity host; under any other host the tap is silently
        // ignored.
        if (p1.url == null){
            (fragment.activity as? TutorialActivity)?.addFragment(R.id.frContainer, TutorialBrandFragment(), true, BindingConsumer)
        }
        else{
            fragment.activity?.openActivity(WebActivity::class.java, TutorialExtrasBuilder(p1))
        }
    }
}
