// Stand-in for the Open Measurement SDK bundled in an ad network's SDK (not served): output state.
package com.iab.omid.library.vungle.utils;

import app.session.OutputStatus;

public final class f_2 {
    public static OutputStatus a = OutputStatus.UNKNOWN;
}
