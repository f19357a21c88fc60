package com.wireguard.android;

public final class R {
  private R() {}

  public static final class anim {
    public static int enter_anim = 2130771996;

    public static int exit_anim = 2130771997;

    public static int scale_down = 2130772002;

    public static int scale_up = 2130772003;

    public static int stay = 2130772004;

    private anim() {}
  }

  public static final class array {
    public static int com_google_android_gms_fonts_certs = 2130903041;

    public static int com_google_android_gms_fonts_certs_dev = 2130903042;

    public static int com_google_android_gms_fonts_certs_prod = 2130903043;

    private array() {}
  }

  public static final class attr {
    public static int colorBackground = 2130968808;

    public static int colorMultiselectActiveBackground = 2130968817;

    public static int state_multiselected = 2130969533;

    private attr() {}
  }

  public static final class bool {
    public static int light_navigation_bar = 2131034118;

    public static int light_status_bar = 2131034119;

    private bool() {}
  }

  public static final class color {
    public static int app_background = 2131099677;

    public static int app_status_bar = 2131099678;

    public static int boost_selected = 2131099684;

    public static int card_background = 2131099693;

    public static int color_control_normal = 2131099699;

    public static int debug_tag_color = 2131099700;

    public static int error_100 = 2131099743;

    public static int error_200 = 2131099744;

    public static int error_25 = 2131099745;

    public static int error_300 = 2131099746;

    public static int error_400 = 2131099747;

    public static int error_50 = 2131099748;

    public static int error_500 = 2131099749;

    public static int error_600 = 2131099750;

    public static int error_700 = 2131099751;

    public static int error_800 = 2131099752;

    public static int error_900 = 2131099753;

    public static int error_tag_color = 2131099756;

    public static int fab_icon = 2131099757;

    public static int favorite_selected = 2131099758;

    public static int gray_100 = 2131099761;

    public static int gray_200 = 2131099762;

    public static int gray_25 = 2131099763;

    public static int gray_300 = 2131099764;

    public static int gray_400 = 2131099765;

    public static int gray_50 = 2131099766;

    public static int gray_500 = 2131099767;

    public static int gray_50t = 2131099768;

    public static int gray_600 = 2131099769;

    public static int gray_700 = 2131099770;

    public static int gray_800 = 2131099771;

    public static int gray_800t = 2131099772;

    public static int gray_900 = 2131099773;

    public static int highlight_over_dark = 2131099774;

    public static int highlight_over_light = 2131099775;

    public static int ic_launcher_background = 2131099778;

    public static int info_tag_color = 2131099779;

    public static int input_bg = 2131099780;

    public static int list_multiselect_background = 2131099781;

    public static int mtrl_textinput_default_box_stroke_color = 2131100250;

    public static int navigation_bar_bg = 2131100255;

    public static int navigation_bar_color = 2131100256;

    public static int primary_100 = 2131100260;

    public static int primary_200 = 2131100261;

    public static int primary_25 = 2131100262;

    public static int primary_300 = 2131100263;

    public static int primary_400 = 2131100264;

    public static int primary_50 = 2131100265;

    public static int primary_500 = 2131100266;

    public static int primary_600 = 2131100267;

    public static int primary_700 = 2131100268;

    public static int primary_800 = 2131100269;

    public static int primary_900 = 2131100270;

    public static int primary_color = 2131100271;

    public static int primary_dark_color = 2131100272;

    public static int primary_light_color = 2131100275;

    public static int primary_text_color = 2131100278;

    public static int purple_100 = 2131100283;

    public static int purple_200 = 2131100284;

    public static int purple_25 = 2131100285;

    public static int purple_300 = 2131100286;

    public static int purple_400 = 2131100287;

    public static int purple_50 = 2131100288;

    public static int purple_500 = 2131100289;

    public static int purple_600 = 2131100290;

    public static int purple_700 = 2131100291;

    public static int purple_800 = 2131100292;

    public static int purple_900 = 2131100293;

    public static int sec_text_color = 2131100297;

    public static int secondary_color = 2131100298;

    public static int secondary_dark_color = 2131100299;

    public static int secondary_light_color = 2131100300;

    public static int secondary_text_color = 2131100301;

    public static int shortcut_icon_background = 2131100306;

    public static int shortcut_icon_foreground = 2131100307;

    public static int slate_100 = 2131100308;

    public static int slate_200 = 2131100309;

    public static int slate_25 = 2131100310;

