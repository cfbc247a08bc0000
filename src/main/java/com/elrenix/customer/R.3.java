package com.elrenix.customer;

public final class R {
    public static final class ViewId {
        public static final int rl_family_manager = 2131363066;
        public static final int rl_family_name = 2131363067;
        public static final int rl_front = 2131363068;
        public static final int rl_gateway_name = 2131363069;
        public static final int rl_health = 2131363070;
        public static final int rl_humi = 2131363071;
        public static final int rl_icon = 2131363072;
        public static final int rl_image_name = 2131363073;
        public static final int rl_img = 2131363074;
        public static final int rl_img_tips = 2131363075;
        public static final int rl_info = 2131363076;
        public static final int rl_item = 2131363077;
        public static final int rl_l1 = 2131363079;

        public static final int rl_l2 = 2131363080;
        public static final int rl_launch = 2131363081;
        public static final int rl_launch_empty = 2131363082;
        public static final int rl_left = 2131363083;
        public static final int rl_light = 2131363084;
        public static final int rl_light_all_close = 2131363085;
        public static final int rl_light_all_open = 2131363086;
        public static final int rl_list_empty = 2131363087;
        public static final int rl_lock = 2131363088;
        public static final int rl_login = 2131363089;
        public static final int rl_login_bg = 2131363090;
        public static final int rl_login_content = 2131363091;
        public static final int rl_manaul = 2131363092;
        public static final int rl_manual = 2131363093;
        public static final int rl_manual_action_name = 2131363094;
        public static final int rl_message = 2131363095;
        public static final int rl_more = 2131363096;
        public static final int rl_msg = 2131363097;
        public static final int rl_name = 2131363098;
        public static final int rl_not_allday = 2131363100;
        public static final int rl_permission = 2131363101;
        public static final int rl_person = 2131363102;
        public static final int rl_person_image = 2131363103;
        public static final int rl_phone = 2131363104;
        public static final int rl_play = 2131363105;
        public static final int rl_publish = 2131363106;
        public static final int rl_push = 2131363107;
        public static final int rl_qrcode = 2131363108;
        public static final int rl_repair = 2131363109;
        public static final int rl_repeat = 2131363110;
        public static final int rl_reset = 2131363111;
        public static final int rl_right = 2131363112;
        public static final int rl_room = 2131363113;
        public static final int rl_room_setting = 2131363114;
        public static final int rl_room_setting_name = 2131363115;
        public static final int rl_room_setting_wallpaper = 2131363116;
        public static final int rl_safe = 2131363117;
        public static final int rl_search = 2131363118;
        public static final int rl_select = 2131363119;
        public static final int rl_setting = 2131363120;
        public static final int rl_siri_name = 2131363121;
        public static final int rl_some = 2131363122;
        public static final int rl_start = 2131363123;
        public static final int rl_switch = 2131363124;
        public static final int rl_temp = 2131363125;
        public static final int rl_time = 2131363126;
        public static final int rl_time_all_day = 2131363127;
        public static final int rl_time_select = 2131363128;
        public static final int rl_tips = 2131363129;
        public static final int rl_title = 2131363130;
        public static final int rl_title_layout = 2131363131;
        public static final int rl_top = 2131363132;
        public static final int rl_top_select = 2131363133;

        public static final int rl_vp = 2131363134;

        public static final int room_name_layout = 2131363136;
        public static final int room_text = 2131363137;
        public static final int root = 2131363138;
        public static final int root_view = 2131363139;

        public static final int rv_action = 2131363142;
        public static final int rv_gallery = 2131363143;
        public static final int rv_launch = 2131363144;
        public static final int rv_product = 2131363145;
        public static final int rv_room = 2131363146;

        public static final int safeWebView = 2131363148;

        public static final int sb_brightness = 2131363153;
        public static final int sb_color_temp = 2131363154;
        public static final int sb_illu = 2131363155;
        public static final int scene_rlv = 2131363157;

        public static final int scrollView = 2131363162;

        public static final int search = 2131363164;
        public static final int searchView = 2131363165;

        public static final int second = 2131363176;

