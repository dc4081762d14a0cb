package app.android.webscan.inject;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import app.android.webscan.R;
import app.android.webscan.web.BaseScanWebActivity;

public class ScanDownloadListener
    implements DownloadListener
{
    // ================================================== Variable ==================================================

    public final BaseScanWebActivity activity;
    public final WebView webView;

    // ================================================== Constructor ==================================================

    public ScanDownloadListener(
        BaseScanWebActivity activity,
        WebView webView)
    {
        this.activity = activity;
        this.webView = webView;
    }

    // ================================================== Listener Method ==================================================

    @Override
    public final void onDownloadStart(
        String url,
        String userAgent,
        String contentDisposition,
        String contentType,
        long contentLength)
    {
        String fileName = URLUtil.guessFileName(url, contentDisposition, contentType);
        if (url != null)
        {
            if (url.startsWith("blob"))
            {
                activity.runJsFunction(activity.getString(R.string.js_function_download_web_file, url, contentType, fileName));
                return;
            }
            if (url.startsWith("data:"))
            {
                if (url.contains("base64,"))
                {
                }
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (activity.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null)
            {
                activity.startActivity(intent);
            }
        }
    }
}
