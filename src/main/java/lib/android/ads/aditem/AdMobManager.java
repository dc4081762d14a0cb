/*
 * Loads, caches and shows Google Mobile Ads banner, interstitial and native ads for the single ad
 * unit in sourceName. The format given at construction decides which load method does any work:
 * initAd for INSERT, requestAd for BANNER and cacheAd for NATIVE. Each load sets loading, keeps
 * the listener, hands this manager to the SDK callback objects and posts a 90-second timeout
 * runnable that clears the pending item, reports failure and drops the listener. The show methods
 * take the cached item and null its slot, so each item is shown once. Shown banners and natives
 * are recorded in adsByScene so loadAd2 can later destroy them per context and scene.
 */
package lib.android.ads.aditem;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradaria.android.utils.DefaultValues;
import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;
import com.belvevia.android.activity.CloneTagCallback;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.activity.SettingTagCallback;
import com.belvevia.android.activity.ShortcutHandleCallback;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.callback.AdCallback;
import app.ads.config.AdConfigTypes;
import lib.android.ads.mgr.AdManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import lib.android.ads.R;

public class AdMobManager extends BaseAdItem {
   /**
    * Raw ad objects. loadAd2 removes a destroyed banner's AdView from this list. A copy-on-write
    * list lets it be iterated while it changes.
    */
   public final CopyOnWriteArrayList adObjects = new CopyOnWriteArrayList();
   /**
    * Cached loaded banner waiting to be shown, or null. showBannerAd nulls it after use and
    * bannerTimeout nulls it on timeout.
    */
   public AdMobManager.BannerItem bannerItem;
   public AdMobManager.InterstitialItem interstitialItem;
   public AdMobManager.NativeItem nativeItem;
   /**
    * Listener of the load in flight. The timeout runnables notify it of failure and then null it.
    */
   public AdCallback loadListener;
   /**
    * Scene of the most recent showInsertAd call, stored whether or not an ad was ready.
    */
   public String scene2;
   /**
    * Maps a name from BaseAdItem.getContextName(context, scene) to the banner and native items
    * shown there, in show order.
    */
   public final HashMap adsByScene = new HashMap(2);
   /**
    * While true, initAd, requestAd and cacheAd start no new load. Each load sets it, and the
    * timeouts reset it.
    */
   public boolean loading = false;

   // Give up on a pending interstitial load after the timeout
   public final Runnable insertTimeout = new Runnable() {
      @Override
      public final void run() {
         // destroyed is raised on timeout and cleared again each time a new load starts.
         AdMobManager.this.destroyed = true;
         AdMobManager.this.loading = false;
         AdMobManager.this.interstitialItem = null;
         // Cancels any other posted copy of this runnable, so the failure is reported only once
         // per timeout.
         MainThread.removeCallbacks(this);
         // The listener hears of the failure before it is dropped. A result that arrives later no
         // longer has it to notify.
         AdManager.notifyFailed(AdMobManager.this.loadListener);
         AdMobManager.this.loadListener = null;
         AdMobManager.this.logAdStatus("insert_failed", "Error code: 999 internet timeout! " + AdMobManager.this.sourceName);
      }
   };

   // Give up on a pending banner load after the timeout
   public final Runnable bannerTimeout = new Runnable() {
      @Override
      public final void run() {
         // Same sequence as insertTimeout, but it clears the banner slot and logs banner_failed.
         AdMobManager.this.destroyed = true;
         AdMobManager.this.loading = false;
         AdMobManager.this.bannerItem = null;
         MainThread.removeCallbacks(this);
         AdManager.notifyFailed(AdMobManager.this.loadListener);
         AdMobManager.this.loadListener = null;
         AdMobManager.this.logAdStatus("banner_failed", "Error code: 999 internet timeout! " + AdMobManager.this.sourceName);
      }
   };

   // Give up on a pending native load after the timeout
   public final Runnable nativeTimeout = new Runnable() {
      @Override
      public final void run() {
         // Same sequence as insertTimeout, but it clears the native slot and logs native_failed.
         AdMobManager.this.destroyed = true;
         AdMobManager.this.loading = false;
         AdMobManager.this.nativeItem = null;
         MainThread.removeCallbacks(this);
         AdManager.notifyFailed(AdMobManager.this.loadListener);
         AdMobManager.this.loadListener = null;
         AdMobManager.this.logAdStatus("native_failed", "Error code: 999 internet timeout! " + AdMobManager.this.sourceName);
      }
   };