        public static final int send_phone = 2131363183;
        public static final int sensorRecyclerView = 2131363184;

        public static final int simple_view = 2131363217;

        public static final int sl_item = 2131363221;

        public static final int smart_refresh = 2131363225;
        public static final int sml = 2131363226;

        public static final int space = 2131363232;
        public static final int space_action = 2131363233;
        public static final int space_launch = 2131363234;

        public static final int surface_container = 2131363270;
        public static final int surface_view = 2131363271;
        public static final int surfaceview_show_rectangle = 2131363272;

        public static final int sw_car = 2131363273;
        public static final int sw_sms_notify = 2131363274;
        public static final int swipeMenu = 2131363275;
        public static final int switch_auto = 2131363276;
        public static final int switch_enable = 2131363277;
        public static final int switch_limit = 2131363278;
        public static final int switch_show = 2131363279;
        public static final int switch_text = 2131363280;

        public static final int switch_weather = 2131363281;

        public static final int tabRed = 2131363284;

        public static final int tab_layout = 2131363286;

        public static final int take_picture = 2131363302;
        public static final int tempRecyclerView = 2131363303;

        public static final int texture_view = 2131363325;

        public static final int timepicker = 2131363328;
        public static final int title = 2131363329;

        public static final int title_bar = 2131363332;

        public static final int top = 2131363339;
        public static final int torch = 2131363341;

        public static final int triView_bottom = 2131363354;
        public static final int triView_top = 2131363355;
        public static final int triangle = 2131363356;
        public static final int triangle_indicator1 = 2131363357;
        public static final int triangle_indicator2 = 2131363358;
        public static final int triangle_indicator3 = 2131363359;

        public static final int tv_account_tips = 2131363362;
        public static final int tv_action_left_title = 2131363363;
        public static final int tv_action_name = 2131363364;
        public static final int tv_action_name_title = 2131363365;
        public static final int tv_add = 2131363366;
        public static final int tv_add_auto = 2131363367;
        public static final int tv_add_auto_tips = 2131363368;
        public static final int tv_add_manaul = 2131363369;
        public static final int tv_add_multi_control = 2131363370;
        public static final int tv_add_person = 2131363371;
        public static final int tv_address = 2131363372;
        public static final int tv_address_title = 2131363373;
        public static final int tv_air = 2131363374;
        public static final int tv_air_condition = 2131363375;
        public static final int tv_all = 2131363376;
        public static final int tv_all_rooms = 2131363377;
        public static final int tv_all_sensors = 2131363378;
        public static final int tv_allday = 2131363379;
        public static final int tv_apply_time = 2131363380;
        public static final int tv_approve = 2131363381;
        public static final int tv_attached_count = 2131363382;
        public static final int tv_auth = 2131363383;
        public static final int tv_auth_status = 2131363384;
        public static final int tv_auto = 2131363385;
        public static final int tv_auto_tips = 2131363386;
        public static final int tv_back_text = 2131363387;
        public static final int tv_bind = 2131363388;
        public static final int tv_bluetooth = 2131363389;
        public static final int tv_brightness = 2131363390;
        public static final int tv_brightness_title = 2131363391;
        public static final int tv_btn = 2131363392;
        public static final int tv_call = 2131363393;
        public static final int tv_cancel = 2131363394;
        public static final int tv_cancel_authority = 2131363395;
        public static final int tv_car_number = 2131363396;
        public static final int tv_car_type = 2131363397;
        public static final int tv_card_number = 2131363398;
        public static final int tv_changeLoginType = 2131363399;
        public static final int tv_clear = 2131363400;
        public static final int tv_close_all = 2131363401;
        public static final int tv_code_tips = 2131363402;
        public static final int tv_color_temp = 2131363403;
        public static final int tv_color_temp_title = 2131363404;
        public static final int tv_combined = 2131363405;
        public static final int tv_community_name = 2131363406;
        public static final int tv_compare_title = 2131363407;
        public static final int tv_condition = 2131363408;
        public static final int tv_confirm = 2131363409;
        public static final int tv_connect = 2131363410;
        public static final int tv_content = 2131363411;
        public static final int tv_content_title = 2131363412;
        public static final int tv_count = 2131363413;
        public static final int tv_count_time = 2131363414;
        public static final int tv_countdown = 2131363415;
        public static final int tv_current_family = 2131363417;
        public static final int tv_curtain_all_close = 2131363418;
        public static final int tv_curtain_all_open = 2131363419;
        public static final int tv_curtain_close_flag = 2131363420;
        public static final int tv_curtain_open_flag = 2131363421;
        public static final int tv_curtain_title = 2131363422;
        public static final int tv_custom = 2131363423;
        public static final int tv_custom_repeat = 2131363424;

