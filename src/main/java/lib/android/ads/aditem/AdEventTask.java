/*
 * Runs one of ten actions on the main thread, chosen by caseId; each reads its inputs by casting
 * the three untyped fields to the types that case expects. Cases 0 to 7 finish a MAX or AdMob
 * load. They stop early if the owner is destroyed. Otherwise they clear its loading flag, cancel
 * the matching timeout runnable, store or discard the ad, and report through
 * AdManager.notifySuccess or notifyFailed. Case 8 and the default branch blur the bitmap shown in
 * a native ad's media image view and set the result as that view's background. BannerAdListener
 * and NativeAdListener post the task through MainThread.runOnUiThread, so the owner fields they
 * touch change on that thread.
 */
package lib.android.ads.aditem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.callback.AdCallback;
import com.bradaria.android.utils.BitmapUtils;
import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;
import lib.android.ads.mgr.AdManager;
import lib.android.ads.R;

/**
 * Handles an ad load result or a media view fix-up on the main thread; {@code caseId} selects the action.
 */
public final class AdEventTask implements Runnable {

    /**
     * Selects the branch in run: 0 to 8 each pick a case, and any other value, such as 9 or -1,
     * falls to the AdMob native media fix-up.
     */
    public final int caseId;
    /**
     * The listener or ad item the case casts and reads its owner from; a type that does not match
     * the caseId throws ClassCastException in run.
     */
    public final Object target;
    /**
     * The SDK result for the case: a MaxError, LoadAdError, MaxAd, AdView, InterstitialAd,
     * NativeAd or native ad view.
     */
    public final Object value;
    /**
     * An AdCallback for cases 0 to 7, but a Context for case 8 and the default branch, where it is
     * used to blur the bitmap and to build the new drawable.
     */
    public final Object callback;

    public AdEventTask(Object target, int caseId, Object value, Object callback) {
        this.caseId = caseId;
        this.target = target;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                BannerAdListener bannerAdListener = (BannerAdListener) target;
                MaxError maxError = (MaxError) value;
                AdCallback callback = (AdCallback) this.callback;
                MaxAdItem adItem = bannerAdListener.owner;
                // Cleared before the destroyed check, so even a destroyed item ends up marked as
                // not loading.
                adItem.loading = false;
                if (adItem.destroyed) {
                    return;
                }
                // Cancels the pending banner timeout runnable so it does not run after this result
                // has arrived.
                MainThread.removeCallbacks(adItem.bannerTimeout);
                AppLogger.debugArgs("AdManager",
                        "max_banner_load_failed  ErrorCode = " + maxError.getCode() + " message:" + maxError.getMessage(),
                        adItem.scene, adItem.sourceName);
                AdManager.notifyFailed(callback);
                // Drops the held callback once it has been told of the failure.
                adItem.loadCallback = null;
                return;
            }

            case 1: {
                NativeAdListener nativeAdListener = (NativeAdListener) target;
                MaxError maxError = (MaxError) value;
                AdCallback callback = (AdCallback) this.callback;
                MaxAdItem adItem = nativeAdListener.owner;
                // Unlike case 0, a destroyed item returns here with its loading flag left
                // unchanged.
                if (adItem.destroyed) {
                    return;
                }
                MainThread.removeCallbacks(adItem.nativeTimeout);
                adItem.loading = false;
                MaxAdItem.NativeEntry nativeEntry = adItem.nativeAd;
                // A failed load destroys the entry prepared for it and nulls the field, so later
                // readers see no native ad.
                if (nativeEntry != null) {
                    nativeEntry.destroy2();
                    adItem.nativeAd = null;
                }
                AppLogger.debugArgs("AdManager",
                        "max_a_native_loading_failed ErrorCode = " + maxError.getCode() + " message:" + maxError.getMessage(),
                        adItem.scene, adItem.sourceName);
                AdManager.notifyFailed(callback);
                return;
            }

