/*
 * WebChromeClient for WebActivity that mirrors load progress in its progress bar and logs each
 * value. The title and file-chooser overrides just defer to the platform defaults, and the title
 * shown comes from WebPageClient.
 */
package com.belvevia.android.activity

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.bradaria.android.utils.log.AppLogger

/**
 * 网页Chrome Client
 */
class WebProgressChromeClient(val webActivity: WebActivity) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                AppLogger.log(AppLogger.LogLevel.INFO, null, "网页加载当前进度 --> $newProgress", null)
                webActivity.binding.progress.progress = newProgress
                // At 40 the bar is visible and shows 40; at 100 it is hidden, so it stays visible
                // until a load reports completion.
                webActivity.binding.progress.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
        }

        override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri?>?>?,
                fileChooserParams: FileChooserParams?
        ): Boolean {
                // The default returns false, so the WebView gets no file chooser from this client.
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

}
