package app.hook;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.CompatibilityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

/**
 * Stands in for the process's instrumentation: the calls ActivityThread makes on it are handed on
 * to the instrumentation it replaced. A stub activity started for a clone (its intent holds
 * dummy_app_activity_info) is made as the clone's activity, with the clone's class loader, intent
 * and ActivityInfo, and reported created to the activity service.
 */
public final class InstrumentationDelegate2 extends Instrumentation {
    public final Instrumentation base;

    public InstrumentationDelegate2(Instrumentation base) {
        this.base = base;
    }

    @Override
    public Application newApplication(ClassLoader cl, String className, Context context)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return base.newApplication(cl, className, context);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        base.callApplicationOnCreate(app);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        ActivityInfo info = intent.getParcelableExtra("dummy_app_activity_info");
        if (info == null) {
            return base.newActivity(cl, className, intent);
        }
        ClassLoader cloneLoader = ActivityThread.currentActivityThread()
                .getPackageInfoNoCheck(info.applicationInfo, CompatibilityInfo.DEFAULT_COMPATIBILITY_INFO).getClassLoader();
        return base.newActivity(cloneLoader, info.name, intent.getParcelableExtra("dummy_app_intent"));
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        base.finish(resultCode, results);
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent intent, int requestCode, Bundle options) {
        return base.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        swapStub(activity);
        base.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        swapStub(activity);
        base.callActivityOnCreate(activity, icicle, persistentState);
    }

    // The clone's activity takes its own intent and ActivityInfo, and its record is told its token.
    private static void swapStub(Activity activity) {
        Intent stub = activity.getIntent();
        ActivityInfo info = stub != null ? stub.getParcelableExtra("dummy_app_activity_info") : null;
        if (info == null) {
            return;
        }
        activity.setIntent(stub.getParcelableExtra("dummy_app_intent"));
        ActivityFields.activityInfo.set(activity, info);
        try {
            ActivityHelper.getInstance().service.onActivityCreated(stub.getBundleExtra("dummy_app_record").getBinder("dummy_app_record"),
                    (IBinder) ActivityFields.token.get(activity), activity.getTaskId(), stub.getIntExtra("dummy_app_userid", 0));
        } catch (Exception e) {
            ActivityHelper.handleRemoteException(e);
        }
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        base.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        base.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        base.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        base.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        base.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        base.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        base.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        base.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        base.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        return base.onException(obj, e);
    }
}
