/*
 * Fills the tutorial detail screen from a tutorials response: the first tutorial decides whether
 * the video link shows and supplies the HTML for the web view. The wrapper below casts the
 * incoming value to that response type for the success callback.
 */
package tutorial

import android.view.View
import app.extensions.hide
import app.extensions.show
import app.models.Tutorial
import com.fenrimex.android.ui.setting.tutorial.TutorialDetailFragment
import response.BaseRemoteResponse
import kotlin.coroutines.Continuation

suspend fun TutorialDetailFragment.RequestTutorialByBrands(response: BaseRemoteResponse<List<Tutorial>>) {
    // Only the first tutorial is used; null data or an empty list leaves the screen unchanged.
    val tutorial = response.data?.getOrNull(0)
    tutorial?.let {
        if (it.youtubeUrl == null) {
            binding.tvTutorial.hide()
        } else {
            binding.tvTutorial.show()
            // OpenYoutubeClick reads this field; the null branch leaves any earlier value in
            // place.
            youtubeUrl=it.youtubeUrl
        }
        it.webContent?.let { webContent ->
            binding.webView.apply {
                // Skipped entirely when webContent is null, so the web view keeps its previous
                // content.
                webViewClient = TutorialWebViewClient()
                //Setting
                settings.loadsImagesAutomatically = true
                settings.javaScriptEnabled = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true

                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                // Wraps the content in a white page with black text, centred at 95% width with
                // doubled font size.
                loadDataWithBaseURL(
                    "",
                    "<html><head><style type=\"text/css\">" +
                            "body{background-color:#ffffff;color: #000000; width: 95%; margin: 0 auto; " +
                            "text-align: center; font-size:200%;} " +
                            "</style></head><body>" + webContent + "</body></html>",
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null
                )
            }
        }
    }

}

/** The handler as TutorialDetailFragment passes it to onSuccess (the continuation slot of the compiled form is unused). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun RequestTutorialByBrands(fragment: TutorialDetailFragment, continuation: Continuation<*>?): suspend (Any?) -> Unit =
    { fragment.RequestTutorialByBrands(it as BaseRemoteResponse<List<Tutorial>>) }
