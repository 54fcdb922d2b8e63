package com.tencent.ysdk;

public final class R {
    public static final class anim {
        public static final int unipay_anim_in_from_left = 2130772007;
        public static final int unipay_anim_in_from_right = 2130772008;
        public static final int unipay_anim_out_to_left = 2130772009;
        public static final int unipay_anim_out_to_right = 2130772010;
    }

    public static final class array {
        public static final int com_tencent_ysdk_identity_type_str_arr = 2130903040;
    }

    public static final class color {
        public static final int apk_list_bg = 2131099681;
        public static final int com_tencent_ysdk_real_name_title_color = 2131099735;
        public static final int download_btn_pressed = 2131099765;
        public static final int download_btn_solid_disable = 2131099766;
        public static final int download_btn_stroke_disable = 2131099767;
        public static final int download_btn_stroke_normal = 2131099768;
        public static final int floating_winddow_result_text_color_highlight = 2131099770;
        public static final int white = 2131099885;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165264;
        public static final int activity_vertical_margin = 2131165265;
        public static final int com_tencent_ysdk_real_name_auth_button_top = 2131165288;
        public static final int com_tencent_ysdk_real_name_auth_check_box_top = 2131165289;
        public static final int com_tencent_ysdk_real_name_auth_edit_height = 2131165290;
        public static final int com_tencent_ysdk_real_name_auth_edit_text_size = 2131165291;
        public static final int com_tencent_ysdk_real_name_auth_edit_top = 2131165292;
        public static final int com_tencent_ysdk_real_name_auth_text_top = 2131165293;
        public static final int com_tencent_ysdk_real_name_auth_title_padding = 2131165294;
        public static final int com_tencent_ysdk_real_name_auth_title_size = 2131165295;
    }

    public static final class drawable {
        public static final int bg_round_corner = 2131230828;
        public static final int com_tencent_ysdk_icon_admin_apply_bg = 2131230843;
        public static final int com_tencent_ysdk_icon_admin_apply_flash = 2131230844;
        public static final int com_tencent_ysdk_icon_admin_apply_rocket = 2131230845;
        public static final int com_tencent_ysdk_icon_admin_launch_logo = 2131230846;
        public static final int com_tencent_ysdk_icon_app_bg = 2131230847;
        public static final int com_tencent_ysdk_icon_baoquanicon = 2131230848;
        public static final int com_tencent_ysdk_icon_bg_corner = 2131230849;
        public static final int com_tencent_ysdk_icon_bg_redcorner = 2131230850;
        public static final int com_tencent_ysdk_icon_close = 2131230851;
        public static final int com_tencent_ysdk_icon_common_errorpage_btn_selector = 2131230852;
        public static final int com_tencent_ysdk_icon_errorpageicon = 2131230853;
        public static final int com_tencent_ysdk_icon_fenge = 2131230854;
        public static final int com_tencent_ysdk_icon_forcepopbanner = 2131230855;
        public static final int com_tencent_ysdk_icon_forcepopbutton = 2131230856;
        public static final int com_tencent_ysdk_icon_forcepopxx = 2131230857;
        public static final int com_tencent_ysdk_icon_fuliicon = 2131230858;
        public static final int com_tencent_ysdk_icon_gonglvicon = 2131230859;
        public static final int com_tencent_ysdk_icon_h5 = 2131230860;
        public static final int com_tencent_ysdk_icon_h5_xx = 2131230861;
        public static final int com_tencent_ysdk_icon_icon = 2131230862;
        public static final int com_tencent_ysdk_icon_icon_weak = 2131230863;
        public static final int com_tencent_ysdk_icon_jiasuicon = 2131230864;
        public static final int com_tencent_ysdk_icon_loading = 2131230865;
        public static final int com_tencent_ysdk_icon_red = 2131230866;
        public static final int com_tencent_ysdk_icon_rednum = 2131230867;
        public static final int com_tencent_ysdk_icon_state_bg_disable_bd = 2131230868;
        public static final int com_tencent_ysdk_icon_state_bg_normal_bd = 2131230869;
        public static final int com_tencent_ysdk_icon_state_bg_normal_bd_pressed = 2131230870;
        public static final int com_tencent_ysdk_icon_xiaoxi_icon = 2131230871;
        public static final int com_tencent_ysdk_real_name_btn_bg = 2131230872;
        public static final int com_tencent_ysdk_real_name_btn_close = 2131230873;
        public static final int com_tencent_ysdk_real_name_btn_frame_bg = 2131230874;
        public static final int com_tencent_ysdk_real_name_btn_nor = 2131230875;
        public static final int com_tencent_ysdk_real_name_btn_sel = 2131230876;
        public static final int com_tencent_ysdk_real_name_btn_text_color = 2131230877;
        public static final int com_tencent_ysdk_real_name_btn_text_frame_color = 2131230878;
        public static final int com_tencent_ysdk_real_name_check_nor = 2131230879;
        public static final int com_tencent_ysdk_real_name_check_sel = 2131230880;
        public static final int com_tencent_ysdk_real_name_checkbox_style = 2131230881;
        public static final int com_tencent_ysdk_real_name_close_nor = 2131230882;
        public static final int com_tencent_ysdk_real_name_close_sel = 2131230883;
        public static final int com_tencent_ysdk_real_name_correct = 2131230884;
        public static final int com_tencent_ysdk_real_name_del = 2131230885;
        public static final int com_tencent_ysdk_real_name_item_bg = 2131230886;
        public static final int com_tencent_ysdk_real_name_must = 2131230887;
        public static final int com_tencent_ysdk_real_name_success = 2131230888;
        public static final int com_tencent_ysdk_real_name_warning = 2131230889;
        public static final int unipay_pic_load = 2131231089;
        public static final int unipay_pic_tipsbg_thin = 2131231090;
    }

