package com.gdy.sdk.stub;

import android.app.Activity;

/**
 * The portrait stub activity of dummy process index N ("com.gdy.sdk.stub.GDYA$PN",
 * ServiceNameConstants.getDummyActivityName), in that index's process: the virtual activity manager
 * starts a clone's activity under it.
 */
public class GDYA extends Activity {
    public static final class P0 extends GDYA {
    }
    public static final class P1 extends GDYA {
    }
    public static final class P2 extends GDYA {
    }
    public static final class P3 extends GDYA {
    }
    public static final class P4 extends GDYA {
    }
    public static final class P5 extends GDYA {
    }
    public static final class P6 extends GDYA {
    }
    public static final class P7 extends GDYA {
    }
    public static final class P8 extends GDYA {
    }
    public static final class P9 extends GDYA {
    }
    public static final class P10 extends GDYA {
    }
    public static final class P11 extends GDYA {
    }
    public static final class P12 extends GDYA {
    }
    public static final class P13 extends GDYA {
    }
    public static final class P14 extends GDYA {
    }
    public static final class P15 extends GDYA {
    }
    public static final class P16 extends GDYA {
    }
    public static final class P17 extends GDYA {
    }
    public static final class P18 extends GDYA {
    }
    public static final class P19 extends GDYA {
    }
    public static final class P20 extends GDYA {
    }
    public static final class P21 extends GDYA {
    }
    public static final class P22 extends GDYA {
    }
    public static final class P23 extends GDYA {
    }
    public static final class P24 extends GDYA {
    }
    public static final class P25 extends GDYA {
    }
    public static final class P26 extends GDYA {
    }
    public static final class P27 extends GDYA {
    }
    public static final class P28 extends GDYA {
    }
    public static final class P29 extends GDYA {
    }
    public static final class P30 extends GDYA {
    }
    public static final class P31 extends GDYA {
    }
    public static final class P32 extends GDYA {
    }
    public static final class P33 extends GDYA {
    }
    public static final class P34 extends GDYA {
    }
    public static final class P35 extends GDYA {
    }
    public static final class P36 extends GDYA {
    }
    public static final class P37 extends GDYA {
    }
    public static final class P38 extends GDYA {
    }
    public static final class P39 extends GDYA {
    }
    public static final class P40 extends GDYA {
    }
    public static final class P41 extends GDYA {
    }
    public static final class P42 extends GDYA {
    }
    public static final class P43 extends GDYA {
    }
    public static final class P44 extends GDYA {
    }
    public static final class P45 extends GDYA {
    }
    public static final class P46 extends GDYA {
    }
    public static final class P47 extends GDYA {
    }
    public static final class P48 extends GDYA {
    }
    public static final class P49 extends GDYA {
    }
    public static final class P50 extends GDYA {
    }
    public static final class P51 extends GDYA {
    }
    public static final class P52 extends GDYA {
    }
    public static final class P53 extends GDYA {
    }
    public static final class P54 extends GDYA {
    }
    public static final class P55 extends GDYA {
    }
    public static final class P56 extends GDYA {
    }
    public static final class P57 extends GDYA {
    }
    public static final class P58 extends GDYA {
    }
    public static final class P59 extends GDYA {
    }
    public static final class P60 extends GDYA {
    }
    public static final class P61 extends GDYA {
    }
    public static final class P62 extends GDYA {
    }
    public static final class P63 extends GDYA {
    }
    public static final class P64 extends GDYA {
    }
    public static final class P65 extends GDYA {
    }
    public static final class P66 extends GDYA {
    }
    public static final class P67 extends GDYA {
    }
    public static final class P68 extends GDYA {
    }
    public static final class P69 extends GDYA {
    }
    public static final class P70 extends GDYA {
    }
    public static final class P71 extends GDYA {
    }
    public static final class P72 extends GDYA {
    }
    public static final class P73 extends GDYA {
    }
    public static final class P74 extends GDYA {
    }
    public static final class P75 extends GDYA {
    }
    public static final class P76 extends GDYA {
    }
    public static final class P77 extends GDYA {
    }
    public static final class P78 extends GDYA {
    }
    public static final class P79 extends GDYA {
    }
    public static final class P80 extends GDYA {
    }
    public static final class P81 extends GDYA {
    }
    public static final class P82 extends GDYA {
    }
    public static final class P83 extends GDYA {
    }
    public static final class P84 extends GDYA {
    }
    public static final class P85 extends GDYA {
    }
    public static final class P86 extends GDYA {
    }
    public static final class P87 extends GDYA {
    }
    public static final class P88 extends GDYA {
    }
    public static final class P89 extends GDYA {
    }
    public static final class P90 extends GDYA {
    }
    public static final class P91 extends GDYA {
    }
    public static final class P92 extends GDYA {
    }
    public static final class P93 extends GDYA {
    }
    public static final class P94 extends GDYA {
    }
    public static final class P95 extends GDYA {
    }
    public static final class P96 extends GDYA {
    }
    public static final class P97 extends GDYA {
    }
    public static final class P98 extends GDYA {
    }
    public static final class P99 extends GDYA {
    }
}