            case 2: {
                NativeAdListener nativeAdListener = (NativeAdListener) target;
                MaxAd maxAd = (MaxAd) value;
                AdCallback callback = (AdCallback) this.callback;
                MaxAdItem adItem = nativeAdListener.owner;
                if (adItem.destroyed) {
                    return;
                }
                MainThread.removeCallbacks(adItem.nativeTimeout);
                AppLogger.debugArgs("AdManager",
                        adItem.buildSceneKey("max_a_native_loading_done"),
                        maxAd.getNetworkName(), adItem.sourceName);
                adItem.loading = false;
                MaxAdItem.NativeEntry nativeEntry = adItem.nativeAd;
                // Success is reported only while an entry is waiting; if nativeAd is null the ad
                // is not stored and the callback gets neither success nor failure.
                if (nativeEntry != null) {
                    nativeEntry.maxAd = maxAd;
                    // Stamps the entry with wall-clock milliseconds taken when the result reached
                    // the main thread, not when the SDK loaded it.
                    nativeEntry.loadTime = System.currentTimeMillis();
                    AdManager.notifySuccess(callback);
                }
                return;
            }

            case 3: {
                AdMobBannerListener bannerAdListener = (AdMobBannerListener) target;
                LoadAdError loadAdError = (LoadAdError) value;
                AdCallback adCallback = (AdCallback) callback;
                AdMobManager adItem = bannerAdListener.adItem;
                adItem.loading = false;
                if (adItem.destroyed) {
                    return;
                }
                MainThread.removeCallbacks(adItem.bannerTimeout);
                // A failed AdMob banner load destroys any banner item still held and clears the
                // field.
                AdMobManager.BannerItem bannerItem = adItem.bannerItem;
                if (bannerItem != null) {
                    bannerItem.destroy2();
                    adItem.bannerItem = null;
                }
                AppLogger.debugArgs("AdManager",
                        "admob banner load failed  +  errorCode：" + loadAdError.getCode());
                AdManager.notifyFailed(adCallback);
                adItem.loadListener = null;
                return;
            }

            case 4: {
                AdMobBannerListener bannerAdListener = (AdMobBannerListener) target;
                AdView adView = (AdView) value;
                AdCallback adCallback = (AdCallback) callback;
                AdMobManager adItem = bannerAdListener.adItem;
                adItem.loading = false;
                if (adItem.destroyed) {
                    return;
                }
                MainThread.removeCallbacks(adItem.bannerTimeout);
                AppLogger.debugArgs("AdManager", "admob banner done posId=" + adItem.sourceName + adItem.scene);
                // Logs whether this AdView was seen before, which the text calls an auto-refresh
                // reload, or is a first successful load.
                AppLogger.debugArgs("AdManager",
                        adView + (adItem.adObjects.contains(adView) ? "   自动刷新加载成功" : "  首次加载成功"));
                // adObjects records each AdView already wrapped. A refresh of the same view keeps
                // the existing BannerItem, and only a view not yet in the list creates a new item
                // and is added. For example, the first load adds the view, and its later refreshes
                // add nothing.
                if (!adItem.adObjects.contains(adView)) {
                    adItem.bannerItem = new AdMobManager.BannerItem(adView);
                    adItem.adObjects.add(adView);
                }
                // The paid-event listener is set again on every load, first or refresh; the last
                // argument is 0 here, 1 in the interstitial case and 2 in the native case.
                adView.setOnPaidEventListener(new PaidEventListener(bannerAdListener, adView, 0));
                AdManager.notifySuccess(adCallback);
                adItem.loadListener = null;
                return;
            }

            case 5: {
                AdMobInterstitialCallback interstitialCallback = (AdMobInterstitialCallback) target;
                InterstitialAd interstitialAd = (InterstitialAd) value;
                AdCallback adCallback = (AdCallback) callback;
                AdMobManager adItem = interstitialCallback.adItem;
                adItem.loading = false;
                if (adItem.destroyed) {
                    return;
                }
                MainThread.removeCallbacks(adItem.insertTimeout);
                // Replaces any interstitial item held before with the newly loaded ad.
                adItem.interstitialItem = new AdMobManager.InterstitialItem(interstitialAd);
                adItem.logAdStatus("insert_done", adItem.sourceName);
                interstitialAd.setOnPaidEventListener(new PaidEventListener(interstitialCallback, interstitialAd, 1));
                AdManager.notifySuccess(adCallback);
                adItem.loadListener = null;
                return;
            }