    public static final class id {
        public static final int com_tencent_ysdk_fullscreenpic_icon = 2131296340;
        public static final int com_tencent_ysdk_fullscreenpic_imageView = 2131296341;
        public static final int com_tencent_ysdk_fullscreenpic_loading = 2131296342;
        public static final int com_tencent_ysdk_fullscreenpic_textView = 2131296343;
        public static final int com_tencent_ysdk_icon_close_item = 2131296344;
        public static final int com_tencent_ysdk_icon_content = 2131296345;
        public static final int com_tencent_ysdk_icon_error_icon = 2131296346;
        public static final int com_tencent_ysdk_icon_error_title = 2131296347;
        public static final int com_tencent_ysdk_icon_error_word = 2131296348;
        public static final int com_tencent_ysdk_icon_errorpage = 2131296349;
        public static final int com_tencent_ysdk_icon_flash_line = 2131296350;
        public static final int com_tencent_ysdk_icon_float_view_vertical_Item = 2131296351;
        public static final int com_tencent_ysdk_icon_floatwindow = 2131296352;
        public static final int com_tencent_ysdk_icon_forcepop_banner = 2131296353;
        public static final int com_tencent_ysdk_icon_forcepop_button = 2131296354;
        public static final int com_tencent_ysdk_icon_forcepop_content = 2131296355;
        public static final int com_tencent_ysdk_icon_forcepop_layout = 2131296356;
        public static final int com_tencent_ysdk_icon_forcepop_title = 2131296357;
        public static final int com_tencent_ysdk_icon_forcepop_xx = 2131296358;
        public static final int com_tencent_ysdk_icon_fresh_btn = 2131296359;
        public static final int com_tencent_ysdk_icon_h5_container = 2131296360;
        public static final int com_tencent_ysdk_icon_h5_layout = 2131296361;
        public static final int com_tencent_ysdk_icon_h5_xx = 2131296362;
        public static final int com_tencent_ysdk_icon_icon = 2131296363;
        public static final int com_tencent_ysdk_icon_icon_layout = 2131296364;
        public static final int com_tencent_ysdk_icon_icon_redl = 2131296365;
        public static final int com_tencent_ysdk_icon_icon_redr = 2131296366;
        public static final int com_tencent_ysdk_icon_item_icon = 2131296367;
        public static final int com_tencent_ysdk_icon_item_red = 2131296368;
        public static final int com_tencent_ysdk_icon_item_word = 2131296369;
        public static final int com_tencent_ysdk_icon_iv_rocket = 2131296370;
        public static final int com_tencent_ysdk_icon_jiasu_item = 2131296371;
        public static final int com_tencent_ysdk_icon_tv_mem_free_tips = 2131296372;
        public static final int com_tencent_ysdk_icon_tv_speedup_tips = 2131296373;
        public static final int com_tencent_ysdk_icon_webView = 2131296374;
        public static final int com_tencent_ysdk_icon_xiaoxi_icon = 2131296375;
        public static final int com_tencent_ysdk_icon_xiaoxi_item = 2131296376;
        public static final int com_tencent_ysdk_icon_xiaoxi_rednum = 2131296377;
        public static final int com_tencent_ysdk_icon_xiaoxi_word = 2131296378;
        public static final int com_tencent_ysdk_real_name_act_agreement = 2131296379;
        public static final int com_tencent_ysdk_real_name_act_back = 2131296380;
        public static final int com_tencent_ysdk_real_name_act_commit = 2131296381;
        public static final int com_tencent_ysdk_real_name_act_des1 = 2131296382;
        public static final int com_tencent_ysdk_real_name_act_identity_num = 2131296383;
        public static final int com_tencent_ysdk_real_name_act_identity_num_must = 2131296384;
        public static final int com_tencent_ysdk_real_name_act_identity_type = 2131296385;
        public static final int com_tencent_ysdk_real_name_act_identity_type_must = 2131296386;
        public static final int com_tencent_ysdk_real_name_act_name = 2131296387;
        public static final int com_tencent_ysdk_real_name_act_name_must = 2131296388;
        public static final int com_tencent_ysdk_real_name_agreement_check_box = 2131296389;
        public static final int com_tencent_ysdk_real_name_dialog_close = 2131296390;
        public static final int com_tencent_ysdk_real_name_dialog_confirm = 2131296391;
        public static final int com_tencent_ysdk_real_name_dialog_img_tips = 2131296392;
        public static final int com_tencent_ysdk_real_name_dialog_tips = 2131296393;
        public static final int com_tencent_ysdk_real_name_dialog_tips_des = 2131296394;
        public static final int com_tencent_ysdk_real_name_dialog_tips_qq = 2131296395;
        public static final int com_tencent_ysdk_real_name_webview_dialog_close = 2131296396;
        public static final int com_tencent_ysdk_real_name_webview_dialog_webview = 2131296397;
        public static final int fullscreenpic_container = 2131296446;
        public static final int fullscreenpic_viewpager = 2131296447;
        public static final int id_forcepop_banner = 2131296488;
        public static final int unipay_id_LoadingTxt = 2131296767;
        public static final int unipay_id_ProgressDialog = 2131296768;
        public static final int unipay_id_WebView = 2131296769;
        public static final int unipay_progress = 2131296770;
        public static final int ysdk_msg_box_tips_button = 2131296798;
        public static final int ysdk_msg_box_tips_icon = 2131296799;
        public static final int ysdk_msg_box_tips_msg = 2131296800;
        public static final int ysdk_msg_box_tips_title = 2131296801;
    }

