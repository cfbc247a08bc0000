/*
 * Hosts a web page in a WebView created at runtime inside container. The companion starters fill
 * the intent with url, level and needAgree, or with url and title; level is not read in this
 * class. A title extra, when present, wins over the page's own title, and needAgree also decides
 * whether back leaves the whole task or just this page.
 */
package com.elrenix.customer.ui.login.policy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.binding2.PrivatePolicyBinding
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import event.EventMessage

/**
 * H5 协议/政策页。needAgree 为 true 时是同意门：同意写入 getStorageKey(9) 并发送事件 127，拒绝则退出应用。
 */
class PrivatePolicyAc : BaseActivity() {

    companion object {
        fun start(activity: Activity, url: String, level: Int, needAgree: Boolean) =
            activity.startActivity(
                Intent(activity, PrivatePolicyAc::class.java)
                    .putExtra("url", url).putExtra("level", level).putExtra("needAgree", needAgree)
            )

        /**
         * Differs from start only by defaulting needAgree to false.
         */
        fun launch(activity: Activity, url: String, level: Int, needAgree: Boolean = false) =
            start(activity, url, level, needAgree)

        /**
         * No needAgree extra is sent, so the page opens without the agree bar; null url or title
         * values are passed through as they are.
         */
        fun open(activity: Activity, url: String?, title: String?) =
            activity.startActivity(
                Intent(activity, PrivatePolicyAc::class.java).putExtra("url", url).putExtra("title", title)
            )
    }

    /**
     * The first access to binding also sets the content view, so initView's first use of it
     * attaches the layout.
     */
    val binding by lazy { PrivatePolicyBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    val viewModel by lazy { ViewModelProvider(this)[BaseViewModel::class.java] }
    /**
     * A missing extra counts as false.
     */
    private val needAgree by lazy { intent.getBooleanExtra("needAgree", false) }

    override fun initView() {
        binding.titleBar.tvTitle.text = intent.getStringExtra("title") ?: ""
        val agreeVisibility = if (needAgree) View.VISIBLE else View.GONE
        binding.rlBottom.visibility = agreeVisibility
        binding.tvApprove.visibility = agreeVisibility
        binding.tvReject.visibility = agreeVisibility
        binding.rlBottomFeedback.visibility = View.GONE
        binding.tvFeedback.visibility = View.GONE
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The page title is used only when no title extra was passed; until then the bar
                // shows an empty string.
                if (intent.getStringExtra("title") == null) binding.titleBar.tvTitle.text = title ?: ""
            }
        }
        binding.container.addView(webView)
        // With no url extra nothing is loaded and the WebView stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun initListener() {
        // Inside the agree gate, back closes every activity of the task just as reject does, so no
        // screen below this one stays open.
        binding.titleBar.ivBack.clickWithTrigger { if (needAgree) finishAffinity() else finish() }
        binding.tvApprove.clickWithTrigger {
            mmkv.encode(HomeDataCache.instance.getStorageKey(9), true)
            viewModel.postEvent(EventMessage(127, ""))
            finish()
        }
        binding.tvReject.clickWithTrigger { finishAffinity() }
    }

    override fun initData() {}
}
