package app.android.webscan.inject;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import app.android.webscan.R;
import app.android.webscan.provider.WhatsWebStatusProvider;
import app.android.webscan.web.BaseScanWebActivity;
import app.hook.FileUtils;

import com.bradaria.android.utils.AppContext;
import com.bradaria.android.utils.log.AppLogger;

import analytics.Analytics;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public class WebScanJsBridge
{
    // ================================================== Variable ==================================================

    public final WebView webView;
    public final BaseScanWebActivity activity;
    public final HashMap<String, OutputStream> outputStreams = new HashMap<>();
    public final HashMap<String, File> downloadFiles = new HashMap<>();

    public WebScanJsBridge(
        BaseScanWebActivity activity,
        WebView webView)
    {
        StringUtils.toUtf8("H20EZ1wvXHAOZw==");
        StringUtils.toUtf8("MG0iZxIvM25n");
        StringUtils.toUtf8("AGkBZVYvW3A0");
        StringUtils.toUtf8("AGkBZVYvBWcbcA==");
        LoginState loginState = LoginState.DEFAULT;
        this.activity = activity;
        this.webView = webView;
    }

    static class OneShotRunnable
        implements Runnable
    {
        @Override
        public final void run()
        {
        }
    }

    // ================================================== Javascript Interface ==================================================

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void checkUserLoginState(
        boolean isLoggedIn)
    {
        StringUtils.toUtf8("OmgmYxxKMFYPcgVpNW5yIA9uZA==");
        AppLogger.debugArgs("f", String.valueOf(isLoggedIn));
        BaseScanWebActivity activity = this.activity;
        if (isLoggedIn)
        {
            String selectedId = String.valueOf(activity.userId);
            ContentResolver resolver = AppContext.context.getContentResolver();
            // Define the values to be inserted
            ContentValues values = new ContentValues();
            values.put("key", selectedId);
            values.put("value", "1");
            // Insert the login state into the content provider
            resolver.insert(WhatsWebStatusProvider.contentUri, values);
            Analytics.getInstance().logEvent("web_login");
            activity.loggedIn = true;
            return;
        }
        String selectedId = String.valueOf(activity.userId);
        ContentResolver resolver = AppContext.context.getContentResolver();
        // Define the values to be inserted
        ContentValues values = new ContentValues();
        values.put("key", selectedId);
        values.put("value", "0");
        // Insert the login state into the content provider
        resolver.insert(WhatsWebStatusProvider.contentUri, values);
        activity.loggedIn = false;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void getBase64FromBlobData(
        String base64Data,
        String contentType,
        String fileName)
    {
        AppLogger.debugArgs("f", base64Data + " " + contentType + " " + fileName);

        if (base64Data != null)
        {
            int base64Index = base64Data.indexOf("base64,");

            if (base64Index != -1)
            {
                String base64String = base64Data.substring(base64Index + 7);
            }
        }

        int fileType = fileName.lastIndexOf(".");
        if (fileType != -1)
        {
            String fileNameWithoutType = fileName.substring(0, fileType);
            String fileNameType = fileName.substring(fileType);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void hideKeyboard()
    {
        AppLogger.debugArgs("f", "");
        BaseScanWebActivity activity = this.activity;
        activity.runOnUiThread(new Runnable()
        {
            public final void run()
            {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (activity.getCurrentFocus() != null)
                {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    activity.getCurrentFocus().clearFocus();
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void isInChatDetail(
        boolean isIn)
    {
        AppLogger.debugArgs("f", String.valueOf(isIn));

    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public boolean isSettingDark()
    {
        AppLogger.debugArgs("f", "");
        return false;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void jumpInChatDetail()
    {
        AppLogger.debugArgs("f", "");
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onChatEditTextClick(
        boolean isOpen)
    {
        AppLogger.debugArgs("f", String.valueOf(isOpen));

    }

    @JavascriptInterface
    public void onChatEmojiClick()
    {
        AppLogger.debugArgs("f", "");
        StringUtils.toUtf8("LmgidAR3JmI=");
        StringUtils.toUtf8("UmgEdCZhO3QDbw9fE21bamk=");
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onChatFileClick()
    {
        AppLogger.debugArgs("f", "");
        StringUtils.toUtf8("AWgEdEp3U2I=");
        StringUtils.toUtf8("FWgEdGZhVXQCbxpfHGkYZXM=");
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onChatInputClick()
    {
        StringUtils.toUtf8("QGgwdBR3J2I=");
        StringUtils.toUtf8("KWgpdDBhN3QDbw9fH25EdXQ=");
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onDomChange()
    {
        AppLogger.debugArgs("f", "");
        // Debounce DOM change notifications
        View decorView = activity.getWindow().getDecorView();
        decorView.removeCallbacks(domChangeTask);
        activity.getWindow().getDecorView().postDelayed(domChangeTask, 10L);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onJsVersionCheck(
        String oldVersion,
        String newVersion)
    {
        AppLogger.debugArgs("f", oldVersion + " " + newVersion);

    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onLoginVideoClick()
    {
        AppLogger.debugArgs("f", "");
        StringUtils.toUtf8("AWgEdEp3U2I0bBtnE24=");
        StringUtils.toUtf8("Gm8CaVdfQGkPZRtfGWwdY2s=");
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onPageFinishAndSetModeFinish()
    {
        AppLogger.debugArgs("f", "");

    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onQueryWaUserId(
        String isWaUser)
    {
        AppLogger.debugArgs("f", "");
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onSplitBlobDownloadFinish(
        String cmd,
        String mimetype)
    {
        AppLogger.debugArgs("f", cmd + " " + mimetype);
        try
        {
            OutputStream os = outputStreams.get(cmd);
            if (os != null)
            {
                os.flush();
                os.close();
                outputStreams.put(cmd, null);
                File file = downloadFiles.get(cmd);
                if (file == null || !file.exists())
                {
                    return;
                }

                Context context = this.activity;
                String URI = file.getAbsolutePath();
                if (URI != null)
                {
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(URI);
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    mimetype = mime.getMimeTypeFromExtension(fileExtension);
                }
                else
                {
                    mimetype = null;
                }

                Uri fileUrl = FileProvider.getUriForFile(context, "com.prirelia.multispace.fileProvider", file);
                String finalMimetype = mimetype;
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setDataAndType(fileUrl, finalMimetype);
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(openIntent);
            }
        }
        catch (Exception e)
        {
            AppLogger.debugArgs("f", String.valueOf(e));
            FileUtils.closeQuietly(outputStreams.get(cmd));
            outputStreams.put(cmd, null);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onSplitBlobDownloadIng(
        String base64Data,
        String cmd,
        String mimeType)
    {

        AppLogger.debugArgs("f", base64Data + " " + cmd + " " + mimeType);
        if (!TextUtils.isEmpty(base64Data))
        {
            try
            {
                OutputStream os = outputStreams.get(cmd);
                if (os != null)
                {
                    byte[] buffer = Base64.decode(base64Data, Base64.DEFAULT);
                    os.write(buffer);
                }
            }
            catch (Exception e)
            {
                AppLogger.debugArgs("f", String.valueOf(e));
                FileUtils.closeQuietly(outputStreams.get(cmd));
                outputStreams.put(cmd, null);
                return;
            }
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onSplitBlobDownloadStart(
        String cmd,
        String filename)
    {
        AppLogger.debugArgs("f", cmd + " " + filename);
        try
        {
            File file;
            if (Build.VERSION.SDK_INT < 28)
            {
                file = resolveInside(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()), filename);
            }
            else
            {
                String fileName = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/whatApp" + (activity.userId + 1);
                File targetDir = new File(fileName);

                if (!targetDir.exists())
                {
                    targetDir.mkdirs();
                }
                file = resolveInside(targetDir, filename);
            }
            Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
            OutputStream os = activity.getContentResolver().openOutputStream(fileUri);
            outputStreams.put(cmd, os);
            downloadFiles.put(cmd, file);
        }
        catch (Exception e)
        {
            outputStreams.put(cmd, null);
            downloadFiles.put(cmd, null);
        }
    }

    private static File resolveInside(
        File baseDir,
        String name) throws IOException
    {
        File file = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath))
        {
            throw new IOException("File name outside download directory: " + name);
        }
        return file;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onWebVersionCheck(
        String oldVersion,
        String newVersion)
    {
        AppLogger.debugArgs("f", oldVersion + " " + newVersion);

    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void oneShot()
    {
        AppLogger.debugArgs("f", "");
        activity.getWindow()
            .peekDecorView()
            .post(new OneShotRunnable());
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void reset(
        String waUserId)
    {
        AppLogger.debugArgs("f", waUserId);

    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void sendPv(
        String type,
        String id)
    {
        AppLogger.debugArgs("f", type + " " + id);
        if (TextUtils.isEmpty(type))
        {
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void sendUv(
        String event,
        String id)
    {
        AppLogger.debugArgs("f", event + " " + id);
        if (TextUtils.isEmpty(event))
        {
            return;
        }
        StringUtils.toUtf8("Xw==");
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void setSoftInputMode(
        boolean useAdjustResizeMode,
        int resizeMode)
    {
        AppLogger.debugArgs("f", useAdjustResizeMode + " " + resizeMode);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showLoginPage()
    {
        AppLogger.debugArgs("f", "");
    }

    public boolean loading = false;

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void waLoadingState(
        boolean isShow)
    {
        AppLogger.debugArgs("f", String.valueOf(isShow));
        if (this.loading != isShow)
        {
            this.loading = isShow;
            if (!isShow)
            {
                activity.getWindow()
                    .peekDecorView()
                    .postDelayed(new Runnable()
                    {
                        public final void run()
                        {
                            loading = false;
                        }
                    }, 2000L);
            }
        }

    }

    public final Runnable domChangeTask = new Runnable()
    {
        public final void run()
        {
            activity.runJsFunction(activity.getString(R.string.js_function_dom_change));
        }
    };

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void webReload()
    {
        AppLogger.debugArgs("f", "");

    }
}
