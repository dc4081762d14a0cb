package app.hook;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.IContentProvider;
import android.content.pm.ProviderInfo;
import android.content.res.CompatibilityInfo;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.HashMap;

import lib.android.ads.mgr.AdTaskRunner;

/**
 * A clone process's bootstrap: takes the hub's server binders (VirtualAppConfig), gives this
 * process its clone package and virtual user, and attaches its application thread (AppThreadImpl)
 * to the virtual activity manager, which then binds the application (message 2) and sends it
 * services, receivers and provider requests. Android's own ActivityThread does the work: services
 * and receivers go to its IApplicationThread (serviceSource), providers are installed through it.
 */
public final class AppBootstrap extends Handler {
    public static AppBootstrap instance;

    public final Context context;
    public Application application;
    public final AppThreadImpl appThread;
    public final Handler mainHandler;
    public final Handler workHandler;
    // This process's android.app.IApplicationThread and the default CompatibilityInfo it takes.
    public final Object serviceSource;
    public final Object cachedDelegate = CompatibilityInfo.DEFAULT_COMPATIBILITY_INFO;
    // Opened once the application is bound.
    public final ConditionVariable ready = new ConditionVariable();
    // Listener binder -> ServiceConnectionProxy of the binds made for other processes.
    public final HashMap pendingCreates = new HashMap();
    // Authority -> gate opened when the provider is published (ProviderReadyHandler).
    public final HashMap providerLocks = new HashMap();
    private boolean bound;

    public AppBootstrap(Context context, VirtualAppConfig config) {
        super(Looper.getMainLooper());
        instance = this;
        this.context = context;
        mainHandler = this;
        HandlerThread thread = new HandlerThread("app_bootstrap");
        thread.start();
        workHandler = new ServiceConnectionHandler(this, thread.getLooper());
        serviceSource = ActivityThread.currentActivityThread().getApplicationThread();
        VirtualAppConfig.applyToContext(context, config);
        AppEnvironment env = AppEnvironment.getInstance();
        env.init(context);
        // ProcessManager.startProcess hands the clone's virtual user in pid (its record's uid).
        env.userId = config.pid;
        env.services = config;
        env.applicationInfo = config.appInfo;
        if (config.appInfo != null) {
            env.effectivePackageName = config.appInfo.packageName;
            env.remoteTargetSdk = config.appInfo.targetSdkVersion;
        }
        AppEnvironment.processType = 1;
        env.linkToDeath2();
        installServiceHooks();
        // The clone's activities are made in place of the stub activities (InstrumentationDelegate2).
        InstrumentationHook2.lock.get();
        appThread = new AppThreadImpl(this);
        try {
            ActivityHelper.getInstance().service.attachApplication(appThread, config.installTime);
        } catch (Exception e) {
            ActivityHelper.handleRemoteException(e);
        }
    }

    // The clone's system-service hooks, before its application is made.
    private static void installServiceHooks() {
        new AccountServiceHook().execute();
        new ActivityServiceHook().execute();
        new ActivityTaskHook().execute();
        new AlarmServiceHook().execute();
        new AppIntegrityService().execute();
        new AudioServiceHook().execute();
        new AuthServiceHandler().execute();
        new BackupServiceHandler().execute();
        new ClipboardService().execute();
        new CompanionDeviceService().execute();
        new ContentServiceHandler().execute();
        new CredentialCommand().execute();
        new CrossProfileAppsService().execute();
        new DeviceIdentifiersService().execute();
        new DeviceIdleService().execute();
        new DisplayHook().execute();
        new DropBoxService().execute();
        new FingerprintHook().execute();
        new FontService().execute();
        new GameServiceHook().execute();
        new GraphicsStatsService().execute();
        new ImmsService().execute();
        new InputMethodServiceHook().execute();
        new JobSchedulerService().execute();
        new LocaleService().execute();
        new LocationHookState().execute();
        new MediaSessionService().execute();
        new NetStatsServiceHook().execute();
        new NotificationHook().execute();
        new PackageManagerHook().execute();
        new PhoneSubInfoService().execute();
        new PrintServiceHook().execute();
        new RestrictionsServiceHandler().execute();
        new SafetyCenterHook().execute();
        new SearchServiceHook().execute();
        new SemClipboardHook().execute();
        new StatusBarHook().execute();
        new StorageMountService().execute();
        new TelecomService().execute();
        new TelephonyService().execute();
        new TetheringService().execute();
        new UriGrantsService().execute();
        new UsageStatsService().execute();
        new WebViewUpdateService().execute();
        new WifiScannerService().execute();
        new WindowService().execute();
    }

    public final boolean isReady() {
        return bound;
    }

    public final void postMessage(int what, Object obj) {
        sendMessage(obtainMessage(what, obj));
    }

    /**
     * Installs the provider on the main thread if it is not there yet and returns its binder; waits
     * up to 3000 ms for the provider to be published.
     */
    public final IBinder acquireProvider(ProviderInfo info) {
        if (!isReady()) {
            ready.block(3000L);
        }
        IContentProvider provider = context.getContentResolver().acquireUnstableProvider(info.authority);
        if (provider == null) {
            ConditionVariable gate = new ConditionVariable();
            synchronized (providerLocks) {
                providerLocks.put(info.authority, gate);
            }
            mainHandler.post(new AdTaskRunner(this, info, 3));
            gate.block(3000L);
            synchronized (providerLocks) {
                providerLocks.remove(info.authority);
            }
            provider = context.getContentResolver().acquireUnstableProvider(info.authority);
        }
        return provider != null ? provider.asBinder() : null;
    }

    // Runs on the main thread (AdTaskRunner).
    public static void installProvider(AppBootstrap bootstrap, ProviderInfo info) {
        try {
            ((android.app.IApplicationThread) bootstrap.serviceSource).scheduleInstallProvider(info);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                bindApplication((AppBindData) msg.obj);
                break;
            // The hub gives up on this process.
            case 10:
                Process.killProcess(Process.myPid());
                break;
            // A new intent for the running activity with this token; who is its sender.
            case 11: {
                IntentHolder holder = (IntentHolder) msg.obj;
                android.app.Activity activity = ActivityThread.currentActivityThread().getActivity(holder.binder);
                if (activity != null) {
                    ActivityThreadHooks.getInstrumentation().callActivityOnNewIntent(activity, holder.intent);
                }
                break;
            }
            case 12:
                if (application != null) {
                    application.onLowMemory();
                }
                break;
            default:
                break;
        }
    }

    private void bindApplication(AppBindData data) {
        if (bound) {
            return;
        }
        AppEnvironment env = AppEnvironment.getInstance();
        if (data.appInfo != null) {
            env.applicationInfo = data.appInfo;
            env.effectivePackageName = data.appInfo.packageName;
            env.remoteTargetSdk = data.appInfo.targetSdkVersion;
            Object loadedApk = ActivityThread.currentActivityThread()
                    .getPackageInfoNoCheck(data.appInfo, (CompatibilityInfo) cachedDelegate);
            application = LoadedApkHolder.getApplication(loadedApk);
        }
        bound = true;
        ready.open();
        if (data.providers != null) {
            for (Object provider : data.providers) {
                installProvider(this, (ProviderInfo) provider);
            }
        }
        if (application != null) {
            application.onCreate();
        }
    }
}
