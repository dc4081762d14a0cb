package app.android.webscan.web;

import android.webkit.WebViewClient;

/** Keeps the pages of the web screen inside its WebView. */
public class ScanPageClient extends WebViewClient {
    public final BaseScanWebActivity activity;

    public ScanPageClient(BaseScanWebActivity activity) {
        this.activity = activity;
    }
}