    public static int slate_300 = 2131100311;

    public static int slate_400 = 2131100312;

    public static int slate_50 = 2131100313;

    public static int slate_500 = 2131100314;

    public static int slate_600 = 2131100315;

    public static int slate_700 = 2131100316;

    public static int slate_800 = 2131100317;

    public static int slate_900 = 2131100318;

    public static int status_bar_color = 2131100319;

    public static int success_100 = 2131100320;

    public static int success_200 = 2131100321;

    public static int success_25 = 2131100322;

    public static int success_300 = 2131100323;

    public static int success_400 = 2131100324;

    public static int success_50 = 2131100325;

    public static int success_500 = 2131100326;

    public static int success_600 = 2131100327;

    public static int success_700 = 2131100328;

    public static int success_800 = 2131100329;

    public static int success_900 = 2131100330;

    public static int tv_card_background = 2131100342;

    public static int tv_card_delete_background = 2131100343;

    public static int tv_primary_color = 2131100344;

    public static int warning_100 = 2131100345;

    public static int warning_200 = 2131100346;

    public static int warning_25 = 2131100347;

    public static int warning_300 = 2131100348;

    public static int warning_400 = 2131100349;

    public static int warning_50 = 2131100350;

    public static int warning_500 = 2131100351;

    public static int warning_600 = 2131100352;

    public static int warning_700 = 2131100353;

    public static int warning_800 = 2131100354;

    public static int warning_900 = 2131100355;

    public static int warning_tag_color = 2131100356;

    public static int white = 2131100357;

    private color() {}
  }

  public static final class dimen {
    public static int bottom_sheet_icon_padding = 2131165927;

    public static int bottom_sheet_item_height = 2131165928;

    public static int bottom_sheet_top_padding = 2131165929;

    public static int extra_margin = 2131165993;

    public static int fab_margin = 2131165994;

    public static int normal_margin = 2131166402;

    public static int tunnel_list_placeholder_margin = 2131166446;

    private dimen() {}
  }

  public static final class drawable {
    public static int activation_disable_bg = 2131230805;

    public static int adduser = 2131230806;

    public static int app_name = 2131230807;

    public static int app_name_blue = 2131230808;

    public static int app_name_small = 2131230809;

    public static int bottom_sheet_bg = 2131230812;

    public static int bottom_sheet_toggler_bg = 2131230813;

    public static int btn_get_started = 2131230818;

    public static int button_bg = 2131230823;

    public static int connected = 2131230824;

    public static int connected_word = 2131230825;

    public static int dashboard = 2131230826;

    public static int disconnected_word = 2131230832;

    public static int drawer_header_layout_gradient = 2131230833;

    public static int duma_new = 2131230834;

    public static int duma_splash = 2131230835;

    public static int duma_vpn_logo = 2131230836;

    public static int duma_vpn_logo_6 = 2131230837;

    public static int duma_vpn_logo_white_bg = 2131230838;

    public static int edit_text_bg = 2131230839;

    public static int feedback = 2131230840;

    public static int gray_rectangular_bg = 2131230843;

    public static int header_layout_bg = 2131230844;

    public static int home = 2131230845;

    public static int home_background = 2131230846;

    public static int ic_action_add_white = 2131230847;

    public static int ic_action_delete = 2131230848;

    public static int ic_action_edit = 2131230849;

    public static int ic_action_generate = 2131230850;

    public static int ic_action_open = 2131230851;

    public static int ic_action_save = 2131230852;

    public static int ic_action_scan_qr_code = 2131230853;

    public static int ic_action_select_all = 2131230854;

    public static int ic_action_share_white = 2131230855;

    public static int ic_all_inclusive_24dp = 2131230856;

    public static int ic_arrow_back = 2131230857;

    public static int ic_arrow_drop_down = 2131230859;

    public static int ic_baseline_account_circle_24 = 2131230860;

    public static int ic_baseline_article_24 = 2131230861;

    public static int ic_baseline_assignment_24 = 2131230862;

    public static int ic_baseline_error_outline_24 = 2131230863;

    public static int ic_baseline_exit_to_app_24 = 2131230864;

    public static int ic_baseline_info_24 = 2131230865;

    public static int ic_baseline_lock_24 = 2131230866;

    public static int ic_baseline_mail_outline_24 = 2131230867;

    public static int ic_baseline_menu = 2131230868;

    public static int ic_baseline_navigate_next_24 = 2131230869;

