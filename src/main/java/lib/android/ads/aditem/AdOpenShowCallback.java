/*
 * Reports full-screen events of a shown app open ad. A click is tracked as ad_click against the
 * scene passed at show time. Dismissal, show failure and show success are only logged, the last
 * two with the manager's scene3.
 */
package lib.android.ads.aditem;

import com.bradaria.android.utils.log.AppLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdOpenShowCallback extends FullScreenContentCallback {
   public final AdOpenManager manager;
   public final String scene;

   public AdOpenShowCallback(AdOpenManager factor, String scene) {
      this.manager = factor;
      this.scene = scene;
   }

   @Override
   public final void onAdClicked() {
      // Uses the scene captured when the callback was built, not the manager's scene3.
      this.manager.trackAdEvent("ad_click", this.scene, this.manager.sourceName);
      AppLogger.debugArgs("AdManager", "admob open clicked");
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      AppLogger.debugArgs("AdManager", this.manager.buildSceneKey("ADMOB_OPEN_DISMISS"));
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      AppLogger.debugArgs("AdManager", this.manager.buildSceneKey("Admob_Ad_Open_Show_Fail") + " " + this.manager.scene3 + adError.getMessage());
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      AppLogger.debugArgs("AdManager", this.manager.buildSceneKey("Admob_Ad_Open_Show_Suc") + " " + this.manager.scene3);
   }
}