        public static final int tv_data_num = 2131363426;
        public static final int tv_date = 2131363427;
        public static final int tv_day = 2131363428;
        public static final int tv_delay = 2131363429;
        public static final int tv_delete = 2131363430;
        public static final int tv_desc = 2131363431;
        public static final int tv_desc_title = 2131363432;
        public static final int tv_detail = 2131363433;
        public static final int tv_device = 2131363434;
        public static final int tv_device_count = 2131363435;
        public static final int tv_device_empty_tips = 2131363436;
        public static final int tv_device_login = 2131363437;
        public static final int tv_device_name = 2131363438;
        public static final int tv_device_num = 2131363439;
        public static final int tv_device_room = 2131363440;
        public static final int tv_device_room_env_info = 2131363441;
        public static final int tv_device_tips = 2131363442;
        public static final int tv_device_title = 2131363443;

        public static final int tv_edit = 2131363445;
        public static final int tv_end = 2131363446;
        public static final int tv_enter_state = 2131363447;
        public static final int tv_env = 2131363448;
        public static final int tv_env_air = 2131363449;
        public static final int tv_env_humidity = 2131363450;
        public static final int tv_env_humidity_symbol = 2131363451;
        public static final int tv_env_state = 2131363452;
        public static final int tv_env_temp = 2131363453;
        public static final int tv_env_temp_symbol = 2131363454;
        public static final int tv_family_location = 2131363455;
        public static final int tv_family_manager = 2131363456;
        public static final int tv_family_name = 2131363457;
        public static final int tv_family_name_tips = 2131363458;
        public static final int tv_feedback = 2131363459;
        public static final int tv_finish = 2131363460;
        public static final int tv_flag = 2131363461;
        public static final int tv_forget_password = 2131363462;
        public static final int tv_front_text = 2131363463;
        public static final int tv_gatetype = 2131363464;
        public static final int tv_gateway_name = 2131363465;
        public static final int tv_gateway_name_title = 2131363466;
        public static final int tv_general_auth = 2131363467;
        public static final int tv_general_code = 2131363468;
        public static final int tv_general_face = 2131363469;
        public static final int tv_goto_login = 2131363470;
        public static final int tv_group_name = 2131363471;

        public static final int tv_health = 2131363472;
        public static final int tv_health_params = 2131363473;
        public static final int tv_heart_rate = 2131363474;
        public static final int tv_high_press = 2131363475;
        public static final int tv_home_tab_item = 2131363476;
        public static final int tv_house_name = 2131363477;
        public static final int tv_humi = 2131363478;
        public static final int tv_humidity = 2131363479;
        public static final int tv_identity = 2131363480;
        public static final int tv_identity_name = 2131363481;
        public static final int tv_illu = 2131363482;
        public static final int tv_illu_title = 2131363483;
        public static final int tv_image_name_title = 2131363484;
        public static final int tv_info = 2131363485;
        public static final int tv_input = 2131363486;