    public static int ic_baseline_person_24 = 2131230870;

    public static int ic_baseline_person_add_alt_1_24 = 2131230871;

    public static int ic_baseline_power_settings_new_24 = 2131230872;

    public static int ic_baseline_star_rate_24 = 2131230873;

    public static int ic_baseline_sync_24 = 2131230874;

    public static int ic_baseline_vpn_key_24 = 2131230875;

    public static int ic_chevron_right_24dp = 2131230876;

    public static int ic_developer_mode_24 = 2131230878;

    public static int ic_keyboard_arrow_up_24dp = 2131230879;

    public static int ic_launcher_background = 2131230881;

    public static int ic_launcher_foreground = 2131230882;

    public static int ic_menu_24dp = 2131230886;

    public static int ic_power_settings_new_disable_24dp = 2131230891;

    public static int ic_settings = 2131230892;

    public static int ic_share_24 = 2131230893;

    public static int ic_tile = 2131230894;

    public static int ic_verified_user_24dp = 2131230895;

    public static int ic_vpn_key = 2131230896;

    public static int kenya = 2131230897;

    public static int key = 2131230898;

    public static int list_item_background = 2131230899;

    public static int login = 2131230900;

    public static int login_input_bg = 2131230901;

    public static int logout = 2131230902;

    public static int main_bg = 2131230911;

    public static int menu = 2131230922;

    public static int next_arrow_circle = 2131230934;

    public static int padlock = 2131230947;

    public static int policy = 2131230948;

    public static int power_off = 2131230949;

    public static int power_on = 2131230950;

    public static int poweron = 2131230951;

    public static int profile = 2131230953;

    public static int resetpassword = 2131230954;

    public static int round_gray = 2131230955;

    public static int rounded_bg = 2131230956;

    public static int rounded_corner_button_outline = 2131230957;

    public static int rounded_corner_button_solid = 2131230958;

    public static int select_server = 2131230959;

    public static int select_server_bg = 2131230960;

    public static int settings = 2131230961;

    public static int seure_surf_logo_main = 2131230962;

    public static int seure_surf_logo_white = 2131230963;

    public static int shield_vpn = 2131230964;

    public static int shield_vpn_yellow_center = 2131230965;

    public static int signup = 2131230966;

    public static int splash_bg_gradient = 2131230967;

    public static int submit = 2131230968;

    public static int submit_btn = 2131230969;

    public static int switch_blue = 2131230970;

    public static int switch_grey = 2131230971;

    public static int switch_off = 2131230972;

    public static int switch_off_bg_inner = 2131230973;

    public static int switch_off_bg_outer = 2131230974;

    public static int switch_on = 2131230975;

    public static int switch_on_bg_inner = 2131230976;

    public static int switch_on_bg_outer = 2131230977;

    public static int top_gradient = 2131230982;

    public static int translucent_bg = 2131230983;

    public static int transparent_rectangular_bg = 2131230984;

    public static int tv_logo_banner = 2131230985;

    public static int tz = 2131230986;

    public static int uganda = 2131230987;

    public static int uk = 2131230988;

    public static int unlock = 2131230989;

    public static int usa = 2131230990;

    public static int user = 2131230991;

    public static int userblack = 2131230992;

    public static int vpn = 2131230993;

    public static int vpnnew = 2131230994;

    public static int vpnnewlogo = 2131230995;

    public static int welcome = 2131230996;

    public static int whiteboard = 2131230997;

    public static int whiteshape = 2131230998;

    public static int word_dotted_img = 2131230999;

    private drawable() {}
  }

  public static final class font {
    public static int lato = 2131296256;

    public static int lato_black = 2131296257;

    public static int lato_bold_ = 2131296258;

    private font() {}
  }

  public static final class id {
    public static int Newpassword = 2131361799;

    public static int Register = 2131361800;

    public static int add_peer_button = 2131361865;

    public static int addresses_label = 2131361866;

    public static int addresses_label_layout = 2131361867;

    public static int addresses_label_text = 2131361868;

    public static int addresses_text = 2131361869;

    public static int allowed_ips_label = 2131361874;

    public static int allowed_ips_label_layout = 2131361875;

    public static int allowed_ips_text = 2131361876;

    public static int appNameTextView = 2131361883;

    public static int app_icon = 2131361884;

    public static int app_list = 2131361885;

    public static int app_name = 2131361886;

    public static int appbar = 2131361887;

