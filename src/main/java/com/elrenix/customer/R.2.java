package com.elrenix.customer;

/** Application resources. */
public final class R {

    public static final class drawable {

        public static final int add_visitor_general_mode_btn_selector = 2131230840;

        public static final int app_default_head_bg_shape = 2131230841;

        public static final int app_scroll_bar_bg_shape = 2131230842;

        public static final int app_select_family_item_bg_shape = 2131230843;

        public static final int app_shape_frame_dfdfdf_12dp = 2131230844;

        public static final int arrow_right = 2131230845;

        public static final int bg_camera = 2131230848;

        public static final int bg_dialog = 2131230849;

        public static final int bottom_menu_bg = 2131230850;

        public static final int card_shadow = 2131230865;

        public static final int check_bg = 2131230922;

        public static final int dialog_background = 2131230947;

        public static final int fab_text_icon = 2131231029;

        public static final int gray_thumb = 2131231032;

        public static final int gray_track = 2131231033;

        public static final int green_thumb = 2131231034;

        public static final int green_track = 2131231035;

        public static final int home_group_env_gradient = 2131231036;

        public static final int home_icon_add = 2131231037;

        public static final int home_icon_more = 2131231038;

        public static final int ic_add_black = 2131231039;

        public static final int ic_add_white = 2131231040;

        public static final int ic_star = 2131231239;

        public static final int icon_ai_document = 2131231249;

        public static final int icon_ai_image = 2131231251;

        public static final int icon_ai_music = 2131231252;

        public static final int icon_ai_video = 2131231253;

        public static final int icon_back_custom = 2131231254;

        public static final int icon_close_time = 2131231255;

        public static final int icon_create_time = 2131231256;

        public static final int icon_empty_msg = 2131231257;

        public static final int icon_empty_serch = 2131231258;

        public static final int icon_home_family_manager = 2131231259;

        public static final int icon_home_tab_selected = 2131231260;

        public static final int icon_illu = 2131231261;

        public static final int icon_light_close = 2131231262;

        public static final int icon_light_open = 2131231263;

        public static final int icon_login_bg = 2131231264;

        public static final int icon_login_bg_night = 2131231265;

        public static final int icon_member_more = 2131231266;

        public static final int icon_mine_hide_arrow = 2131231267;

        public static final int icon_mine_member_bg = 2131231268;

        public static final int icon_mine_show_arrow = 2131231269;

        public static final int icon_no_device = 2131231270;

        public static final int icon_quick_login_logo = 2131231271;

        public static final int icon_repair = 2131231272;

        public static final int icon_safe_door = 2131231273;

        public static final int icon_safe_fall = 2131231274;

        public static final int icon_safe_flooding = 2131231275;

        public static final int icon_safe_gas = 2131231276;

        public static final int icon_safe_lock = 2131231277;

        public static final int icon_safe_visitor = 2131231278;

        public static final int icon_scene_auto_empty = 2131231279;

        public static final int icon_scene_manaul_empty = 2131231280;

        public static final int icon_scene_select = 2131231281;

        public static final int icon_skill_device = 2131231282;

        public static final int icon_skill_scene = 2131231283;

        public static final int icon_skill_text = 2131231284;

        public static final int icon_top_search = 2131231285;

        public static final int icon_word_selected = 2131231286;

        public static final int icon_word_unchoose = 2131231287;

        public static final int left_bg = 2131231299;

        public static final int line_dash_6dc333 = 2131231300;

        public static final int line_dash_b7b7b7 = 2131231301;

        public static final int logo_life_icon = 2131231304;

        public static final int logo_life_icon_en = 2131231305;

        public static final int menu_bill = 2131231348;

        public static final int menu_family = 2131231349;

        public static final int menu_function = 2131231350;

        public static final int menu_mine = 2131231351;

        public static final int message_clear = 2131231352;

        public static final int middle_bg = 2131231355;

        public static final int mine_room_config_selector = 2131231356;

        public static final int password_gone = 2131231437;

        public static final int password_visible = 2131231438;

        public static final int red_thumb = 2131231515;

        public static final int right_bg = 2131231516;

