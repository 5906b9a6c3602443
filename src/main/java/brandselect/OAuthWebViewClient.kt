/*
 * Watches the login WebView for its redirect and turns it into a token exchange. Network URLs load
 * normally. Any other URL is read for code and error parameters: an error goes to a banner, and
 * otherwise the code and selected brand id feed ExchangeCodeToTokenFlow, with loading and error
 * handling. Page start and finish show and hide the activity's dialog.
 */
package brandselect

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenrimex.android.ui.base.BaseActivity
import com.fenrimex.android.ui.garage.select.LoginCarFragment
import androidx.lifecycle.lifecycleScope
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import app.network.flow.ExchangeCodeToTokenFlow

class OAuthWebViewClient(
    private val fragment: LoginCarFragment
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // http and https URLs return false, so the WebView loads them itself.
        if (URLUtil.isNetworkUrl(url)) {
            return false
        }
        // A non-network URL is the login redirect, carrying either a code or an error
        val code = Uri.parse(url).getQueryParameter("code")
        val error = Uri.parse(url).getQueryParameter("error")
        // An error parameter wins even when a code is also present, and the code may be null when
        // it reaches the flow.
        if (error != null) {
            fragment.showBanner(fragment.binding.viewRoot, error)
        } else {
            val viewModel = fragment.viewModel
            val carId = fragment.selectedBrand?.id
            // launchIn ties the exchange to the fragment's lifecycleScope, so it is cancelled when
            // that scope ends.
            flow(
                    ExchangeCodeToTokenFlow(
                        repository = viewModel.networkRepository,
                        code = code,
                        carId = carId
                    )
                ).withLoading(viewModel)
                    .withErrorHandling(viewModel)
                    .onSuccess(LoginCarExchangeCodeCoroutine(fragment, null) as suspend (Any?) -> Unit)
                    .onError { LoginCarExchangeErrorHandler(fragment).handle(it) }
                    .launchIn(fragment.lifecycleScope)
        }
        // Returning true stops the WebView from loading the redirect URL itself.
        return true

    }

    override fun onLoadResource(view: WebView, url: String) {
        // Individual resource loads need no handling
    }

    override fun onPageFinished(view: WebView, url: String) {
        (fragment.activity as? BaseActivity)?.setAdDialogVisible(false)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        (fragment.activity as? BaseActivity)?.setAdDialogVisible(true)
    }
}