    public static int applications_label = 2131361888;

    public static int applications_text = 2131361889;

    public static int arrow_back = 2131361891;

    public static int arrow_next = 2131361892;

    public static int backToLogin = 2131361899;

    public static int banner_logo = 2131361900;

    public static int bottomSheetToggleBtn = 2131361908;

    public static int bottomSpacer = 2131361909;

    public static int changepassword = 2131361927;

    public static int confPassword = 2131361944;

    public static int confpass = 2131361946;

    public static int connectedStatus = 2131361947;

    public static int connectedStatusLayout = 2131361948;

    public static int connection_status = 2131361949;

    public static int coordinator = 2131361956;

    public static int create_empty = 2131361959;

    public static int create_from_file = 2131361960;

    public static int create_from_qrcode = 2131361961;

    public static int delete = 2131361972;

    public static int delete_button = 2131361973;

    public static int detail_container = 2131361981;

    public static int dns_search_domain_text = 2131361990;

    public static int dns_search_domains_label = 2131361991;

    public static int dns_search_domains_text = 2131361992;

    public static int dns_servers_label = 2131361993;

    public static int dns_servers_label_layout = 2131361994;

    public static int dns_servers_text = 2131361995;

    public static int drawerLayout = 2131362004;

    public static int dumaLogo = 2131362008;

    public static int email = 2131362017;

    public static int email_nav = 2131362018;

    public static int endpoint_label = 2131362021;

    public static int endpoint_label_layout = 2131362022;

    public static int endpoint_text = 2131362023;

    public static int error_layout = 2131362026;

    public static int files_list = 2131362031;

    public static int files_root_label = 2131362032;

    public static int have_accont = 2131362066;

    public static int imageSwitcher = 2131362080;

    public static int import_button = 2131362082;

    public static int interface_name_label = 2131362085;

    public static int interface_name_layout = 2131362086;

    public static int interface_name_text = 2131362087;

    public static int interface_title = 2131362088;

    public static int item_change_listener = 2131362092;

    public static int line_divider = 2131362103;

    public static int list_fragment = 2131362106;

    public static int listen_port_label = 2131362108;

    public static int listen_port_label_layout = 2131362109;

    public static int listen_port_mtu_barrier = 2131362110;

    public static int listen_port_text = 2131362111;

    public static int loading_view_overlay = 2131362112;

    public static int log_date = 2131362114;

    public static int log_msg = 2131362115;

    public static int loginButton = 2131362116;

    public static int logo = 2131362117;

    public static int logoWhite = 2131362118;

    public static int main_activity_container = 2131362120;

    public static int main_container = 2131362121;

    public static int master_detail_wrapper = 2131362123;

    public static int menu_action_delete = 2131362146;

    public static int menu_action_edit = 2131362147;

    public static int menu_action_save = 2131362148;

    public static int menu_action_select_all = 2131362149;

    public static int menu_settings = 2131362150;

    public static int midBottomSpacer = 2131362152;

    public static int midSpacer = 2131362153;

    public static int more_pps_nav = 2131362162;

    public static int mtu_label = 2131362187;

    public static int mtu_label_layout = 2131362188;

    public static int mtu_text = 2131362189;

    public static int navMenus = 2131362191;

    public static int navView = 2131362192;

    public static int newpass = 2131362203;

    public static int outer_layout = 2131362217;

    public static int password = 2131362227;

    public static int password_input_layout = 2131362228;

    public static int peer_title = 2131362233;

    public static int peers_layout = 2131362234;

    public static int persistent_keepalive_label = 2131362236;

    public static int persistent_keepalive_label_layout = 2131362237;

    public static int persistent_keepalive_text = 2131362238;

    public static int power = 2131362242;

    public static int pre_shared_key_label = 2131362243;

    public static int pre_shared_key_label_layout = 2131362244;

    public static int pre_shared_key_text = 2131362245;

    public static int privacyPolicy = 2131362249;

    public static int privacy_policy_nav = 2131362250;

    public static int private_key_text = 2131362251;

    public static int private_key_text_layout = 2131362252;

    public static int progress_bar = 2131362253;

    public static int public_key_label = 2131362256;

    public static int public_key_label_layout = 2131362257;

    public static int public_key_text = 2131362258;

    public static int recoverlogo = 2131362261;

    public static int recovertext = 2131362262;

    public static int recoveryemail = 2131362263;

    public static int recycler_view = 2131362265;

