/*
 * Abstract binding for the legal-notice web view screen that keeps its progress bar, toolbar and
 * web view, plus a terms view model that a subclass assigns through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.terms.viewmodel.TermsViewModel;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

/**
 * Base class for web view binding.
 */
public abstract class WebViewBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    // Data Binding Fields
    public final CustomProgressBar progressBar;

    public final CustomToolbar toolbar;

    public final WebView webView;

    /**
     * Null until setViewModel runs.
     */
    protected TermsViewModel viewModel;

    public abstract void setViewModel(TermsViewModel viewModel);

    public WebViewBinding(Object bindingComponent, View root, int localFieldCount, CustomProgressBar progressBar, CustomToolbar toolbar, View legalNoticeView, WebView webView) {
        super(bindingComponent, root, localFieldCount);

        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public TermsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds a view that is already inflated, using the default component and the
     * fragment_legal_notice layout id; the cast assumes that layout produces this binding type.
     */
    public static WebViewBinding bind(View view) {
        return (WebViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_legal_notice);
    }
}