        public static final int sel_msg_ai_tab_item = 2131231517;

        public static final int sel_msg_device_tab_item = 2131231518;

        public static final int sel_msg_invite_tab_item = 2131231519;

        public static final int sel_msg_notice_tab_item = 2131231520;

        public static final int sel_repair_content_item = 2131231521;

        public static final int shadow_top_gradient = 2131231527;

        public static final int shape_input_msg_normal = 2131231531;

        public static final int shape_line_dash = 2131231532;

        public static final int sp_bg_00cadc_2dp = 2131231533;

        public static final int sp_bg_0dff3434_15dp = 2131231535;

        public static final int sp_bg_0dff8e34_15dp = 2131231536;

        public static final int sp_bg_15dp = 2131231537;

        public static final int sp_bg_1a6dc333_11dp = 2131231538;

        public static final int sp_bg_1ab7b7b7_15dp = 2131231539;

        public static final int sp_bg_1aff851b_15dp = 2131231540;

        public static final int sp_bg_1f34c759_5dp = 2131231541;

        public static final int sp_bg_1ffb3747_5dp = 2131231542;

        public static final int sp_bg_1fff851b_5dp = 2131231543;

        public static final int sp_bg_313338_12dp = 2131231544;

        public static final int sp_bg_313338_12dp_border = 2131231545;

        public static final int sp_bg_4d000000_15dp = 2131231546;

        public static final int sp_bg_4d666666_15dp = 2131231547;

        public static final int sp_bg_4dp = 2131231548;

        public static final int sp_bg_5882f5_10dp = 2131231549;

        public static final int sp_bg_5882f5_12dp = 2131231550;

        public static final int sp_bg_5882f5_solid_circle = 2131231551;

        public static final int sp_bg_5882f5_top_15dp = 2131231552;

        public static final int sp_bg_58c583_2dp = 2131231553;

        public static final int sp_bg_58c583_4dp = 2131231554;

        public static final int sp_bg_5dp = 2131231555;

        public static final int sp_bg_66ffffff_20dp = 2131231556;

        public static final int sp_bg_6dc333_15dp = 2131231557;

        public static final int sp_bg_6dc333_15dp_border = 2131231558;

        public static final int sp_bg_73000000_5dp = 2131231559;

        public static final int sp_bg_99000000_solid_circle = 2131231561;

        public static final int sp_bg_account_tips = 2131231562;

        public static final int sp_bg_add_family_input = 2131231563;

        public static final int sp_bg_b7b7b7_12dp = 2131231564;

        public static final int sp_bg_b7b7b7_20dp = 2131231565;

        public static final int sp_bg_b7b7b7_circle = 2131231566;

        public static final int sp_bg_bcbcbc_17dp_border = 2131231567;

        public static final int sp_bg_black_circle = 2131231568;

        public static final int sp_bg_bottom_pop__white_15dp = 2131231569;

        public static final int sp_bg_bottom_pop_f6f5fa_15dp = 2131231570;

        public static final int sp_bg_bottom_pop_white_12dp = 2131231571;

        public static final int sp_bg_captcha_dialog_gray = 2131231572;

        public static final int sp_bg_captcha_input_white = 2131231573;

        public static final int sp_bg_circle_1981ff = 2131231574;

        public static final int sp_bg_circle_1a313338 = 2131231575;

        public static final int sp_bg_circle_313338 = 2131231576;

        public static final int sp_bg_circle_58c583 = 2131231577;

        public static final int sp_bg_circle_d8d8d8 = 2131231578;

        public static final int sp_bg_circle_dcffea = 2131231579;

        public static final int sp_bg_circle_e4f0ff = 2131231580;

        public static final int sp_bg_circle_e6fff0 = 2131231581;

        public static final int sp_bg_circle_f3f3f3 = 2131231582;

        public static final int sp_bg_circle_f6f7f9 = 2131231583;

        public static final int sp_bg_circle_fb3747 = 2131231584;

        public static final int sp_bg_circle_ffeced = 2131231585;

        public static final int sp_bg_circle_ffffff = 2131231586;

