// Stand-in for the Open Measurement SDK bundled in an ad network's SDK (not served): volume listener.
package com.iab.omid.library.mmadbridge.internal;

import app.volume.VolumeChangeCallback;

public interface i_2 extends VolumeChangeCallback {
}
