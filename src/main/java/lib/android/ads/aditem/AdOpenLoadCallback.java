/*
 * Receives app open ad load results and passes each to the main thread as an AdOpenResultTask for
 * the owning manager: code 0 with the loaded ad, code 1 with the error.
 */
package lib.android.ads.aditem;

import com.bradaria.android.utils.MainThread;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

class AdOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
   public final AdOpenManager manager;

   public AdOpenLoadCallback(AdOpenManager mainHandler) {
      this.manager = mainHandler;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError loadAdError) {
      MainThread.runOnUiThread(new AdOpenResultTask(this, loadAdError, 1));
   }

   @Override
   public final void onAdLoaded(AppOpenAd ad) {
      MainThread.runOnUiThread(new AdOpenResultTask(this, ad, 0));
   }
}