   public AdMobManager(AdConfigTypes.AdFormat format, String sourceName, String factor) {
      // The fixed "1001" code is passed unchanged to the base class.
      super(format, sourceName, factor, "1001");
   }

   @Override
   public final String getTypeName() {
      return "admob";
   }

   @Override
   public final void loadAd2(Context context, String scene) {
      if (this.format == AdConfigTypes.AdFormat.BANNER || this.format == AdConfigTypes.AdFormat.NATIVE) {
         String context2 = BaseAdItem.getContextName(context, scene);
         List ads = (List)this.adsByScene.get(context2);
         if (ads != null) {
            for (AdItem ad : (List<AdItem>)ads) {
               if (ad != null) {
                  // Only banner items have their raw view taken out of adObjects before destroy2
                  // releases it.
                  if (ad instanceof AdMobManager.BannerItem) {
                     this.adObjects.remove(ad.ad);
                  }

                  AppLogger.debugArgs("AdManager", "destroy ad scene:".concat(scene));
                  ad.destroy2();
               }
            }
         }

         this.adsByScene.remove(context2);
      }

   }

   @Override
   public final boolean isBannerReady() {
      // Ready means loaded and under 55 minutes old. A stale item stays referenced until the next
      // load replaces it.
      return this.bannerItem != null && this.bannerItem.isFresh();
   }

   @Override
   public final boolean isInsertReady() {
      return this.interstitialItem != null && this.interstitialItem.isFresh();
   }

   @Override
   public final boolean isNativeReady() {
      return this.nativeItem != null && this.nativeItem.isFresh();
   }

   @Override
   public final synchronized void initAd(Context context, AdCallback listener) {
      if (this.format == AdConfigTypes.AdFormat.INSERT && !this.loading) {
         if (this.interstitialItem != null && this.interstitialItem.isFresh()) {
            AdManager.notifySuccess(listener);
         } else {
            this.loading = true;
            this.loadListener = listener;
            this.logAdStatus("insert_loading", this.sourceName);
            InterstitialAd.load(context, this.sourceName, (new AdRequest.Builder()).build(), new AdMobInterstitialCallback(this, listener));
            // insertTimeout runs after 90,000 ms unless it is removed first.
            MainThread.postDelayed(this.insertTimeout, TimeUnit.SECONDS.toMillis(90L));
            this.destroyed = false;
         }

      }
   }

   @Override
   public final void requestAd(Context context, AdCallback listener) {
      if (this.format == AdConfigTypes.AdFormat.BANNER && !this.loading) {
         if (this.bannerItem != null && !this.bannerItem.shown) {
            if (this.bannerItem.isFresh()) {
               AdManager.notifySuccess(listener);
               return;
            }

            this.bannerItem.destroy2();
            AppLogger.debugArgs("AdManager", "destroy last timeout admob banner ad before start load");
         }

         this.loading = true;
         this.destroyed = false;
         this.loadListener = listener;
         // Built on the application context, so the view holds no reference to the calling
         // activity.
         AdView adView = new AdView(context.getApplicationContext());
         AdSize adSize = AdSize.BANNER;
         adView.setAdSize(adSize);
         adView.setAdUnitId(this.sourceName);
         AppLogger.debugArgs("AdManager", "admob banner loading posId=" + this.sourceName + this.scene);
         // The listener receives this manager, the new view and the caller's listener, and so gets
         // both the view and the callback to report to.
         adView.setAdListener(new AdMobBannerListener(this, adView, listener));
         AdRequest adRequest = (new AdRequest.Builder()).build();
         adView.loadAd(adRequest);
         // Posted after loadAd, so bannerTimeout gives up 90,000 ms after the request starts.
         MainThread.postDelayed(this.bannerTimeout, TimeUnit.SECONDS.toMillis(90L));
      }

   }

