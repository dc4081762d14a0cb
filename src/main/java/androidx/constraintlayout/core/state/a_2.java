package androidx.constraintlayout.core.state;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bradaria.android.utils.log.AppLogger;

import lib.android.ads.mgr.AdSourceBase;

/**
 * The app's callback holder: {@code type} names the job. Type 26 is AdManager's AppLovin init
 * listener: it marks AppLovin ready and calls the owner's ready hook.
 */
public final class a_2 implements AppLovinSdk.SdkInitializationListener {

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
}
