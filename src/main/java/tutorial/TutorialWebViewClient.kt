package tutorial

import android.webkit.WebViewClient

/**
 * The brand tutorial WebView's client: links tapped in the tutorial's content open inside the
 * same WebView rather than in a browser.
 */
class TutorialWebViewClient : WebViewClient()
