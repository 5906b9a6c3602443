/*
 * Reload handler: starts the fragment's login check and load, then spins the reload icon.
 */
package app.keyfragment

import android.view.View
import android.view.animation.AnimationUtils
import com.fenrimex.android.R

class ReloadAnimationClick(val keyFragment: KeyFragment) :(View)->Unit {
    override fun invoke(view: View) {
        keyFragment.checkLoginAndLoad()
        val shake = AnimationUtils.loadAnimation(keyFragment.context, R.anim.rotate_reload)
        shake.isFillEnabled = true
        // 2000 ms with repeat count 0 plays the rotation once over two seconds.
        shake.duration = 2000L
        shake.repeatCount = 0
        keyFragment.binding.imgReload.startAnimation(shake)
    }
}
