package analytics;

import android.os.Bundle;

import com.bradaria.android.utils.AppContext;
import com.facebook.appevents.o_2;

/** Sends the app's events to Facebook App Events. */
public class FacebookEventLogger {

    public static FacebookEventLogger instance;

    public final o_2 logger;

    public FacebookEventLogger(o_2 logger) {
        this.logger = logger;
    }

    public static synchronized FacebookEventLogger getInstance() {
        if (instance == null) {
            instance = new FacebookEventLogger(new o_2(AppContext.context));
        }
        return instance;
    }

    /** Parameters every event carries, the same as Firebase's. */
    public static void addCommonParams(Bundle bundle) {
        Analytics.addCommonParams(bundle);
    }

    public void logEvent(String event) {
        Bundle bundle = new Bundle();
        addCommonParams(bundle);
        logger.f(event, bundle);
    }
}
