/*
 * Carries a MAX load result onto the UI thread and applies it to the owning MaxAdItem. The mode
 * chooses the path: 0 stores a loaded interstitial, 1 handles an interstitial load failure, and
 * any other value treats the result as a loaded banner. Each path first clears owner.loading and
 * stops if the owner is destroyed. It then cancels the matching timeout, notifies the callback
 * through AdManager and drops owner.loadCallback.
 */
package lib.android.ads.aditem;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;

import app.ads.callback.AdCallback;
import lib.android.ads.mgr.AdManager;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AdCallbackRunnable implements Runnable {

    public final int mode;

    public final MaxAdListener listener;

    /**
     * The meaning of ad and extra depends on the constructor. The five-argument one stores the
     * MaxAd in ad and the view or interstitial in extra. The failure constructor stores the
     * MaxError in ad and the interstitial in extra.
     */
    public final Object ad;

    public final Object extra;

    public final AdCallback callback;

    public AdCallbackRunnable(MaxAdListener listener, MaxAd ad, Object extra, AdCallback callback, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.ad = ad;
        this.extra = extra;
        this.callback = callback;
    }

    /**
     * Failure constructor: mode is fixed at 1, so run takes the load-failed path.
     */
    public AdCallbackRunnable(InterstitialListener listener, MaxInterstitialAd ad, MaxError error, AdCallback callback) {
        this.mode = 1;
        this.listener = listener;
        this.ad = error;
        this.extra = ad;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                BannerAdListener lis = (BannerAdListener) listener;
                MaxAdItem owner = lis.owner;
                // loading is cleared before the destroyed check, so a destroyed owner is not left
                // marked as loading.
                owner.loading = false;
                if (owner.destroyed) {
                    return;
                }
                MainThread.removeCallbacks(owner.bannerTimeout);
                MaxAd ad = (MaxAd) this.ad;
                AppLogger.debugArgs("AdManager", "max banner load done", ad.getNetworkName(), owner.scene, owner.sourceName);
                CopyOnWriteArrayList adList = owner.adList;
                MaxAdView maxAdView = (MaxAdView) extra;
                // If the view is already in adList, banner and adList stay unchanged, but success
                // is still notified.
                if (!adList.contains(maxAdView)) {
                    owner.banner = new MaxAdItem.BannerEntry(maxAdView, ad);
                    adList.add(maxAdView);
                }
                AdManager.notifySuccess(this.callback);
                owner.loadCallback = null;
                break;
            case 0:
                InterstitialListener listener = (InterstitialListener) this.listener;
                MaxAdItem owner1 = listener.owner;
                Object[] objects = new Object[2];
                objects[0] = owner1.buildSceneKey("max_insert_done") + " network=" + ((MaxAd) this.ad).getNetworkName();
                objects[1] = owner1.sourceName;
                AppLogger.debugArgs("AdManager", objects);
                owner1.loading = false;
                if (owner1.destroyed) {
                    return;
                }
                MainThread.removeCallbacks(owner1.insertTimeout);
                MaxInterstitialAd interstitialAd = (MaxInterstitialAd) extra;
                owner1.interstitial = new MaxAdItem.InterstitialEntry(interstitialAd);
                AdCallback callback = this.callback;
                // Revenue for this interstitial goes through NativeRevenueListener, whose
                // onAdRevenuePaid casts its owner back to InterstitialListener.
                interstitialAd.setRevenueListener(new NativeRevenueListener(listener));
                AdManager.notifySuccess(callback);
                owner1.loadCallback = null;
                break;
            case 1:
                InterstitialListener failedListener = (InterstitialListener) this.listener;
                MaxInterstitialAd failedAd = (MaxInterstitialAd) extra;
                MaxError error = (MaxError) this.ad;
                MaxAdItem failedOwner = failedListener.owner;
                failedOwner.loading = false;
                if (failedOwner.destroyed) {
                    return;
                }
                MainThread.removeCallbacks(failedOwner.insertTimeout);
                // Only the failed MaxInterstitialAd is destroyed; owner.interstitial keeps
                // whatever it held before.
                failedAd.destroy();
                AppLogger.errorArgs("AdManager", failedOwner.buildSceneKey("max_insert_failed") + " errMsg=" + error.getMessage(), failedOwner.scene);
                AppLogger.errorArgs("AdManager", "onAdLoadFailed:" + error.getWaterfall() + "  code:" + error.getCode());
                AdManager.notifyFailed(this.callback);
                failedOwner.loadCallback = null;
                break;
        }
    }
}
