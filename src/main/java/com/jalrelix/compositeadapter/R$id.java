/*
 * Maps identifier names to fixed int values using static final fields only, with no methods, so
 * callers read them as R$id.name. Checked field by field, each value is larger than the one
 * declared above it, including composite_adapter_cell_tag and composite_adapter_view_holder_tag at
 * their declared positions. Declaration order is the raw character-code order of the names, so the
 * values follow the sorted names and no two fields share a value. Most fields are compile-time
 * constants that javac copies into the classes using them; the two composite_adapter fields get
 * their values in the static block instead.
 */
package com.jalrelix.compositeadapter;

/**
 * Being abstract, the class cannot be created with new and serves only to hold its static fields.
 */
public abstract class R$id {
    public static final int accessibility_action_clickable_span = 2131361827;
    /**
     * The 32 fields accessibility_custom_action_0 to _31 take the unbroken run 2131361828 to
     * 2131361859 in character order of their names, not in numeric order of the suffix. For
     * example, _1 is 2131361829, _10 is 2131361830, and _2 only comes at 2131361840, after _19.
     */
    public static final int accessibility_custom_action_0 = 2131361828;
    public static final int accessibility_custom_action_1 = 2131361829;
    public static final int accessibility_custom_action_10 = 2131361830;
    public static final int accessibility_custom_action_11 = 2131361831;
    public static final int accessibility_custom_action_12 = 2131361832;
    public static final int accessibility_custom_action_13 = 2131361833;
    public static final int accessibility_custom_action_14 = 2131361834;
    public static final int accessibility_custom_action_15 = 2131361835;
    public static final int accessibility_custom_action_16 = 2131361836;
    public static final int accessibility_custom_action_17 = 2131361837;
    public static final int accessibility_custom_action_18 = 2131361838;
    public static final int accessibility_custom_action_19 = 2131361839;
    public static final int accessibility_custom_action_2 = 2131361840;
    public static final int accessibility_custom_action_20 = 2131361841;
    public static final int accessibility_custom_action_21 = 2131361842;
    public static final int accessibility_custom_action_22 = 2131361843;
    public static final int accessibility_custom_action_23 = 2131361844;
    public static final int accessibility_custom_action_24 = 2131361845;
    public static final int accessibility_custom_action_25 = 2131361846;
    public static final int accessibility_custom_action_26 = 2131361847;
    public static final int accessibility_custom_action_27 = 2131361848;
    public static final int accessibility_custom_action_28 = 2131361849;
    public static final int accessibility_custom_action_29 = 2131361850;
    public static final int accessibility_custom_action_3 = 2131361851;
    public static final int accessibility_custom_action_30 = 2131361852;
    public static final int accessibility_custom_action_31 = 2131361853;
    public static final int accessibility_custom_action_4 = 2131361854;
    public static final int accessibility_custom_action_5 = 2131361855;
    public static final int accessibility_custom_action_6 = 2131361856;
    public static final int accessibility_custom_action_7 = 2131361857;
    public static final int accessibility_custom_action_8 = 2131361858;
    public static final int accessibility_custom_action_9 = 2131361859;
    /**
     * The values 2131361860 to 2131361863, between accessibility_custom_action_9 and action_bar,
     * belong to no field here. Gaps like this occur throughout, so names that sit next to each
     * other do not imply neighbouring values.
     */
    public static final int action_bar = 2131361864;
    public static final int action_bar_activity_content = 2131361865;
    public static final int action_bar_container = 2131361866;
    public static final int action_bar_root = 2131361867;
    public static final int action_bar_spinner = 2131361868;
    public static final int action_bar_subtitle = 2131361869;
    public static final int action_bar_title = 2131361870;
    public static final int action_container = 2131361871;
    public static final int action_context_bar = 2131361872;
    public static final int action_divider = 2131361873;
    public static final int action_image = 2131361874;
    public static final int action_menu_divider = 2131361875;
    public static final int action_menu_presenter = 2131361876;
    public static final int action_mode_bar = 2131361877;
    public static final int action_mode_bar_stub = 2131361878;
    public static final int action_mode_close_button = 2131361879;
    public static final int action_text = 2131361880;
    /**
     * actions comes after every action_ field because lowercase s has a higher character code than
     * underscore, which puts it last in that group at 2131361881.
     */
    public static final int actions = 2131361881;
    public static final int activity_chooser_view_content = 2131361882;
    /**
     * Values from 2131361891 to 2131361918 are absent from this class. The R$id in
     * com.dornemex.resources.entity.extensions uses 2131361893 to 2131361901 from that range, so
     * the two classes do not share a value.
     */
    public static final int add = 2131361890;
    public static final int alertTitle = 2131361919;
    public static final int async = 2131361946;
    public static final int blocking = 2131361996;
    public static final int buttonPanel = 2131362029;
    public static final int checkbox = 2131362137;
    public static final int checked = 2131362138;
    public static final int chronometer = 2131362140;
    /**
     * This field and composite_adapter_view_holder_tag have no initializer. They are blank finals
     * set in the static block, so they are not constant expressions: other classes read them at
     * run time, which loads this class, and cannot use them as switch case labels.
     */
    public static final int composite_adapter_cell_tag;
    public static final int composite_adapter_view_holder_tag;
    public static final int content = 2131362185;
    public static final int contentPanel = 2131362186;
    public static final int custom = 2131362206;
    public static final int customPanel = 2131362208;
    public static final int decor_content_parent = 2131362216;
    public static final int default_activity_button = 2131362217;
    public static final int dialog_button = 2131362228;
    public static final int edit_query = 2131362296;
    public static final int expand_activities_button = 2131362341;
    public static final int expanded_menu = 2131362343;
    public static final int forever = 2131362371;
    public static final int fragment_container_view_tag = 2131362374;
    public static final int group_divider = 2131362408;
    public static final int home = 2131362449;
    public static final int icon = 2131362471;
    public static final int icon_group = 2131362476;
    public static final int image = 2131362484;
    public static final int info = 2131362561;
    public static final int italic = 2131362580;
    public static final int item_touch_helper_previous_elevation = 2131362607;
    /**
     * line1 and line3 hold the consecutive values 2131362628 and 2131362629 although no line2
     * field exists, so consecutive values do not mean every name between them appears here.
     */
    public static final int line1 = 2131362628;
    public static final int line3 = 2131362629;
    /**
     * listMode (2131362637) comes before list_item (2131362638) because uppercase M has a lower
     * character code than underscore; the order is case-sensitive, not alphabetical.
     */
    public static final int listMode = 2131362637;
    public static final int list_item = 2131362638;
    public static final int message = 2131362704;
    public static final int multiply = 2131362811;
    public static final int none = 2131362839;
    public static final int normal = 2131362840;
    public static final int notification_background = 2131362843;
    public static final int notification_main_column = 2131362844;
    public static final int notification_main_column_container = 2131362845;
    public static final int off = 2131362850;
    public static final int on = 2131362852;
    public static final int parentPanel = 2131362941;
    public static final int progress_circular = 2131363008;
    public static final int progress_horizontal = 2131363010;
    public static final int radio = 2131363020;
    public static final int right_icon = 2131363085;
    public static final int right_side = 2131363086;
    public static final int screen = 2131363103;
    public static final int scrollIndicatorDown = 2131363105;
    public static final int scrollIndicatorUp = 2131363106;
    public static final int scrollView = 2131363107;
    public static final int search_badge = 2131363142;
    public static final int search_bar = 2131363143;
    public static final int search_button = 2131363146;
    public static final int search_close_btn = 2131363147;
    public static final int search_edit_frame = 2131363148;
    public static final int search_go_btn = 2131363149;
    public static final int search_mag_icon = 2131363150;
    public static final int search_plate = 2131363151;
    public static final int search_src_text = 2131363153;
    public static final int search_voice_btn = 2131363168;
    public static final int select_dialog_listview = 2131363184;
    public static final int shortcut = 2131363205;
    public static final int spacer = 2131363227;
    public static final int special_effects_controller_view_tag = 2131363229;
    public static final int split_action_bar = 2131363234;
    public static final int src_atop = 2131363239;
    public static final int src_in = 2131363240;
    public static final int src_over = 2131363241;
    public static final int submenuarrow = 2131363270;
    public static final int submit_area = 2131363272;
    public static final int tabMode = 2131363281;
    /**
     * The thirteen tag_ fields form the unbroken run 2131363289 to 2131363301.
     */
    public static final int tag_accessibility_actions = 2131363289;
    public static final int tag_accessibility_clickable_spans = 2131363290;
    public static final int tag_accessibility_heading = 2131363291;
    public static final int tag_accessibility_pane_title = 2131363292;
    public static final int tag_on_apply_window_listener = 2131363293;
    public static final int tag_on_receive_content_listener = 2131363294;
    public static final int tag_on_receive_content_mime_types = 2131363295;
    public static final int tag_screen_reader_focusable = 2131363296;
    public static final int tag_state_description = 2131363297;
    public static final int tag_transition_group = 2131363298;
    public static final int tag_unhandled_key_event_manager = 2131363299;
    public static final int tag_unhandled_key_listeners = 2131363300;
    public static final int tag_window_insets_animation_callback = 2131363301;
    /**
     * The digit 2 sorts before uppercase S, giving text 2131363307, then text2 2131363308, then
     * the textSpacer fields 2131363310 and 2131363311.
     */
    public static final int text = 2131363307;
    public static final int text2 = 2131363308;
    public static final int textSpacerNoButtons = 2131363310;
    public static final int textSpacerNoTitle = 2131363311;
    public static final int time = 2131363417;
    /**
     * title (2131363425), titleDividerNoCustom (2131363429) and title_template (2131363433) are
     * ordered by D coming before underscore in character code.
     */
    public static final int title = 2131363425;
    public static final int titleDividerNoCustom = 2131363429;
    public static final int title_template = 2131363433;
    public static final int topPanel = 2131363448;
    public static final int unchecked = 2131363539;
    public static final int uniform = 2131363540;
    public static final int up = 2131363542;
    public static final int view_tree_lifecycle_owner = 2131363603;
    public static final int view_tree_saved_state_registry_owner = 2131363605;
    public static final int view_tree_view_model_store_owner = 2131363606;
    public static final int visible_removing_fragment_view_tag = 2131363612;
    public static final int wrap_content = 2131363642;

    static {
        // The values 2131362165 and 2131362166 fall between chronometer (2131362140) and content
        // (2131362185), which is where their names sort. Since the values rise strictly through
        // the class, neither value is used by another field.
        composite_adapter_cell_tag = 2131362165;
        composite_adapter_view_holder_tag = 2131362166;
    }
}