    public static int remember_me = 2131362266;

    public static int report_nav = 2131362267;

    public static int root = 2131362273;

    public static int rootLayout = 2131362274;

    public static int save_log = 2131362278;

    public static int selectServerBtn = 2131362301;

    public static int selectServerTextView = 2131362302;

    public static int selectServerTitle = 2131362303;

    public static int selected_checkbox = 2131362306;

    public static int serverName = 2131362308;

    public static int server_list = 2131362309;

    public static int server_name = 2131362310;

    public static int set_excluded_applications = 2131362311;

    public static int share_fab = 2131362312;

    public static int share_nav = 2131362313;

    public static int sign_up_register = 2131362320;

    public static int skipButton = 2131362322;

    public static int spacer = 2131362331;

    public static int statusConnected = 2131362350;

    public static int statusDisconnected = 2131362351;

    public static int submitcode = 2131362357;

    public static int submitmail = 2131362358;

    public static int switch_holder = 2131362361;

    public static int sync_server_nav = 2131362362;

    public static int tabs = 2131362364;

    public static int termsOfService = 2131362378;

    public static int terms_of_service = 2131362379;

    public static int timerShow = 2131362402;

    public static int toolbar = 2131362407;

    public static int topGradientView = 2131362409;

    public static int topSpacer = 2131362411;

    public static int transfer_label = 2131362413;

    public static int transfer_text = 2131362414;

    public static int tunnelList = 2131362423;

    public static int tunnel_delete = 2131362424;

    public static int tunnel_detail_card = 2131362425;

    public static int tunnel_list = 2131362426;

    public static int tunnel_list_item = 2131362427;

    public static int tunnel_name = 2131362428;

    public static int tunnel_name_text = 2131362429;

    public static int tunnel_name_text_layout = 2131362430;

    public static int tunnel_switch = 2131362431;

    public static int tunnel_transfer = 2131362432;

    public static int usename = 2131362438;

    public static int username = 2131362439;

    public static int username_input_layout = 2131362440;

    public static int username_textview = 2131362441;

    public static int view_servers = 2131362444;

    public static int vpnIcon = 2131362451;

    public static int vpnSwitchLayout = 2131362452;

    public static int vpnSwitchOffIndicator = 2131362453;

    public static int vpnSwitchOnIndicator = 2131362454;

    public static int vpn_logo = 2131362455;

    public static int wordDottedImageView = 2131362459;

    private id() {}
  }

  public static final class layout {
    public static int activity_home = 2131558428;

    public static int activity_login_screen = 2131558429;

    public static int activity_login_screen_kt = 2131558430;

    public static int activity_server_list = 2131558431;

    public static int add_tunnels_bottom_sheet = 2131558432;

    public static int app_list_dialog_fragment = 2131558433;

    public static int app_list_item = 2131558434;

    public static int config_naming_dialog_fragment = 2131558435;

    public static int custom_progress = 2131558437;

    public static int forgot_password = 2131558456;

    public static int fragment_server_list = 2131558457;

    public static int header_layout = 2131558458;

    public static int home_fragment = 2131558459;

    public static int item_server = 2131558461;

    public static int item_sever_list = 2131558462;

    public static int item_vpn_tunnel = 2131558463;

    public static int log_viewer_activity = 2131558464;

    public static int log_viewer_entry = 2131558465;

    public static int login_activity = 2131558466;

    public static int main_activity = 2131558471;

    public static int reset_password = 2131558538;

    public static int sign_up = 2131558543;

    public static int splashscreen = 2131558544;

    public static int tunnel_detail_fragment = 2131558562;

    public static int tunnel_detail_peer = 2131558563;

    public static int tunnel_editor_fragment = 2131558564;

    public static int tunnel_editor_peer = 2131558565;

    public static int tunnel_list_bottom_sheet_fragment = 2131558566;

    public static int tunnel_list_fragment = 2131558567;

    public static int tunnel_list_item = 2131558568;

    public static int tv_activity = 2131558569;

    public static int tv_file_list_item = 2131558570;

    public static int tv_tunnel_list_item = 2131558571;

    public static int verification_code = 2131558572;

    private layout() {}
  }

  public static final class menu {
    public static int config_editor = 2131623936;

    public static int log_viewer = 2131623937;

    public static int main_activity = 2131623938;

    public static int navigation_view_menu = 2131623939;

    public static int tunnel_detail = 2131623940;

