package analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bradaria.android.utils.AppContext;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/** Sends the app's events to Firebase Analytics. */
public class Analytics {

    public static Analytics instance;

    public final FirebaseAnalytics firebaseAnalytics;

    public Analytics(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics(AppContext.context);
        }
        return instance;
    }

    /** Parameters every event carries: the app's version. */
    public static void addCommonParams(Bundle bundle) {
        Context context = AppContext.context;
        try {
            bundle.putString("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            bundle.putString("app_version", "");
        }
    }

    public void logEvent(String event) {
        Bundle bundle = new Bundle();
        addCommonParams(bundle);
        firebaseAnalytics.logEvent(event, bundle);
    }

    public void logEventWithParam(String event, String key, String value) {
        Bundle bundle = new Bundle();
        addCommonParams(bundle);
        bundle.putString(key, value);
        firebaseAnalytics.logEvent(event, bundle);
    }

    public void trackEvent(String event, Map<String, String> params) {
        Bundle bundle = new Bundle();
        addCommonParams(bundle);
        for (Map.Entry<String, String> param : params.entrySet()) {
            bundle.putString(param.getKey(), param.getValue());
        }
        firebaseAnalytics.logEvent(event, bundle);
    }
}
