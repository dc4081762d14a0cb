package lib.android.ads.mgr;

import java.util.concurrent.TimeUnit;

import app.ads.config.AdConfig;
import app.ads.config.AdConfigLoader;
import app.prefs.Prefs;
import com.bradaria.android.utils.log.AppLogger;

/**
 * 广告展示准入控制
 *
 * 检查项：
 *   - 全局新用户屏蔽：安装时间（install_time）距今不足 ad_global_avoid_time 秒（缺省 10）时屏蔽所有场景
 *   - 云控开关：场景配置 isShow 为 false 时屏蔽
 *   - 自身新用户屏蔽：场景配置 isWithinAvoidWindow() 为 true 时屏蔽
 *
 * 另提供全局插屏展示间隔判断：上次插屏展示时间（key_insert_ad_time）距今不足
 * ad_global_interval 秒（缺省 10）时视为处于间隔内。
 */
public class AdGate {

    /**
     * 统一准入检查：全局新用户屏蔽 + 云控配置 + 自身新用户屏蔽。
     *
     * @param scene 广告场景标识
     * @return true 允许展示，false 屏蔽
     */
    public static boolean isSceneEnabled(String scene) {
        // Checks run in this order and stop at the first hit, so only one reason is logged per
        // call.
        if (isNewUserBlocked()) {
            logBlocked(scene, "全局新用户屏蔽");
            return false;
        }

        // getConfig must not return null here, because isShow is read without a check.
        AdConfig config = AdConfigLoader.getConfig(scene);
        if (!config.isShow) {
            logBlocked(scene, "云控配置为关");
            return false;
        }

        if (config.isWithinAvoidWindow()) {
            logBlocked(scene, "自身广告屏蔽新用户时间内");
            return false;
        }
        return true;
    }


    /**
     * 统一准入检查：全局新用户屏蔽 + 云控配置 + 自身新用户屏蔽。
     *
     * @param scene 广告场景标识
     * @return true 允许展示，false 屏蔽
     */
    public static boolean isSceneAllowed(String scene) {
        // Runs the same three checks in the same order as isSceneEnabled, so both give the same
        // result for a scene.
        if (isNewUserBlocked()) {
            logBlocked(scene, "全局新用户屏蔽");
            return false;
        }

        AdConfig config = AdConfigLoader.getConfig(scene);
        if (!config.isShow) {
            logBlocked(scene, "云控配置为关");
            return false;
        }

        if (config.isWithinAvoidWindow()) {
            logBlocked(scene, "自身广告屏蔽新用户时间内");
            return false;
        }
        return true;
    }

    /** 是否处于全局新用户屏蔽窗口（安装时间距今不足 ad_global_avoid_time 秒） */
    public static boolean isNewUserBlocked() {
        // A missing install_time reads as 0, so the difference is the whole epoch time and nothing
        // is blocked. An install_time ahead of the clock gives a negative difference and blocks.
        long timeDiff = System.currentTimeMillis() - Prefs.getLong2("install_time", 0L);
        // Example: the default of 10 s is 10000 ms, so an install 4000 ms ago gives 4000 < 10000
        // and is blocked.
        return timeDiff < TimeUnit.SECONDS.toMillis(Prefs.getLong2("ad_global_avoid_time", 10L));
    }


    /**
     * 全局时间内是否在展示间隔内
     * Detail: 上次插屏展示时间距当前时间不足全局展示间隔（ad_global_interval 秒）
     *
     * @return true: 在全局间隔内 false：不在全局间隔内
     */
    public static boolean isGlobalInsertIntervalActive() {
        // With no recorded insert time the value is 0, so the interval is never active. A stored
        // time ahead of the clock keeps it active.
        long timeDiff = System.currentTimeMillis() - Prefs.getLong2("key_insert_ad_time", 0L);
        return timeDiff < TimeUnit.SECONDS.toMillis(Prefs.getLong2("ad_global_interval", 10L));
    }

    /** 按场景 key 打印屏蔽原因 */
    public static void logBlocked(String scene, String reason) {
        AppLogger.debugArgs("AdManager", reason + "(scene=" + scene + ")");
    }

}
