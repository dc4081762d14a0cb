/*
 * A video lifecycle callback whose only override defers to the default onVideoEnd.
 */
package lib.android.ads.aditem;

import com.google.android.gms.ads.VideoController;

class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
