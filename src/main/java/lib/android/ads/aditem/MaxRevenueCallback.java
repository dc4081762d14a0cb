/*
 * Revenue listener that forwards each paid MAX impression to its owner's reportMaxRevenue, using
 * the owner's format name as the ad format. The switch has only a default branch, so every mode
 * behaves the same.
 */
package lib.android.ads.aditem;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class MaxRevenueCallback implements MaxAdRevenueListener {

    public final int mode;
    public final MaxAdItem owner;

    public MaxRevenueCallback(MaxAdItem owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        switch (mode) {
            default:
                owner.reportMaxRevenue(owner.format.toString(), maxAd);
                break;
        }
    }
}
