/*
 * Click listener, usable as a plain function from View to Unit, that returns from the result
 * screen with its exit animation.
 */
package jalnenia

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.service.history.result.basic.VINBasicResultActivity

internal class ResultClickHandler(
    val activity: VINBasicResultActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.goBackWithAnimation()
    }
}
