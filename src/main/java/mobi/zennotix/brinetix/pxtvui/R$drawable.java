/*
 * Holds a flat table of 615 named int constants, one per drawable name, laid out like an Android
 * generated resource class. The only members are public static final fields with literal values,
 * and nothing here reads or writes them; other code uses the names in place of the raw numbers.
 * Values rise strictly from the first field to the last, so no two names share a value. They are
 * not contiguous, though: 314 numbers inside the covered span have no name. Every field is a
 * compile-time constant, so code that uses one gets the literal copied in when it is compiled, and
 * any change here means rebuilding that code.
 */
package mobi.zennotix.brinetix.pxtvui;

/**
 * Declaring the class abstract stops it being created with new, though it could still be extended.
 * It declares no constructor, so only the implicit one exists. Reading one of its fields does not
 * initialise this class at run time, because a constant variable is resolved to its literal when
 * the using code is compiled. That also means a stale build of a caller keeps the old number even
 * after the value here changes.
 */
public abstract class R$drawable {
	/**
	 * This is the first and smallest value in the table, so 2131230761 is the lower bound of the
	 * whole span. The abc_ run that starts here has no gaps up to abc_vector_test at 2131230839:
	 * 79 names over 79 consecutive numbers, since 2131230839 − 2131230761 + 1 = 79.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
	/**
	 * Every value is a constant expression and all values are distinct, so any of these names can
	 * serve as a case label in a switch over an int without a duplicate-label compile error. That
	 * would stop being true if two fields were ever given the same literal.
	 */
	public static final int abc_action_bar_item_background_material = 2131230762;
	public static final int abc_btn_borderless_material = 2131230763;
	public static final int abc_btn_check_material = 2131230764;
	public static final int abc_btn_check_material_anim = 2131230765;
	/**
	 * A numeric suffix such as _000 or _015 is only part of the name, not an offset. These two
	 * constants are 2131230766 and 2131230767, one apart, although the suffixes differ by fifteen.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;
	public static final int abc_btn_colored_material = 2131230768;
	public static final int abc_btn_default_mtrl_shape = 2131230769;
	public static final int abc_btn_radio_material = 2131230770;
	public static final int abc_btn_radio_material_anim = 2131230771;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;
	/**
	 * The same holds here. The suffixes _00001 and _00012 differ by eleven, but the values
	 * 2131230774 and 2131230775 differ by one, so no id can be computed from the digits in a name.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
	public static final int abc_cab_background_internal_bg = 2131230776;
	public static final int abc_cab_background_top_material = 2131230777;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230778;
	public static final int abc_control_background_material = 2131230779;
	public static final int abc_dialog_material_background = 2131230780;
	public static final int abc_edit_text_material = 2131230781;
	public static final int abc_ic_ab_back_material = 2131230782;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;
	public static final int abc_ic_clear_material = 2131230784;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
	public static final int abc_ic_go_search_api_material = 2131230786;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;
	public static final int abc_ic_menu_overflow_material = 2131230789;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;
	public static final int abc_ic_search_api_material = 2131230793;
	public static final int abc_ic_voice_search_api_material = 2131230794;
	public static final int abc_item_background_holo_dark = 2131230795;
	public static final int abc_item_background_holo_light = 2131230796;
	public static final int abc_list_divider_material = 2131230797;
	public static final int abc_list_divider_mtrl_alpha = 2131230798;
	public static final int abc_list_focused_holo = 2131230799;
	public static final int abc_list_longpressed_holo = 2131230800;
	public static final int abc_list_pressed_holo_dark = 2131230801;
	public static final int abc_list_pressed_holo_light = 2131230802;
	/**
	 * Long names carry no special meaning for the value. This one is 2131230803, one above
	 * abc_list_pressed_holo_light, purely because of where it sits in the list.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = 2131230803;
	public static final int abc_list_selector_background_transition_holo_light = 2131230804;
	public static final int abc_list_selector_disabled_holo_dark = 2131230805;
	public static final int abc_list_selector_disabled_holo_light = 2131230806;
	public static final int abc_list_selector_holo_dark = 2131230807;
	public static final int abc_list_selector_holo_light = 2131230808;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230809;
	public static final int abc_popup_background_mtrl_mult = 2131230810;
	public static final int abc_ratingbar_indicator_material = 2131230811;
	public static final int abc_ratingbar_material = 2131230812;
	public static final int abc_ratingbar_small_material = 2131230813;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230814;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230817;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230818;
	public static final int abc_seekbar_thumb_material = 2131230819;
	public static final int abc_seekbar_tick_mark_material = 2131230820;
	public static final int abc_seekbar_track_material = 2131230821;
	public static final int abc_spinner_mtrl_am_alpha = 2131230822;
	public static final int abc_spinner_textfield_background_material = 2131230823;
	public static final int abc_star_black_48dp = 2131230824;
	public static final int abc_star_half_black_48dp = 2131230825;
	public static final int abc_switch_thumb_material = 2131230826;
	public static final int abc_switch_track_mtrl_alpha = 2131230827;
	public static final int abc_tab_indicator_material = 2131230828;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230829;
	public static final int abc_text_cursor_material = 2131230830;
	public static final int abc_text_select_handle_left_mtrl = 2131230831;
	public static final int abc_text_select_handle_middle_mtrl = 2131230832;
	public static final int abc_text_select_handle_right_mtrl = 2131230833;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230834;
	public static final int abc_textfield_default_mtrl_alpha = 2131230835;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230836;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230837;
	public static final int abc_textfield_search_material = 2131230838;
	public static final int abc_vector_test = 2131230839;
	/**
	 * The prefix changes here but the numbering carries on without a gap. account_selectable_item
	 * is 2131230840, exactly one above abc_vector_test, so values follow position in the table
	 * rather than the prefix of the name.
	 */
	public static final int account_selectable_item = 2131230840;
	public static final int avd_hide_password = 2131230841;
	public static final int avd_show_password = 2131230842;
	/**
	 * The bg_ run covers 65 names, from 2131230843 here up to bg_toolbar_gradient at 2131230907,
	 * with no gaps: 2131230907 − 2131230843 + 1 = 65.
	 */
	public static final int bg_bottom_sheet = 2131230843;
	public static final int bg_button_border = 2131230844;
	public static final int bg_button_border_circle_white = 2131230845;
	public static final int bg_button_border_straight = 2131230846;
	public static final int bg_button_player_primary = 2131230847;
	public static final int bg_button_primary = 2131230848;
	public static final int bg_button_primary_all_corners_rounded = 2131230849;
	public static final int bg_button_primary_straight = 2131230850;
	public static final int bg_button_record = 2131230851;
	public static final int bg_button_ripple_mask = 2131230852;
	public static final int bg_button_ripple_mask_straight = 2131230853;
	public static final int bg_button_ripple_mask_white = 2131230854;
	public static final int bg_button_secondary = 2131230855;
	public static final int bg_button_secondary_skeleton = 2131230856;
	public static final int bg_button_secondary_straight = 2131230857;
	public static final int bg_button_transparent_no_radius = 2131230858;
	public static final int bg_feedback_item = 2131230859;
	public static final int bg_feedback_item_error = 2131230860;
	/**
	 * In this run the two-digit number in the name happens to match the offset from 2131230860.
	 * For example, bg_gradient_07_red is 2131230860 + 7 = 2131230867. That only holds because the
	 * ten names are adjacent; it is not a rule the table keeps anywhere else.
	 */
	public static final int bg_gradient_01_blue = 2131230861;
	public static final int bg_gradient_02_dark_blue = 2131230862;
	public static final int bg_gradient_03_turquoise = 2131230863;
	public static final int bg_gradient_04_green = 2131230864;
	public static final int bg_gradient_05_yellow = 2131230865;
	public static final int bg_gradient_06_orange = 2131230866;
	public static final int bg_gradient_07_red = 2131230867;
	public static final int bg_gradient_08_pink = 2131230868;
	public static final int bg_gradient_09_almond = 2131230869;
	public static final int bg_gradient_10_grey = 2131230870;
	public static final int bg_gradient_light_shadow = 2131230871;
	public static final int bg_gradient_orange_red = 2131230872;
	public static final int bg_gradient_shadow = 2131230873;
	public static final int bg_gradient_shadow_horizontal = 2131230874;
	public static final int bg_gradient_shadow_horizontal_reversed = 2131230875;
	public static final int bg_gradient_shadow_player_cast_bottom = 2131230876;
	public static final int bg_gradient_shadow_player_controls = 2131230877;
	public static final int bg_gradient_shadow_player_progress = 2131230878;
	public static final int bg_gradient_shadow_player_title = 2131230879;
	public static final int bg_gradient_shadow_reversed = 2131230880;
	public static final int bg_gradient_shadow_top_end = 2131230881;
	public static final int bg_gradient_shadow_top_end_my_videos_list_item = 2131230882;
	public static final int bg_gradient_skeleton = 2131230883;
	public static final int bg_list_ripple_mask = 2131230884;
	/**
	 * The seven bg_nav_ names run 2131230885 to 2131230891. The ic_nav_ names with the same
	 * endings further down are not a fixed distance away: bg_nav_explore to ic_nav_explore is 433,
	 * but bg_nav_home to ic_nav_home is 434.
	 */
	public static final int bg_nav_explore = 2131230885;
	public static final int bg_nav_home = 2131230886;
	public static final int bg_nav_live_tv = 2131230887;
	public static final int bg_nav_my_videos = 2131230888;
	public static final int bg_nav_recordings = 2131230889;
	public static final int bg_nav_search = 2131230890;
	public static final int bg_nav_tv_guide = 2131230891;
	public static final int bg_player_icon = 2131230892;
	public static final int bg_radiobutton_filter = 2131230893;
	public static final int bg_radiobutton_filter_inset = 2131230894;
	public static final int bg_radiobutton_filter_placeholder = 2131230895;
	public static final int bg_rating_prompt = 2131230896;
	public static final int bg_searchview = 2131230897;
	public static final int bg_seekbar = 2131230898;
	public static final int bg_separator = 2131230899;
	public static final int bg_shape_rounded_corner_red = 2131230900;
	public static final int bg_spinner = 2131230901;
	public static final int bg_text_skeleton = 2131230902;
	public static final int bg_toast_solid = 2131230903;
	public static final int bg_toast_transparent = 2131230904;
	public static final int bg_toolbar = 2131230905;
	public static final int bg_toolbar_fullscreen_player = 2131230906;
	public static final int bg_toolbar_gradient = 2131230907;
	/**
	 * The btn_ run of eight names, ending at 2131230915, closes the first contiguous stretch. That
	 * stretch holds 155 names from 2131230761, and 2131230915 − 2131230761 + 1 = 155.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230908;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230909;
	public static final int btn_checkbox_unchecked_mtrl = 2131230910;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230911;
	public static final int btn_radio_off_mtrl = 2131230912;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230913;
	public static final int btn_radio_on_mtrl = 2131230914;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230915;
	/**
	 * This is the first gap in the table. The previous field ends at 2131230915 and this one is
	 * 2131230972, so the 56 values from 2131230916 to 2131230971 have no name here. Code that
	 * walks ids by adding one would land on unnamed numbers; look values up by name only.
	 */
	public static final int common_full_open_on_phone = 2131230972;
	/**
	 * The common_ block that starts at the line above runs to 2131230990 with no holes: 19 names
	 * over 19 consecutive values. The _focused, _normal and _normal_background endings are
	 * separate constants, each one above the last in declaration order.
	 */
	public static final int common_google_signin_btn_icon_dark = 2131230973;
	public static final int common_google_signin_btn_icon_dark_focused = 2131230974;
	public static final int common_google_signin_btn_icon_dark_normal = 2131230975;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131230976;
	public static final int common_google_signin_btn_icon_disabled = 2131230977;
	public static final int common_google_signin_btn_icon_light = 2131230978;
	public static final int common_google_signin_btn_icon_light_focused = 2131230979;
	public static final int common_google_signin_btn_icon_light_normal = 2131230980;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131230981;
	public static final int common_google_signin_btn_text_dark = 2131230982;
	public static final int common_google_signin_btn_text_dark_focused = 2131230983;
	public static final int common_google_signin_btn_text_dark_normal = 2131230984;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131230985;
	public static final int common_google_signin_btn_text_disabled = 2131230986;
	public static final int common_google_signin_btn_text_light = 2131230987;
	public static final int common_google_signin_btn_text_light_focused = 2131230988;
	public static final int common_google_signin_btn_text_light_normal = 2131230989;
	public static final int common_google_signin_btn_text_light_normal_background = 2131230990;
	/**
	 * The compat_, design_, divider_ and download_ names continue the count by one each, from
	 * 2131230991 to 2131230999, with no gap before the exo_ run begins.
	 */
	public static final int compat_splash_screen = 2131230991;
	public static final int compat_splash_screen_no_icon_background = 2131230992;
	public static final int design_fab_background = 2131230993;
	public static final int design_ic_visibility = 2131230994;
	public static final int design_ic_visibility_off = 2131230995;
	public static final int design_password_eye = 2131230996;
	public static final int design_snackbar_background = 2131230997;
	public static final int divider_my_videos = 2131230998;
	public static final int download_progress_indicator = 2131230999;
	/**
	 * The exo_ run holds 39 consecutive values, 2131231000 to 2131231038. Names with matching
	 * endings in the controls and icon families are not a fixed distance apart. exo_controls_play
	 * to exo_icon_play is 2131231021 − 2131231005 = 16, while exo_controls_vr to exo_icon_vr is
	 * 2131231030 − 2131231013 = 17, because the icon family has extra entries in between.
	 */
	public static final int exo_controls_fastforward = 2131231000;
	public static final int exo_controls_fullscreen_enter = 2131231001;
	public static final int exo_controls_fullscreen_exit = 2131231002;
	public static final int exo_controls_next = 2131231003;
	public static final int exo_controls_pause = 2131231004;
	public static final int exo_controls_play = 2131231005;
	public static final int exo_controls_previous = 2131231006;
	public static final int exo_controls_repeat_all = 2131231007;
	public static final int exo_controls_repeat_off = 2131231008;
	public static final int exo_controls_repeat_one = 2131231009;
	public static final int exo_controls_rewind = 2131231010;
	public static final int exo_controls_shuffle_off = 2131231011;
	public static final int exo_controls_shuffle_on = 2131231012;
	public static final int exo_controls_vr = 2131231013;
	public static final int exo_edit_mode_logo = 2131231014;
	public static final int exo_icon_circular_play = 2131231015;
	public static final int exo_icon_fastforward = 2131231016;
	public static final int exo_icon_fullscreen_enter = 2131231017;
	public static final int exo_icon_fullscreen_exit = 2131231018;
	public static final int exo_icon_next = 2131231019;
	public static final int exo_icon_pause = 2131231020;
	public static final int exo_icon_play = 2131231021;
	public static final int exo_icon_previous = 2131231022;
	public static final int exo_icon_repeat_all = 2131231023;
	public static final int exo_icon_repeat_off = 2131231024;
	public static final int exo_icon_repeat_one = 2131231025;
	public static final int exo_icon_rewind = 2131231026;
	public static final int exo_icon_shuffle_off = 2131231027;
	public static final int exo_icon_shuffle_on = 2131231028;
	public static final int exo_icon_stop = 2131231029;
	public static final int exo_icon_vr = 2131231030;
	/**
	 * The eight exo_notification_ names fill 2131231031 to 2131231038. They close a contiguous
	 * stretch of 89 values that began at 2131230972, since 2131231060 − 2131230972 + 1 = 89
	 * counting up to ic_audio_description.
	 */
	public static final int exo_notification_fastforward = 2131231031;
	public static final int exo_notification_next = 2131231032;
	public static final int exo_notification_pause = 2131231033;
	public static final int exo_notification_play = 2131231034;
	public static final int exo_notification_previous = 2131231035;
	public static final int exo_notification_rewind = 2131231036;
	public static final int exo_notification_small_icon = 2131231037;
	public static final int exo_notification_stop = 2131231038;
	public static final int googleg_disabled_color_18 = 2131231039;
	public static final int googleg_standard_color_18 = 2131231040;
	/**
	 * The ic_ names start at 2131231041, right after the two googleg_ entries. Unlike the earlier
	 * runs, the ic_ stretch below is broken by several gaps, so its values cannot be counted from
	 * its first entry.
	 */
	public static final int ic_100tb = 2131231041;
	public static final int ic_10less_arrow = 2131231042;
	public static final int ic_10less_down = 2131231043;
	public static final int ic_10less_number = 2131231044;
	public static final int ic_30more_arrow = 2131231045;
	public static final int ic_30more_down = 2131231046;
	public static final int ic_30more_number = 2131231047;
	public static final int ic_action_close = 2131231048;
	public static final int ic_ag = 2131231049;
	/**
	 * As with the gradients, the digits in the name are not related to the value. ic_age_18 is
	 * 2131231053, three above ic_age_10 at 2131231050, because only 12 and 16 sit between them.
	 */
	public static final int ic_age_10 = 2131231050;
	public static final int ic_age_12 = 2131231051;
	public static final int ic_age_16 = 2131231052;
	public static final int ic_age_18 = 2131231053;
	public static final int ic_arrow_back_black_24 = 2131231054;
	public static final int ic_arrow_dropdown = 2131231055;
	public static final int ic_arrow_dropdown_bitmap = 2131231056;
	public static final int ic_arrow_right = 2131231057;
	public static final int ic_arrow_up = 2131231058;
	public static final int ic_asterisk = 2131231059;
	public static final int ic_audio_description = 2131231060;
	/**
	 * There is a two-value gap before this name. ic_audio_description is 2131231060 and this is
	 * 2131231063, so 2131231061 and 2131231062 are unnamed.
	 */
	public static final int ic_call_answer = 2131231063;
	public static final int ic_call_answer_low = 2131231064;
	public static final int ic_call_answer_video = 2131231065;
	public static final int ic_call_answer_video_low = 2131231066;
	public static final int ic_call_decline = 2131231067;
	public static final int ic_call_decline_low = 2131231068;
	public static final int ic_cancel = 2131231069;
	public static final int ic_cast = 2131231070;
	public static final int ic_cast_circle = 2131231071;
	public static final int ic_cast_connected = 2131231072;
	public static final int ic_cast_connected_circle = 2131231073;
	public static final int ic_cast_connected_large = 2131231074;
	public static final int ic_cast_connecting = 2131231075;
	public static final int ic_cast_connecting_1 = 2131231076;
	public static final int ic_cast_connecting_1_circle = 2131231077;
	public static final int ic_cast_connecting_2 = 2131231078;
	public static final int ic_cast_connecting_2_circle = 2131231079;
	public static final int ic_cast_connecting_3 = 2131231080;
	public static final int ic_cast_connecting_3_circle = 2131231081;
	public static final int ic_cast_connecting_circle = 2131231082;
	public static final int ic_castplayer_close = 2131231083;
	public static final int ic_castplayer_stop = 2131231084;
	public static final int ic_channel_logo_placeholder = 2131231085;
	public static final int ic_channels = 2131231086;
	public static final int ic_channels_small = 2131231087;
	public static final int ic_checkbox_off = 2131231088;
	public static final int ic_checkbox_off_disabled = 2131231089;
	public static final int ic_checkbox_on = 2131231090;
	public static final int ic_checkbox_on_disabled = 2131231091;
	/**
	 * One value is skipped here. ic_checkbox_on_disabled is 2131231091 and ic_checkmark is
	 * 2131231093, so 2131231092 has no name.
	 */
	public static final int ic_checkmark = 2131231093;
	public static final int ic_checkmark_gray = 2131231094;
	public static final int ic_checkmark_white = 2131231095;
	public static final int ic_clear = 2131231096;
	public static final int ic_clear_black_24 = 2131231097;
	public static final int ic_clock_black_24dp = 2131231098;
	public static final int ic_close = 2131231099;
	public static final int ic_closed_caption = 2131231100;
	public static final int ic_dash = 2131231101;
	/**
	 * Two values are skipped before this name. ic_dash is 2131231101 and this is 2131231104,
	 * leaving 2131231102 and 2131231103 unnamed.
	 */
	public static final int ic_download_progress = 2131231104;
	public static final int ic_download_state_busy = 2131231105;
	public static final int ic_download_state_failed = 2131231106;
	public static final int ic_download_state_finished = 2131231107;
	public static final int ic_external_url_icon = 2131231108;
	/**
	 * This gap is 32 wide. ic_external_url_icon is 2131231108 and ic_hd is 2131231141, so the
	 * values 2131231109 to 2131231140 have no name.
	 */
	public static final int ic_hd = 2131231141;
	public static final int ic_icon_delete = 2131231142;
	public static final int ic_icon_ellipsis = 2131231143;
	public static final int ic_icon_help = 2131231144;
	public static final int ic_icon_info = 2131231145;
	public static final int ic_icon_pause_player = 2131231146;
	public static final int ic_icon_play_outline = 2131231147;
	public static final int ic_icon_play_player = 2131231148;
	public static final int ic_icon_search = 2131231149;
	public static final int ic_info = 2131231150;
	public static final int ic_interactive_player = 2131231151;
	public static final int ic_keyboard_black_24dp = 2131231152;
	/**
	 * Seven values, 2131231153 to 2131231159, are skipped between ic_keyboard_black_24dp and this
	 * name.
	 */
	public static final int ic_live = 2131231160;
	public static final int ic_locked = 2131231161;
	public static final int ic_logo_pickx = 2131231162;
	public static final int ic_logo_pickx_horizontal = 2131231163;
	public static final int ic_logo_pickx_splash = 2131231164;
	public static final int ic_m3_chip_check = 2131231165;
	public static final int ic_m3_chip_checked_circle = 2131231166;
	public static final int ic_m3_chip_close = 2131231167;
	/**
	 * Six values, 2131231168 to 2131231173, are unnamed between ic_m3_chip_close and this name.
	 */
	public static final int ic_miniplayer_close = 2131231174;
	public static final int ic_miniplayer_pause = 2131231175;
	public static final int ic_miniplayer_play = 2131231176;
	/**
	 * This is the widest gap in the table. ic_miniplayer_play is 2131231176 and this name is
	 * 2131231306, so 129 values, from 2131231177 to 2131231305, have no name.
	 */
	public static final int ic_mtrl_checked_circle = 2131231306;
	public static final int ic_mtrl_chip_checked_black = 2131231307;
	public static final int ic_mtrl_chip_checked_circle = 2131231308;
	public static final int ic_mtrl_chip_close_circle = 2131231309;
	public static final int ic_muted = 2131231310;
	public static final int ic_myvideos_empty_continue_watching_list = 2131231311;
	public static final int ic_myvideos_empty_downloads_list = 2131231312;
	public static final int ic_myvideos_empty_planned_list = 2131231313;
	public static final int ic_myvideos_empty_playable_list = 2131231314;
	public static final int ic_myvideos_empty_recorded_list = 2131231315;
	public static final int ic_nav_back = 2131231316;
	public static final int ic_nav_down = 2131231317;
	/**
	 * In the ic_nav_ run, each _selected name is exactly one above its plain name. That holds for
	 * all seven pairs, from explore at 2131231318 and 2131231319 to tv_guide at 2131231330 and
	 * 2131231331, but only because each pair is declared next to each other.
	 */
	public static final int ic_nav_explore = 2131231318;
	public static final int ic_nav_explore_selected = 2131231319;
	public static final int ic_nav_home = 2131231320;
	public static final int ic_nav_home_selected = 2131231321;
	public static final int ic_nav_live_tv = 2131231322;
	public static final int ic_nav_live_tv_selected = 2131231323;
	public static final int ic_nav_my_videos = 2131231324;
	public static final int ic_nav_my_videos_selected = 2131231325;
	public static final int ic_nav_recordings = 2131231326;
	public static final int ic_nav_recordings_selected = 2131231327;
	public static final int ic_nav_search = 2131231328;
	public static final int ic_nav_search_selected = 2131231329;
	public static final int ic_nav_tv_guide = 2131231330;
	public static final int ic_nav_tv_guide_selected = 2131231331;
	public static final int ic_new_app = 2131231332;
	public static final int ic_not_playable = 2131231333;
	public static final int ic_notification = 2131231334;
	public static final int ic_notification_close = 2131231335;
	/**
	 * One value, 2131231336, is skipped between ic_notification_close and ic_notification_pause.
	 */
	public static final int ic_notification_pause = 2131231337;
	public static final int ic_notification_pause_disabled = 2131231338;
	public static final int ic_notification_play = 2131231339;
	public static final int ic_notification_play_disabled = 2131231340;
	public static final int ic_notification_stop = 2131231341;
	public static final int ic_ot = 2131231342;
	public static final int ic_otheroptions = 2131231343;
	public static final int ic_overflow_menu = 2131231344;
	public static final int ic_pause = 2131231345;
	public static final int ic_pause_normal = 2131231346;
	public static final int ic_play = 2131231347;
	public static final int ic_play_disabled = 2131231348;
	public static final int ic_play_large = 2131231349;
	public static final int ic_player_close = 2131231350;
	public static final int ic_player_expand = 2131231351;
	public static final int ic_player_minimize = 2131231352;
	public static final int ic_player_overlay_play = 2131231353;
	public static final int ic_player_pause = 2131231354;
	public static final int ic_player_play = 2131231355;
	public static final int ic_player_play_inline = 2131231356;
	/**
	 * The eight record-state names alternate between plain and _series, and each _series value is
	 * its plain value plus one. For example, planned is 2131231357 and planned_series is
	 * 2131231358. The ic_recording_ names below follow the same alternation, but 19 higher:
	 * ic_recording_planned is 2131231376.
	 */
	public static final int ic_player_record_state_planned = 2131231357;
	public static final int ic_player_record_state_planned_series = 2131231358;
	public static final int ic_player_record_state_record = 2131231359;
	public static final int ic_player_record_state_record_series = 2131231360;
	public static final int ic_player_record_state_recorded = 2131231361;
	public static final int ic_player_record_state_recorded_series = 2131231362;
	public static final int ic_player_record_state_recording = 2131231363;
	public static final int ic_player_record_state_recording_series = 2131231364;
	public static final int ic_plus = 2131231365;
	/**
	 * This name breaks alphabetical order, sitting between ic_plus and ic_radiobutton_off. Its
	 * value 2131231366 still lies strictly between its neighbours 2131231365 and 2131231367, so
	 * numeric order holds even where name order does not.
	 */
	public static final int ic_brinetix = 2131231366;
	public static final int ic_radiobutton_off = 2131231367;
	public static final int ic_radiobutton_off_disabled = 2131231368;
	public static final int ic_radiobutton_on = 2131231369;
	public static final int ic_rating_icon_default = 2131231370;
	public static final int ic_rating_icon_negative = 2131231371;
	public static final int ic_rating_icon_positive = 2131231372;
	public static final int ic_recording_cancel = 2131231373;
	public static final int ic_recording_no_recordings = 2131231374;
	public static final int ic_recording_not_playable = 2131231375;
	/**
	 * Checking the offset stated at the player record-state names: 2131231376 − 2131231357 = 19.
	 * The same 19 holds for recording_series, 2131231383 − 2131231364 = 19.
	 */
	public static final int ic_recording_planned = 2131231376;
	public static final int ic_recording_planned_series = 2131231377;
	public static final int ic_recording_record = 2131231378;
	public static final int ic_recording_record_series = 2131231379;
	public static final int ic_recording_recorded = 2131231380;
	public static final int ic_recording_recorded_series = 2131231381;
	public static final int ic_recording_recording = 2131231382;
	public static final int ic_recording_recording_series = 2131231383;
	public static final int ic_recording_replay = 2131231384;
	public static final int ic_search_black_24 = 2131231385;
	public static final int ic_search_clear_text = 2131231386;
	public static final int ic_search_mag_glass = 2131231387;
	public static final int ic_search_mag_glass_filled = 2131231388;
	public static final int ic_seekbar_mark = 2131231389;
	public static final int ic_seekbar_thumb_white_circle = 2131231390;
	public static final int ic_settings = 2131231391;
	public static final int ic_smallscreen = 2131231392;
	public static final int ic_sort = 2131231393;
	public static final int ic_splash_screen_branding = 2131231394;
	public static final int ic_subtitle = 2131231395;
	public static final int ic_tv_pickx = 2131231396;
	public static final int ic_tv_pickx_bitmap = 2131231397;
	/**
	 * One value, 2131231398, is skipped before ic_unmuted. Another gap follows straight after this
	 * field.
	 */
	public static final int ic_unmuted = 2131231399;
	/**
	 * Eight values, 2131231400 to 2131231407, sit unnamed between ic_unmuted at 2131231399 and
	 * ic_warning at 2131231408.
	 */
	public static final int ic_warning = 2131231408;
	public static final int icon_background = 2131231409;
	public static final int image_error_clock = 2131231410;
	public static final int image_error_device = 2131231411;
	public static final int image_error_generic = 2131231412;
	public static final int image_error_generic_small = 2131231413;
	public static final int image_error_location = 2131231414;
	public static final int image_error_update = 2131231415;
	/**
	 * The img_ names continue without gaps from ic_warning. The five img_placeholder_ names run
	 * 2131231418 to 2131231422, followed straight away by interactive_player_indicator and
	 * intermediate_bg_progress_tile.
	 */
	public static final int img_background_linenumber_migration = 2131231416;
	public static final int img_phone_linenumber_migration = 2131231417;
	public static final int img_placeholder_livetv = 2131231418;
	public static final int img_placeholder_locked = 2131231419;
	public static final int img_placeholder_swimlane_large = 2131231420;
	public static final int img_placeholder_swimlane_portrait = 2131231421;
	public static final int img_placeholder_swimlane_small = 2131231422;
	public static final int interactive_player_indicator = 2131231423;
	public static final int intermediate_bg_progress_tile = 2131231424;
	/**
	 * The six legacy_ names occupy 2131231425 to 2131231430, one apart each, and lead directly
	 * into the m3_ run.
	 */
	public static final int legacy_bg_button_dark = 2131231425;
	public static final int legacy_bg_button_transparent = 2131231426;
	public static final int legacy_bg_miniplayer = 2131231427;
	public static final int legacy_bg_seekbar = 2131231428;
	public static final int legacy_divider_recorded_items = 2131231429;
	public static final int legacy_thumb_seekbar = 2131231430;
	/**
	 * The m3_ run holds 11 consecutive values, 2131231431 to 2131231441, and the material_ run
	 * after it holds 10 more, ending at 2131231451.
	 */
	public static final int m3_appbar_background = 2131231431;
	public static final int m3_avd_hide_password = 2131231432;
	public static final int m3_avd_show_password = 2131231433;
	public static final int m3_password_eye = 2131231434;
	public static final int m3_popupmenu_background_overlay = 2131231435;
	public static final int m3_radiobutton_ripple = 2131231436;
	public static final int m3_selection_control_ripple = 2131231437;
	public static final int m3_tabs_background = 2131231438;
	public static final int m3_tabs_line_indicator = 2131231439;
	public static final int m3_tabs_rounded_line_indicator = 2131231440;
	public static final int m3_tabs_transparent_background = 2131231441;
	public static final int material_cursor_drawable = 2131231442;
	public static final int material_ic_calendar_black_24dp = 2131231443;
	public static final int material_ic_clear_black_24dp = 2131231444;
	public static final int material_ic_edit_black_24dp = 2131231445;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231446;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231447;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231448;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231449;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231450;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231451;
	/**
	 * This gap is 28 wide. material_ic_menu_arrow_up_black_24dp is 2131231451 and this name is
	 * 2131231480, so the values 2131231452 to 2131231479 are unnamed.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 2131231480;
	public static final int mtrl_checkbox_button = 2131231481;
	public static final int mtrl_checkbox_button_checked_unchecked = 2131231482;
	public static final int mtrl_checkbox_button_icon = 2131231483;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231484;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231485;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231486;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231487;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231488;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231489;
	public static final int mtrl_checkbox_button_unchecked_checked = 2131231490;
	public static final int mtrl_dialog_background = 2131231491;
	public static final int mtrl_dropdown_arrow = 2131231492;
	public static final int mtrl_ic_arrow_drop_down = 2131231493;
	public static final int mtrl_ic_arrow_drop_up = 2131231494;
	public static final int mtrl_ic_cancel = 2131231495;
	public static final int mtrl_ic_check_mark = 2131231496;
	public static final int mtrl_ic_checkbox_checked = 2131231497;
	public static final int mtrl_ic_checkbox_unchecked = 2131231498;
	public static final int mtrl_ic_error = 2131231499;
	public static final int mtrl_ic_indeterminate = 2131231500;
	public static final int mtrl_navigation_bar_item_background = 2131231501;
	public static final int mtrl_popupmenu_background = 2131231502;
	public static final int mtrl_popupmenu_background_overlay = 2131231503;
	/**
	 * The ten mtrl_switch_thumb names fill 2131231504 to 2131231513. Their order follows the
	 * names, not any pairing, so a name like checked_pressed is not a fixed distance from
	 * pressed_checked: here they are 2131231506 and 2131231509.
	 */
	public static final int mtrl_switch_thumb = 2131231504;
	public static final int mtrl_switch_thumb_checked = 2131231505;
	public static final int mtrl_switch_thumb_checked_pressed = 2131231506;
	public static final int mtrl_switch_thumb_checked_unchecked = 2131231507;
	public static final int mtrl_switch_thumb_pressed = 2131231508;
	public static final int mtrl_switch_thumb_pressed_checked = 2131231509;
	public static final int mtrl_switch_thumb_pressed_unchecked = 2131231510;
	public static final int mtrl_switch_thumb_unchecked = 2131231511;
	public static final int mtrl_switch_thumb_unchecked_checked = 2131231512;
	public static final int mtrl_switch_thumb_unchecked_pressed = 2131231513;
	public static final int mtrl_switch_track = 2131231514;
	public static final int mtrl_switch_track_decoration = 2131231515;
	public static final int mtrl_tabs_default_indicator = 2131231516;
	/**
	 * The navigation_, notification_ and notify_ names run on without gaps, from 2131231517 to
	 * 2131231530.
	 */
	public static final int navigation_empty_icon = 2131231517;
	public static final int notification_action_background = 2131231518;
	public static final int notification_bg = 2131231519;
	public static final int notification_bg_low = 2131231520;
	public static final int notification_bg_low_normal = 2131231521;
	public static final int notification_bg_low_pressed = 2131231522;
	public static final int notification_bg_normal = 2131231523;
	public static final int notification_bg_normal_pressed = 2131231524;
	public static final int notification_icon_background = 2131231525;
	public static final int notification_oversize_large_icon_bg = 2131231526;
	public static final int notification_template_icon_bg = 2131231527;
	public static final int notification_template_icon_low_bg = 2131231528;
	public static final int notification_tile_bg = 2131231529;
	public static final int notify_panel_notification_icon_bg = 2131231530;
	/**
	 * This is an ordinary constant with value 2131231531, one above
	 * notify_panel_notification_icon_bg. Nothing in the table treats it differently from its
	 * neighbours.
	 */
	public static final int null_ = 2131231531;
	/**
	 * The onrewind_ run covers 79 consecutive values, 2131231532 to 2131231610, with no holes:
	 * 2131231610 − 2131231532 + 1 = 79.
	 */
	public static final int onrewind_camera_background = 2131231532;
	public static final int onrewind_controller_ic_airplay = 2131231533;
	public static final int onrewind_controller_ic_chromecast = 2131231534;
	public static final int onrewind_controller_ic_fast_forward = 2131231535;
	public static final int onrewind_controller_ic_live = 2131231536;
	public static final int onrewind_controller_ic_matchcast = 2131231537;
	public static final int onrewind_controller_ic_multiangle = 2131231538;
	public static final int onrewind_controller_ic_multicam = 2131231539;
	public static final int onrewind_controller_ic_pause = 2131231540;
	public static final int onrewind_controller_ic_play = 2131231541;
	public static final int onrewind_controller_ic_rewind = 2131231542;
	public static final int onrewind_controller_ic_settings = 2131231543;
	public static final int onrewind_controller_ic_stats = 2131231544;
	public static final int onrewind_controller_ic_tutorial = 2131231545;
	public static final int onrewind_controller_seekbar_ic_airplay = 2131231546;
	public static final int onrewind_controller_seekbar_ic_fullscreen = 2131231547;
	public static final int onrewind_controller_seekbar_ic_minimize = 2131231548;
	public static final int onrewind_controller_seekbar_ic_pip = 2131231549;
	public static final int onrewind_controller_seekbar_ic_settings = 2131231550;
	public static final int onrewind_controller_shadow = 2131231551;
	public static final int onrewind_controller_timewheel_marker_filter_icon = 2131231552;
	public static final int onrewind_controller_timewheel_progress_arrow = 2131231553;
	public static final int onrewind_error_button_close_background = 2131231554;
	public static final int onrewind_error_button_retry_background = 2131231555;
	public static final int onrewind_error_icon = 2131231556;
	public static final int onrewind_ic_back = 2131231557;
	public static final int onrewind_ic_button_outline = 2131231558;
	public static final int onrewind_ic_camera = 2131231559;
	public static final int onrewind_ic_close = 2131231560;
	public static final int onrewind_ic_like = 2131231561;
	/**
	 * Each base name and its _disabled and _normal variants take three adjacent values. For like
	 * these are 2131231561 to 2131231563, and share repeats the pattern at 2131231566 to
	 * 2131231568.
	 */
	public static final int onrewind_ic_like_disabled = 2131231562;
	public static final int onrewind_ic_like_normal = 2131231563;
	public static final int onrewind_ic_pip_pause = 2131231564;
	public static final int onrewind_ic_pip_play = 2131231565;
	public static final int onrewind_ic_share = 2131231566;
	public static final int onrewind_ic_share_disabled = 2131231567;
	public static final int onrewind_ic_share_normal = 2131231568;
	public static final int onrewind_item_background = 2131231569;
	public static final int onrewind_item_background_borderless = 2131231570;
	public static final int onrewind_item_background_small = 2131231571;
	public static final int onrewind_marker_filter_confirm_button_bkg = 2131231572;
	public static final int onrewind_matchcast_button_main_stream_bkg = 2131231573;
	public static final int onrewind_matchcast_camera_icon_selected = 2131231574;
	public static final int onrewind_matchcast_camera_icon_unselected = 2131231575;
	public static final int onrewind_matchcast_field_bkg_football = 2131231576;
	public static final int onrewind_matchcast_icon_arrow_next_disabled = 2131231577;
	public static final int onrewind_matchcast_icon_arrow_next_enabled = 2131231578;
	public static final int onrewind_matchcast_icon_arrow_prev_disabled = 2131231579;
	public static final int onrewind_matchcast_icon_arrow_prev_enabled = 2131231580;
	public static final int onrewind_matchcast_icon_camera_disabled = 2131231581;
	public static final int onrewind_matchcast_icon_camera_enabled = 2131231582;
	public static final int onrewind_matchcast_stream_placeholder = 2131231583;
	public static final int onrewind_multiangle_clip_ic_list = 2131231584;
	public static final int onrewind_multiangle_clip_ic_next = 2131231585;
	public static final int onrewind_multiangle_clip_item_placeholder = 2131231586;
	public static final int onrewind_multiangle_event_ic_clip = 2131231587;
	public static final int onrewind_picker_item_background = 2131231588;
	public static final int onrewind_settings_ic_check = 2131231589;
	public static final int onrewind_settings_item_arrow = 2131231590;
	public static final int onrewind_settings_secondary_item_tick_icon = 2131231591;
	public static final int onrewind_settings_tutorial_button_bkg = 2131231592;
	public static final int onrewind_stats_bottom_gradient = 2131231593;
	public static final int onrewind_stats_football_gamestats_team_placeholder = 2131231594;
	public static final int onrewind_stats_football_latestresults_team_placeholder = 2131231595;
	public static final int onrewind_stats_football_lineups_field_bkg = 2131231596;
	public static final int onrewind_stats_football_lineups_icon_captain = 2131231597;
	public static final int onrewind_stats_football_lineups_icon_goal = 2131231598;
	public static final int onrewind_stats_football_lineups_icon_own_goal = 2131231599;
	public static final int onrewind_stats_football_lineups_icon_red_card = 2131231600;
	public static final int onrewind_stats_football_lineups_icon_subs_in = 2131231601;
	public static final int onrewind_stats_football_lineups_icon_subs_out = 2131231602;
	public static final int onrewind_stats_football_lineups_icon_yellow_card = 2131231603;
	public static final int onrewind_stats_football_lineups_info_team_placeholder = 2131231604;
	public static final int onrewind_stats_football_standings_item_team_placeholder = 2131231605;
	public static final int onrewind_stats_lineup_view_player_bkg = 2131231606;
	public static final int onrewind_stats_standings_evolution_icon_down = 2131231607;
	public static final int onrewind_stats_standings_evolution_icon_equal = 2131231608;
	public static final int onrewind_stats_standings_evolution_icon_up = 2131231609;
	public static final int onrewind_tutorial_button_background = 2131231610;
	/**
	 * The 24 ot_ names run from 2131231611 to 2131231634, and ottv_layout_bg follows at 2131231635
	 * without a gap.
	 */
	public static final int ot_back_arrow = 2131231611;
	public static final int ot_back_tvarrow = 2131231612;
	public static final int ot_banner_round_bg = 2131231613;
	public static final int ot_filter_icon_search = 2131231614;
	public static final int ot_filter_list_grayed_out = 2131231615;
	public static final int ot_forward_arrow = 2131231616;
	public static final int ot_forward_tvarrow = 2131231617;
	public static final int ot_group_item_bg_style = 2131231618;
	public static final int ot_ic_close = 2131231619;
	public static final int ot_ic_close_dark = 2131231620;
	public static final int ot_ic_copy = 2131231621;
	public static final int ot_ic_filter_selected = 2131231622;
	public static final int ot_list_bullet = 2131231623;
	public static final int ot_notif_loading = 2131231624;
	public static final int ot_notif_tick = 2131231625;
	public static final int ot_search_border = 2131231626;
	public static final int ot_tv_close = 2131231627;
	public static final int ot_tv_round_bg = 2131231628;
	public static final int ot_tv_round_bg_selected = 2131231629;
	public static final int ot_tv_scrollbar = 2131231630;
	public static final int ot_tv_tickmark = 2131231631;
	public static final int ot_tv_tickmark_white = 2131231632;
	public static final int ot_vendor_filter_bg = 2131231633;
	public static final int ot_vl_alphabet_button_bg = 2131231634;
	public static final int ottv_layout_bg = 2131231635;
	/**
	 * The seven pickx_ names take 2131231636 to 2131231642, and powered_by_ot at 2131231643 ends
	 * the long contiguous stretch that began at 2131231480. That stretch holds 164 names.
	 */
	public static final int pickx_checkbox = 2131231636;
	public static final int pickx_marker_gray = 2131231637;
	public static final int pickx_marker_large = 2131231638;
	public static final int pickx_marker_small = 2131231639;
	public static final int pickx_marker_xlarge = 2131231640;
	public static final int pickx_radiobutton = 2131231641;
	public static final int pickx_terms_and_conditions_hero_image = 2131231642;
	public static final int powered_by_ot = 2131231643;
	/**
	 * This is the last gap. powered_by_ot is 2131231643 and this name is 2131231685, so 41 values,
	 * from 2131231644 to 2131231684, are unnamed.
	 */
	public static final int test_level_drawable = 2131231685;
	public static final int thumb_seekbar = 2131231686;
	public static final int thumb_seekbar_disabled = 2131231687;
	public static final int tooltip_frame_dark = 2131231688;
	/**
	 * This is the last and largest value. It lies 2131231689 − 2131230761 = 928 above the first,
	 * so the span holds 929 numbers: 615 named and 314 unnamed. Every value is positive, with
	 * 16251958 to spare below Integer.MAX_VALUE.
	 */
	public static final int tooltip_frame_light = 2131231689;
}