    public static int tunnel_list_action_mode = 2131623941;

    private menu() {}
  }

  public static final class mipmap {
    public static int banner = 2131689472;

    public static int ic_launcher = 2131689473;

    public static int ic_launcher_round = 2131689474;

    private mipmap() {}
  }

  public static final class plurals {
    public static int delete_error = 2131755008;

    public static int delete_success = 2131755009;

    public static int delete_title = 2131755010;

    public static int exclude_n_applications = 2131755011;

    public static int import_partial_success = 2131755012;

    public static int import_total_success = 2131755013;

    public static int include_n_applications = 2131755014;

    public static int n_excluded_applications = 2131755016;

    public static int n_included_applications = 2131755017;

    public static int persistent_keepalive_seconds_suffix = 2131755018;

    public static int persistent_keepalive_seconds_unit = 2131755019;

    public static int set_excluded_applications = 2131755020;

    public static int set_included_applications = 2131755021;

    private plurals() {}
  }

  public static final class string {
    public static int actions = 2131886107;

    public static int activities = 2131886108;

    public static int add_peer = 2131886109;

    public static int addresses = 2131886110;

    public static int all_applications = 2131886111;

    public static int allow_remote_control_intents_summary_off = 2131886112;

    public static int allow_remote_control_intents_summary_on = 2131886113;

    public static int allow_remote_control_intents_title = 2131886114;

    public static int allowed_ips = 2131886115;

    public static int app_name = 2131886117;

    public static int applications = 2131886120;

    public static int back_to_login = 2131886121;

    public static int bad_config_context = 2131886122;

    public static int bad_config_context_top_level = 2131886123;

    public static int bad_config_error = 2131886124;

    public static int bad_config_explanation_pka = 2131886125;

    public static int bad_config_explanation_positive_number = 2131886126;

    public static int bad_config_explanation_udp_port = 2131886127;

    public static int bad_config_reason_invalid_key = 2131886128;

    public static int bad_config_reason_invalid_number = 2131886129;

    public static int bad_config_reason_invalid_value = 2131886130;

    public static int bad_config_reason_missing_attribute = 2131886131;

    public static int bad_config_reason_missing_section = 2131886132;

    public static int bad_config_reason_syntax_error = 2131886133;

    public static int bad_config_reason_unknown_attribute = 2131886134;

    public static int bad_config_reason_unknown_section = 2131886135;

    public static int bad_config_reason_value_out_of_range = 2131886136;

    public static int bad_extension_error = 2131886137;

    public static int biometric_auth_error = 2131886138;

    public static int biometric_auth_error_reason = 2131886139;

    public static int biometric_prompt_private_key_title = 2131886140;

    public static int biometric_prompt_zip_exporter_title = 2131886141;

    public static int cancel = 2131886144;

    public static int config_delete_error = 2131886150;

    public static int config_exists_error = 2131886151;

    public static int config_file_exists_error = 2131886152;

    public static int config_not_found_error = 2131886153;

    public static int config_rename_error = 2131886154;

    public static int config_save_error = 2131886155;

    public static int config_save_success = 2131886156;

    public static int connected = 2131886158;

    public static int connected_to = 2131886159;

    public static int connection_time = 2131886160;

    public static int connection_type = 2131886161;

    public static int contacts = 2131886162;

    public static int continue_without_account = 2131886163;

    public static int copied_to_clipboard = 2131886164;

    public static int create_activity_title = 2131886166;

    public static int create_bin_dir_error = 2131886167;

    public static int create_downloads_file_error = 2131886168;

    public static int create_empty = 2131886169;

    public static int create_from_file = 2131886170;

    public static int create_from_qr_code = 2131886171;

    public static int create_output_dir_error = 2131886172;

    public static int create_temp_dir_error = 2131886173;

    public static int create_tunnel = 2131886174;

    public static int dark_theme_summary_off = 2131886175;

    public static int dark_theme_summary_on = 2131886176;

    public static int dark_theme_title = 2131886177;

    public static int delete = 2131886180;

    public static int disable_config_export_description = 2131886181;

    public static int disable_config_export_title = 2131886182;

    public static int disconneted = 2131886183;

    public static int dns_search_domains = 2131886184;

    public static int dns_servers = 2131886185;

    public static int downloads = 2131886186;

    public static int edit = 2131886187;

    public static int email = 2131886188;

    public static int email_developer = 2131886189;

    public static int endpoint = 2131886190;

