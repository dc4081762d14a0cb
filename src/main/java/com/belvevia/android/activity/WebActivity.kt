/*
 * Shows a web page in a WebView, taking the URL, title and an optional header label flag from
 * extras set by Navigator.start. initData configures the WebView and attaches its clients;
 * initView2 logs a page event, styles the header and loads the URL. Back presses walk the WebView
 * history before closing.
 */
package com.belvevia.android.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.webkit.WebSettings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bradaria.android.utils.DimenUtils
import com.belvevia.android.R
import analytics.Analytics
import com.belvevia.android.base.BaseActivity
import com.belvevia.android.base.BaseViewModel
import com.belvevia.android.ext.clickDelay
import app.databinding.WebActivityBinding

class WebActivity : BaseActivity<BaseViewModel, WebActivityBinding>() {
    /**
     * A missing URL or title becomes an empty string.
     */
    private val urlLazy by lazy { intent.getStringExtra(Navigator.EXTRA_URL) ?: "" }
    val titleLazy by lazy { intent.getStringExtra(Navigator.EXTRA_TITLE) ?: "" }
    private val showTelegramLazy: Boolean by lazy { intent.getBooleanExtra(Navigator.EXTRA_IS_SHOW_TELEGRAM, false) }

    internal val viewModelLazy by lazy(ViewModelInitializer)

    override fun bindLayoutId(): Int = R.layout.activity_web

    override fun initListeners() {
        // 无需处理
    }


    override fun initData() {
        val setting = binding.webView.settings
        // Allows mixed content, JavaScript, DOM storage and file and content access, and disables
        // caching so each load skips the cache.
        setting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        setting.loadWithOverviewMode = true
        setting.useWideViewPort = true
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        setting.allowContentAccess = true
        setting.displayZoomControls = false
        setting.builtInZoomControls = false
        setting.textZoom = 100
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        setting.allowFileAccess = true
        setting.blockNetworkImage = false
        setting.loadsImagesAutomatically = true
        setting.javaScriptCanOpenWindowsAutomatically = true

        binding.webView.webChromeClient = WebProgressChromeClient(this)
        binding.webView.webViewClient = WebPageClient(this)
    }

    override fun initView2() {
        // Any other title, including an empty one, is logged as the service page.
        if (titleLazy == getString(R.string.privacy_policy)) {
            Analytics.getInstance().logEvent("h5_privacy_page_show")
        } else {
            Analytics.getInstance().logEvent("h5_service_page_show")
        }
        binding.progress.progressTintList =
            ColorStateList.valueOf(getColor(R.color.color_FF9800))
        binding.title.titleText.text = titleLazy
        binding.webView.loadUrl(urlLazy)
        // When set, the label is shown and the title gets 110dp left and right margins, converted
        // to pixels for this screen.
        if (showTelegramLazy) {
            binding.title.telegramText.visibility = View.VISIBLE
            val params = binding.title.titleText.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                DimenUtils.dpToPx(this, 110f),
                0,
                DimenUtils.dpToPx(this, 110f),
                0
            )
        }
        // The click handler is attached whether or not the label was made visible.
        binding.title.telegramText.clickDelay(500, WebMaskClick(this))
    }


    override fun onBackPressed() {
        // Back returns to the previous page while the WebView has history; only then does the
        // activity close.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    object Navigator {
        const val EXTRA_URL = "extra_url"

        const val EXTRA_TITLE = "extra_title"

        const val EXTRA_IS_SHOW_TELEGRAM = "extra_is_show_telegram"
        /**
         * A null url is read back as an empty string; showTelegram defaults to false, keeping the
         * label hidden.
         */
        fun start(
            context: FragmentActivity,
            url: String?,
            title: String,
            showTelegram: Boolean = false
        ) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_IS_SHOW_TELEGRAM, showTelegram)
            context.startActivity(intent)
        }
    }
}
