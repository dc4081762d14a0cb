package com.belvevia.android;

public final class R {
  public static final class anim {
    private anim() {}

    public static int anim_dialog_bottom_in = 2130771980;

    public static int anim_dialog_bottom_out = 2130771981;
  }

  public static final class attr {
    private attr() {}

    public static int backgroundColor = 2130968695;

    public static int isDrawBackground = 2130969213;

    public static int progressColor = 2130969561;

    public static int startAngle = 2130969661;
  }

  public static final class color {
    private color() {}

    public static int black = 2131099711;

    public static int black_16 = 2131099713;

    public static int black_5 = 2131099714;

    public static int black_50 = 2131099715;

    public static int black_80 = 2131099716;

    public static int color_0094ff = 2131099734;

    public static int color_059FF6 = 2131099736;

    public static int color_121212 = 2131099737;

    public static int color_222222 = 2131099738;

    public static int color_242424 = 2131099739;

    public static int color_272727 = 2131099740;

    public static int color_2B2B2B = 2131099741;

    public static int color_2C2C2C = 2131099742;

    public static int color_323232 = 2131099744;

    public static int color_323232_60 = 2131099745;

    public static int color_333333 = 2131099746;

    public static int color_373737 = 2131099748;

    public static int color_414141 = 2131099749;

    public static int color_666666 = 2131099751;

    public static int color_6d6d6d = 2131099752;

    public static int color_747474 = 2131099753;

    public static int color_999999 = 2131099754;

    public static int color_EDEDED = 2131099755;

    public static int color_FF9800 = 2131099756;

    public static int color_b0b0b0 = 2131099758;

    public static int color_d8d8d8 = 2131099759;

    public static int color_f2f2f2 = 2131099760;

    public static int color_ffa31c = 2131099761;

    public static int transparent = 2131100561;

    public static int white = 2131100616;

    public static int white_95 = 2131100617;

    public static int white_c = 2131100618;
  }

  public static final class dimen {
    private dimen() {}

    public static int menu_height = 2131165822;
  }

  public static final class drawable {
    private drawable() {}

    public static int baseline_storage = 2131230982;

    public static int bg_95_white_25 = 2131230983;

    public static int bg_agree = 2131230984;

    public static int bg_clone_checked = 2131230987;

    public static int bg_clone_ing_24 = 2131230988;

    public static int bg_clone_unchecked = 2131230989;

    public static int bg_conor_00c2ff = 2131230990;

    public static int bg_conor_059ff6_18 = 2131230991;

    public static int bg_conor_100_059ff6_57 = 2131230992;

    public static int bg_conor_100_white_12 = 2131230993;

    public static int bg_conor_100_white_14 = 2131230994;

    public static int bg_conor_72_0085ff = 2131230995;

    public static int bg_conor_90_white_24 = 2131230996;

    public static int bg_conor_95_white_24 = 2131230997;

    public static int bg_conor_white_14 = 2131230999;

    public static int bg_main = 2131231003;

    public static int bg_menu_dialog = 2131231004;

    public static int bg_r12_242424 = 2131231005;

    public static int bg_r16_242424 = 2131231006;

    public static int bg_r24_ff9800_selected = 2131231007;

    public static int bg_underline = 2131231008;

    public static int button_telegram_shape = 2131231019;

    public static int check_box_clone = 2131231020;

    public static int commit_defalt = 2131231022;

    public static int commit_selected = 2131231023;

    public static int cursor_white = 2131231043;

    public static int edittext_shape = 2131231049;

    public static int et_shape_rename = 2131231050;

    public static int first_shape = 2131231051;

    public static int ic_add = 2131231055;

    public static int ic_back = 2131231057;

    public static int ic_checkbox_small = 2131231061;

    public static int ic_checkout_small_selected = 2131231062;

    public static int ic_clone = 2131231065;

    public static int ic_clone_empty = 2131231066;

    public static int ic_create_shortcut = 2131231067;

    public static int ic_dialog_close = 2131231068;

    public static int ic_feedback = 2131231069;

    public static int ic_force_stop = 2131231070;

    public static int ic_force_stop_grey = 2131231071;

    public static int ic_hot = 2131231072;

    public static int ic_item_back = 2131231073;