        public static final int tv_l1_name = 2131363488;
        public static final int tv_l1_title = 2131363489;
        public static final int tv_l2_name = 2131363490;
        public static final int tv_l2_title = 2131363491;
        public static final int tv_label = 2131363492;
        public static final int tv_launch = 2131363493;
        public static final int tv_launch_normal = 2131363494;
        public static final int tv_launch_tips = 2131363495;
        public static final int tv_launch_tips_normal = 2131363496;
        public static final int tv_length_tip = 2131363497;
        public static final int tv_letter = 2131363498;
        public static final int tv_level_high = 2131363499;
        public static final int tv_level_low = 2131363500;
        public static final int tv_level_medium = 2131363501;
        public static final int tv_light = 2131363502;
        public static final int tv_light_all_close = 2131363503;
        public static final int tv_light_all_open = 2131363504;
        public static final int tv_light_close_flag = 2131363505;
        public static final int tv_light_open_flag = 2131363506;
        public static final int tv_light_title = 2131363507;
        public static final int tv_lighting_num = 2131363508;
        public static final int tv_limit = 2131363509;
        public static final int tv_location = 2131363510;
        public static final int tv_lock = 2131363511;
        public static final int tv_login = 2131363512;
        public static final int tv_login_meeage = 2131363513;
        public static final int tv_login_tips = 2131363514;
        public static final int tv_low_press = 2131363515;

        public static final int tv_mac = 2131363516;
        public static final int tv_manaul = 2131363517;
        public static final int tv_manaul_name = 2131363518;
        public static final int tv_manual_action_name = 2131363519;
        public static final int tv_manual_action_name_title = 2131363520;
        public static final int tv_manual_tips = 2131363521;
        public static final int tv_member_number = 2131363522;
        public static final int tv_msg = 2131363523;
        public static final int tv_msg_login = 2131363524;
        public static final int tv_music = 2131363525;
        public static final int tv_name = 2131363526;
        public static final int tv_name_length_tip = 2131363527;
        public static final int tv_name_tips = 2131363528;
        public static final int tv_name_title = 2131363529;

        public static final int tv_next = 2131363530;
        public static final int tv_no_device_tips = 2131363531;

        public static final int tv_not_camera = 2131363533;
        public static final int tv_not_receive = 2131363534;
        public static final int tv_num = 2131363535;
        public static final int tv_num_title = 2131363536;
        public static final int tv_ok = 2131363537;
        public static final int tv_open_all = 2131363538;
        public static final int tv_open_wifi = 2131363539;
        public static final int tv_or = 2131363540;
        public static final int tv_oxygen = 2131363541;
        public static final int tv_paper_type = 2131363542;
        public static final int tv_permission = 2131363543;
        public static final int tv_person = 2131363544;
        public static final int tv_person_count = 2131363545;

        public static final int tv_phone = 2131363546;
        public static final int tv_phone_title = 2131363547;
        public static final int tv_photo = 2131363548;
        public static final int tv_play = 2131363549;

        public static final int tv_pre = 2131363550;
        public static final int tv_product_name = 2131363551;
        public static final int tv_product_title = 2131363552;
        public static final int tv_project_name = 2131363553;

        public static final int tv_publish_empty = 2131363555;
        public static final int tv_publish_message = 2131363556;
        public static final int tv_publish_time = 2131363557;
        public static final int tv_pwd_length_tip = 2131363558;
        public static final int tv_pwd_login = 2131363559;
        public static final int tv_quit = 2131363560;
        public static final int tv_re_enter = 2131363561;
        public static final int tv_rebind = 2131363562;
        public static final int tv_recommend_tips = 2131363563;
        public static final int tv_red = 2131363564;
        public static final int tv_refresh = 2131363565;
        public static final int tv_reject = 2131363566;
        public static final int tv_relogin = 2131363567;
        public static final int tv_remain_number = 2131363568;
        public static final int tv_repair_address = 2131363569;
        public static final int tv_repair_name = 2131363570;
        public static final int tv_repair_status = 2131363571;
        public static final int tv_repair_type = 2131363572;
        public static final int tv_repeat = 2131363573;
        public static final int tv_result = 2131363574;
        public static final int tv_retry = 2131363575;
        public static final int tv_right = 2131363576;
        public static final int tv_room = 2131363577;
        public static final int tv_room_info = 2131363578;
        public static final int tv_room_name = 2131363579;
        public static final int tv_room_setting = 2131363580;
        public static final int tv_room_setting_name = 2131363581;
        public static final int tv_room_title = 2131363582;
        public static final int tv_safe = 2131363583;
        public static final int tv_save = 2131363584;
        public static final int tv_schedule = 2131363585;
        public static final int tv_select_tip = 2131363586;
        public static final int tv_selected_num = 2131363587;
        public static final int tv_send = 2131363588;
        public static final int tv_send_msg = 2131363589;
        public static final int tv_setup = 2131363590;
        public static final int tv_setup_application = 2131363591;
        public static final int tv_setup_duration = 2131363592;
        public static final int tv_sex = 2131363593;
        public static final int tv_sign = 2131363594;
        public static final int tv_siri_name = 2131363595;
        public static final int tv_siri_name_title = 2131363596;

