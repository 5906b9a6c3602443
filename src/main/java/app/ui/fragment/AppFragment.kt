/*
 * Abstract activity base that routes BaseActivity's initLayout hook to onCreateContent. It offers
 * two window setups: full screen through FLAG_FULLSCREEN, or the default status bar look.
 */
package app.ui.fragment

import android.view.WindowManager
import com.fenrimex.android.ui.base.BaseActivity

/**
 * Base of the activities that make their content in [onCreateContent] (SplashActivity, WebActivity).
 */
abstract class AppFragment : BaseActivity() {
    abstract fun onCreateContent()

    override fun initLayout() = onCreateContent()

    /** Draws over the whole screen, status bar hidden. */
    fun setupFullScreenWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** The plain window of a page: status bar shown with its normal look. */
    fun setupWindow() {
        resetStatusBarAppearance()
    }
}
