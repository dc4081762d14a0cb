package com.gdy.sdk.stub;

import android.app.Activity;

/**
 * The landscape stub activity of dummy process index N ("com.gdy.sdk.stub.GDYAL$PN",
 * ServiceNameConstants.getDummyActivityName), in that index's process: the virtual activity manager
 * starts a clone's activity under it.
 */
public class GDYAL extends Activity {
    public static final class P0 extends GDYAL {
    }
    public static final class P1 extends GDYAL {
    }
    public static final class P2 extends GDYAL {
    }
    public static final class P3 extends GDYAL {
    }
    public static final class P4 extends GDYAL {
    }
    public static final class P5 extends GDYAL {
    }
    public static final class P6 extends GDYAL {
    }
    public static final class P7 extends GDYAL {
    }
    public static final class P8 extends GDYAL {
    }
    public static final class P9 extends GDYAL {
    }
    public static final class P10 extends GDYAL {
    }
    public static final class P11 extends GDYAL {
    }
    public static final class P12 extends GDYAL {
    }
    public static final class P13 extends GDYAL {
    }
    public static final class P14 extends GDYAL {
    }
    public static final class P15 extends GDYAL {
    }
    public static final class P16 extends GDYAL {
    }
    public static final class P17 extends GDYAL {
    }
    public static final class P18 extends GDYAL {
    }
    public static final class P19 extends GDYAL {
    }
    public static final class P20 extends GDYAL {
    }
    public static final class P21 extends GDYAL {
    }
    public static final class P22 extends GDYAL {
    }
    public static final class P23 extends GDYAL {
    }
    public static final class P24 extends GDYAL {
    }
    public static final class P25 extends GDYAL {
    }
    public static final class P26 extends GDYAL {
    }
    public static final class P27 extends GDYAL {
    }
    public static final class P28 extends GDYAL {
    }
    public static final class P29 extends GDYAL {
    }
    public static final class P30 extends GDYAL {
    }
    public static final class P31 extends GDYAL {
    }
    public static final class P32 extends GDYAL {
    }
    public static final class P33 extends GDYAL {
    }
    public static final class P34 extends GDYAL {
    }
    public static final class P35 extends GDYAL {
    }
    public static final class P36 extends GDYAL {
    }
    public static final class P37 extends GDYAL {
    }
    public static final class P38 extends GDYAL {
    }
    public static final class P39 extends GDYAL {
    }
    public static final class P40 extends GDYAL {
    }
    public static final class P41 extends GDYAL {
    }
    public static final class P42 extends GDYAL {
    }
    public static final class P43 extends GDYAL {
    }
    public static final class P44 extends GDYAL {
    }
    public static final class P45 extends GDYAL {
    }
    public static final class P46 extends GDYAL {
    }
    public static final class P47 extends GDYAL {
    }
    public static final class P48 extends GDYAL {
    }
    public static final class P49 extends GDYAL {
    }
    public static final class P50 extends GDYAL {
    }
    public static final class P51 extends GDYAL {
    }
    public static final class P52 extends GDYAL {
    }
    public static final class P53 extends GDYAL {
    }
    public static final class P54 extends GDYAL {
    }
    public static final class P55 extends GDYAL {
    }
    public static final class P56 extends GDYAL {
    }
    public static final class P57 extends GDYAL {
    }
    public static final class P58 extends GDYAL {
    }
    public static final class P59 extends GDYAL {
    }
    public static final class P60 extends GDYAL {
    }
    public static final class P61 extends GDYAL {
    }
    public static final class P62 extends GDYAL {
    }
    public static final class P63 extends GDYAL {
    }
    public static final class P64 extends GDYAL {
    }
    public static final class P65 extends GDYAL {
    }
    public static final class P66 extends GDYAL {
    }
    public static final class P67 extends GDYAL {
    }
    public static final class P68 extends GDYAL {
    }
    public static final class P69 extends GDYAL {
    }
    public static final class P70 extends GDYAL {
    }
    public static final class P71 extends GDYAL {
    }
    public static final class P72 extends GDYAL {
    }
    public static final class P73 extends GDYAL {
    }
    public static final class P74 extends GDYAL {
    }
    public static final class P75 extends GDYAL {
    }
    public static final class P76 extends GDYAL {
    }
    public static final class P77 extends GDYAL {
    }
    public static final class P78 extends GDYAL {
    }
    public static final class P79 extends GDYAL {
    }
    public static final class P80 extends GDYAL {
    }
    public static final class P81 extends GDYAL {
    }
    public static final class P82 extends GDYAL {
    }
    public static final class P83 extends GDYAL {
    }
    public static final class P84 extends GDYAL {
    }
    public static final class P85 extends GDYAL {
    }
    public static final class P86 extends GDYAL {
    }
    public static final class P87 extends GDYAL {
    }
    public static final class P88 extends GDYAL {
    }
    public static final class P89 extends GDYAL {
    }
    public static final class P90 extends GDYAL {
    }
    public static final class P91 extends GDYAL {
    }
    public static final class P92 extends GDYAL {
    }
    public static final class P93 extends GDYAL {
    }
    public static final class P94 extends GDYAL {
    }
    public static final class P95 extends GDYAL {
    }
    public static final class P96 extends GDYAL {
    }
    public static final class P97 extends GDYAL {
    }
    public static final class P98 extends GDYAL {
    }
    public static final class P99 extends GDYAL {
    }
}