    public static int ic_join_telegram = 2131231074;

    public static int ic_loading = 2131231076;

    public static int ic_privacy_policy = 2131231089;

    public static int ic_rename = 2131231091;

    public static int ic_service_terms = 2131231093;

    public static int ic_settingdraw = 2131231094;

    public static int ic_splash_logo = 2131231095;

    public static int ic_storage = 2131231096;

    public static int ic_title_group = 2131231097;

    public static int ic_uninstall = 2131231098;

    public static int ic_web_error = 2131231099;

    public static int ic_whatsweb = 2131231100;

    public static int icon_whatsweb_dialog_tips = 2131231101;

    public static int launcher = 2131231102;

    public static int permission_shape_textview = 2131231325;

    public static int permission_shape_textview_confirm = 2131231326;

    public static int permission_shape_textview_light = 2131231327;

    public static int progress_bar_rounded = 2131231328;

    public static int progress_bar_splash = 2131231329;
  }

  public static final class id {
    private id() {}

    public static int avRoot = 2131361959;

    public static int btn_noSuer = 2131362012;

    public static int btn_sure = 2131362013;

    public static int button = 2131362014;

    public static int cbSelect = 2131362023;

    public static int clContent = 2131362036;

    public static int clHeader = 2131362037;

    public static int clRoot = 2131362038;

    public static int clTitle = 2131362039;

    public static int constraintLayout = 2131362050;

    public static int drawerLayout = 2131362095;

    public static int editText = 2131362102;

    public static int etRename = 2131362111;

    public static int flAdContainer = 2131362136;

    public static int flBannerContainer = 2131362137;

    public static int icCloneEmpty = 2131362161;

    public static int icSetting = 2131362162;

    public static int img_icon = 2131362172;

    public static int ivBack = 2131362184;

    public static int ivClone = 2131362185;

    public static int ivError = 2131362188;

    public static int ivHot = 2131362189;

    public static int ivIcon = 2131362190;

    public static int ivLoading = 2131362191;

    public static int iv_close = 2131362196;

    public static int iv_feedback = 2131362197;

    public static int iv_feedback_back = 2131362198;

    public static int iv_icon = 2131362199;

    public static int iv_loading = 2131362200;

    public static int iv_logo = 2131362201;

    public static int iv_not_remind = 2131362203;

    public static int iv_privacy_policy = 2131362204;

    public static int iv_privacy_policy_back = 2131362205;

    public static int iv_service_terms = 2131362206;

    public static int iv_service_terms_back = 2131362207;

    public static int iv_telegram = 2131362208;

    public static int iv_telegram_back = 2131362209;

    public static int layout_feedback = 2131362214;

    public static int layout_privacy = 2131362215;

    public static int layout_root = 2131362216;

    public static int layout_service_terms = 2131362217;

    public static int layout_telegram = 2131362218;

    public static int layout_title = 2131362219;

    public static int loading_container = 2131362235;

    public static int maskView = 2131362242;

    public static int progressBar = 2131362553;

    public static int rvContent = 2131362573;

    public static int rvRecommend = 2131362574;

    public static int rvSystem = 2131362575;

    public static int setting = 2131362599;

    public static int statusPlaceView = 2131362638;

    public static int textView17 = 2131362668;

    public static int textView4 = 2131362669;

    public static int textView5 = 2131362670;

    public static int textViewSize = 2131362671;

    public static int title = 2131362684;

    public static int tvAdd = 2131362712;

    public static int tvAgree = 2131362714;

    public static int tvAppName = 2131362715;

    public static int tvCancel = 2131362717;

    public static int tvCheck = 2131362718;

    public static int tvCheckUpdate = 2131362719;

    public static int tvClone = 2131362720;

    public static int tvConfirm = 2131362721;

    public static int tvContent = 2131362723;

    public static int tvCreateShortcut = 2131362724;

    public static int tvDesc = 2131362725;

    public static int tvFeedback = 2131362726;

    public static int tvForceStop = 2131362727;

    public static int tvProgress = 2131362729;

    public static int tvRecommend = 2131362730;

    public static int tvRename = 2131362731;

    public static int tvState = 2131362732;

    public static int tvSure = 2131362733;

