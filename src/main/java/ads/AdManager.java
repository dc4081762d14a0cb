/*
 * Declares the contract that each ad platform manager fulfils: per-format readiness checks, loads
 * that report through an AdCallback, and shows that draw into a FrameLayout or hand off to a
 * callback. Subclasses keep their items in adItemCache, so loads, checks and shows for the same ad
 * reuse one BaseAdItem.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;

import app.ads.callback.AdCallback;
import app.ads.config.AdConfigTypes;

import com.belvevia.android.activity.CloneTagCallback;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.activity.SettingTagCallback;
import com.belvevia.android.activity.ShortcutHandleCallback;

import java.util.concurrent.ConcurrentHashMap;

import lib.android.ads.aditem.BaseAdItem;

public abstract class AdManager {
    /**
     * Subclasses key this by ad id alone. The first item created for an id is returned for every
     * later call with that id.
     */
    public final ConcurrentHashMap<String, BaseAdItem> adItemCache = new ConcurrentHashMap<>();

    public abstract BaseAdItem getRealAdItem2(AdConfigTypes.AdFormat adFormat, String str, String adID);

    public abstract BaseAdItem getOrCreateAdItem(AdConfigTypes.AdFormat adFormat, String str, String adId);

    public abstract boolean isBannerEnabled(String scene, String adId);

    public abstract boolean isInsertEnabled(String scene, String adId);

    public abstract boolean isNativeEnabled(String scene, String adId);

    public abstract void loadBannerAd(Context context, String str, String adID, AdCallback adCallback);

    public abstract void loadInsertAd(Context context, String str, String adID, AdCallback adCallback);

    public abstract void loadNativeAd(Context context, String str, String adID, AdCallback adCallback);

    public abstract void showBanner(HomeActivity returnHomeActivity, String str, String adID, FrameLayout frameLayout, CloneTagCallback cloneTagCallback);

    public abstract void showInsertAd(Context context, String str, String adID, ShortcutHandleCallback shortcutHandleCallback);

    public abstract void showNativeAd(HomeActivity returnHomeActivity, String str, String adID, FrameLayout frameLayout, SettingTagCallback settingTagCallback);
}
