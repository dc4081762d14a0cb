// Stand-in for the Open Measurement SDK bundled in an ad network's SDK (not served): device state.
package com.iab.omid.library.vungle.utils;

import android.app.UiModeManager;

public final class a_2 {
    public static UiModeManager a;
}
