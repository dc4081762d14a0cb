package androidx.constraintlayout.core.state;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bradaria.android.utils.log.AppLogger;

import app.prefs.Prefs;
import app.ui.ModeSwitchDialog;
import lib.android.ads.mgr.AdSourceBase;

/**
 * The app's callback holder: {@code type} names the job. Type 26 is AdManager's AppLovin init
 * listener: it marks AppLovin ready and calls the owner's ready hook. As the web screen's mode
 * listener it stores the chosen mode, which the mode switch dialog shows.
 */
public final class a_2 implements AppLovinSdk.SdkInitializationListener, ModeSwitchDialog.ModeListener {

    public final Object owner;
    public final int type;

    public a_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        AdSourceBase.applovinReady.set(true);
        AppLogger.debugArgs("AdManager", "----------Applovin SDK initialized----------");
        ((AdSourceBase) owner).onSdkReady();
    }

    @Override
    public void onModeChanged(boolean isAdvancedMode) {
        Prefs.putBoolean2("is_mode_advanced", isAdvancedMode);
    }
}