    public static final class layout {
        public static final int com_tencent_ysdk_fuscreenpic_image = 2131427372;
        public static final int com_tencent_ysdk_icon_errerpage = 2131427373;
        public static final int com_tencent_ysdk_icon_floatmenu_view = 2131427374;
        public static final int com_tencent_ysdk_icon_force_pop_view = 2131427375;
        public static final int com_tencent_ysdk_icon_icon_view = 2131427376;
        public static final int com_tencent_ysdk_icon_item_view = 2131427377;
        public static final int com_tencent_ysdk_icon_sample = 2131427378;
        public static final int com_tencent_ysdk_icon_window_result_layout = 2131427379;
        public static final int com_tencent_ysdk_msgbox_popwindow_view = 2131427380;
        public static final int com_tencent_ysdk_msgbox_tips_view = 2131427381;
        public static final int com_tencent_ysdk_real_name_dialog = 2131427382;
        public static final int com_tencent_ysdk_real_name_main = 2131427383;
        public static final int com_tencent_ysdk_real_name_webview_dialog = 2131427384;
        public static final int con_tencent_ysdk_fullscreenpic_view = 2131427385;
        public static final int unipay_layout_activity_web = 2131427470;
        public static final int unipay_layout_loadding = 2131427471;
    }

    public static final class string {
        public static final int action_settings = 2131623967;
        public static final int app_name = 2131623973;
        public static final int com_tencent_ysdk_real_name_agreement = 2131623994;
        public static final int com_tencent_ysdk_real_name_agreement_ok = 2131623995;
        public static final int com_tencent_ysdk_real_name_agreement_tips = 2131623996;
        public static final int com_tencent_ysdk_real_name_agreement_url = 2131623997;
        public static final int com_tencent_ysdk_real_name_back = 2131623998;
        public static final int com_tencent_ysdk_real_name_commit = 2131623999;
        public static final int com_tencent_ysdk_real_name_commit_progress_msg = 2131624000;
        public static final int com_tencent_ysdk_real_name_des1 = 2131624001;
        public static final int com_tencent_ysdk_real_name_des1_qq_str = 2131624002;
        public static final int com_tencent_ysdk_real_name_des1_wx_str = 2131624003;
        public static final int com_tencent_ysdk_real_name_des2 = 2131624004;
        public static final int com_tencent_ysdk_real_name_dialog_webview_title = 2131624005;
        public static final int com_tencent_ysdk_real_name_fail = 2131624006;
        public static final int com_tencent_ysdk_real_name_fail_count_limit = 2131624007;
        public static final int com_tencent_ysdk_real_name_fail_invalid_birth = 2131624008;
        public static final int com_tencent_ysdk_real_name_fail_invalid_id = 2131624009;
        public static final int com_tencent_ysdk_real_name_fail_invalid_name = 2131624010;
        public static final int com_tencent_ysdk_real_name_fail_invalid_para = 2131624011;
        public static final int com_tencent_ysdk_real_name_fail_reg_already = 2131624012;
        public static final int com_tencent_ysdk_real_name_fail_server_error = 2131624013;
        public static final int com_tencent_ysdk_real_name_identity_num = 2131624014;
        public static final int com_tencent_ysdk_real_name_identity_type = 2131624015;
        public static final int com_tencent_ysdk_real_name_login = 2131624016;
        public static final int com_tencent_ysdk_real_name_name = 2131624017;
        public static final int com_tencent_ysdk_real_name_qq = 2131624018;
        public static final int com_tencent_ysdk_real_name_success = 2131624019;
        public static final int com_tencent_ysdk_real_name_success_des = 2131624020;
        public static final int com_tencent_ysdk_real_name_title = 2131624021;
        public static final int com_tencent_ysdk_real_name_tryagain = 2131624022;
        public static final int disconnected_setting = 2131624048;
        public static final int error_title = 2131624070;
        public static final int error_word = 2131624071;
        public static final int floating_window_result_release_memory_tips = 2131624079;
        public static final int force_pop_view_content = 2131624084;
        public static final int force_pop_view_title = 2131624085;
        public static final int hello_world = 2131624099;
        public static final int message_text = 2131624125;
    }

    public static final class style {
        public static final int AppTheme = 2131689479;
        public static final int Dialog_Fullscreen = 2131689640;
        public static final int com_tencent_ysdk_dialog_theme = 2131689886;
        public static final int unipay_text = 2131689890;
        public static final int unipay_toast = 2131689891;
    }
}
