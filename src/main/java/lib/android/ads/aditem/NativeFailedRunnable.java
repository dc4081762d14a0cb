/*
 * Finishes a failed AdMob native load on the UI thread for the AdMobManager reached through the
 * AdMobNativeCallback owner.
 */
package lib.android.ads.aditem;

import app.ads.callback.AdCallback;

import com.bradaria.android.utils.MainThread;
import lib.android.ads.mgr.AdManager;

public final class NativeFailedRunnable implements Runnable {
    public final AdMobNativeCallback owner;
    public final int errorCode;
    public final AdCallback callback;

    public NativeFailedRunnable(AdMobNativeCallback owner, int errorCode, AdCallback callback) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AdMobNativeCallback nativeCallback = this.owner;
        AdMobManager manager = nativeCallback.adItem;
        // loading is cleared first, whether or not the item was destroyed.
        manager.loading = false;
        AdMobNativeCallback current = this.owner;
        // When destroyed is set, nothing else happens. Otherwise the pending nativeTimeout is
        // cancelled, any nativeItem is destroyed and cleared, the code is logged, the AdCallback
        // is told of the failure and loadListener is reset.
        if (!current.adItem.destroyed) {
            AdMobManager item = current.adItem;
            MainThread.removeCallbacks(item.nativeTimeout);
            if (item.nativeItem != null) {
                item.nativeItem.destroy2();
                item.nativeItem = null;
            }

            item.logAdStatus("native_failed", "ErrorCode=" + this.errorCode);
            AdManager.notifyFailed(this.callback);
            item.loadListener = null;
        }

    }
}
