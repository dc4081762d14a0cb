/*
 * WebViewClient for WebActivity that drives its title bar and error image. Each page start hides
 * the error image, a failing main-frame load shows it again, and a finished page sets the title.
 */
package com.belvevia.android.activity

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bradaria.android.utils.log.AppLogger

/**
 * 网页WebClient控制
 */
class WebPageClient(val webActivity: WebActivity) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
                // A non-empty titleLazy always wins; only when it is empty does the page's own
                // title show, and that may be null if view is null.
                webActivity.binding.title.titleText.text = webActivity.titleLazy.ifEmpty { view?.title }
                super.onPageFinished(view, url)
        }

        override fun onPageStarted(webView: WebView?, p1: String?, p2: Bitmap?) {
                super.onPageStarted(webView, p1, p2)
                // Hides the error image left over from an earlier failed load before the new page
                // renders.
                webActivity.binding.ivError.visibility = View.GONE
        }

        override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
        ) {
                super.onReceivedError(view, request, error)
                AppLogger.debugArgs(
                        webActivity.activityName,
                        "request: ${request.url} error: ${error.errorCode} description: ${error.description}"
                )
                // WebViewClient error codes are negative, so only network-level failures of the
                // main document show the image; failed sub-resources such as images or scripts are
                // logged only.
                if (request.isForMainFrame && error.errorCode < 0) {
                        webActivity.binding.ivError.visibility = View.VISIBLE
                }
        }
}