   @Override
   public final void cacheAd(Context context, AdCallback listener) {
      if (this.format == AdConfigTypes.AdFormat.NATIVE && !this.loading) {
         this.loadListener = listener;
         if (this.nativeItem != null) {
            if (this.nativeItem.isFresh()) {
               AppLogger.debugArgs("AdManager", "Admob Native has cached scene:" + this.scene);
               AdManager.notifySuccess(listener);
               return;
            }

            if (this.nativeItem != null) {
               this.nativeItem.destroy2();
               this.nativeItem = null;
            }

            AppLogger.debugArgs("AdManager", "destroy last timeout admob native ad before start load");
         }

         this.loading = true;
         this.destroyed = false;
         AppLogger.debugArgs("AdManager", "start load admob Native" + this.scene);
         // The timeout is posted before the request is built, so it starts counting from here.
         MainThread.postDelayed(this.nativeTimeout, TimeUnit.SECONDS.toMillis(90L));
         AdMobNativeCallback callback = new AdMobNativeCallback(this, listener);
         AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(), this.sourceName);
         // The loaded-ad handler and the error listener wrap the same callback, so success and
         // failure both reach the one AdMobNativeCallback.
         builder.forNativeAd(new NativeRevenueListener(callback));
         // Video assets of the native ad start muted.
         VideoOptions videoOptions = (new com.google.android.gms.ads.VideoOptions.Builder()).setStartMuted(true).build();
         builder.withNativeAdOptions((new com.google.android.gms.ads.nativead.NativeAdOptions.Builder()).setVideoOptions(videoOptions).build());
         builder.withAdListener(new AdMobNativeErrorListener(callback)).build().loadAd((new AdRequest.Builder()).build());
      } else {
         // Also reached when the format is not NATIVE, not only while a load is in flight.
         AppLogger.debugArgs("AdManager", "Admob native is loading");
      }

   }

   @Override
   public final boolean showBannerAd(HomeActivity activity, FrameLayout adsFrame, CloneTagCallback showCallback) {
      if (this.isBannerReady() && !this.bannerItem.shown) {
         this.bannerItem.shown = true;
         adsFrame.removeAllViews();
         View adView = (View)this.bannerItem.ad;
         int defaultValue = DefaultValues.DEFAULT_INT;
         // A view can have only one parent. Adding the AdView while it is still attached elsewhere
         // would make addView throw, so the old parent is emptied first.
         if (adView != null && adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup)adView.getParent()).removeAllViews();
         }

         adsFrame.addView((View)this.bannerItem.ad);
         showCallback.showSelectedIcon();
         this.trackAdEvent("ad_show", this.scene, this.sourceName);
         AppLogger.debugArgs("AdManager", "admob banner show AdId=" + this.sourceName);
         // The key uses the scene field, not a parameter. loadAd2 must be called with the same
         // scene to find this entry.
         String contextName = BaseAdItem.getContextName(activity, this.scene);
         List showing = (List)this.adsByScene.get(contextName);
         if (showing == null) {
            showing = new LinkedList();
         }

         ((List)showing).add(this.bannerItem);
         // The put is needed because the list may have just been created above.
         this.adsByScene.put(contextName, showing);
         this.bannerItem = null;
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean showInsertAd(Context context, String scene, ShortcutHandleCallback showCallback) {
      if (this.format != AdConfigTypes.AdFormat.INSERT) {
         return false;
      } else if (!(context instanceof Activity)) {
         AppLogger.debugArgs("AdManager", "admob showInsertAd is must be called by activity");
         return false;
      } else {
         this.scene2 = scene;
         boolean isInsertReady = this.isInsertReady();
         if (isInsertReady) {
            ((InterstitialAd)this.interstitialItem.ad).setFullScreenContentCallback(new AdMobFullScreenCallback(this, scene));
            ((InterstitialAd)this.interstitialItem.ad).show((Activity)context);
            this.interstitialItem = null;
            this.trackAdEvent("ad_show", scene, this.sourceName);
         }

         if (isInsertReady) {
            BaseAdItem.recordInsertShown(scene);
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final boolean showNativeAd(HomeActivity activity, FrameLayout adsFrame, String scene, SettingTagCallback showCallback) {
      boolean isNativeReady = this.isNativeReady();
      if (isNativeReady) {
         NativeAdView adView = null;

         // An existing NativeAdView in the frame is reused. Every other child is hidden.
         for(int i = 0; i < adsFrame.getChildCount(); ++i) {
            View child = adsFrame.getChildAt(i);
            if (child instanceof NativeAdView) {
               child.setVisibility(View.VISIBLE);
               adView = (NativeAdView)child;
            } else {
               child.setVisibility(View.GONE);
            }
         }

         // Inflated with a null parent, so the frame gives the view default layout params when it
         // is added.
         if (adView == null) {
            adView = (NativeAdView)LayoutInflater.from(activity).inflate(R.layout.native_admob_ad, (ViewGroup)null);
            adsFrame.addView(adView);
         }

         // The item is marked shown and then moved from nativeItem into adsByScene, so it is not
         // displayed twice.
         this.nativeItem.shown = true;
         NativeAd nativeAd = (NativeAd)this.nativeItem.ad;
         VideoController vc = null;
         MediaContent mediaContent = nativeAd.getMediaContent();
         if (mediaContent != null) {
            vc = mediaContent.getVideoController();
         }

         // Video lifecycle events are watched only when the media content has a video controller.
         if (vc != null) {
            vc.setVideoLifecycleCallbacks(new VideoEndCallback());
         }

         adView.setIconView(adView.findViewById(R.id.ad_app_icon));
         adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
         adView.setBodyView(adView.findViewById(R.id.ad_body));
         adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
         MediaView mediaView = (MediaView)adView.findViewById(R.id.ad_media);
         ImageView mainImageView = (ImageView)adView.findViewById(R.id.ad_image);
         // The plain image view stays hidden; images and video are shown through the MediaView.
         mainImageView.setVisibility(View.GONE);
         adView.setMediaView(mediaView);
         // Each optional asset that is null is hidden. This matters because a reused view may
         // still show assets from the previous ad.
         if (nativeAd.getHeadline() == null) {
            adView.getHeadlineView().setVisibility(View.GONE);
         } else {
            ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getHeadlineView().setVisibility(View.VISIBLE);
         }

         if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
         } else {
            ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
            adView.getBodyView().setVisibility(View.VISIBLE);
         }

         if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
         } else {
            ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            adView.getCallToActionView().setVisibility(View.VISIBLE);
         }

         if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
         } else {
            ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
         }

         // Queued on the view's message queue, so AdEventTask runs only after this method and
         // setNativeAd have finished.
         adView.post(new AdEventTask(this, 9, adView, activity));
         // The asset views are registered before setNativeAd, which attaches the ad to the views
         // set above.
         adView.setNativeAd(nativeAd);
         this.trackAdEvent("ad_show", scene, this.sourceName);
         String contextName = BaseAdItem.getContextName(activity, scene);
         List showing = (List)this.adsByScene.get(contextName);
         if (showing == null) {
            showing = new LinkedList();
            // Unlike the banner path, a new list is put into the map as soon as it is created.
            this.adsByScene.put(contextName, showing);
         }

         ((List)showing).add(this.nativeItem);
         this.nativeItem = null;
      }

      if (isNativeReady) {
         showCallback.showSelectedIcon();
         return true;
      } else {
         showCallback.onDismiss();
         return false;
      }
   }

   /**
    * Releases its AdView through destroy and drops the reference, so a second destroy2 call does
    * nothing.
    */
   public static class BannerItem extends AdItem<AdView> {
      public BannerItem(AdView ad) {
         super(ad);
      }

      @Override
      public final void destroy2() {
         if (this.ad != null) {
            ((AdView)this.ad).destroy();
            this.ad = null;
         }

      }
   }

   /**
    * Has nothing to release. The manager drops it by nulling interstitialItem.
    */
   public static class InterstitialItem extends AdItem<InterstitialAd> {
      public InterstitialItem(InterstitialAd item) {
         super(item);
      }

      @Override
      public final void destroy2() {
      }
   }

   /**
    * Destroys its NativeAd once and drops the reference, so repeated calls do nothing.
    */
   public static class NativeItem extends AdItem<NativeAd> {
      public NativeItem(NativeAd item) {
         super(item);
      }

      @Override
      public final void destroy2() {
         if (this.ad != null) {
            ((NativeAd)this.ad).destroy();
            this.ad = null;
         }

      }
   }
}
