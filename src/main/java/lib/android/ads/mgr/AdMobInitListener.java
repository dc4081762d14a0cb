/*
 * Bridges AdMob's initialization callback into the shared readiness state. It sets the static
 * adMobReady flag, logs each adapter's status, and then calls the owner's onSdkReady so the owner
 * can check whether both SDKs are now ready.
 */
package lib.android.ads.mgr;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import com.bradaria.android.utils.log.AppLogger;

/**
 * AdMob SDK 初始化完成回调。
 * <p>
 * SDK 初始化完成后标记 AdMob 已就绪，打印所有 Adapter 状态，并通知就绪钩子。
 */
public final class AdMobInitListener implements OnInitializationCompleteListener {

    public final AdSourceBase owner;

    /** 构造方法。 */
    public AdMobInitListener(AdSourceBase owner) {
        this.owner = owner;
    }

    /** 处理 AdMob SDK 初始化完成：标记就绪、打印 Adapter 状态并通知广告就绪钩子。 */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // 标记 AdMob 已就绪
        AdSourceBase.adMobReady.set(true);

        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String key : statusMap.keySet()) {
            AdapterStatus adapterStatus = statusMap.get(key);
            // Latency is reported as a long, which matches the %d placeholder.
            AppLogger.info("AdManager", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    key, adapterStatus.getDescription(), adapterStatus.getLatency()));
        }
        // The readiness hook that follows runs only after the flag is set, so the owner's check
        // already sees AdMob as ready.
        AppLogger.debugArgs("AdManager", "--------ADMOB SDK initialized--------");

        // 触发就绪钩子回调
        owner.onSdkReady();
    }
}
