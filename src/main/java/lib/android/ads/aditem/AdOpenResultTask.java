/*
 * Applies one app open load result on the main thread. Code 0 carries a loaded AppOpenAd; any
 * other code carries a LoadAdError. Both paths clear loading first and then stop if the 15-second
 * timeout has already fired, because that timeout already reported failure and dropped the
 * listener. Otherwise each path cancels the timeout, notifies the listener and drops it.
 */
package lib.android.ads.aditem;

import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import lib.android.ads.mgr.AdManager;

public final class AdOpenResultTask implements Runnable {
   public final int callbackType;
   public final AdOpenLoadCallback owner;
   public final Object payload;

   public AdOpenResultTask(AdOpenLoadCallback handler, Object param, int flag) {
      this.callbackType = flag;
      this.owner = handler;
      this.payload = param;
   }

   @Override
   public final void run() {
      int mode = this.callbackType;
      AdOpenLoadCallback handler = this.owner;
      Object msg = this.payload;
      switch (mode) {
         case 0:
            AppOpenAd loadedAd = (AppOpenAd)msg;
            AdOpenManager manager = handler.manager;
            manager.loading = false;
            if (manager.timedOut) {
               break;
            }

            MainThread.removeCallbacks(manager.loadTimeout);
            manager.openItem = null;
            // The new AppOpenItem starts its 235-minute freshness window at this moment. Any
            // earlier item is replaced without destroy2.
            manager.openItem = new AdOpenManager.AppOpenItem(loadedAd);
            manager.openItem.mediationAdapter = loadedAd.getResponseInfo().getMediationAdapterClassName();
            AppLogger.debugArgs("AdManager", manager.buildSceneKey("AdMob_Ad_Open_Done"), manager.sourceName, manager.openItem.mediationAdapter);
            // A paid-event listener is attached to the ad before success is reported.
            loadedAd.setOnPaidEventListener(new PaidEventListener(handler, loadedAd, 3));
            AdManager.notifySuccess(manager.loadListener);
            manager.loadListener = null;
            break;
         default:
            LoadAdError loadError = (LoadAdError)msg;
            AdOpenManager manager2 = handler.manager;
            manager2.loading = false;
            if (manager2.timedOut) {
               break;
            }

            MainThread.removeCallbacks(manager2.loadTimeout);
            AppLogger.debugArgs("AdManager", manager2.buildSceneKey("Admob_Ad_Open_load_failed") + " errMsg=" + loadError.getMessage());
            AdManager.notifyFailed(manager2.loadListener);
            manager2.loadListener = null;
      }

   }
}