        public static final int sp_bg_circle_grey = 2131231587;

        public static final int sp_bg_circle_grey_border = 2131231588;

        public static final int sp_bg_circle_with_gradient_shadow = 2131231589;

        public static final int sp_bg_d8d8d8_12dp = 2131231590;

        public static final int sp_bg_ddf9ff_13dp = 2131231591;

        public static final int sp_bg_ddf9ff_border = 2131231592;

        public static final int sp_bg_delete_family_button = 2131231593;

        public static final int sp_bg_e0e2ff_13dp = 2131231594;

        public static final int sp_bg_e0e2ff_border = 2131231595;

        public static final int sp_bg_e5e5e5_12dp = 2131231596;

        public static final int sp_bg_e8e8e8_5dp = 2131231597;

        public static final int sp_bg_e9f3ff_20dp = 2131231598;

        public static final int sp_bg_eaeaeb_15dp = 2131231599;

        public static final int sp_bg_eaeaeb_15dp_left = 2131231600;

        public static final int sp_bg_eaeaeb_15dp_mid = 2131231601;

        public static final int sp_bg_eaeaeb_15dp_right = 2131231602;

        public static final int sp_bg_eaeaeb_23dp = 2131231603;

        public static final int sp_bg_eaeaeb_6dp = 2131231604;

        public static final int sp_bg_eafdd6_13dp = 2131231605;

        public static final int sp_bg_eafdd6_border = 2131231606;

        public static final int sp_bg_eafffb_5dp = 2131231607;

        public static final int sp_bg_eff3ff_5dp = 2131231608;

        public static final int sp_bg_f000000_12dp = 2131231609;

        public static final int sp_bg_f2f2f2_5dp = 2131231610;

        public static final int sp_bg_f4f4f4_12dp = 2131231611;

        public static final int sp_bg_f5f6f8_5dp = 2131231612;

        public static final int sp_bg_f6f5fa_15dp = 2131231613;

        public static final int sp_bg_f6f5fa_5dp = 2131231614;

        public static final int sp_bg_f6f6f6_12dp = 2131231615;

        public static final int sp_bg_f6f6f6_15dp = 2131231616;

        public static final int sp_bg_f6f6f6_20dp = 2131231617;

        public static final int sp_bg_f6f7f9_17dp = 2131231619;

        public static final int sp_bg_f6f7f9_20dp = 2131231620;

        public static final int sp_bg_f6f7f9_4dp = 2131231621;

        public static final int sp_bg_f9f9f9_16dp = 2131231623;

        public static final int sp_bg_f9f9f9_5dp = 2131231624;

        public static final int sp_bg_fb3747_12dp = 2131231625;

        public static final int sp_bg_fb3747_20dp = 2131231626;

        public static final int sp_bg_fb3747_2dp = 2131231627;

        public static final int sp_bg_fb3747_5dp = 2131231628;

        public static final int sp_bg_fb3747_circle = 2131231629;

        public static final int sp_bg_fb3747_solid_circle = 2131231630;

        public static final int sp_bg_ff3434_15dp = 2131231631;

        public static final int sp_bg_ff3434_23dp = 2131231632;

        public static final int sp_bg_ff3434_8dp = 2131231633;

        public static final int sp_bg_ff851b_12dp = 2131231634;

        public static final int sp_bg_ff851b_20dp = 2131231635;

        public static final int sp_bg_ff851b_5dp = 2131231636;

        public static final int sp_bg_ffebdb_13dp = 2131231637;

        public static final int sp_bg_ffebdb_border = 2131231638;

        public static final int sp_bg_ffeeee_5dp = 2131231639;

        public static final int sp_bg_fff0e4_5dp = 2131231640;

        public static final int sp_bg_fff3e9_5dp = 2131231641;

        public static final int sp_bg_fff3f3_12dp = 2131231642;

        public static final int sp_bg_fff9f3_border_ff851b_15dp = 2131231643;

        public static final int sp_bg_gray_15dp = 2131231645;

        public static final int sp_bg_input_f5f5f9 = 2131231646;

        public static final int sp_bg_login_button = 2131231647;

