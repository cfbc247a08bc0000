/*
 * Passes JSON-encoded H5MessageBean objects between a WebView page and native code, using Gson in
 * both directions and one main-looper Handler for every delivery.
 */
package bridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.elrenix.commonmodule.bean.H5MessageBean
import com.google.gson.Gson

/**
 * H5 页面与原生之间的消息桥。页面调用 window.Android.sendMessageToHost(json)，消息在主线程交给 onMessage；
 * sendMessage 以 window.postMessage 把消息发给页面。
 */
class H5Interface(private val webView: WebView, private val onMessage: (H5MessageBean) -> Unit) {
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun sendMessageToHost(json: String) {
        // Malformed JSON and a JSON null both end in return, so the page gets no error back.
        val message = try {
            gson.fromJson(json, H5MessageBean::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        // JavascriptInterface calls arrive off the main thread, so the callback is posted to it.
        mainHandler.post { onMessage(message) }
    }

    fun sendMessage(message: H5MessageBean) {
        val json = gson.toJson(message)
        mainHandler.post { webView.evaluateJavascript("window.postMessage($json, '*')", null) }
    }
}
