package org.norrotix.IMC8;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int fade_in = 0x7f01001c;
        public static int fade_in_transaction = 0x7f01001d;
        public static int fade_out = 0x7f01001e;
        public static int left_in = 0x7f010020;
        public static int left_out = 0x7f010021;
        public static int slide_bottom = 0x7f010031;
        public static int slide_up = 0x7f010032;
        public static int zoom_in = 0x7f010033;

        private anim() {
        }
    }

    public static final class array {
        public static int array_dot_active = 0x7f030000;
        public static int array_dot_inactive = 0x7f030001;
        public static int languages = 0x7f030002;
        public static int languages_code = 0x7f030003;

        private array() {
        }
    }

    public static final class bool {
        public static int data_default = 0x7f050003;
        public static int data_ok = 0x7f050004;
        public static int dialog_new_default = 0x7f050005;
        public static int dialog_power_default = 0x7f050006;
        public static int hide_pregnant_mode_default = 0x7f05000a;
        public static int notification_normal_default = 0x7f05000c;
        public static int pregnant_mode_default = 0x7f05000d;
        public static int splash_default = 0x7f05000e;
        public static int tppsa_accepted = 0x7f05000f;
        public static int tppsa_default = 0x7f050010;
        public static int tutorial_default = 0x7f050011;
        public static int tutorial_hide = 0x7f050012;
        public static int update_app_automatic_default = 0x7f050013;

        private bool() {
        }
    }

    public static final class color {
        public static int amber_500 = 0x7f06001b;
        public static int background_card_color = 0x7f06001e;
        public static int background_image_button = 0x7f060021;
        public static int black = 0x7f060024;
        public static int blue_500 = 0x7f060025;
        public static int button_text_color = 0x7f060032;
        public static int card_strokeColor = 0x7f060035;
        public static int color_primary = 0x7f06003a;
        public static int color_primary_dark = 0x7f06003b;
        public static int color_primary_transparent = 0x7f06003c;
        public static int color_secondary = 0x7f06003d;
        public static int deep_orange_500 = 0x7f060049;
        public static int green_500 = 0x7f060078;
        public static int grey_300 = 0x7f060079;
        public static int ic_launcher_background = 0x7f06007c;
        public static int icon_button = 0x7f06007d;
        public static int menu_background = 0x7f0602d5;
        public static int red_500 = 0x7f060318;
        public static int red_900 = 0x7f060319;
        public static int teal_700 = 0x7f060326;
        public static int text_color_black = 0x7f060327;
        public static int text_color_button = 0x7f060328;
        public static int text_color_white = 0x7f060329;
        public static int transparent = 0x7f06032c;
        public static int white = 0x7f06032d;
        public static int white_transparent = 0x7f06032e;
        public static int window_background = 0x7f06032f;

        private color() {
        }
    }

    public static final class dimen {
        public static int button_elevation = 0x7f070054;
        public static int button_height = 0x7f070055;
        public static int button_margin = 0x7f070056;
        public static int button_margin_bottom = 0x7f070057;
        public static int button_margin_horizontal = 0x7f070058;
        public static int button_margin_left = 0x7f070059;
        public static int button_margin_right = 0x7f07005a;
        public static int button_margin_top = 0x7f07005b;
        public static int card_elevation = 0x7f07005c;
        public static int card_margin_bottom = 0x7f07005d;
        public static int card_margin_horizontal = 0x7f07005e;
        public static int card_margin_left = 0x7f07005f;
        public static int card_margin_normal = 0x7f070060;
        public static int card_margin_right = 0x7f070061;
        public static int card_margin_top = 0x7f070062;
        public static int cpi_indicator_size = 0x7f07006e;
        public static int cpi_track_corner_radius = 0x7f07006f;
        public static int cpi_track_thickness = 0x7f070070;
        public static int dialog_progress_size_horizontal = 0x7f0700a2;
        public static int fab_margin = 0x7f0700a5;
        public static int height_dialog_tppsa = 0x7f0700a9;
        public static int icon_check = 0x7f0700b1;
        public static int icon_dialog = 0x7f0700b2;
        public static int icon_dialog_toolbar = 0x7f0700b3;
        public static int icon_dialog_tppsa = 0x7f0700b4;
        public static int icon_list_item = 0x7f0700b5;
        public static int image_button_close = 0x7f0700b6;
        public static int image_button_info = 0x7f0700b7;
        public static int image_splash_screen = 0x7f0700b8;
        public static int image_tutorial = 0x7f0700b9;
        public static int margin_normal = 0x7f070241;
        public static int margin_normal_horizontal = 0x7f070242;
        public static int padding_list_view = 0x7f07033d;
        public static int padding_normal = 0x7f07033e;
        public static int padding_small = 0x7f07033f;
        public static int progress_margin = 0x7f070347;
        public static int scroll_size = 0x7f070348;
        public static int scroll_thumb_vertical_radius = 0x7f070349;
        public static int scroll_thumb_vertical_width = 0x7f07034a;
        public static int scroll_track_vertical_radius = 0x7f07034b;
        public static int space_height = 0x7f07034c;
        public static int switch_margin = 0x7f07034d;
        public static int text_margin = 0x7f07034e;
        public static int text_margin_bottom = 0x7f07034f;
        public static int text_margin_end_pgt = 0x7f070350;
        public static int text_margin_horizontal = 0x7f070351;
        public static int text_margin_normal = 0x7f070352;
        public static int text_margin_start = 0x7f070353;
        public static int text_margin_top = 0x7f070354;
        public static int text_size_normal = 0x7f070355;
        public static int text_size_result_nm = 0x7f070356;
        public static int text_size_result_nm_medium = 0x7f070357;
        public static int text_size_small = 0x7f070358;
        public static int text_title_size_normal = 0x7f070359;
        public static int view_height = 0x7f070362;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int app_bar_bg = 0x7f08007b;
        public static int bell_ring_white = 0x7f08007e;
        public static int bg_bt_rounded_pressed = 0x7f08007f;
        public static int brightness_2 = 0x7f080080;
        public static int brightness_4 = 0x7f080081;
        public static int brightness_7 = 0x7f080082;
        public static int bt_rounded_pressed = 0x7f080083;
        public static int button_transparent = 0x7f08008c;
        public static int checkbox_blank_outline = 0x7f08008d;
        public static int checkbox_outline = 0x7f08008e;
        public static int counter = 0x7f0800a2;
        public static int cursor_pointer = 0x7f0800a3;
        public static int download = 0x7f0800a9;
        public static int group_peoples = 0x7f0800ac;
        public static int ic_launcher_background = 0x7f0800b8;
        public static int ic_launcher_foreground = 0x7f0800b9;
        public static int native_button_rounded_corners_shape = 0x7f0800fd;
        public static int native_flag_rounded_corners_shape = 0x7f0800fe;
        public static int new_box = 0x7f080100;
        public static int plus = 0x7f080110;
        public static int power = 0x7f080111;
        public static int resources = 0x7f080113;
        public static int round_arrow_back_ios_new_24 = 0x7f080114;
        public static int round_check_24 = 0x7f080115;
        public static int round_check_transparent_24 = 0x7f080116;
        public static int round_close_24 = 0x7f080117;
        public static int round_edit_24 = 0x7f080118;
        public static int round_error_24 = 0x7f080119;
        public static int round_info_24 = 0x7f08011a;
        public static int round_info_white_24 = 0x7f08011b;
        public static int round_more_vert_24 = 0x7f08011c;
        public static int round_new_releases_24 = 0x7f08011d;
        public static int round_new_releases_white_24 = 0x7f08011e;
        public static int round_power_settings_new_1_24 = 0x7f08011f;
        public static int round_power_settings_new_24 = 0x7f080120;
        public static int round_pregnant_woman_24 = 0x7f080121;
        public static int round_save_24 = 0x7f080122;
        public static int round_settings_24 = 0x7f080123;
        public static int round_smartphone_24 = 0x7f080124;
        public static int scrollbar_thumb_vertical = 0x7f080125;
        public static int scrollbar_track_vertical = 0x7f080126;
        public static int share_white = 0x7f080127;
        public static int sharp_delete_24 = 0x7f080128;
        public static int sharp_text_snippet_1_24 = 0x7f080129;
        public static int sharp_text_snippet_white_24 = 0x7f08012a;
        public static int theme_light_dark = 0x7f08012c;
        public static int theme_light_dark_white = 0x7f08012d;
        public static int translate = 0x7f080130;
        public static int translate_white = 0x7f080131;
        public static int update = 0x7f080132;
        public static int update_white = 0x7f080133;
        public static int web = 0x7f080134;
        public static int window_bg = 0x7f080135;

        private drawable() {
        }
    }

    public static final class font {
        public static int poppins_medium = 0x7f090000;

        private font() {
        }
    }

    public static final class id {
        public static int norrotix = 0x7f0a000e;
        public static int ad_advertiser = 0x7f0a0044;
        public static int ad_app_icon = 0x7f0a0045;
        public static int ad_body = 0x7f0a0046;
        public static int ad_call_to_action = 0x7f0a0047;
        public static int ad_headline = 0x7f0a0048;
        public static int ad_media = 0x7f0a0049;
        public static int ad_price = 0x7f0a004a;
        public static int ad_stars = 0x7f0a004b;
        public static int ad_store = 0x7f0a004c;
        public static int appBarLayout = 0x7f0a0057;
        public static int background = 0x7f0a005f;
        public static int btJump = 0x7f0a006c;
        public static int btNext = 0x7f0a006d;
        public static int btSave = 0x7f0a006e;
        public static int cardAverageWeight = 0x7f0a0071;
        public static int cardIdealWeight = 0x7f0a0072;
        public static int cardLoseWeight = 0x7f0a0073;
        public static int cardPregnantMode = 0x7f0a0074;
        public static int cardWeeksGestation = 0x7f0a0075;
        public static int cbGenderFeminine = 0x7f0a0076;
        public static int cbGenderMasculine = 0x7f0a0077;
        public static int checked = 0x7f0a0080;
        public static int content_frame = 0x7f0a008d;
        public static int convertHeight = 0x7f0a008f;
        public static int dialogBarra = 0x7f0a00a3;
        public static int dialogButtonNegative = 0x7f0a00a4;
        public static int dialogButtonOne = 0x7f0a00a5;
        public static int dialogButtonPositive = 0x7f0a00a6;
        public static int dialogButtonTree = 0x7f0a00a7;
        public static int dialogButtonTwo = 0x7f0a00a8;
        public static int dialogIcon = 0x7f0a00a9;
        public static int dialogList = 0x7f0a00aa;
        public static int dialogRecyclerView = 0x7f0a00ab;
        public static int dialogScroll = 0x7f0a00ac;
        public static int dialogText = 0x7f0a00ad;
        public static int dialogTitle = 0x7f0a00ae;
        public static int editAge = 0x7f0a00c1;
        public static int editHeight = 0x7f0a00c2;
        public static int editName = 0x7f0a00c3;
        public static int editWeeksGestation = 0x7f0a00c4;
        public static int editWeight = 0x7f0a00c5;
        public static int fab = 0x7f0a00d2;
        public static int fragmentApp = 0x7f0a00e1;
        public static int frame_ad_center = 0x7f0a00e3;
        public static int frame_ad_space = 0x7f0a00e4;
        public static int ibPgt1 = 0x7f0a00f3;
        public static int ibPgt2 = 0x7f0a00f4;
        public static int ibPgt3 = 0x7f0a00f5;
        public static int ibPgt4 = 0x7f0a00f6;
        public static int ibPgt5 = 0x7f0a00f7;
        public static int ibPgt6 = 0x7f0a00f8;
        public static int ibPgt8 = 0x7f0a00f9;
        public static int icLogo = 0x7f0a00fa;
        public static int iconChecked = 0x7f0a00fc;
        public static int icon_view = 0x7f0a0100;
        public static int itemRecyclerView = 0x7f0a010a;
        public static int layoutApp = 0x7f0a0110;
        public static int layoutDots = 0x7f0a0111;
        public static int layoutSettings = 0x7f0a0112;
        public static int llcBackground = 0x7f0a011c;
        public static int menuDelete = 0x7f0a0138;
        public static int menuDots = 0x7f0a0139;
        public static int menuMoreApps = 0x7f0a013a;
        public static int menuNews = 0x7f0a013b;
        public static int menuPower = 0x7f0a013c;
        public static int menuSave = 0x7f0a013d;
        public static int menuSettings = 0x7f0a013e;
        public static int menuShare = 0x7f0a013f;
        public static int pgt2 = 0x7f0a0190;
        public static int pgt3 = 0x7f0a0191;
        public static int pgt4 = 0x7f0a0192;
        public static int pgt5 = 0x7f0a0193;
        public static int pgt6 = 0x7f0a0194;
        public static int pgt7 = 0x7f0a0195;
        public static int pgt8 = 0x7f0a0196;
        public static int pregnant = 0x7f0a019d;
        public static int progress = 0x7f0a019f;
        public static int progress1 = 0x7f0a01a0;
        public static int progress2 = 0x7f0a01a1;
        public static int progress3 = 0x7f0a01a2;
        public static int progressBar = 0x7f0a01a3;
        public static int rlLayout = 0x7f0a01b0;
        public static int scroll = 0x7f0a01b9;
        public static int settings = 0x7f0a01cd;
        public static int switchPregnantMode = 0x7f0a01ef;
        public static int text = 0x7f0a01ff;
        public static int text_view = 0x7f0a0209;
        public static int title = 0x7f0a0211;
        public static int toolbar = 0x7f0a0215;
        public static int tvImcModeText = 0x7f0a0224;
        public static int tvResultAverageWeight = 0x7f0a0225;
        public static int tvResultAverageWeightKg = 0x7f0a0226;
        public static int tvResultAverageWeightText = 0x7f0a0227;
        public static int tvResultIMC = 0x7f0a0228;
        public static int tvResultIdealWeight = 0x7f0a0229;
        public static int tvResultIdealWeightKg = 0x7f0a022a;
        public static int tvResultIdealWeightText = 0x7f0a022b;
        public static int tvResultLoseWeight = 0x7f0a022c;
        public static int tvResultLoseWeightKg = 0x7f0a022d;
        public static int tvResultLoseWeightText = 0x7f0a022e;
        public static int tvResultNm = 0x7f0a022f;
        public static int tvTitle = 0x7f0a0230;
        public static int tvTitleImcMode = 0x7f0a0231;
        public static int tvTitleResultAverageWeightText = 0x7f0a0232;
        public static int tvTitleResultIMC = 0x7f0a0233;
        public static int tvTitleResultIdealWeightText = 0x7f0a0234;
        public static int tvTitleResultLoseWeightText = 0x7f0a0235;
        public static int viewPager = 0x7f0a023b;

        private id() {
        }
    }

    public static final class integer {
        public static int layout_weight = 0x7f0b000a;
        public static int max_lin_normal = 0x7f0b002f;
        public static int max_lin_two = 0x7f0b0030;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_app = 0x7f0d001c;
        public static int activity_data = 0x7f0d001d;
        public static int activity_main = 0x7f0d001e;
        public static int activity_splash_screen = 0x7f0d001f;
        public static int ad_unified = 0x7f0d0020;
        public static int dialog_list_check = 0x7f0d0034;
        public static int dialog_list_themes = 0x7f0d0035;
        public static int dialog_progress_circle = 0x7f0d0036;
        public static int dialog_text_buttons = 0x7f0d0037;
        public static int dialog_toolbar_text_buttons = 0x7f0d0038;
        public static int dialog_toolbar_text_buttons_new = 0x7f0d0039;
        public static int dialog_toolbar_tppsa = 0x7f0d003a;
        public static int fragment_app = 0x7f0d003c;
        public static int include_appropriate_weight = 0x7f0d0040;
        public static int include_average_weight = 0x7f0d0041;
        public static int include_imc_mode = 0x7f0d0042;
        public static int include_imc_result = 0x7f0d0043;
        public static int include_lose_weight = 0x7f0d0044;
        public static int list_item = 0x7f0d0045;
        public static int recyclerview_item_check = 0x7f0d0090;
        public static int settings_activity = 0x7f0d0094;
        public static int tutorial_1 = 0x7f0d0096;
        public static int tutorial_2 = 0x7f0d0097;
        public static int tutorial_3 = 0x7f0d0098;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_app = 0x7f0f0000;
        public static int menu_data = 0x7f0f0001;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int app_logo = 0x7f100000;
        public static int ic_app_logo = 0x7f100001;
        public static int ic_launcher = 0x7f100002;
        public static int ic_launcher_foreground = 0x7f100003;
        public static int ic_launcher_round = 0x7f100004;

        private mipmap() {
        }
    }

    public static final class string {
        public static int aak = 0x7f120000;
        public static int ace = 0x7f12001c;
        public static int adu = 0x7f12001d;
        public static int ago_nao = 0x7f12001e;
        public static int alt = 0x7f12001f;
        public static int app_id = 0x7f120021;
        public static int app_name = 0x7f120022;
        public static int app_theme_dark = 0x7f120023;
        public static int app_theme_default = 0x7f120024;
        public static int app_theme_key = 0x7f120025;
        public static int app_theme_light = 0x7f120026;
        public static int appropriate_weight_text = 0x7f120028;
        public static int ate = 0x7f120029;
        public static int atu_app = 0x7f12002a;
        public static int atu_app1 = 0x7f12002b;
        public static int atu_app2 = 0x7f12002c;
        public static int atu_app3 = 0x7f12002d;
        public static int atu_app4 = 0x7f12002e;
        public static int average_weight_text = 0x7f12002f;
        public static int cla = 0x7f120040;
        public static int cod_ocu_nov = 0x7f120042;
        public static int com = 0x7f120043;
        public static int com_text = 0x7f120044;
        public static int conf = 0x7f120057;
        public static int dad = 0x7f12005a;
        public static int data_key = 0x7f12005b;
        public static int def_idi = 0x7f12005c;
        public static int def_tem = 0x7f12005d;
        public static int del = 0x7f12005e;
        public static int dial = 0x7f12005f;
        public static int dial_sum_off = 0x7f120060;
        public static int dial_sum_on = 0x7f120061;
        public static int dialog_new_key = 0x7f120062;
        public static int dialog_power_key = 0x7f120063;
        public static int edi = 0x7f120064;
        public static int error_age = 0x7f120066;
        public static int error_calculate_imc = 0x7f120067;
        public static int error_gender = 0x7f120068;
        public static int error_height = 0x7f120069;
        public static int error_height1 = 0x7f12006a;
        public static int error_height2 = 0x7f12006b;
        public static int error_internet = 0x7f12006d;
        public static int error_internet_tppsa = 0x7f12006e;
        public static int error_nome = 0x7f12006f;
        public static int error_weeks_gestation = 0x7f120070;
        public static int error_weight = 0x7f120071;
        public static int esc = 0x7f120072;
        public static int faq_age = 0x7f12007a;
        public static int faq_gender = 0x7f12007b;
        public static int faq_height = 0x7f12007c;
        public static int faq_mod_ges = 0x7f12007d;
        public static int faq_name = 0x7f12007e;
        public static int faq_weeks_gestation = 0x7f12007f;
        public static int faq_weight = 0x7f120080;
        public static int fec_app = 0x7f120081;
        public static int fec_app_text = 0x7f120082;
        public static int gain_weight_text = 0x7f120083;
        public static int gan_pes = 0x7f120084;
        public static int gen = 0x7f120085;
        public static int gen_fem = 0x7f120086;
        public static int gen_mas = 0x7f120087;
        public static int ges = 0x7f120088;
        public static int ges1 = 0x7f120089;
        public static int hide_pregnant_mode_key = 0x7f12008b;
        public static int ida = 0x7f12008d;
        public static int idi = 0x7f12008e;
        public static int idosa = 0x7f12008f;
        public static int idoso = 0x7f120090;
        public static int imc_res1 = 0x7f120091;
        public static int imc_res10 = 0x7f120092;
        public static int imc_res11 = 0x7f120093;
        public static int imc_res12 = 0x7f120094;
        public static int imc_res13 = 0x7f120095;
        public static int imc_res2 = 0x7f120096;
        public static int imc_res3 = 0x7f120097;
        public static int imc_res4 = 0x7f120098;
        public static int imc_res5 = 0x7f120099;
        public static int imc_res6 = 0x7f12009a;
        public static int imc_res7 = 0x7f12009b;
        public static int imc_res8 = 0x7f12009c;
        public static int imc_res9 = 0x7f12009d;
        public static int info_del = 0x7f12009e;
        public static int ini_app = 0x7f12009f;
        public static int kg = 0x7f1200a1;
        public static int language = 0x7f1200a2;
        public static int language_default = 0x7f1200a3;
        public static int language_en = 0x7f1200a4;
        public static int language_key = 0x7f1200a5;
        public static int language_pt_br = 0x7f1200a6;
        public static int link_download_app = 0x7f1200a7;
        public static int link_more_apps = 0x7f1200a8;
        public static int link_tppsa = 0x7f1200a9;
        public static int link_update_app = 0x7f1200aa;
        public static int lose_weight_text = 0x7f1200ab;
        public static int mai_app = 0x7f1200bc;
        public static int med_cor = 0x7f1200d3;
        public static int men = 0x7f1200d4;
        public static int mod = 0x7f1200d5;
        public static int mod_ges = 0x7f1200d6;
        public static int mod_ges_sum = 0x7f1200d7;
        public static int mod_text = 0x7f1200d8;
        public static int nao = 0x7f120117;
        public static int news = 0x7f12011b;
        public static int news_key = 0x7f12011c;
        public static int news_normal = 0x7f12011d;
        public static int nom = 0x7f12011e;
        public static int notification_normal_key = 0x7f120120;
        public static int nov = 0x7f120124;
        public static int nov_ver = 0x7f120125;
        public static int nov_ver_text = 0x7f120126;
        public static int ok = 0x7f12012f;
        public static int ops_err_car = 0x7f120130;
        public static int out = 0x7f120131;
        public static int package_name = 0x7f120132;
        public static int per = 0x7f120138;
        public static int per_pes = 0x7f120139;
        public static int pes = 0x7f12013a;
        public static int pes_ade = 0x7f12013b;
        public static int pes_nor = 0x7f12013c;
        public static int pgt1 = 0x7f12013d;
        public static int pgt2 = 0x7f12013e;
        public static int pgt3 = 0x7f12013f;
        public static int pgt4 = 0x7f120140;
        public static int pgt5 = 0x7f120141;
        public static int pgt6 = 0x7f120142;
        public static int pgt8 = 0x7f120143;
        public static int pregnant_mode_key = 0x7f120145;
        public static int pro = 0x7f120146;
        public static int pul = 0x7f120147;
        public static int rec = 0x7f120148;
        public static int sal = 0x7f120150;
        public static int sal1 = 0x7f120151;
        public static int sem = 0x7f120156;
        public static int sem_ges = 0x7f120157;
        public static int sim = 0x7f12015a;
        public static int sit = 0x7f12015b;
        public static int site_key = 0x7f12015c;
        public static int spl_scr = 0x7f12015d;
        public static int spl_scr_sum_off = 0x7f12015e;
        public static int spl_scr_sum_on = 0x7f12015f;
        public static int splash_key = 0x7f120160;
        public static int tem = 0x7f120163;
        public static int tem_pad = 0x7f120164;
        public static int ter_pol_pri_ser_ads = 0x7f120165;
        public static int ter_pol_pri_ser_ads_ace = 0x7f120166;
        public static int ter_pol_pri_ser_ads_rec = 0x7f120167;
        public static int text_error = 0x7f120168;
        public static int text_tppsa = 0x7f120169;
        public static int tppsa_key = 0x7f12016a;
        public static int tut = 0x7f12016b;
        public static int tut_sum = 0x7f12016c;
        public static int tutorial_1 = 0x7f12016d;
        public static int tutorial_2 = 0x7f12016e;
        public static int tutorial_2_title = 0x7f12016f;
        public static int tutorial_3 = 0x7f120170;
        public static int tutorial_3_title = 0x7f120171;
        public static int tutorial_key = 0x7f120172;
        public static int update_app_automatic_key = 0x7f120173;
        public static int update_app_key = 0x7f120174;
        public static int update_app_normal = 0x7f120175;
        public static int ver = 0x7f120178;
        public static int ver_atu = 0x7f120179;
        public static int ver_aut = 0x7f12017a;
        public static int ver_aut_sum_off = 0x7f12017b;
        public static int ver_aut_sum_on = 0x7f12017c;
        public static int ver_ter = 0x7f12017d;
        public static int version = 0x7f12017e;
        public static int version_key = 0x7f12017f;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_IMC = 0x7f130059;
        public static int DialogAnimation = 0x7f130124;
        public static int DialogAnimationFade = 0x7f130125;
        public static int Scroll = 0x7f130178;
        public static int Theme_IMC = 0x7f13024c;
        public static int Theme_IMC_AdAttribution = 0x7f13024d;

        private style() {
        }
    }

    public static final class xml {
        public static int app_preferences = 0x7f150000;
        public static int backup_rules = 0x7f150001;
        public static int data_extraction_rules = 0x7f150002;

        private xml() {
        }
    }
}
