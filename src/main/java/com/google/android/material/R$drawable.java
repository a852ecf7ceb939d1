/*
 * Maps drawable names to fixed int resource identifiers so code can refer to drawables through
 * named constants instead of raw numbers. Every field is a public static final int, and the values
 * rise strictly in declaration order, which follows the alphabetical order of the names. Most
 * fields carry their value in the declaration. Thirteen are blank finals that get their values in
 * the static initializer at the end, so they are read when the class initializes instead of being
 * folded into callers at compile time.
 */
package com.google.android.material;

/**
 * Declared abstract and given only static members, so it is never instantiated and acts purely as
 * a holder of constants read through the class name.
 */
public abstract class R$drawable {

    /**
     * Every value in this class shares the high bits 0x7f08 and differs only in the low sixteen
     * bits, so entries order by their low part; this first one, 0x7f080029, is the smallest, and
     * the last, 0x7f0803c9, is the largest.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;

    public static final int abc_action_bar_item_background_material = 0x7f08002a;

    public static final int abc_btn_borderless_material = 0x7f08002b;

    public static final int abc_btn_check_material = 0x7f08002c;

    public static final int abc_btn_check_material_anim = 0x7f08002d;

    /**
     * The _000 and _015 pair differ by one (0x7f08002e and 0x7f08002f), matching their adjacent
     * positions in name order; the radio pair at 0x7f080034/35, the switch pair at 0x7f080036/37
     * and the scrubber pair at 0x7f08005f/60 follow the same pattern.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;

    public static final int abc_btn_colored_material = 0x7f080030;

    public static final int abc_btn_default_mtrl_shape = 0x7f080031;

    public static final int abc_btn_radio_material = 0x7f080032;

    public static final int abc_btn_radio_material_anim = 0x7f080033;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;

    public static final int abc_cab_background_internal_bg = 0x7f080038;

    public static final int abc_cab_background_top_material = 0x7f080039;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003a;

    public static final int abc_control_background_material = 0x7f08003b;

    public static final int abc_dialog_material_background = 0x7f08003c;

    public static final int abc_edit_text_material = 0x7f08003d;

    public static final int abc_ic_ab_back_material = 0x7f08003e;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;

    public static final int abc_ic_clear_material = 0x7f080040;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;

    public static final int abc_ic_go_search_api_material = 0x7f080042;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;

    public static final int abc_ic_menu_overflow_material = 0x7f080045;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080048;

    public static final int abc_ic_search_api_material = 0x7f080049;

    public static final int abc_ic_voice_search_api_material = 0x7f08004a;

    public static final int abc_item_background_holo_dark = 0x7f08004b;

    public static final int abc_item_background_holo_light = 0x7f08004c;

    public static final int abc_list_divider_material = 0x7f08004d;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08004e;

    public static final int abc_list_focused_holo = 0x7f08004f;

    public static final int abc_list_longpressed_holo = 0x7f080050;

    public static final int abc_list_pressed_holo_dark = 0x7f080051;

    public static final int abc_list_pressed_holo_light = 0x7f080052;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080053;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080054;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080055;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080056;

    public static final int abc_list_selector_holo_dark = 0x7f080057;

    public static final int abc_list_selector_holo_light = 0x7f080058;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;

    public static final int abc_popup_background_mtrl_mult = 0x7f08005a;

    public static final int abc_ratingbar_indicator_material = 0x7f08005b;

    public static final int abc_ratingbar_material = 0x7f08005c;

    public static final int abc_ratingbar_small_material = 0x7f08005d;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080061;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080062;

    public static final int abc_seekbar_thumb_material = 0x7f080063;

    public static final int abc_seekbar_tick_mark_material = 0x7f080064;

    public static final int abc_seekbar_track_material = 0x7f080065;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080066;

    public static final int abc_spinner_textfield_background_material = 0x7f080067;

    public static final int abc_star_black_48dp = 0x7f080068;

    public static final int abc_star_half_black_48dp = 0x7f080069;

    public static final int abc_switch_thumb_material = 0x7f08006a;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08006b;

    public static final int abc_tab_indicator_material = 0x7f08006c;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006d;

    public static final int abc_text_cursor_material = 0x7f08006e;

    public static final int abc_text_select_handle_left_mtrl = 0x7f08006f;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f080070;

    public static final int abc_text_select_handle_right_mtrl = 0x7f080071;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080072;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080073;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080075;

    public static final int abc_textfield_search_material = 0x7f080076;

    public static final int abc_vector_test = 0x7f080077;

    /**
     * Values are not always consecutive: abc_vector_test is 0x7f080077 while this field is
     * 0x7f080079, so code must not derive one id by adding an offset to another.
     */
    public static final int avd_hide_password = 0x7f080079;

