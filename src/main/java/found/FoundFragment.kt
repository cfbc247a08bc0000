/*
 * Hosts a web page in the fragment's WebView. setupWebView turns on JavaScript, DOM storage and
 * overview layout, turns off caching, installs the link-routing client and then loads the fixed
 * start address. The client keeps web links inside the same view and hands every other address, or
 * a null one, to an external app.
 */
package found

import android.content.Intent
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import base.BaseFragment
import com.elrenix.customer.R
import app.binding2.FragmentFoundBinding
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import app.view.FragmentBindingDelegate
import foundviewmodel.FoundViewModel

class FoundFragment : BaseFragment(R.layout.fragment_found) {
    override fun initData() {
    }

    override fun initListeners() {
    }

    private fun getViewModel(owner: ViewModelStoreOwner): FoundViewModel {
        return ViewModelProvider(owner)[FoundViewModel::class.java]
    }

    override fun setupWebView() {
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        // LOAD_NO_CACHE fetches from the network each time instead of reusing cached responses.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        binding.webView.webViewClient = UrlOpeningClient()
        binding.webView.loadUrl("https://www.discover.example")
        JSHookAop.loadUrl(binding.webView, "https://www.discover.example")
    }

    class UrlOpeningClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url == null || !url.toString().startsWith("http")) {
                // Any exception, such as no app handling the address, is swallowed, so the link
                // just does nothing.
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With component and selector cleared, only the action, category and data
                    // decide which activity opens.
                    intent.component = null
                    intent.selector = null
                    view?.context?.startActivity(intent)
                } catch (_: Exception) {
                }
            } else {
                view?.loadUrl(url.toString())
                view?.let { JSHookAop.loadUrl(it, url.toString()) }
            }
            // Returning true skips the WebView's own handling in both branches, so web links load
            // only through the explicit calls above.
            return true
        }
    }

    val binding: FragmentFoundBinding by FragmentBindingDelegate(FragmentFoundBinding::class.java)
    private val viewModel by lazy {
        getViewModel(this)
    }
}
