/*
 * Shows a brand's login page in a WebView. newInstance stores the brand in the arguments under
 * brand_selected. onViewCreated reads it back, wires the cancel and support links, and loads the
 * brand's loginUrl with JavaScript on and an OAuthWebViewClient attached. With no brand or no URL,
 * the WebView loads nothing.
 */
package com.fenrimex.android.ui.garage.select

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.viewbinding.viewBinding
import com.fenrimex.android.databinding.FragmentLoginCarBinding
import brandselect.BackClickListener
import brandselect.LoginCarFragmentBase
import brandselect.OAuthWebViewClient
import brandselect.ReportIssueClickListener
import app.models.Brand
import app.ui.fragment.BaseViewModel

class LoginCarFragment :
    LoginCarFragmentBase() {

    @JvmField
    var selectedBrand: Brand? = null
    val binding: FragmentLoginCarBinding by viewBinding(FragmentLoginCarBinding::bind)

    val viewModel: LoginCarViewModel by viewModels()
    /**
     * Hands this fragment's own view model to the base class as its session.
     */
    override fun getSession(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCancel.setOnClickListener(BackClickListener(this))
        binding.tvSupport.setOnClickListener(ReportIssueClickListener(this))

        // Null when the fragment was not built through newInstance or was given a null brand,
        // which skips the WebView setup below.
        selectedBrand = arguments?.getParcelable("brand_selected")

        binding.loginWebView.apply {
            // The brand's login page is only shown when the brand provides a URL
            selectedBrand?.loginUrl?.let {
                webViewClient = OAuthWebViewClient(this@LoginCarFragment)
                settings.javaScriptEnabled = true
                loadUrl(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(brand: Brand?): LoginCarFragment {
            val fragment = LoginCarFragment()
            val args = Bundle()
            args.putParcelable("brand_selected", brand)
            fragment.arguments = args
            return fragment
        }
    }
}