    public static int tvSystem = 2131362734;

    public static int tvTelegram = 2131362735;

    public static int tvTermsService = 2131362736;

    public static int tvTitle = 2131362737;

    public static int tvTitleName = 2131362738;

    public static int tvUninstall = 2131362739;

    public static int tvUserId = 2131362740;

    public static int tv_avoid = 2131362741;

    public static int tv_cancel = 2131362742;

    public static int tv_confirm = 2131362743;

    public static int tv_content = 2131362744;

    public static int tv_enable = 2131362745;

    public static int tv_feedback = 2131362746;

    public static int tv_privacy_policy = 2131362747;

    public static int tv_service_terms = 2131362749;

    public static int tv_telegram = 2131362750;

    public static int tv_title = 2131362751;

    public static int tv_tryNow = 2131362752;

    public static int tv_whatsweb_desc = 2131362753;

    public static int tv_whatsweb_desc2 = 2131362754;

    public static int vAdd = 2131362760;

    public static int vAddLine = 2131362761;

    public static int vBg = 2131362762;

    public static int vCheckUpdateLine = 2131362763;

    public static int vClick = 2131362764;

    public static int vCreateShortcut = 2131362765;

    public static int vCreateShortcutLine = 2131362766;

    public static int vDivisionLine = 2131362767;

    public static int vFeedback = 2131362768;

    public static int vForceStop = 2131362769;

    public static int vForceStopLine = 2131362770;

    public static int vPrivacyPolicy = 2131362773;

    public static int vRename = 2131362774;

    public static int vRenameLine = 2131362775;

    public static int vTelegram = 2131362776;

    public static int vTerms = 2131362777;

    public static int vUninstall = 2131362778;

    public static int view_feedback = 2131362781;

    public static int view_privacy_policy = 2131362783;

    public static int view_service_terms = 2131362784;

    public static int view_telegram = 2131362785;

    public static int view_text_line = 2131362786;

    public static int web_view = 2131362798;
  }

  public static final class layout {
    private layout() {}

    public static int activity_clone = 2131558428;

    public static int activity_feedback = 2131558429;

    public static int activity_home = 2131558431;

    public static int activity_launcher = 2131558432;

    public static int activity_shortcut_handle = 2131558433;

    public static int activity_web = 2131558434;

    public static int app_popup_window = 2131558437;

    public static int avoid_banned_window = 2131558451;

    public static int dialog_agreement_consent = 2131558472;

    public static int dialog_clone = 2131558473;

    public static int dialog_delete_app = 2131558474;

    public static int dialog_horizontal_common = 2131558476;

    public static int dialog_loading = 2131558477;

    public static int dialog_main_menu = 2131558478;

    public static int dialog_rename = 2131558480;

    public static int dialog_should_installed = 2131558481;

    public static int dialog_storage_permissions = 2131558482;

    public static int dialog_whtats_web_recommend = 2131558483;

    public static int header_clone_layout = 2131558484;

    public static int item_clone = 2131558488;

    public static int item_home = 2131558489;

    public static int layout_main_setting = 2131558490;

    public static int layout_setting_drawer = 2131558491;

    public static int layout_title = 2131558492;

    public static int layout_title_black = 2131558493;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_round = 2131755009;
  }

  public static final class string {
    private string() {}

    public static int Enable = 2131951616;

    public static int Please_enter_your_email_address = 2131951617;

    public static int Refuse = 2131951618;

    public static int add = 2131951646;

    public static int agree = 2131951648;

    public static int all = 2131951703;

    public static int all_data_will_be_cleared_after_uninstall = 2131951704;

    public static int app_clone = 2131951706;

    public static int app_name = 2131951708;

    public static int app_name_cannot_be_empty = 2131951709;

    public static int app_uninstall = 2131951710;

    public static int cancel = 2131951737;

    public static int clone = 2131951742;

    public static int cloning = 2131951743;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951744;

    public static int confirm = 2131951763;

    public static int create_shortcut_ok = 2131951767;

    public static int create_shortcut_pop = 2131951768;

    public static int delete = 2131951770;

    public static int dialog_storage_cancel = 2131951772;

    public static int dialog_storage_content = 2131951773;

    public static int dialog_storage_content_bold = 2131951774;