    public static final int avd_show_password = 0x7f08007a;

    /**
     * The jump from 0x7f08007a to 0x7f0800bc here is another reason to treat each id as an opaque
     * constant rather than as an index into a dense range.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800bc;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800bd;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800be;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bf;

    public static final int btn_radio_off_mtrl = 0x7f0800c0;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c1;

    public static final int btn_radio_on_mtrl = 0x7f0800c2;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c3;

    public static final int design_fab_background = 0x7f080111;

    public static final int design_ic_visibility = 0x7f080112;

    public static final int design_ic_visibility_off = 0x7f080113;

    /**
     * Has no initializer, so as a blank final it must be assigned exactly once, which the static
     * block does with 0x7f080114, the value between its neighbours 0x7f080113 and 0x7f080115. The
     * language runs that block before any outside code can read the field, so callers never
     * observe the default 0.
     */
    public static final int design_password_eye;

    public static final int design_snackbar_background = 0x7f080115;

    /**
     * Blank final like the one above; its later value 0x7f08014e fits between
     * design_snackbar_background at 0x7f080115 and ic_clear_black_24 at 0x7f080179, keeping the
     * ascending order.
     */
    public static final int ic_arrow_back_black_24;

    public static final int ic_clear_black_24 = 0x7f080179;

    public static final int ic_clock_black_24dp = 0x7f08017a;

    public static final int ic_keyboard_black_24dp = 0x7f0801b0;

    public static final int ic_m3_chip_check = 0x7f0801bd;

    public static final int ic_m3_chip_checked_circle = 0x7f0801be;

    public static final int ic_m3_chip_close = 0x7f0801bf;

    public static final int ic_mtrl_checked_circle = 0x7f08024a;

    public static final int ic_mtrl_chip_checked_black = 0x7f08024b;

    public static final int ic_mtrl_chip_checked_circle = 0x7f08024c;

    public static final int ic_mtrl_chip_close_circle = 0x7f08024d;

    /**
     * Assigned 0x7f080299 in the static block, which sits after ic_mtrl_chip_close_circle at
     * 0x7f08024d and before m3_appbar_background at 0x7f0802c7.
     */
    public static final int ic_search_black_24;

    public static final int m3_appbar_background = 0x7f0802c7;

    public static final int m3_avd_hide_password = 0x7f0802c8;

    public static final int m3_avd_show_password = 0x7f0802c9;

    public static final int m3_password_eye = 0x7f0802ca;

    public static final int m3_popupmenu_background_overlay = 0x7f0802cb;

    public static final int m3_radiobutton_ripple = 0x7f0802cc;

    public static final int m3_selection_control_ripple = 0x7f0802cd;

    public static final int m3_tabs_background = 0x7f0802ce;

    public static final int m3_tabs_line_indicator = 0x7f0802cf;

    public static final int m3_tabs_rounded_line_indicator = 0x7f0802d0;

    public static final int m3_tabs_transparent_background = 0x7f0802d1;

    public static final int material_cursor_drawable = 0x7f0802d2;

    /**
     * This blank final and material_ic_edit_black_24dp alternate with initialized fields: calendar
     * gets 0x7f0802d3 and edit gets 0x7f0802d5, on either side of material_ic_clear_black_24dp at
     * 0x7f0802d4. Moving a value into or out of the static block changes only whether it is a
     * compile-time constant, not the number itself.
     */
    public static final int material_ic_calendar_black_24dp;

    public static final int material_ic_clear_black_24dp = 0x7f0802d4;

    public static final int material_ic_edit_black_24dp;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802d6;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802d7;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802d8;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802d9;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802da;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802db;

    public static final int mtrl_bottomsheet_drag_handle = 0x7f0802f8;

    /**
     * Three consecutive blank finals take 0x7f0802f9, 0x7f0802fa and 0x7f0802fb, so the run from
     * mtrl_bottomsheet_drag_handle at 0x7f0802f8 through mtrl_checkbox_button_unchecked_checked at
     * 0x7f080302 has no gap.
     */
    public static final int mtrl_checkbox_button;

    public static final int mtrl_checkbox_button_checked_unchecked;

    public static final int mtrl_checkbox_button_icon;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0802fc;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0802fd;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0802fe;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0802ff;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080300;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080301;

    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080302;

    public static final int mtrl_dialog_background = 0x7f080303;

