package lib.android.ads;

public final class R {

    public static final class attr {
        private attr() {}

        public static int maxContentHeight = 0x7f040345;
    }

    public static final class color {
        private color() {}

        public static int color_059FF6 = 0x7f060058;
        public static int color_30_black = 0x7f06005f;
        public static int color_3386FF = 0x7f060063;
        public static int color_FFFFFF = 0x7f06006d;
        public static int color_trans = 0x7f060072;
    }

    public static final class drawable {
        private drawable() {}

        public static int admob_native_bg = 0x7f080083;
        public static int bg_btn_3886ff_17dp = 0x7f080109;
        public static int ic_ad = 0x7f08014e;
        public static int native_btn_bg = 0x7f08024f;
        public static int shape_3886ff_17 = 0x7f080262;
    }

    public static final class id {
        private id() {}

        public static int ad_app_icon = 0x7f0a004b;
        public static int ad_body = 0x7f0a004c;
        public static int ad_call_to_action = 0x7f0a004d;
        public static int ad_headline = 0x7f0a0050;
        public static int ad_image = 0x7f0a0051;
        public static int ad_media = 0x7f0a0052;
        public static int cardView_ad_icon = 0x7f0a00e3;
        public static int cl_out = 0x7f0a00f8;
        public static int fl_media = 0x7f0a015a;
        public static int iv_native_ad_sign = 0x7f0a019a;
        public static int ll_title_layout = 0x7f0a01b6;
        public static int max_native_advertiser = 0x7f0a01db;
        public static int max_native_body = 0x7f0a01dc;
        public static int max_native_button = 0x7f0a01dd;
        public static int max_native_icon = 0x7f0a01de;
        public static int max_native_options_view = 0x7f0a01df;
        public static int max_native_root = 0x7f0a01e0;
        public static int max_native_title = 0x7f0a01e1;
        public static int media_view_container = 0x7f0a0294;
    }

    public static final class layout {
        private layout() {}

        public static int native_admob_ad = 0x7f0d00cd;
        public static int native_max_ad = 0x7f0d00ce;
    }

    public static final class string {
        private string() {}

        public static int app_lovin_sdk_key = 0x7f13005b;
    }

    public static final class style {
        private style() {}

        public static int TranslucentTheme = 0x7f14030f;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] MaxHeightFrameLayout = {0x7f040345};
        public static int MaxHeightFrameLayout_maxContentHeight = 0;
    }
}
