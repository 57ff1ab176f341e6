/*
 * Shows the legal notice in a WebView bound to a TermsViewModel. When a LegalNoticeLoadUrl event
 * arrives, handleNavigation enables JavaScript, attaches LegalNoticeWebViewClient and loads the
 * URL, or raises a network alert if the device is offline. The client hides the page while it
 * loads, shows it and clears isLoadingState when loading finishes, and raises a server alert when
 * the main page fails.
 */
package com.lanrilor.ui.home.ui.settings.legal

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import app.base.InjectableFragment
import app.ui.binding.WebViewBinding
import app.terms.viewmodel.TermsDismissAction
import app.terms.viewmodel.TermsNavigationAction
import app.terms.viewmodel.TermsViewModel
import app.state.UiEvent
import app.state.ViewModelFactory
import app.shared.util.system.network.NetworkUtils
import com.vinci.radio.R
import javax.inject.Inject

class LegalNoticeFragment : InjectableFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: TermsViewModel by viewModels { viewModelFactory }
    /**
     * This is set in onCreateView, and a LegalNoticeLoadUrl event handled before that would hit an
     * uninitialized lateinit property.
     */
    lateinit var binding: WebViewBinding

    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.NavigateBack -> {
                activity?.onBackPressed()
            }
            is UiEvent.LegalNoticeLoadUrl -> {
                // The settings and the client are applied before loadUrl on every load request, so
                // the first page already goes through LegalNoticeWebViewClient.
                binding.webView.settings.javaScriptEnabled = true

                binding.webView.webViewClient = LegalNoticeWebViewClient(viewModel)

                if (NetworkUtils.isNetworkAvailable(context)) {
                    binding.webView.loadUrl(navigationTo.url)
                } else {
                    // When offline, nothing is loaded, and the alert's negative action is a
                    // TermsNavigationAction built on this view model.
                    viewModel.showAlert(
                            null,
                            R.string.global_error_unavailable_network,
                            R.string.global_ok,
                            onNegative = TermsNavigationAction(viewModel)
                    )
                }
            }
            // The other events are not this screen's.
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_legal_notice, container, false)
        binding = WebViewBinding.bind(v)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(viewModel)
    }

    /**
     * Keeps every link inside the WebView and reports the page state back to the view model it is
     * given.
     */
    class LegalNoticeWebViewClient(
            private val viewModel: TermsViewModel
    ) : WebViewClient() {
        /**
         * Returning true stops the WebView from handling the URL itself, and the client loads it
         * in the same view instead, so followed links stay on this screen.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String) = true.also { view.loadUrl(url) }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The view stays hidden until onPageFinished, so a partly drawn page is not shown.
            view.visibility = View.INVISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            view.visibility = View.VISIBLE
            // Ends the view model's loading state once the page is visible.
            viewModel.isLoadingState.value = false
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Failures of sub-resources such as images or scripts are ignored, and only a failed
            // main page raises the alert.
            if (!request.isForMainFrame) return
            // Dismissing the dialog leaves the screen.
            viewModel.showAlert(
                    null,
                    R.string.global_error_server,
                    R.string.global_ok,
                    onNegative = TermsDismissAction(viewModel)
            )
            view.loadUrl("")
        }
    }


}
