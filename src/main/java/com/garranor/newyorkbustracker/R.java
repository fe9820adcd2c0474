package com.garranor.newyorkbustracker;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int activity_main = 0x7f0c001c;
        public static int activity_recent = 0x7f0c001d;
        public static int activity_stop_for_location = 0x7f0c001e;
        public static int activity_stop_list = 0x7f0c001f;
        public static int app_bar = 0x7f0c0021;
        public static int app_route_bar = 0x7f0c0022;
        public static int custom_drawer_item = 0x7f0c0026;
        public static int dialog_premium = 0x7f0c0027;
        public static int dialog_save_list = 0x7f0c0028;
        public static int dialogroute = 0x7f0c0029;
        public static int dialogsave = 0x7f0c002a;
        public static int fragment_home = 0x7f0c002b;
        public static int fragment_navigation_drawer = 0x7f0c002c;
        public static int item_list_alert = 0x7f0c002f;
        public static int item_list_one_stop = 0x7f0c0030;
        public static int item_list_stop_left = 0x7f0c0031;
        public static int item_list_stop_right = 0x7f0c0032;
        public static int item_list_stop_title_left = 0x7f0c0033;
        public static int item_list_stop_title_right = 0x7f0c0034;
        public static int item_title_one_stop = 0x7f0c0035;
        public static int list_view_row = 0x7f0c0036;
        public static int one_stop_monitoring = 0x7f0c003e;
        public static int open_news = 0x7f0c003f;
        public static int red_alert = 0x7f0c0040;
        public static int remind_me = 0x7f0c0041;
        public static int routes = 0x7f0c0042;
        public static int routeslist = 0x7f0c0043;
        public static int save_route_name = 0x7f0c0044;
        public static int savedroutes = 0x7f0c0045;
        public static int splash_screen = 0x7f0c0049;
        public static int webview = 0x7f0c004b;
        public static int webview_for_search_error = 0x7f0c004c;
        public static int world_rss_item_list = 0x7f0c004d;
        public static int world_rss_item_list_row = 0x7f0c004e;

        private layout() {
        }
    }

    public static final class menu {
        public static int main = 0x7f0d0000;

        private menu() {
        }
    }

    public static final class drawable {
        public static int alert_icon = 0x7f080052;
        public static int animation = 0x7f080053;
        public static int arrow_left = 0x7f080054;
        public static int arrow_right = 0x7f080055;
        public static int back_arrow = 0x7f080056;
        public static int back_button = 0x7f080057;
        public static int bg_refresh_btn = 0x7f080058;
        public static int bus_icon = 0x7f080061;
        public static int bus_iconsmall = 0x7f080062;
        public static int bus_iconsmall2 = 0x7f080063;
        public static int button_refresh = 0x7f080064;
        public static int button_refresh_effect = 0x7f080065;
        public static int circleblue = 0x7f080066;
        public static int circlegreen = 0x7f080067;
        public static int close_icon = 0x7f080068;
        public static int dialog_save_list = 0x7f08007c;
        public static int drawer_activated_background = 0x7f08007d;
        public static int facebook_share_button = 0x7f08007e;
        public static int gotop_button = 0x7f080081;
        public static int green = 0x7f080082;
        public static int header_2 = 0x7f080083;
        public static int ic_empty = 0x7f08008a;
        public static int ic_facebook = 0x7f08008b;
        public static int ic_feedback = 0x7f08008c;
        public static int ic_home = 0x7f08008d;
        public static int ic_launcher = 0x7f08008e;
        public static int ic_menu = 0x7f08008f;
        public static int ic_premium = 0x7f080090;
        public static int ic_share = 0x7f080091;
        public static int icon_push = 0x7f080092;
        public static int img_back = 0x7f080093;
        public static int img_back2 = 0x7f080094;
        public static int left_arrow = 0x7f080095;
        public static int list_bg = 0x7f080096;
        public static int list_bg_hover = 0x7f080097;
        public static int list_selector = 0x7f080098;
        public static int main_nyc_header = 0x7f080099;
        public static int menu_icon = 0x7f08009a;
        public static int monthly_button = 0x7f08009b;
        public static int my_routes = 0x7f08009c;
        public static int nearby_routes = 0x7f08009d;
        public static int nearby_stop = 0x7f08009e;
        public static int nyc_icon = 0x7f0800ac;
        public static int nyc_launcher = 0x7f0800ad;
        public static int paid_content1 = 0x7f0800b0;
        public static int premium_close_button = 0x7f0800b1;
        public static int premium_title = 0x7f0800b2;
        public static int refresh = 0x7f0800b3;
        public static int refresh_icon = 0x7f0800b4;
        public static int remind_header = 0x7f0800b5;
        public static int remind_main_header = 0x7f0800b6;
        public static int remind_me_icon = 0x7f0800b7;
        public static int remind_me_orange = 0x7f0800b8;
        public static int remind_ton = 0x7f0800b9;
        public static int remind_tone = 0x7f0800ba;
        public static int remind_tone_orange = 0x7f0800bb;
        public static int restart_button = 0x7f0800bc;
        public static int right_arrow = 0x7f0800bd;
        public static int right_header = 0x7f0800be;
        public static int right_icon_blue = 0x7f0800bf;
        public static int right_icon_green = 0x7f0800c0;
        public static int save_route = 0x7f0800c1;
        public static int save_route_orange = 0x7f0800c2;
        public static int search_box = 0x7f0800c3;
        public static int searchicon = 0x7f0800c4;
        public static int service_resume_icon = 0x7f0800c5;
        public static int share_button = 0x7f0800c6;
        public static int six_month_button = 0x7f0800c7;
        public static int spinner = 0x7f0800c8;
        public static int star = 0x7f0800c9;
        public static int star_small = 0x7f0800ca;
        public static int tone_icon = 0x7f0800cc;
        public static int tone_icon_samll = 0x7f0800cd;
        public static int toolbar_search = 0x7f0800ce;
        public static int update_app = 0x7f0800d1;
        public static int win_metrocard = 0x7f0800d2;
        public static int yearly_button = 0x7f0800d3;
        public static int your_feedback = 0x7f0800d4;

        private drawable() {
        }
    }

    public static final class id {
        public static int RouteName = 0x7f090004;
        public static int RoutesName = 0x7f090005;
        public static int ScrollView = 0x7f090008;
        public static int ShortLongName = 0x7f090009;
        public static int StopName = 0x7f09000a;
        public static int StopsName = 0x7f09000b;
        public static int action_settings = 0x7f09003d;
        public static int activity_main_swipe_refresh_layout = 0x7f090041;
        public static int adsLayout = 0x7f090045;
        public static int alertTitle = 0x7f090046;
        public static int app_bar = 0x7f09004a;
        public static int back = 0x7f09004d;
        public static int background = 0x7f09004e;
        public static int btnCancle = 0x7f090057;
        public static int btn_imgback = 0x7f090058;
        public static int btnsave = 0x7f090059;
        public static int bus_icon = 0x7f09005a;
        public static int checkView = 0x7f09005f;
        public static int closeButton = 0x7f090065;
        public static int container = 0x7f090069;
        public static int countdownTimer = 0x7f09006c;
        public static int drawer_itemName = 0x7f090074;
        public static int drawer_layout = 0x7f090075;
        public static int edautocompletetext = 0x7f090076;
        public static int fragment_navigation_drawer = 0x7f090081;
        public static int gotop = 0x7f090082;
        public static int home = 0x7f090087;
        public static int iconNYC = 0x7f09008a;
        public static int image = 0x7f09008e;
        public static int img = 0x7f09008f;
        public static int img_refresh = 0x7f090090;
        public static int img_search = 0x7f090091;
        public static int itemLayout = 0x7f090096;
        public static int layout = 0x7f090098;
        public static int linear1 = 0x7f09009d;
        public static int linear2 = 0x7f09009e;
        public static int linear21 = 0x7f09009f;
        public static int linear3 = 0x7f0900a0;
        public static int linearLayout = 0x7f0900a1;
        public static int linearlayout = 0x7f0900a2;
        public static int linkw = 0x7f0900a3;
        public static int listAlert = 0x7f0900a4;
        public static int list_drawer = 0x7f0900a6;
        public static int list_routeName = 0x7f0900a8;
        public static int ll_alert = 0x7f0900a9;
        public static int ll_list = 0x7f0900aa;
        public static int ll_listMilesAway = 0x7f0900ab;
        public static int ll_routeName = 0x7f0900ac;
        public static int ll_search = 0x7f0900ad;
        public static int ll_stopName = 0x7f0900ae;
        public static int ll_text = 0x7f0900af;
        public static int logow = 0x7f0900b0;
        public static int main = 0x7f0900b1;
        public static int main_parent_view = 0x7f0900b2;
        public static int menu = 0x7f0900b3;
        public static int mtaButton = 0x7f0900b6;
        public static int noInternet = 0x7f0900b9;
        public static int noMatch = 0x7f0900ba;
        public static int noTxt = 0x7f0900bb;
        public static int page_urlw = 0x7f0900c6;
        public static int placeholder = 0x7f0900c8;
        public static int pub_datew = 0x7f0900cc;
        public static int recent = 0x7f0900ce;
        public static int refresh = 0x7f0900cf;
        public static int refreshButton = 0x7f0900d0;
        public static int refresh_icon = 0x7f0900d1;
        public static int relativeLayout1 = 0x7f0900d2;
        public static int remind = 0x7f0900d3;
        public static int remindBymilesSpinner = 0x7f0900d4;
        public static int remindBystopSpinner = 0x7f0900d5;
        public static int remindTop = 0x7f0900d6;
        public static int remindbymiles = 0x7f0900d7;
        public static int remindbystop = 0x7f0900d8;
        public static int restartButton = 0x7f0900da;
        public static int restartLayout = 0x7f0900db;
        public static int rl_routeName = 0x7f0900df;
        public static int routesName = 0x7f0900e0;
        public static int saveTop = 0x7f0900e1;
        public static int savedRoutes = 0x7f0900e2;
        public static int saveroute = 0x7f0900e3;
        public static int search = 0x7f0900e8;
        public static int searchImage = 0x7f0900e9;
        public static int serviceButton = 0x7f0900f5;
        public static int share = 0x7f0900f6;
        public static int shareButton = 0x7f0900f7;
        public static int share_win = 0x7f0900f8;
        public static int star_Icon = 0x7f090104;
        public static int stop_left = 0x7f090106;
        public static int stop_right = 0x7f090107;
        public static int swipe = 0x7f09010a;
        public static int text1 = 0x7f09011a;
        public static int textViewItem = 0x7f09011e;
        public static int titleBar = 0x7f090121;
        public static int titleNYC = 0x7f090123;
        public static int titlew = 0x7f090125;
        public static int to = 0x7f090126;
        public static int to2 = 0x7f090127;
        public static int tv1 = 0x7f09012a;
        public static int tvBigTitle = 0x7f09012b;
        public static int tvDate = 0x7f09012c;
        public static int tvDescription = 0x7f09012d;
        public static int tvTextBusStop = 0x7f09012e;
        public static int tvTimerRefresh = 0x7f09012f;
        public static int tvTitle = 0x7f090130;
        public static int tv_alert = 0x7f090131;
        public static int tv_img_url = 0x7f090132;
        public static int tv_milesAway = 0x7f090133;
        public static int tv_moreTip = 0x7f090134;
        public static int tv_name = 0x7f090135;
        public static int tv_refresh_time = 0x7f090136;
        public static int tv_route = 0x7f090137;
        public static int tv_saveRouteName = 0x7f090138;
        public static int tv_save_route = 0x7f090139;
        public static int tv_searchTip = 0x7f09013a;
        public static int tv_select_stop = 0x7f09013b;
        public static int tv_stop_title = 0x7f09013c;
        public static int tv_titleleft = 0x7f09013d;
        public static int tv_titleright = 0x7f09013e;
        public static int txt_startend = 0x7f09013f;
        public static int txt_viarout = 0x7f090140;
        public static int v1 = 0x7f090145;
        public static int v12 = 0x7f090146;
        public static int v121 = 0x7f090147;
        public static int v1221 = 0x7f090148;
        public static int v1321 = 0x7f090149;
        public static int v2 = 0x7f09014a;
        public static int v3 = 0x7f09014b;
        public static int v31 = 0x7f09014c;
        public static int v4 = 0x7f09014d;
        public static int viaDescription = 0x7f09014e;
        public static int view = 0x7f09014f;
        public static int view1 = 0x7f090150;
        public static int view2 = 0x7f090151;
        public static int view_down = 0x7f090152;
        public static int view_up = 0x7f090158;
        public static int webButton = 0x7f09015a;
        public static int webView = 0x7f09015b;
        public static int webviewBrowser = 0x7f09015c;

        private id() {
        }
    }

    public static final class array {
        public static int miles_array = 0x7f030000;
        public static int stops_array = 0x7f030001;

        private array() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 0x7f0f0005;
        public static int AppTheme = 0x7f0f0006;
        public static int AppTheme_Base = 0x7f0f0007;
        public static int MyCustomToolbarTheme = 0x7f0f00a6;
        public static int spinnerTextSize = 0x7f0f0166;

        private style() {
        }
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int blue = 0x7f060022;
        public static int colorAccent = 0x7f060031;
        public static int colorPrimary = 0x7f060032;
        public static int colorPrimaryDark = 0x7f060033;
        public static int color_drawer_focus = 0x7f060034;
        public static int color_drawer_selected = 0x7f060035;
        public static int cyan = 0x7f060041;
        public static int darkgray = 0x7f060042;
        public static int drawer_item_color = 0x7f060047;
        public static int forestgreen = 0x7f06004c;
        public static int green = 0x7f06004d;
        public static int lightblack = 0x7f060050;
        public static int limegreen = 0x7f060051;
        public static int pigPink = 0x7f060060;
        public static int popupbackground = 0x7f060061;
        public static int purple = 0x7f06006a;
        public static int red = 0x7f06006b;
        public static int save_btn = 0x7f06006e;
        public static int shadoblue = 0x7f060073;
        public static int shadowblack = 0x7f060074;
        public static int sky = 0x7f060075;
        public static int skyblue = 0x7f060076;
        public static int white = 0x7f060081;
        public static int yellow = 0x7f060082;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f070051;
        public static int activity_vertical_margin = 0x7f070052;

        private dimen() {
        }
    }

    public static final class xml {
        public static int network_security_config = 0x7f110001;

        private xml() {
        }
    }

    public static final class string {
        public static int ADMOB_APP_ID = 0x7f0e0000;
        public static int _10304 = 0x7f0e0001;
        public static int _200884 = 0x7f0e0002;
        public static int _add_route_for_best_results_ = 0x7f0e0003;
        public static int action_settings = 0x7f0e001f;
        public static int app_name = 0x7f0e0021;
        public static int b65 = 0x7f0e0023;
        public static int banner_test_id = 0x7f0e0024;
        public static int bus_stop_ = 0x7f0e0025;
        public static int bx1 = 0x7f0e0026;
        public static int choose_your_direction_ = 0x7f0e002e;
        public static int click_here = 0x7f0e002f;
        public static int drawer_close = 0x7f0e0047;
        public static int drawer_open = 0x7f0e0048;
        public static int hello_world = 0x7f0e004d;
        public static int intersection_ = 0x7f0e0050;
        public static int left_header = 0x7f0e0051;
        public static int location_ = 0x7f0e0052;
        public static int m5 = 0x7f0e0053;
        public static int main_st_and_kissena_bl = 0x7f0e0054;
        public static int remind_me = 0x7f0e0067;
        public static int right_header = 0x7f0e0068;
        public static int route_ = 0x7f0e0069;
        public static int save_route = 0x7f0e0071;
        public static int select_your_stop = 0x7f0e0073;
        public static int stop_code_ = 0x7f0e007a;
        public static int stop_prompt = 0x7f0e007b;
        public static int string1 = 0x7f0e007c;
        public static int tip = 0x7f0e0080;
        public static int to = 0x7f0e0081;
        public static int try_these_example_searches_ = 0x7f0e0082;
        public static int valid_caracters = 0x7f0e0083;
        public static int via = 0x7f0e0084;

        private string() {
        }
    }
}
