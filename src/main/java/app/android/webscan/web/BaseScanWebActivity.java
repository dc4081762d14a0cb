/*
 * Hosts one configured WebView session per user slot, and launchScanWeb picks a numbered subclass
 * from a user id. onCreate reads the intent extras, wires the views, WebView settings, JavaScript
 * bridge, chrome client and download listener, and then loads the fixed start page. The back key
 * walks the WebView history, except on the start page, where it shows an exit dialog instead.
 * confirmExit and exitWeb then either do a plain back or broadcast a finish action and open the
 * launcher activity. A broadcast receiver closes the activity and kills its process when its user
 * id is addressed, and file chooser results come back through onActivityResult to the stored
 * callback.
 */
package app.android.webscan.web;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.webscan.R;
import app.android.webscan.base.BaseActivity;
import app.android.webscan.inject.ScanDownloadListener;
import app.android.webscan.inject.ScanWebChromeClient;
import app.android.webscan.inject.WebScanJsBridge;

import com.bradaria.android.utils.AppContext;
import com.bradaria.android.utils.log.AppLogger;

import app.ui.ExitConfirmDialog;
import process.ActivityHelper;
import analytics.Analytics;

import java.util.List;
import java.util.Locale;

public class BaseScanWebActivity extends BaseActivity {
    /**
     * Fallback user id, used when the launching intent carries none.
     */
    public static final int defaultUserId = 0;
    public ImageView backButton;
    public View contentView;
    public ExitConfirmDialog exitDialog;
    /**
     * Empty until readIntentExtras runs, and null afterwards if the extra is missing.
     * TextUtils.equals in confirmExit and exitWeb handles both cases.
     */
    public String fromSource = "";
    /**
     * Read in onResume to choose between the login and unlogin values of the page-show event.
     */
    public boolean loggedIn = false;
    public ImageView refreshButton;
    public ImageView switchButton;
    public TextView titleView;
    /**
     * Empty means no alias was supplied, and onCreate then falls back to the whats_web_name string
     * resource.
     */
    public String appAliasName = "";
    public int userId = defaultUserId;
    /**
     * The pending file chooser callback. onActivityResult answers it once and resets it to null,
     * so the same callback is never answered twice.
     */
    public ValueCallback<Uri[]> fileChooserCallback = null;
    // Closes this activity and kills its process when the broadcast targets this user id
    public final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so such a broadcast reaches the slot whose user id is 0.
            int intExtra = intent.getIntExtra("extra_user_id", 0);
            AppLogger.debug("onReceive() process: " + intExtra + " curProcessName: " + ActivityHelper.getProcessName(BaseScanWebActivity.this));
            if (BaseScanWebActivity.this.userId == intExtra) {
                // finish runs first so the activity is asked to close, and then killProcess ends
                // the whole process, including any other activity living in it.
                BaseScanWebActivity.this.finish();
                AppLogger.debug("onReceive() killProcess()");
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };
    public WebView webView;

    // Starts the ScanWeb activity that belongs to the given user slot (0..99)
    public static void launchScanWeb(Context context, int i, String str, String str2) {
        // Out-of-range ids return without starting anything. The class name uses id+1, so id 0
        // starts ScanWeb1Activity and id 42 starts ScanWeb43Activity.
        if (i > 99 || i < 0) {
            return;
        }
        String str3 = "app.android.webscan.web.ScanWeb" + (i + 1) + "Activity";
        Intent intent = new Intent();
        intent.putExtra("extra_user_id", i);
        intent.putExtra("key_from", str);
        // Needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_app_alias_name", str2);
        // setClassName resolves the class by name at run time, so a name built here must be
        // declared as an activity or startActivity throws ActivityNotFoundException.
        intent.setClassName(context, str3);
        context.startActivity(intent);
    }

