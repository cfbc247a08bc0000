package com.elrenix.baselibrary;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int file_paths = 2132148224;
    }

    public static final class id {
        public static final int btn_start = 2131361975;
        public static final int cb_sel = 2131362022;
        public static final int chatRecyclerView = 2131362031;
        public static final int chatScrollview = 2131362032;
        public static final int common_title_bar = 2131362048;
        public static final int constraint = 2131362053;
        public static final int detail_player = 2131362095;
        public static final int et_input_bingyin = 2131362161;
        public static final int fab = 2131362227;
        public static final int fl_container = 2131362254;
        public static final int healthRecyclerView = 2131362291;
        public static final int horizontal = 2131362298;
        public static final int iv_ai = 2131362365;
        public static final int iv_back = 2131362368;
        public static final int iv_file = 2131362412;
        public static final int iv_file_icon = 2131362413;
        public static final int iv_icon = 2131362424;
        public static final int iv_left = 2131362430;
        public static final int iv_right = 2131362465;
        public static final int iv_tips = 2131362505;
        public static final int iv_warning = 2131362509;
        public static final int lifeRecyclerView = 2131362526;
        public static final int line2 = 2131362530;
        public static final int ll_container = 2131362566;
        public static final int ll_tv_file_layout = 2131362680;
        public static final int ll_tv_msg_layout = 2131362681;
        public static final int loadingDot = 2131362699;
        public static final int loading_view = 2131362704;
        public static final int messageEditText = 2131362765;
        public static final int messageInputLayout = 2131362766;
        public static final int messageTextView = 2131362767;
        public static final int nestScrollview = 2131362866;
        public static final int rl_content = 2131363044;
        public static final int rl_item = 2131363077;
        public static final int rl_know = 2131363078;
        public static final int rl_no_waring_today = 2131363099;
        public static final int rlv_list = 2131363135;
        public static final int sendButton = 2131363182;
        public static final int tab_main = 2131363287;
        public static final int tag_tabLayout_scale_ext = 2131363297;
        public static final int title_bar = 2131363332;
        public static final int top = 2131363339;
        public static final int tv_danwei_t = 2131363425;
        public static final int tv_know = 2131363487;
        public static final int tv_label = 2131363492;
        public static final int tv_name = 2131363526;
        public static final int tv_no_waring_today = 2131363532;
        public static final int tv_size = 2131363597;
        public static final int tv_sure = 2131363608;
        public static final int tv_tips = 2131363623;
        public static final int tv_title = 2131363627;
        public static final int tv_value = 2131363637;
        public static final int uploadRecyclerView = 2131363662;
        public static final int viewTrans = 2131363672;
        public static final int vertical = 2131363669;
        public static final int vp_main = 2131363696;
        public static final int loadingTextView = 2131362700;

        public id() {
        }
    }

    public static final class layout {
        public static final int ac_choose_base = 2131558430;
        public static final int common_confirm_title = 2131558597;
        public static final int divider_1 = 2131558644;
        public static final int ft_base_select_sign = 2131558689;
        public static final int ft_list_sel = 2131558690;
        public static final int item_dialog_input = 2131558746;
        public static final int item_input_unit = 2131558771;
        public static final int item_message = 2131558779;

        public static final int ac_base_container = 2131558428;
        public static final int ac_base_tab = 2131558429;
        public static final int base_common_title = 2131558585;
        public static final int dialog_listener = 2131558639;
        public static final int dialog_sensor_warning = 2131558642;
        public static final int ft_base_ll = 2131558687;
        public static final int ft_base_select = 2131558688;
        public static final int item_list_sel = 2131558773;
        public static final int item_message_loading = 2131558780;
        public static final int item_message_received = 2131558781;
        public static final int item_message_sent = 2131558782;
        public static final int loading_layout = 2131558854;
        public static final int pop_result_tips = 2131558966;

        public layout() {
        }
    }

    public static final class color {
        public static final int chart_item_bg_color = 2131099879;
        public static final int color_white = 2131099884;
        public static final int toast_text_color = 2131100718;
        public static final int warning_no_today_btn_color = 2131100730;
        public static final int colorAccent = 2131099880;
        public static final int colorPrimary = 2131099881;
        public static final int colorPrimaryDark = 2131099882;

        public static final int c_00000000 = 2131099703;
        public static final int c_0c0c0c = 2131099708;
        public static final int c_313338 = 2131099730;
        public static final int c_33f6f7f9 = 2131099736;
        public static final int c_5882F5 = 2131099749;
        public static final int c_80000000 = 2131099762;
        public static final int c_B7B7B7 = 2131099774;
        public static final int c_b3000000 = 2131099804;
        public static final int c_bcbcbc = 2131099806;
        public static final int c_cc000000 = 2131099808;
        public static final int c_ccffffff = 2131099809;
        public static final int c_f6f7f9 = 2131099828;
        public static final int c_fff6f7f9 = 2131099839;
        public static final int c_ffffff = 2131099841;
        public static final int c_light_white = 2131099842;
    }

    public static final class mipmap {
        public static final int aispeak = 2131755008;
        public static final int bg_empty_device = 2131755015;
        public static final int bg_warning = 2131755016;
        public static final int icon_ai = 2131755043;
        public static final int icon_mic = 2131755127;
        public static final int icon_mic_listenering = 2131755128;
        public static final int icon_speaker = 2131755195;
        public static final int icon_speaking = 2131755196;
        public static final int loading = 2131755226;
        public static final int file_draft = 2131755023;   // 草稿
        public static final int file_jpg = 2131755024;
        public static final int file_music = 2131755025;
        public static final int file_video = 2131755026;
        public static final int tip_success = 2131755249;
        public static final int tip_fail = 2131755248;
    }

    public static final class dimen {
        public static final int dp_10 = 2131165369;
        public static final int dp_16 = 2131165370;
        public static final int dp_20 = 2131165371;
        public static final int dp_5 = 2131165374;
        public static final int sp_16 = 2131166145;
        public static final int sp_18 = 2131166146;
        public static final int dp_40 = 2131165373;
    }

    public static final class drawable {
        public static final int button_background = 2131230861;
        public static final int ic_arrow_down = 2131231043;
        public static final int ic_send = 2131231238;
        public static final int dot_vector = 2131230948;
        public static final int loading_anim = 2131231302;
        public static final int quick_login_loading_anim = 2131231513;
        public static final int received_message_background = 2131231514;
        public static final int send_background = 2131231524;
        public static final int sent_file_background = 2131231525;
        public static final int sent_message_background = 2131231526;
        public static final int sp_bg_80000000_15dp = 2131231560;
        public static final int sp_bg_bottom_pop__white_15dp = 2131231569;
        public static final int sp_bg_f6f7f9_15dp = 2131231618;
        public static final int sp_bg_ffffff_3dp = 2131231644;
        public static final int speaker_voice = 2131231679;
        public static final int sp_bg_0c0c0c_3dp = 2131231534;
        public static final int sp_bg_f6f7f9_6dp = 2131231622;
        public static final int message_input_background = 2131231353;
        public static final int microphone_icon = 2131231354;
        public static final int speaker_loading = 2131231678;

        public static final int icon_ai_helper = 2131231250;
    }

    public static final class attr {
        public static final int blank_space = 2130968742;
        public static final int line_color = 2130969518;
        public static final int line_space = 2130969519;
        public static final int orientation = 2130969727;
    }

    public static final class styleable {
        public static final int[] DashLineView = new int[]{attr.blank_space, attr.line_color, attr.line_space, attr.orientation};
        public static final int DashLineView_blank_space = 0;
        public static final int DashLineView_line_color = 1;
        public static final int DashLineView_line_space = 2;
        public static final int DashLineView_orientation = 3;

        public styleable() {
        }
    }

    public static final class string {

        public static final int Monday = 2131951618;
        public static final int Tuesday = 2131951622;
        public static final int Wednesday = 2131951623;
        public static final int Thursday = 2131951621;
        public static final int Friday = 2131951616;
        public static final int Saturday = 2131951619;
        public static final int Sunday = 2131951620;
        public static final int remind_breakfast_tips = 2131953034;
        public static final int remind_lunch_tips = 2131953040;
        public static final int remind_dinner_tips = 2131953035;
        public static final int remind_wakeup_tips = 2131953044;
        public static final int remind_sleep_tips = 2131953043;
        public static final int remind_watering_tips = 2131953045;
        public static final int remind_bed_teeth_brush_tips = 2131953033;
        public static final int http_fail = 2131952479;


        public static final int remind_rest_tips = 2131953041;
        public static final int remind_exercise_tips = 2131953036;
        public static final int remind_health_tips = 2131953038;
        public static final int remind_lunch_break_tips = 2131953039;
        public static final int remind_go_out_tips = 2131953037;
        public static final int scene_create_add_launch_time_repeat_everyday = 2131953173;

        public static final int warning_konw_time = 2131953573;
        public static final int no_warning_today = 2131952827;
        public static final int http_error = 2131952478;
        public static final int confirm_text = 2131952010;
    }

    public static final class style {
        public static final int Theme_Jxnsjg = 2132017878;
    }

}
