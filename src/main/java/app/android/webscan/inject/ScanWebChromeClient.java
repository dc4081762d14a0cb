package app.android.webscan.inject;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.android.webscan.R;
import app.android.webscan.web.BaseScanWebActivity;

public class ScanWebChromeClient
    extends WebChromeClient
{
    // ================================================== Variable ==================================================

    public final BaseScanWebActivity activity;
    public final WebView webView;

    public CustomViewCallback customViewCallback;

    // ================================================== Constructor ==================================================

    public ScanWebChromeClient(
        BaseScanWebActivity activity,
        WebView webView)
    {
        this.activity = activity;
        this.webView = webView;
    }

    // ================================================== Listener Method ==================================================

    @Override
    public final void onHideCustomView()
    {
        super.onHideCustomView();
        customViewCallback = null;
    }

    @Override
    public final void onPermissionRequest(
        PermissionRequest request)
    {
        String[] resources = request.getResources();
        if ("android.webkit.resource.VIDEO_CAPTURE".equals(resources[0]))
        {
            if (PermissionHelper.checkPermission(activity, "android.permission.CAMERA") != -1)
            {
                request.grant(request.getResources());
                return;
            }
            PermissionHelper.requestPermissionsFiltered(activity, new String[] { "android.permission.CAMERA" }, 107);
        }
        else
        {
            if ("android.webkit.resource.AUDIO_CAPTURE".equals(request.getResources()[0]))
            {
                if (PermissionHelper.checkPermission(activity, "android.permission.RECORD_AUDIO") != -1)
                {
                    request.grant(request.getResources());
                    return;
                }
                PermissionHelper.requestPermissionsFiltered(activity, new String[] { "android.permission.RECORD_AUDIO" }, 108);
            }
            else
            {
                request.grant(request.getResources());
                return;
            }
        }
        request.deny();
    }

    @Override
    public final void onProgressChanged(
        WebView view,
        int newProgress)
    {
        if (newProgress == 100)
        {
            activity.runJsFunction(activity.getString(R.string.js_function_on_web_load));
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onShowCustomView(
        View view,
        CustomViewCallback callback)
    {
        super.onShowCustomView(view, callback);
        if (customViewCallback != null)
        {
            callback.onCustomViewHidden();
            return;
        }
        customViewCallback = callback;
    }

    @Override
    public final boolean onShowFileChooser(
        WebView webView,
        ValueCallback<Uri[]> filePathCallback,
        FileChooserParams fileChooserParams)
    {
        Intent serviceIntent = fileChooserParams.createIntent();
        if (serviceIntent == null)
        {
            String[] types = fileChooserParams.getAcceptTypes();
            serviceIntent =
                new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType((types == null || types.length == 0) ? "*/*" : types[0]);
        }
        activity.fileChooserCallback = filePathCallback;
        activity.startActivityForResult(serviceIntent, 168);
        return true;
    }

    @Override
    public final boolean onConsoleMessage(
        ConsoleMessage consoleMessage)
    {
        return true;
    }
}
