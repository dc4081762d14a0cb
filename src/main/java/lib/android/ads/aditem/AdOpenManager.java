/*
 * Loads and shows one Google Mobile Ads app open ad for a single ad unit, and only in INSERT
 * format; the banner, native, request, cache and loadAd2 paths do nothing. initAd starts a load
 * with a 15-second timeout and gives this manager to AdOpenLoadCallback. AdOpenResultTask then
 * applies the result on the main thread, storing openItem, clearing loading and cancelling the
 * timeout. timedOut lets a result that arrives after the timeout fired be ignored. showInsertAd
 * shows a fresh item once and then clears it.
 */
package lib.android.ads.aditem;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;
import com.belvevia.android.activity.CloneTagCallback;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.activity.SettingTagCallback;
import com.belvevia.android.activity.ShortcutHandleCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.callback.AdCallback;
import app.ads.config.AdConfigTypes;
import lib.android.ads.mgr.AdManager;

import java.util.concurrent.TimeUnit;

public class AdOpenManager extends BaseAdItem {
   /**
    * Loaded ad waiting to be shown. It is set by AdOpenResultTask and nulled once shown.
    */
   public AdOpenManager.AppOpenItem openItem;
   /**
    * Scene of the last successful show. AdOpenShowCallback includes it in its show logs.
    */
   public String scene3;
   public AdCallback loadListener;
   public boolean loading = false;
   /**
    * Set by loadTimeout and cleared when a load starts. While it is true, AdOpenResultTask drops a
    * late result without notifying anyone.
    */
   public boolean timedOut = false;
   // Gives up on a pending app open load after the timeout
   public final Runnable loadTimeout = new Runnable() {
      @Override
      public final void run() {
         // Cancels any other posted copy of this runnable, so the failure is reported once.
         MainThread.removeCallbacks(this);
         AdOpenManager.this.timedOut = true;
         AdOpenManager.this.loading = false;
         AdManager.notifyFailed(AdOpenManager.this.loadListener);
         AdOpenManager.this.loadListener = null;
         AppLogger.debugArgs("AdManager", AdOpenManager.this.buildSceneKey("AdMob_AD_Open load_failed") + " Error code: 999 internet timeout!");
      }
   };

   public AdOpenManager(AdConfigTypes.AdFormat format, String sourceName, String factor) {
      super(format, sourceName, factor, "1001_open");
   }

   @Override
   public final String getTypeName() {
      return "admob_open";
   }

   @Override
   public final void loadAd2(Context context, String scene) {
   }

   @Override
   public final boolean isBannerReady() {
      return false;
   }

   @Override
   public final boolean isInsertReady() {
      return this.openItem != null && this.openItem.isFresh();
   }

   @Override
   public final boolean isNativeReady() {
      return false;
   }

   @Override
   public final void initAd(Context context, AdCallback listener) {
      if (this.format != AdConfigTypes.AdFormat.INSERT) {
         AppLogger.debugArgs("AdManager", "AdMob_Ad_Open 不支持：" + this.format);
      } else {
         this.loadListener = listener;
         if (this.loading) {
            AppLogger.debugArgs("AdManager", "AdMob_Ad_Open is loading return...");
         } else {
            boolean isInsertReady = this.isInsertReady();
            if (isInsertReady) {
               AppLogger.debugArgs("AdManager", this.scene + " AdMob_Ad_Open load done, return", this.sourceName);
               AdManager.notifySuccess(this.loadListener);
            } else {
               AppLogger.debugArgs("AdManager", this.buildSceneKey("AdMob_Ad_Open_loading"), this.sourceName);
               this.loading = true;
               this.timedOut = false;
               AdOpenLoadCallback callback = new AdOpenLoadCallback(this);
               // loadTimeout fires after 15,000 ms unless AdOpenResultTask removes it first.
               MainThread.postDelayed(this.loadTimeout, TimeUnit.SECONDS.toMillis(15L));
               AdRequest adRequest = (new AdRequest.Builder()).build();
               AppOpenAd.load(context.getApplicationContext(), this.sourceName, adRequest, 1, callback);
            }

         }
      }
   }

   @Override
   public final void requestAd(Context context, AdCallback listener) {
   }

   @Override
   public final void cacheAd(Context context, AdCallback listener) {
   }

   @Override
   public final boolean showBannerAd(HomeActivity activity, FrameLayout adsFrame, CloneTagCallback showCallback) {
      return false;
   }

   @Override
   public final boolean showInsertAd(Context context, String scene, ShortcutHandleCallback showCallback) {
      if (this.format != AdConfigTypes.AdFormat.INSERT) {
         AppLogger.debugArgs("AdManager", "AdMob_Ad_Open no support：" + this.format);
         return false;
      } else if (!(context instanceof Activity)) {
         AppLogger.debugArgs("AdManager", "context not is Activity");
         return false;
      } else {
         boolean isInsertReady = this.isInsertReady();
         if (isInsertReady) {
            AdOpenShowCallback fullscreencallback = new AdOpenShowCallback(this, scene);
            AppLogger.debugArgs("AdManager", "admob ad open ready to show open ad");
            this.trackAdEvent("ad_show", scene, this.sourceName);
            ((AppOpenAd)this.openItem.ad).setFullScreenContentCallback(fullscreencallback);
            ((AppOpenAd)this.openItem.ad).show((Activity)context);
            this.openItem.shown = true;
            this.openItem = null;
         }

         if (isInsertReady) {
            this.scene3 = scene;
            BaseAdItem.recordInsertShown(scene);
            return true;
         } else {
            if (showCallback != null) {
               showCallback.onDismiss();
            }

            return false;
         }
      }
   }

   @Override
   public final boolean showNativeAd(HomeActivity activity, FrameLayout adsFrame, String scene, SettingTagCallback showCallback) {
      return false;
   }

   /**
    * mediationAdapter holds the adapter class name from the ad's response info. AdOpenResultTask
    * fills it in and it is logged.
    */
   public static class AppOpenItem extends AdItem<AppOpenAd> {
      public String mediationAdapter = "";

      public AppOpenItem(AppOpenAd item) {
         super(item);
      }

      @Override
      public final void destroy2() {
         // Releasing only drops the reference. After that, isFresh reports false.
         if (this.ad != null) {
            this.ad = null;
         }
      }

      // App open ads stay usable for 235 minutes after loading
      @Override
      public final boolean isFresh() {
         // Unlike the base check, an item whose ad was dropped is never fresh.
         if (this.ad == null) {
            return false;
         } else {
            long diff = System.currentTimeMillis() - this.loadTime;
            return diff < TimeUnit.MINUTES.toMillis(235L);
         }
      }
   }
}
