/*
 * Logs every page console message with its source and line, at debug level under the tag WebView.
 */
package com.elrenix.customer.ui.family.activity

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

/**
 * H5 页面的 WebChromeClient：把页面的 console 输出（如桥接脚本的 "sendMessageToHost not implemented"）写进日志
 */
class WebChromeHandler : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.d("WebView", "console: ${consoleMessage.message()} (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})")
        // Returning true marks the message handled, so WebView skips its own console logging.
        return true
    }
}