        public static final int tv_skip = 2131363598;

        public static final int tv_space_name = 2131363599;
        public static final int tv_start = 2131363600;
        public static final int tv_state = 2131363601;
        public static final int tv_state_name = 2131363602;
        public static final int tv_state_title = 2131363603;
        public static final int tv_status = 2131363604;
        public static final int tv_stop = 2131363605;
        public static final int tv_submit = 2131363606;
        public static final int tv_subtitle = 2131363607;
        public static final int tv_sync = 2131363609;
        public static final int tv_tab = 2131363610;
        public static final int tv_tab_item = 2131363611;
        public static final int tv_temp = 2131363612;
        public static final int tv_tester = 2131363613;
        public static final int tv_text = 2131363614;
        public static final int tv_time = 2131363615;
        public static final int tv_time_info = 2131363616;
        public static final int tv_time_tip = 2131363617;
        public static final int tv_time_title = 2131363618;
        public static final int tv_time_week = 2131363619;
        public static final int tv_timer = 2131363620;
        public static final int tv_tip = 2131363621;
        public static final int tv_tip_text = 2131363622;
        public static final int tv_tips = 2131363623;
        public static final int tv_tips_content = 2131363624;
        public static final int tv_tips_phone = 2131363625;
        public static final int tv_tips_title = 2131363626;
        public static final int tv_title = 2131363627;
        public static final int tv_title_name = 2131363628;
        public static final int tv_title_tips = 2131363629;
        public static final int tv_total_number = 2131363630;

        public static final int tv_type = 2131363631;
        public static final int tv_update_info = 2131363632;
        public static final int tv_update_status = 2131363633;
        public static final int tv_update_time = 2131363634;
        public static final int tv_update_tip = 2131363635;
        public static final int tv_valid_to = 2131363636;
        public static final int tv_value = 2131363637;
        public static final int tv_version = 2131363638;
        public static final int tv_visitor = 2131363639;
        public static final int tv_visitor_end_time = 2131363640;
        public static final int tv_visitor_location = 2131363641;
        public static final int tv_visitor_name = 2131363642;
        public static final int tv_visitor_number = 2131363643;
        public static final int tv_visitor_reason = 2131363644;
        public static final int tv_visitor_start_time = 2131363645;
        public static final int tv_wait_time = 2131363646;
        public static final int tv_weather = 2131363647;
        public static final int tv_week = 2131363648;
        public static final int tv_wifi = 2131363649;
        public static final int tv_wifi_tip = 2131363650;
        public static final int tv_wifi_tips = 2131363651;
        public static final int tv_yard_name = 2131363652;

        public static final int unlocking = 2131363660;

        public static final int vertical = 2131363669;

        public static final int view_line = 2131363673;
        public static final int view_pager = 2131363675;
        public static final int view_trans = 2131363676;

        public static final int viewfinderView = 2131363682;

        public static final int visitor_end_time = 2131363685;
        public static final int visitor_image = 2131363686;
        public static final int visitor_location = 2131363687;
        public static final int visitor_name = 2131363688;
        public static final int visitor_phone = 2131363689;
        public static final int visitor_reason = 2131363690;
        public static final int visitor_start_time = 2131363691;
        public static final int visitor_state = 2131363692;
        public static final int visitor_time = 2131363693;

        public static final int vp_main = 2131363696;
        public static final int webview = 2131363697;

        public static final int wheel_view = 2131363699;

        public static final int year = 2131363714;

    }
}