        public static final int sp_bg_login_button_unabled = 2131231648;

        public static final int sp_bg_password_change = 2131231649;

        public static final int sp_bg_phone_input = 2131231650;

        public static final int sp_bg_pop_family = 2131231651;

        public static final int sp_bg_pop_sensor = 2131231652;

        public static final int sp_bg_pwd_level_high = 2131231653;

        public static final int sp_bg_pwd_level_high_unable = 2131231654;

        public static final int sp_bg_pwd_level_low = 2131231655;

        public static final int sp_bg_pwd_level_low_unable = 2131231656;

        public static final int sp_bg_pwd_level_medium = 2131231657;

        public static final int sp_bg_pwd_level_medium_unable = 2131231658;

        public static final int sp_bg_radius_15dp = 2131231659;

        public static final int sp_bg_right_ff3434_15dp = 2131231660;

        public static final int sp_bg_safe_15dp = 2131231661;

        public static final int sp_bg_solid_ff3434_23dp = 2131231662;

        public static final int sp_bg_top_pop_white_15dp = 2131231663;

        public static final int sp_bg_white = 2131231664;

        public static final int sp_bg_white_10dp = 2131231665;

        public static final int sp_bg_white_12dp = 2131231666;

        public static final int sp_bg_white_15dp = 2131231667;

        public static final int sp_bg_white_23dp = 2131231668;

        public static final int sp_bg_white_4dp = 2131231669;

        public static final int sp_bg_white_5dp = 2131231670;

        public static final int sp_bg_white_8dp = 2131231671;

        public static final int sp_bg_white_bottom_15dp = 2131231672;

        public static final int sp_camera_bottom_bg = 2131231673;

        public static final int sp_chart_item_bg_4dp = 2131231674;

        public static final int sp_download_progress_bg_5 = 2131231675;

        public static final int sp_face_enter_picture_bg = 2131231676;

        public static final int sp_frame_5882f5_10dp = 2131231677;

        public static final int spinner_background = 2131231680;

        public static final int splash_background = 2131231681;

        public static final int splash_background_en = 2131231682;

        public static final int switch_thum = 2131231683;

        public static final int switch_thum_on = 2131231684;

        public static final int tab_home_hov_selected = 2131231685;

        public static final int tab_mine_def_selected = 2131231686;

        public static final int tab_service_def_selected = 2131231687;

        public static final int tab_smart_hov_selected = 2131231688;

        public static final int thumb = 2131231690;

        public static final int top_shadow = 2131231693;

        public static final int track = 2131231694;

        public static final int triangle_image = 2131231695;
    }

    public static final class ViewId {

        public static final int add_family = 2131361899;

        public static final int airRecyclerView = 2131361902;

        public static final int appbar = 2131361916;

        public static final int apply_person = 2131361917;

        public static final int attachedRecyclerView = 2131361921;

        public static final int auto = 2131361923;

        public static final int avi = 2131361927;

        public static final int back = 2131361928;

        public static final int back_text = 2131361929;

        public static final int blurView = 2131361944;

        public static final int bnv_menu = 2131361946;

        public static final int bottom = 2131361947;

        public static final int bottom_view = 2131361950;

        public static final int btnDelete = 2131361956;

        public static final int btnRename = 2131361957;

        public static final int btn_approve = 2131361959;

        public static final int btn_bottom = 2131361960;

        public static final int btn_cancel = 2131361961;

        public static final int btn_confirm = 2131361962;

        public static final int btn_delete = 2131361964;

        public static final int btn_layout = 2131361965;

        public static final int btn_left = 2131361966;

        public static final int btn_next = 2131361967;

        public static final int btn_postevent = 2131361970;

        public static final int btn_query = 2131361971;

        public static final int btn_reject = 2131361972;

        public static final int btn_right = 2131361973;

        public static final int btn_save = 2131361974;

        public static final int btn_start = 2131361975;

        public static final int btn_take = 2131361976;

        public static final int btn_text = 2131361977;

        public static final int btn_top = 2131361978;

        public static final int btn_upgrade = 2131361980;