    public static int dialog_storage_content_bold_low = 2131951775;

    public static int dialog_storage_enable = 2131951776;

    public static int dialog_storage_title = 2131951777;

    public static int dialog_stotage_content_low = 2131951778;

    public static int download = 2131951779;

    public static int edittext_feedback = 2131951797;

    public static int email = 2131951798;

    public static int facebook_app_id = 2131951804;

    public static int faq = 2131951808;

    public static int feedback = 2131951809;

    public static int force_stop = 2131951810;

    public static int gcm_defaultSenderId = 2131951811;

    public static int git_branch = 2131951812;

    public static int google_api_key = 2131951813;

    public static int google_app_id = 2131951814;

    public static int google_crash_reporting_api_key = 2131951815;

    public static int google_storage_bucket = 2131951816;

    public static int installing_32_bit_plugins = 2131951819;

    public static int keep_bradaria_running_to_receive_messages = 2131951825;

    public static int keep_running = 2131951826;

    public static int loading = 2131951827;

    public static int loading_googles_services_please_wait_a_sec = 2131951828;

    public static int min_length = 2131951898;

    public static int opening = 2131951976;

    public static int pack_time = 2131951978;

    public static int please_enable_create_shortcut_permission_first = 2131951984;

    public static int please_install_play_store_first = 2131951985;

    public static int please_install_telegram_first = 2131951986;

    public static int please_install_the_32_bit_plugin_first = 2131951987;

    public static int privacy_policy = 2131951988;

    public static int process_topped = 2131951989;

    public static int project_id = 2131951990;

    public static int recommend = 2131951991;

    public static int refuse = 2131951992;

    public static int rename = 2131951993;

    public static int shortcut_already_exists = 2131952005;

    public static int submit = 2131952009;

    public static int telegram_group = 2131952011;

    public static int terms_of_service = 2131952012;

    public static int this_is_a_32_bit_plug = 2131952013;

    public static int try_now = 2131952015;

    public static int uninstall = 2131952167;

    public static int updating = 2131952168;

    public static int user_terms_privacy_desc = 2131952169;

    public static int view_the = 2131952170;

    public static int whats_web = 2131952172;

    public static int whats_web_dialog_desc = 2131952173;

    public static int whats_web_dialog_desc2 = 2131952174;

    public static int whats_web_dialog_desc3 = 2131952175;

    public static int whats_web_dialog_not_remind = 2131952176;
  }

  public static final class style {
    private style() {}

    public static int AppBaseTheme = 2132017163;

    public static int BottomDialogAnimation = 2132017475;

    public static int ConfirmDialogStyle = 2132017479;

    public static int cloneDialogStyle = 2132018313;

    public static int dialogStyle = 2132018341;

    public static int launcher = 2132018342;

    public static int loadingDialogStyle = 2132018343;

    public static int menuDialogStyle = 2132018348;

    public static int org_theme = 2132018352;

    public static int text_black_style = 2132018353;

    public static int text_color32_12 = 2132018354;

    public static int text_color32_16 = 2132018355;

    public static int text_color32_style = 2132018356;

    public static int text_color6_16 = 2132018357;

    public static int text_color6_style = 2132018358;

    public static int text_color_black_12 = 2132018359;

    public static int text_color_black_14 = 2132018360;

    public static int text_color_black_16 = 2132018361;

    public static int text_color_org_14 = 2132018363;

    public static int text_color_org_menu = 2132018364;

    public static int text_color_white_12 = 2132018365;

    public static int text_color_white_14 = 2132018366;

    public static int text_color_white_16 = 2132018367;

    public static int text_white_style = 2132018369;

    public static int ui_theme_base = 2132018390;

    public static int wallpaper = 2132018391;

    public static int wrap_content = 2132018393;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] RingProgressBar = { 2130968695, 2130969213, 2130969561, 2130969661 };

    public static int RingProgressBar_backgroundColor = 0;

    public static int RingProgressBar_isDrawBackground = 1;

    public static int RingProgressBar_progressColor = 2;

    public static int RingProgressBar_startAngle = 3;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132148224;

    public static int data_extraction_rules = 2132148225;

    public static int file_paths = 2132148226;
  }
}