    /**
     * Finds this package's launcher activity among all ACTION_MAIN and CATEGORY_LAUNCHER matches
     * and starts it in a new task, reset if needed. The first resolve entry whose package equals
     * this app's package wins.
     */
    public final void launchLauncherActivity() {
        String packageName = getPackageName();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        String str = null;
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 1);
        int i = 0;
        while (true) {
            if (i >= queryIntentActivities.size()) {
                break;
            }
            ResolveInfo resolveInfo = queryIntentActivities.get(i);
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                str = resolveInfo.activityInfo.name;
                break;
            }
            i++;
        }
        if (TextUtils.isEmpty(str)) {
            intent = null;
        } else {
            intent.setComponent(new ComponentName(packageName, str));
        }
        startActivity(intent);
    }

    /**
     * Formats the js_function_base string resource with the function name as its argument and
     * loads the result as a URL. An empty or null name does nothing.
     */
    public final void callJsFunction(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.webView.loadUrl(getString(R.string.js_function_base, str));
    }

    /**
     * Runs the script directly in the page and takes no result callback, unlike callJsFunction,
     * which goes through loadUrl.
     */
    public final void runJsFunction(String js) {
        this.webView.evaluateJavascript(js, null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_whats;
    }

    /**
     * Registers the close receiver, and the unregisterReceiver in onDestroy must balance it. API
     * 33 and above use a separate registration helper.
     */
    @Override
    public final void initViews() {
        IntentFilter intentFilter = new IntentFilter("COM.MULTI_WHATS.ACTION_CLOSE_ACTIVITY");
        if (Build.VERSION.SDK_INT >= 33) {
            androidx.core.graphics.a_2.A(this, this.closeReceiver, intentFilter);
        } else {
            registerReceiver(this.closeReceiver, intentFilter);
        }
    }

    @Override
    public final void onBackPressed() {
        // The match is on the exact string, so only the start URL itself triggers the dialog. Any
        // extra path or query falls through to goBack.
        if (TextUtils.equals(this.webView.getUrl(), "https://web.whatsapp.com/")) {
            // The dialog is built once and reused, but its text is refreshed on every back press
            // so a changed alias shows up.
            if (this.exitDialog == null) {
                ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(this);
                this.exitDialog = exitConfirmDialog;
                exitConfirmDialog.setConfirmOnClickListener(new ScanWebClickListener(this, 0));
            }
            String message = String.format(Locale.ENGLISH, AppContext.context.getString(R.string.confirm_you_want_exit), new Object[]{this.appAliasName});
            this.exitDialog.contentText.setText(message);
            // A back press while the dialog is already showing does nothing, and the show event is
            // logged only when the dialog actually appears.
            if (!this.exitDialog.isShowing()) {
                this.exitDialog.show();
                Analytics.getInstance().logEvent("web_back_dialog_show");
                return;
            }
            return;
        }
        this.webView.goBack();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Extras are read before the views exist, which is why readIntentExtras null-checks
        // titleView. The alias fallback and the title below depend on the value read here.
        readIntentExtras();
        this.webView = (WebView) findViewById(R.id.web);
        this.backButton = (ImageView) findViewById(R.id.ivBack);
        this.refreshButton = (ImageView) findViewById(R.id.ivRefresh);
        this.switchButton = (ImageView) findViewById(R.id.ivSwitch);
        this.contentView = findViewById(android.R.id.content);
        this.titleView = (TextView) findViewById(R.id.tvTitleName);
        this.webView.getSettings().setSupportZoom(true);
        if (TextUtils.isEmpty(this.appAliasName)) {
            this.appAliasName = getResources().getString(R.string.whats_web_name);
        }
        this.titleView.setText(this.appAliasName);
        this.webView.setWebViewClient(new ScanPageClient(this));
        WebSettings settings = this.webView.getSettings();
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Reports a desktop browser user agent in place of the WebView's default mobile one.
        settings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36");
        // This uses integer division. A 1080-pixel-wide screen gives (1080/360)*80-50 = 190 and a
        // 720-pixel screen gives 110, while any width under 360 pixels gives -50.
        this.webView.setInitialScale((getResources().getDisplayMetrics().widthPixels / 360) * 80 - 50);
        this.webView.setLayerType(2, null);
        this.webView.setScrollBarStyle(33554432);
        this.webView.setScrollbarFadingEnabled(true);
        // Exposes the bridge to page script as window.MultiWhats. It depends on JavaScript being
        // enabled above, as do the javascript: calls in this class.
        this.webView.addJavascriptInterface(new WebScanJsBridge(this, this.webView), "MultiWhats");
        this.webView.setWebChromeClient(new ScanWebChromeClient(this, this.webView));
        this.webView.setDownloadListener(new ScanDownloadListener(this, this.webView));
        // Loaded last, after every client, bridge and listener is attached, so the first page load
        // already uses them.
        this.webView.loadUrl("https://web.whatsapp.com/");
        this.backButton.setOnClickListener(new ScanWebClickListener(this, 1));
        this.refreshButton.setOnClickListener(new ScanWebClickListener(this, 2));
        this.switchButton.setOnClickListener(new ScanWebClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initViews.
        unregisterReceiver(this.closeReceiver);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntentExtras();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the file chooser, so both the analytics
        // event and the broadcast fire each time.
        String str = this.loggedIn ? "login" : "unlogin";
        Analytics.getInstance().logEventWithParam("web_page_show", "type", str);
        Intent intent = new Intent("COM.MULTI_WHATS.AD_SHOW_INSERT");
        intent.putExtra("extra_show_insert", true);
        sendBroadcast(intent);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Calls the page-defined PIPlayer function through a javascript: URL when the user leaves
        // the activity, for example by pressing Home.
        this.webView.loadUrl("javascript:PIPlayer();");
    }

    /**
     * Overwrites userId and fromSource on every call, but keeps the previous alias when the new
     * one is empty or missing.
     */
    public final void readIntentExtras() {
        if (getIntent() != null) {
            this.userId = getIntent().getIntExtra("extra_user_id", defaultUserId);
            this.fromSource = getIntent().getStringExtra("key_from");
            String aliasName = getIntent().getStringExtra("extra_app_alias_name");
            if (!TextUtils.isEmpty(aliasName)) {
                this.appAliasName = aliasName;
                TextView textView = this.titleView;
                if (textView != null) {
                    textView.setText(this.appAliasName);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 168 must equal the request code used when the chooser was started, and any other result
        // is ignored here.
        if (i == 168) {
            Uri[] parseResult = WebChromeClient.FileChooserParams.parseResult(i2, intent);
            // parseResult returns null when no single data URI is present. The ClipData branch
            // then collects each picked item's URI, so three picked files give a three-element
            // array.
            if (parseResult == null && intent != null && intent.getClipData() != null && intent.getClipData().getItemCount() != 0) {
                int itemCount = intent.getClipData().getItemCount();
                parseResult = new Uri[itemCount];
                for (int i3 = 0; i3 < itemCount; i3++) {
                    parseResult[i3] = intent.getClipData().getItemAt(i3).getUri();
                }
            }
            // Passing a null result tells the page that nothing was chosen.
            ValueCallback<Uri[]> valueCallback = this.fileChooserCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(parseResult);
                this.fileChooserCallback = null;
            }
        }
    }

    /**
     * Expects exitDialog to exist already, since it dismisses the dialog at the end. A shortcut
     * launch does a plain back through callSuperOnBackPressed, and any other launch broadcasts the
     * FINISH_ACTIVITY action and starts the launcher activity.
     */
    public static void confirmExit(BaseScanWebActivity baseScanWebActivity) {
        if (TextUtils.equals(baseScanWebActivity.fromSource, "from_shortcut")) {
            baseScanWebActivity.callSuperOnBackPressed();
        } else {
            baseScanWebActivity.sendBroadcast(new Intent("com.prirelia.multispace.app.FINISH_ACTIVITY"));
            baseScanWebActivity.launchLauncherActivity();
        }
        Analytics.getInstance().logEventWithParam("web_back_dialog_click", "action", "confirm");
        baseScanWebActivity.exitDialog.dismiss();
    }

    // Leaves the web page like a confirmed exit, without logging or closing the dialog
    public static void exitWeb(BaseScanWebActivity baseScanWebActivity) {
        if (TextUtils.equals(baseScanWebActivity.fromSource, "from_shortcut")) {
            baseScanWebActivity.callSuperOnBackPressed();
        } else {
            baseScanWebActivity.sendBroadcast(new Intent("com.prirelia.multispace.app.FINISH_ACTIVITY"));
            baseScanWebActivity.launchLauncherActivity();
        }
    }

    /**
     * Goes straight to the base class back handling. Calling onBackPressed here would hit this
     * class's override and could reopen the exit dialog instead of leaving.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