        public static final int bubble = 2131361981;

        public static final int camera_view = 2131361991;

        public static final int car_layout = 2131361994;

        public static final int card_checkview = 2131361995;

        public static final int card_openswitch = 2131361996;

        public static final int checkbox = 2131362033;

        public static final int cl_bg = 2131362038;

        public static final int cl_content = 2131362039;

        public static final int collToolbar = 2131362046;

        public static final int community_details = 2131362049;

        public static final int container = 2131362054;

        public static final int cropImageView = 2131362070;

        public static final int customOptionView = 2131362075;

        public static final int date_wheel = 2131362081;

        public static final int day = 2131362082;

        public static final int delete = 2131362087;

        public static final int detail_player = 2131362095;

        public static final int details_rlv = 2131362096;

        public static final int device_desc = 2131362097;

        public static final int device_gallery_count = 2131362098;

        public static final int device_image = 2131362099;

        public static final int device_name = 2131362100;

        public static final int dialog_title = 2131362102;

        public static final int drawer_layout = 2131362120;

        public static final int ecg = 2131362128;

        public static final int edit_content = 2131362130;

        public static final int empty = 2131362135;

        public static final int empty_image = 2131362136;

        public static final int empty_layout = 2131362137;

        public static final int empty_text = 2131362138;

        public static final int et_account = 2131362153;

        public static final int et_admin_pwd = 2131362154;

        public static final int et_admin_re_pwd = 2131362155;

        public static final int et_captcha = 2131362156;

        public static final int et_content = 2131362157;

        public static final int et_corpus = 2131362158;

        public static final int et_family_name = 2131362159;

        public static final int et_identity_number = 2131362160;

        public static final int et_message = 2131362162;

        public static final int et_net_name = 2131362163;

        public static final int et_net_pwd = 2131362164;

        public static final int et_password = 2131362165;

        public static final int et_phone = 2131362166;

        public static final int et_remark = 2131362167;

        public static final int et_repair_content = 2131362168;

        public static final int et_reset_pwd = 2131362169;

        public static final int et_reset_pwd_ensure = 2131362170;

        public static final int et_text = 2131362171;

        public static final int et_visitor_phone = 2131362172;

        public static final int et_wifi_pwd = 2131362173;

        public static final int fab_add_room = 2131362228;

        public static final int fab_center = 2131362229;

        public static final int fab_text = 2131362230;

        public static final int faceView = 2131362231;

        public static final int family_name = 2131362233;

        public static final int family_name_layout = 2131362234;

        public static final int fl_add = 2131362252;

        public static final int fl_device_group_detail = 2131362255;

        public static final int fl_fg = 2131362256;

        public static final int flow_item = 2131362260;

        public static final int flow_layout = 2131362261;

        public static final int front = 2131362267;

        public static final int group_recycler_view = 2131362287;

        public static final int horizontal = 2131362298;

        public static final int hotRecyclerView = 2131362300;

        public static final int hot_title = 2131362301;

        public static final int hour = 2131362302;

        public static final int hour_wheel = 2131362303;

        public static final int humidityRecyclerView = 2131362304;

        public static final int icon = 2131362310;

        public static final int icon_rlv = 2131362313;

        public static final int icv = 2131362315;

        public static final int image = 2131362319;

        public static final int imageView = 2131362320;

        public static final int item_Image = 2131362337;

        public static final int item_address = 2131362338;

        public static final int item_auth_time = 2131362339;

        public static final int item_content = 2131362340;

        public static final int item_name = 2131362341;

        public static final int item_recyclerView = 2131362342;

        public static final int item_rlv = 2131362343;

        public static final int item_root = 2131362344;

        public static final int item_state = 2131362345;

        public static final int item_status = 2131362346;

        public static final int item_tab_view = 2131362347;

        public static final int item_text = 2131362348;

        public static final int item_time = 2131362349;

        public static final int item_title = 2131362350;

        public static final int item_type = 2131362352;

        public static final int item_view = 2131362353;

        public static final int ivFlashlight = 2131362354;

        public static final int iv_abnormal = 2131362355;
    }
}