    /**
     * mtrl_dropdown_arrow, mtrl_ic_arrow_drop_down and mtrl_ic_cancel are not compile-time
     * constants, while mtrl_ic_arrow_drop_up between them is; a switch over drawable ids could use
     * drop_up as a case label but not the other three, since case labels need compile-time
     * constants.
     */
    public static final int mtrl_dropdown_arrow;

    public static final int mtrl_ic_arrow_drop_down;

    public static final int mtrl_ic_arrow_drop_up = 0x7f080306;

    public static final int mtrl_ic_cancel;

    public static final int mtrl_ic_check_mark = 0x7f080308;

    public static final int mtrl_ic_checkbox_checked = 0x7f080309;

    public static final int mtrl_ic_checkbox_unchecked = 0x7f08030a;

    public static final int mtrl_ic_error = 0x7f08030b;

    public static final int mtrl_ic_indeterminate = 0x7f08030c;

    /**
     * Assigned 0x7f08030d later, between mtrl_ic_indeterminate at 0x7f08030c and
     * mtrl_popupmenu_background at 0x7f08030e.
     */
    public static final int mtrl_navigation_bar_item_background;

    public static final int mtrl_popupmenu_background = 0x7f08030e;

    public static final int mtrl_popupmenu_background_overlay = 0x7f08030f;

    public static final int mtrl_switch_thumb = 0x7f080310;

    public static final int mtrl_switch_thumb_checked = 0x7f080311;

    public static final int mtrl_switch_thumb_checked_pressed = 0x7f080312;

    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080313;

    public static final int mtrl_switch_thumb_pressed = 0x7f080314;

    public static final int mtrl_switch_thumb_pressed_checked = 0x7f080315;

    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080316;

    public static final int mtrl_switch_thumb_unchecked = 0x7f080317;

    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080318;

    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080319;

    public static final int mtrl_switch_track = 0x7f08031a;

    public static final int mtrl_switch_track_decoration = 0x7f08031b;

    public static final int mtrl_tabs_default_indicator = 0x7f08031c;

    /**
     * Last blank final in declaration order; its assignment of 0x7f08031d is also the last
     * statement of the static block, so once that block completes every field in the class holds
     * its final value.
     */
    public static final int navigation_empty_icon;

    public static final int notification_action_background = 0x7f08031e;

    public static final int notification_bg = 0x7f08031f;

    public static final int notification_bg_low = 0x7f080320;

    public static final int notification_bg_low_normal = 0x7f080321;

    public static final int notification_bg_low_pressed = 0x7f080322;

    public static final int notification_bg_normal = 0x7f080323;

    public static final int notification_bg_normal_pressed = 0x7f080324;

    public static final int notification_icon_background = 0x7f080325;

    /**
     * The sequence skips from 0x7f080325 to 0x7f080327 here, another case where neighbouring names
     * do not have neighbouring values.
     */
    public static final int notification_template_icon_bg = 0x7f080327;

    public static final int notification_template_icon_low_bg = 0x7f080328;

    public static final int notification_tile_bg = 0x7f080329;

    public static final int notify_panel_notification_icon_bg = 0x7f08032a;

    /**
     * Preceded by the largest jump in the class, from 0x7f08032a to 0x7f0803c5.
     */
    public static final int test_level_drawable = 0x7f0803c5;

    public static final int tooltip_frame_dark = 0x7f0803c8;

    /**
     * Holds the highest value in the class, 0x7f0803c9, three above test_level_drawable.
     */
    public static final int tooltip_frame_light = 0x7f0803c9;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Each statement assigns one blank final declared above, in the same order as the
        // declarations. The language requires every blank static final to be assigned exactly once
        // in a static initializer, so deleting a line here or assigning the same field twice fails
        // to compile.
        design_password_eye = 0x7f080114;
        ic_arrow_back_black_24 = 0x7f08014e;
        ic_search_black_24 = 0x7f080299;
        material_ic_calendar_black_24dp = 0x7f0802d3;
        material_ic_edit_black_24dp = 0x7f0802d5;
        mtrl_checkbox_button = 0x7f0802f9;
        mtrl_checkbox_button_checked_unchecked = 0x7f0802fa;
        mtrl_checkbox_button_icon = 0x7f0802fb;
        mtrl_dropdown_arrow = 0x7f080304;
        mtrl_ic_arrow_drop_down = 0x7f080305;
        mtrl_ic_cancel = 0x7f080307;
        mtrl_navigation_bar_item_background = 0x7f08030d;
        navigation_empty_icon = 0x7f08031d;
    }
}