    public static int error_down = 2131886191;

    public static int error_fetching_apps = 2131886192;

    public static int error_no_qr_found = 2131886194;

    public static int error_qr_checksum = 2131886195;

    public static int error_root = 2131886196;

    public static int error_up = 2131886197;

    public static int exclude_from_tunnel = 2131886198;

    public static int exclude_private_ips = 2131886199;

    public static int fetch_server_eror = 2131886204;

    public static int free_server = 2131886212;

    public static int generate_new_private_key = 2131886213;

    public static int generic_error = 2131886214;

    public static int go_to_premium = 2131886218;

    public static int hint_automatic = 2131886220;

    public static int hint_generated = 2131886221;

    public static int hint_optional = 2131886222;

    public static int hint_optional_discouraged = 2131886223;

    public static int hint_random = 2131886224;

    public static int illegal_filename_error = 2131886226;

    public static int import_error = 2131886227;

    public static int import_from_qr_code = 2131886228;

    public static int import_success = 2131886229;

    public static int importing_certificates_please_wait = 2131886230;

    public static int include_in_tunnel = 2131886231;

    public static int interface_title = 2131886232;

    public static int key_contents_error = 2131886234;

    public static int key_length_error = 2131886235;

    public static int key_length_explanation_base64 = 2131886236;

    public static int key_length_explanation_binary = 2131886237;

    public static int key_length_explanation_hex = 2131886238;

    public static int listen_port = 2131886249;

    public static int log_export_error = 2131886250;

    public static int log_export_subject = 2131886251;

    public static int log_export_success = 2131886252;

    public static int log_export_title = 2131886253;

    public static int log_saver_activity_label = 2131886254;

    public static int log_viewer_pref_summary = 2131886255;

    public static int log_viewer_pref_title = 2131886256;

    public static int log_viewer_title = 2131886257;

    public static int logcat_error = 2131886258;

    public static int login = 2131886259;

    public static int module_enabler_disabled_summary = 2131886295;

    public static int module_enabler_disabled_title = 2131886296;

    public static int module_enabler_enabled_summary = 2131886297;

    public static int module_enabler_enabled_title = 2131886298;

    public static int module_installer_error = 2131886299;

    public static int module_installer_initial = 2131886300;

    public static int module_installer_not_found = 2131886301;

    public static int module_installer_title = 2131886302;

    public static int module_installer_working = 2131886303;

    public static int module_version_error = 2131886304;

    public static int more_apps_by_me = 2131886305;

    public static int mtu = 2131886342;

    public static int multiple_tunnels_summary_off = 2131886343;

    public static int multiple_tunnels_summary_on = 2131886344;

    public static int multiple_tunnels_title = 2131886345;

    public static int name = 2131886346;

    public static int no_config_error = 2131886347;

    public static int no_configs_error = 2131886348;

    public static int no_tunnels_error = 2131886349;

    public static int parse_error_generic = 2131886351;

    public static int parse_error_inet_address = 2131886352;

    public static int parse_error_inet_endpoint = 2131886353;

    public static int parse_error_inet_network = 2131886354;

    public static int parse_error_integer = 2131886355;

    public static int parse_error_reason = 2131886356;

    public static int password = 2131886357;

    public static int peer = 2131886363;

    public static int permission_description = 2131886364;

    public static int permission_label = 2131886365;

    public static int persistent_keepalive = 2131886366;

    public static int pre_shared_key = 2131886367;

    public static int pre_shared_key_enabled = 2131886368;

    public static int privacy_policy = 2131886370;

    public static int private_key = 2131886371;

    public static int public_key = 2131886372;

    public static int qr_code_hint = 2131886373;

    public static int remember_me = 2131886374;

    public static int report_bugs = 2131886375;

    public static int restore_on_boot_summary_off = 2131886376;

    public static int restore_on_boot_summary_on = 2131886377;

    public static int restore_on_boot_title = 2131886378;

    public static int save = 2131886379;

    public static int secured = 2131886381;

    public static int securesurf_vpn = 2131886382;

    public static int select_all = 2131886383;

    public static int select_server = 2131886384;

    public static int select_server_prompt = 2131886385;

    public static int server_list = 2131886386;

    public static int server_type = 2131886387;

    public static int session = 2131886388;

    public static int settings = 2131886389;

    public static int share_with_friends = 2131886390;

    public static int shell_exit_status_read_error = 2131886391;

