/*
 * Holds one ad placement's settings, filled from JSON through the serialized names, and works out
 * from the stored install time whether a new user is still inside the protection window.
 */
package app.ads.config;

import app.prefs.Prefs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdConfig {
    @SerializedName("is_show")
    public boolean isShow;
    @SerializedName("show_interval")
    public int showInterval;
    // 新用户保护时长（秒）
    @SerializedName("new_user_avoid_time")
    public int newUserAvoidTime;
    // 广告来源优先级
    @SerializedName("ad_priority")
    public List<AdPriorityItem> adPriority;
    @SerializedName("exit_show_shortcut_insert")
    public boolean exitShowShortcutInsert = false;

    /**
     * 距安装时间是否仍在新用户保护时长内
     */
    public final boolean isWithinAvoidWindow() {
        // A missing install_time gives 0, so the difference becomes the whole epoch time and the
        // result is false for any realistic window.
        long installTime = Prefs.getLong2("install_time", 0L);
        long currentTime = System.currentTimeMillis();
        long timeDifference = currentTime - installTime;
        // Seconds are turned into milliseconds first: with 3600 the limit is 3,600,000 ms, so an
        // install made 600,000 ms ago returns true; with 0 the result is true only when the clock
        // is behind the install time.
        return timeDifference < TimeUnit.SECONDS.toMillis(newUserAvoidTime);
    }

    public static AdConfig createDefault() {
        AdConfig adConfig = new AdConfig();
        adConfig.isShow = false;
        adConfig.exitShowShortcutInsert = false;
        adConfig.adPriority = new ArrayList<>();
        // One item with AdPriorityItem's own defaults, so callers find one entry instead of an
        // empty list.
        adConfig.adPriority.add(new AdPriorityItem());
        adConfig.showInterval = 0;
        adConfig.newUserAvoidTime = 0;
        return adConfig;
    }
}
