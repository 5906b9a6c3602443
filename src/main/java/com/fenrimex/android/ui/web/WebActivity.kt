/*
 * Shows a titled web page chosen by the "support_type" intent extra: terms, privacy policy, FAQs,
 * or a tutorial passed as a parcelable. Each branch sets the title and then calls loadUrl, which
 * configures the WebView before loading.
 */
package com.fenrimex.android.ui.web

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.extensions.onClick
import app.models.Tutorial
import app.ui.fragment.AppFragment
import app.viewbinding.viewBinding
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityWebviewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebActivity : AppFragment() {
    private val binding by viewBinding(ActivityWebviewBinding::inflate)

    override fun onCreateContent() {
        setupWindow()
        // The extra defaults to 1, so an intent without it shows the terms of use. A null intent
        // yields null, which matches no branch and leaves the page empty.
        val type = intent?.getIntExtra("support_type", 1)
        if (type == 1) {
            binding.tvTitle.text = getString(R.string.terms_of_use)
            loadUrl("http://studio.example/terms.html")
        } else if (type == 2) {
            binding.tvTitle.text = getString(R.string.privacy_policy)
            loadUrl("http://studio.example/privacy-policy.html")
        } else if (type == 3) {
            binding.tvTitle.text = getString(R.string.faqs)
            loadUrl("http://carapp.example/faqs")
        } else if (type == 4) {
            val tutorial: Tutorial? = intent?.getParcelableExtra("extra_tutorial")
            // A missing tutorial leaves both the title and the page untouched. A tutorial with a
            // null url sets only the title.
            if (tutorial != null) {

                binding.tvTitle.text = tutorial.title
                tutorial.url?.let { loadUrl(it) }
            }
        }
        // Routes the back button through the dispatcher, so it behaves the same as the system back
        // action.
        binding.imgBack.onClick { onBackPressedDispatcher.onBackPressed() }
    }

    override fun getAdContainer(): FrameLayout {
        return binding.viewAds
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadUrl(url: String) {
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to an external browser. The override only returns the default decision.
        binding.webView.webViewClient = (object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        })
        binding.webView.settings.loadsImagesAutomatically = true
        // JavaScript is enabled for every page loaded here, including tutorial URLs taken from the
        // intent.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.webView.loadUrl(url)
    }
}