            case 6: {
                AdMobInterstitialCallback interstitialCallback = (AdMobInterstitialCallback) target;
                LoadAdError loadAdError = (LoadAdError) value;
                AdCallback adCallback = (AdCallback) callback;
                AdMobManager adItem = interstitialCallback.adItem;
                adItem.loading = false;
                if (adItem.destroyed) {
                    return;
                }
                MainThread.removeCallbacks(adItem.insertTimeout);
                // Logs the whole LoadAdError text rather than only its code.
                adItem.logAdStatus("insert_failed", "ErrorCode=" + loadAdError.toString());
                AdManager.notifyFailed(adCallback);
                adItem.loadListener = null;
                return;
            }

            case 7: {
                AdMobNativeCallback nativeCallback = (AdMobNativeCallback) target;
                NativeAd nativeAd = (NativeAd) value;
                AdCallback adCallback = (AdCallback) callback;
                AdMobManager adItem = nativeCallback.adItem;
                adItem.loading = false;
                if (adItem.destroyed) {
                    return;
                }
                MainThread.removeCallbacks(adItem.nativeTimeout);
                adItem.logAdStatus("native_done", adItem.sourceName);
                // The new native ad replaces the held item before the paid listener is attached to
                // it.
                adItem.nativeItem = new AdMobManager.NativeItem(nativeAd);
                if (nativeAd.getResponseInfo() != null) {
                    AdMobManager.NativeItem item = adItem.nativeItem;
                    nativeAd.getResponseInfo().getMediationAdapterClassName();
                    item.getClass();
                }
                nativeAd.setOnPaidEventListener(new PaidEventListener(nativeCallback, nativeAd, 2));
                AdManager.notifySuccess(adCallback);
                adItem.loadListener = null;
                return;
            }

            case 8: {
                MaxAdItem maxAdItem = (MaxAdItem) target;
                MaxNativeAdView adView = (MaxNativeAdView) value;
                Context context = (Context) callback;
                // Dereferences the item, so a null target throws NullPointerException before any
                // view work.
                maxAdItem.getClass();
                // Looks up the media container in the MAX native layout; a layout without it
                // leaves the view unchanged.
                FrameLayout mediaContainer = adView.findViewById(R.id.media_view_container);
                if (mediaContainer != null) {
                    ImageView imageView = BaseAdItem.findMismatchedImageView(mediaContainer);
                    if (imageView != null) {
                        Drawable drawable = imageView.getDrawable();
                        // Only bitmap-backed drawables are handled; the blurred copy becomes the
                        // image view's background, behind the unchanged foreground image.
                        if (drawable instanceof BitmapDrawable) {
                            Bitmap blurBitmap = BitmapUtils.blur(context, ((BitmapDrawable) drawable).getBitmap());
                            imageView.setBackground(new BitmapDrawable(context.getResources(), blurBitmap));
                        }
                    }
                }
                return;
            }

            default: {
                // Any caseId not matched above lands here. It treats target as an AdMobManager and
                // value as an AdMob NativeAdView, and uses the fl_media container instead of
                // media_view_container.
                AdMobManager adItem = (AdMobManager) target;
                NativeAdView nativeAdView = (NativeAdView) value;
                Context context = (Context) callback;
                adItem.getClass();
                FrameLayout mediaContainer = nativeAdView.findViewById(R.id.fl_media);
                if (mediaContainer != null) {
                    ImageView imageView = BaseAdItem.findMismatchedImageView(mediaContainer);
                    if (imageView != null) {
                        Drawable drawable = imageView.getDrawable();
                        if (drawable instanceof BitmapDrawable) {
                            Bitmap blurBitmap = BitmapUtils.blur(context, ((BitmapDrawable) drawable).getBitmap());
                            imageView.setBackground(new BitmapDrawable(context.getResources(), blurBitmap));
                        }
                    }
                }
            }
        }
    }
}
