// Stand-in for the Open Measurement SDK bundled in an ad network's SDK (not served): volume listener.
package com.iab.omid.library.vungle.internal;

import app.audio.VolumeListener;

public interface i_2 extends VolumeListener {
}