    public static int shell_marker_count_error = 2131886392;

    public static int shell_start_error = 2131886393;

    public static int start_now = 2131886394;

    public static int status = 2131886395;

    public static int success_application_will_restart = 2131886397;

    public static int sync_servers = 2131886399;

    public static int terms_of_service = 2131886400;

    public static int toggle_all = 2131886401;

    public static int toggle_error = 2131886402;

    public static int tools_installer_already = 2131886403;

    public static int tools_installer_failure = 2131886404;

    public static int tools_installer_initial = 2131886405;

    public static int tools_installer_initial_magisk = 2131886406;

    public static int tools_installer_initial_system = 2131886407;

    public static int tools_installer_success_magisk = 2131886408;

    public static int tools_installer_success_system = 2131886409;

    public static int tools_installer_title = 2131886410;

    public static int tools_installer_working = 2131886411;

    public static int tools_unavailable_error = 2131886412;

    public static int transfer = 2131886413;

    public static int transfer_bytes = 2131886414;

    public static int transfer_gibibytes = 2131886415;

    public static int transfer_kibibytes = 2131886416;

    public static int transfer_mibibytes = 2131886417;

    public static int transfer_rx_tx = 2131886418;

    public static int transfer_tibibytes = 2131886419;

    public static int tun_create_error = 2131886420;

    public static int tunnel_config_error = 2131886421;

    public static int tunnel_create_error = 2131886422;

    public static int tunnel_create_success = 2131886423;

    public static int tunnel_dns_failure = 2131886424;

    public static int tunnel_error_already_exists = 2131886425;

    public static int tunnel_error_invalid_name = 2131886426;

    public static int tunnel_list_placeholder = 2131886427;

    public static int tunnel_name = 2131886428;

    public static int tunnel_on_error = 2131886429;

    public static int tunnel_rename_error = 2131886430;

    public static int tunnel_rename_success = 2131886431;

    public static int tv_add_tunnel_get_started = 2131886432;

    public static int tv_delete = 2131886433;

    public static int tv_no_file_picker = 2131886434;

    public static int tv_select_a_storage_drive = 2131886435;

    public static int type_name_go_userspace = 2131886436;

    public static int type_name_kernel_module = 2131886437;

    public static int unknown_error = 2131886438;

    public static int uploads = 2131886439;

    public static int use_all_applications = 2131886440;

    public static int version_summary = 2131886443;

    public static int version_summary_checking = 2131886444;

    public static int version_summary_unknown = 2131886445;

    public static int version_title = 2131886446;

    public static int view_logs = 2131886447;

    public static int vip_server = 2131886448;

    public static int vpn_not_authorized_error = 2131886449;

    public static int vpn_start_error = 2131886450;

    public static int zip_export_error = 2131886451;

    public static int zip_export_success = 2131886452;

    public static int zip_export_summary = 2131886453;

    public static int zip_export_title = 2131886454;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131951624;

    public static int AppTheme_MaterialCardView = 2131951625;

    public static int BottomSheetDialogTheme = 2131951888;

    public static int ContentTextAppearance = 2131951892;

    public static int DetailText = 2131951893;

    public static int LargeTextAppearance = 2131951895;

    public static int MediumTextAppearance = 2131951915;

    public static int NoBackgroundTheme = 2131951916;

    public static int SectionText = 2131951979;

    public static int SmallTextAppearance = 2131952030;

    public static int TextInputLayoutBase = 2131952162;

    public static int ThemeOverlay_AppTheme_TextInputEditText_OutlinedBox = 2131952273;

    public static int TvTheme = 2131952365;

    public static int TvTheme_Dialog = 2131952366;

    public static int TvTheme_MaterialCardView = 2131952367;

    public static int VeryLargeTextAppearance = 2131952368;

    public static int VerySmallTextAppearance = 2131952369;

    public static int WireGuardTheme = 2131952718;

    public static int checkBoxStyle = 2131952719;

    private style() {}
  }

  public static final class styleable {
    public static int Multiselected_colorMultiselectActiveBackground;

    public static int Multiselected_state_multiselected = 1;

    public static int[] Multiselected = { 2130968817, 2130969533 };

    public static int[] custom_color = { 2130968808 };

    public static int custom_color_colorBackground;

    private styleable() {}
  }

  public static final class xml {
    public static int app_restrictions = 2132082688;

    public static int preferences = 2132082689;

    private xml() {}
  }
}
