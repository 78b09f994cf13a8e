/*
 * Holds integer resource identifiers as static final int fields, grouped by name prefix and
 * declared in ascending numeric order. Most fields get their value in the declaration, which makes
 * them compile-time constants that javac copies into every class that uses them, so changing a
 * value means recompiling those classes. The design_ fields are blank finals filled in by the
 * static block at the end. They are therefore not constant expressions: readers load them at run
 * time when ResourceIds initializes, and they cannot serve as switch case labels.
 */
package app.ui.theme;

/**
 * Non-code resources
 */
public final class ResourceIds {
    /**
     * The __listPattern_ fields run from here to 2131886135 in name order, with one break in the
     * numbering further down.
     */
    public static final int __genderListType = 2131886080;
    public static final int __listPattern_or_end = 2131886081;
    public static final int __listPattern_or_middle = 2131886082;
    public static final int __listPattern_or_narrow_end = 2131886083;
    public static final int __listPattern_or_narrow_middle = 2131886084;
    public static final int __listPattern_or_narrow_start = 2131886085;
    public static final int __listPattern_or_narrow_three = 2131886086;
    public static final int __listPattern_or_narrow_two = 2131886087;
    public static final int __listPattern_or_short_end = 2131886088;
    public static final int __listPattern_or_short_middle = 2131886089;
    public static final int __listPattern_or_short_start = 2131886090;
    public static final int __listPattern_or_short_three = 2131886091;
    public static final int __listPattern_or_short_two = 2131886092;
    public static final int __listPattern_or_start = 2131886093;
    public static final int __listPattern_or_three = 2131886094;
    public static final int __listPattern_or_two = 2131886095;
    public static final int __listPattern_standard_end = 2131886096;
    public static final int __listPattern_standard_middle = 2131886097;
    public static final int __listPattern_standard_narrow_end = 2131886098;
    public static final int __listPattern_standard_narrow_middle = 2131886099;
    public static final int __listPattern_standard_narrow_start = 2131886100;
    public static final int __listPattern_standard_narrow_three = 2131886101;
    public static final int __listPattern_standard_narrow_two = 2131886102;
    /**
     * The numbering jumps from 2131886102 to 2131886108 here and again from 2131886109 to
     * 2131886115 two fields below. Identifiers in this class are not contiguous, so an id must not
     * be derived by adding an offset to a neighbouring field.
     */
    public static final int __listPattern_standard_short_end = 2131886108;
    public static final int __listPattern_standard_short_middle = 2131886109;
    public static final int __listPattern_standard_short_start = 2131886115;
    public static final int __listPattern_standard_short_three = 2131886116;
    public static final int __listPattern_standard_short_two = 2131886117;
    public static final int __listPattern_standard_start = 2131886118;
    public static final int __listPattern_standard_three = 2131886119;
    public static final int __listPattern_standard_two = 2131886120;
    /**
     * The unit group continues without gaps, from 2131886121 here to 2131886135 at the end of the
     * group.
     */
    public static final int __listPattern_unit_end = 2131886121;
    public static final int __listPattern_unit_middle = 2131886122;
    public static final int __listPattern_unit_narrow_end = 2131886123;
    public static final int __listPattern_unit_narrow_middle = 2131886124;
    public static final int __listPattern_unit_narrow_start = 2131886125;
    public static final int __listPattern_unit_narrow_three = 2131886126;
    public static final int __listPattern_unit_narrow_two = 2131886127;
    public static final int __listPattern_unit_short_end = 2131886128;
    public static final int __listPattern_unit_short_middle = 2131886129;
    public static final int __listPattern_unit_short_start = 2131886130;
    public static final int __listPattern_unit_short_three = 2131886131;
    public static final int __listPattern_unit_short_two = 2131886132;
    public static final int __listPattern_unit_start = 2131886133;
    public static final int __listPattern_unit_three = 2131886134;
    public static final int __listPattern_unit_two = 2131886135;
    /**
     * The abc_ fields are consecutive, from 2131886136 to 2131886162.
     */
    public static final int abc_action_bar_home_description = 2131886136;
    public static final int abc_action_bar_up_description = 2131886137;
    public static final int abc_action_menu_overflow_description = 2131886138;
    public static final int abc_action_mode_done = 2131886139;
    public static final int abc_activity_chooser_view_see_all = 2131886140;
    public static final int abc_activitychooserview_choose_application = 2131886141;
    public static final int abc_capital_off = 2131886142;
    public static final int abc_capital_on = 2131886143;
    public static final int abc_menu_alt_shortcut_label = 2131886144;
    public static final int abc_menu_ctrl_shortcut_label = 2131886145;
    public static final int abc_menu_delete_shortcut_label = 2131886146;
    public static final int abc_menu_enter_shortcut_label = 2131886147;
    public static final int abc_menu_function_shortcut_label = 2131886148;
    public static final int abc_menu_meta_shortcut_label = 2131886149;
    public static final int abc_menu_shift_shortcut_label = 2131886150;
    public static final int abc_menu_space_shortcut_label = 2131886151;
    public static final int abc_menu_sym_shortcut_label = 2131886152;
    public static final int abc_prepend_shortcut_label = 2131886153;
    public static final int abc_search_hint = 2131886154;
    public static final int abc_searchview_description_clear = 2131886155;
    public static final int abc_searchview_description_query = 2131886156;
    public static final int abc_searchview_description_search = 2131886157;
    public static final int abc_searchview_description_submit = 2131886158;
    public static final int abc_searchview_description_voice = 2131886159;
    public static final int abc_shareactionprovider_share_with = 2131886160;
    public static final int abc_shareactionprovider_share_with_application = 2131886161;
    public static final int abc_toolbar_collapse_description = 2131886162;
    /**
     * 2131886163 is skipped here, so this field does not follow directly from the abc_ group.
     */
    public static final int appbar_scrolling_view_behavior = 2131886164;
    public static final int bottom_sheet_behavior = 2131886172;
    public static final int character_counter_content_description = 2131886173;
    public static final int character_counter_overflowed_content_description = 2131886174;
    public static final int character_counter_pattern = 2131886175;
    public static final int chip_text = 2131886176;
    public static final int clear_text_end_icon_content_description = 2131886177;
    /**
     * The next assigned value in declaration order is 2131886204, which the static block gives to
     * the first design_ field.
     */
    public static final int copy = 2131886201;
    /**
     * Declared without a value. Java requires every blank static final to be assigned exactly once
     * in a static initializer, which the static block does; leaving one out is a compile error.
     */
    public static final int design_date_time_picker_error_date_must_be_after_than;
    public static final int design_date_time_picker_error_date_must_be_before_than;
    public static final int design_date_time_picker_error_date_must_be_between;
    public static final int design_date_time_picker_error_day_without_month;
    public static final int design_date_time_picker_error_invalid_day_range;
    public static final int design_date_time_picker_error_invalid_month_range;
    public static final int design_date_time_picker_error_month_without_year;
    public static final int design_drawer_close_navigation_drawer;
    public static final int design_drawer_open_navigation_drawer;
    /**
     * Resumes after the static block's range, which ends at 2131886212. The value that follows
     * jumps from 2131886215 to 2131886710.
     */
    public static final int error_icon_content_description = 2131886215;
    public static final int expand_button_title = 2131886710;
    public static final int exposed_dropdown_menu_content_description = 2131886711;
    public static final int fab_transformation_scrim_behavior = 2131886712;
    public static final int fab_transformation_sheet_behavior = 2131886713;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886722;
    public static final int icon_content_description = 2131886723;
    public static final int imageloader_preference_disk_cache_size = 2131886724;
    /**
     * The mtrl_ fields are consecutive, from 2131886759 to 2131886792. The group after them
     * continues at 2131886793 up to 2131886799.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886759;
    public static final int mtrl_chip_close_icon_content_description = 2131886760;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886761;
    public static final int mtrl_picker_a11y_next_month = 2131886762;
    public static final int mtrl_picker_a11y_prev_month = 2131886763;
    public static final int mtrl_picker_announce_current_selection = 2131886764;
    public static final int mtrl_picker_cancel = 2131886765;
    public static final int mtrl_picker_confirm = 2131886766;
    public static final int mtrl_picker_date_header_selected = 2131886767;
    public static final int mtrl_picker_date_header_title = 2131886768;
    public static final int mtrl_picker_date_header_unselected = 2131886769;
    public static final int mtrl_picker_day_of_week_column_header = 2131886770;
    public static final int mtrl_picker_invalid_format = 2131886771;
    public static final int mtrl_picker_invalid_format_example = 2131886772;
    public static final int mtrl_picker_invalid_format_use = 2131886773;
    public static final int mtrl_picker_invalid_range = 2131886774;
    public static final int mtrl_picker_navigate_to_year_description = 2131886775;
    public static final int mtrl_picker_out_of_range = 2131886776;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886777;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886778;
    public static final int mtrl_picker_range_header_selected = 2131886779;
    public static final int mtrl_picker_range_header_title = 2131886780;
    public static final int mtrl_picker_range_header_unselected = 2131886781;
    public static final int mtrl_picker_save = 2131886782;
    public static final int mtrl_picker_text_input_date_hint = 2131886783;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886784;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886785;
    public static final int mtrl_picker_text_input_day_abbr = 2131886786;
    public static final int mtrl_picker_text_input_month_abbr = 2131886787;
    public static final int mtrl_picker_text_input_year_abbr = 2131886788;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886789;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886790;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886791;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886792;
    public static final int not_set = 2131886793;
    public static final int password_toggle_content_description = 2131886794;
    public static final int path_password_eye = 2131886795;
    public static final int path_password_eye_mask_strike_through = 2131886796;
    public static final int path_password_eye_mask_visible = 2131886797;
    public static final int path_password_strike_through = 2131886798;
    public static final int preference_copied = 2131886799;
    public static final int search_menu_title = 2131886848;
    public static final int status_bar_notification_info_overflow = 2131886857;
    public static final int summary_collapsed_preference_list = 2131886858;
    /**
     * Large jumps surround this field: it comes from 2131886858 to here, and the next field is at
     * 2131887072.
     */
    public static final int users_registration_summary_title = 2131887030;
    /**
     * The utils_common_ and utils_commons_ fields span 2131887072 to 2131887131. The numbering
     * skips 2131887083, 2131887096, 2131887103, 2131887116 and 2131887124.
     */
    public static final int utils_common_add = 2131887072;
    public static final int utils_common_agree = 2131887073;
    public static final int utils_common_always = 2131887074;
    public static final int utils_common_apply_changes = 2131887075;
    public static final int utils_common_automatic = 2131887076;
    public static final int utils_common_back_action = 2131887077;
    public static final int utils_common_bullet_list_item = 2131887078;
    public static final int utils_common_close_action = 2131887079;
    public static final int utils_common_collapse = 2131887080;
    public static final int utils_common_colon = 2131887081;
    public static final int utils_common_create_action = 2131887082;
    public static final int utils_common_deselect_all = 2131887084;
    public static final int utils_common_disable = 2131887085;
    public static final int utils_common_disagree = 2131887086;
    public static final int utils_common_discard = 2131887087;
    public static final int utils_common_discard_changes_question = 2131887088;
    public static final int utils_common_edit = 2131887089;
    public static final int utils_common_enable = 2131887090;
    public static final int utils_common_error = 2131887091;
    public static final int utils_common_expand = 2131887092;
    public static final int utils_common_go_back = 2131887093;
    public static final int utils_common_help = 2131887094;
    public static final int utils_common_it_may_take_some_seconds = 2131887095;
    public static final int utils_common_link_copied = 2131887097;
    public static final int utils_common_loading___ = 2131887098;
    public static final int utils_common_more_info = 2131887099;
    public static final int utils_common_more_options = 2131887100;
    public static final int utils_common_never = 2131887101;
    public static final int utils_common_next_action = 2131887102;
    public static final int utils_common_no_browser_installed = 2131887104;
    public static final int utils_common_no_email_client_installed = 2131887105;
    public static final int utils_common_none = 2131887106;
    public static final int utils_common_nothing_selected = 2131887107;
    public static final int utils_common_optional_field = 2131887108;
    public static final int utils_common_other = 2131887109;
    public static final int utils_common_please_wait___ = 2131887110;
    public static final int utils_common_reset_question = 2131887111;
    public static final int utils_common_retry = 2131887112;
    public static final int utils_common_save_action = 2131887113;
    public static final int utils_common_save_changes_message = 2131887114;
    public static final int utils_common_save_changes_title = 2131887115;
    public static final int utils_common_search_noun = 2131887117;
    public static final int utils_common_search_verb = 2131887118;
    public static final int utils_common_select_all = 2131887119;
    public static final int utils_common_selected = 2131887120;
    public static final int utils_common_settings = 2131887121;
    public static final int utils_common_share = 2131887122;
    public static final int utils_common_skip = 2131887123;
    public static final int utils_common_step_x = 2131887125;
    public static final int utils_common_summary = 2131887126;
    public static final int utils_common_unauthorized = 2131887127;
    public static final int utils_common_view_all = 2131887128;
    public static final int utils_commons_reset = 2131887129;
    public static final int utils_commons_tap = 2131887130;
    public static final int utils_commons_try = 2131887131;
    /**
     * The utils_datetime_ fields are fully consecutive, 49 fields from 2131887132 to 2131887180.
     */
    public static final int utils_datetime_a_few_seconds_ago = 2131887132;
    public static final int utils_datetime_century_formatter = 2131887133;
    public static final int utils_datetime_decade_formatter = 2131887134;
    public static final int utils_datetime_in_a_few_seconds = 2131887135;
    public static final int utils_datetime_last_friday = 2131887136;
    public static final int utils_datetime_last_monday = 2131887137;
    public static final int utils_datetime_last_month = 2131887138;
    public static final int utils_datetime_last_saturday = 2131887139;
    public static final int utils_datetime_last_sunday = 2131887140;
    public static final int utils_datetime_last_thursday = 2131887141;
    public static final int utils_datetime_last_tuesday = 2131887142;
    public static final int utils_datetime_last_wednesday = 2131887143;
    public static final int utils_datetime_last_year = 2131887144;
    public static final int utils_datetime_millennium_formatter = 2131887145;
    public static final int utils_datetime_next_friday = 2131887146;
    public static final int utils_datetime_next_monday = 2131887147;
    public static final int utils_datetime_next_month = 2131887148;
    public static final int utils_datetime_next_saturday = 2131887149;
    public static final int utils_datetime_next_sunday = 2131887150;
    public static final int utils_datetime_next_thursday = 2131887151;
    public static final int utils_datetime_next_tuesday = 2131887152;
    public static final int utils_datetime_next_wednesday = 2131887153;
    public static final int utils_datetime_next_year = 2131887154;
    public static final int utils_datetime_now = 2131887155;
    public static final int utils_datetime_selector = 2131887156;
    public static final int utils_datetime_short_last_friday = 2131887157;
    public static final int utils_datetime_short_last_monday = 2131887158;
    public static final int utils_datetime_short_last_saturday = 2131887159;
    public static final int utils_datetime_short_last_sunday = 2131887160;
    public static final int utils_datetime_short_last_thursday = 2131887161;
    public static final int utils_datetime_short_last_tuesday = 2131887162;
    public static final int utils_datetime_short_last_wednesday = 2131887163;
    public static final int utils_datetime_short_next_friday = 2131887164;
    public static final int utils_datetime_short_next_monday = 2131887165;
    public static final int utils_datetime_short_next_saturday = 2131887166;
    public static final int utils_datetime_short_next_sunday = 2131887167;
    public static final int utils_datetime_short_next_thursday = 2131887168;
    public static final int utils_datetime_short_next_tuesday = 2131887169;
    public static final int utils_datetime_short_next_wednesday = 2131887170;
    public static final int utils_datetime_this_month = 2131887171;
    public static final int utils_datetime_this_year = 2131887172;
    public static final int utils_datetime_today = 2131887173;
    public static final int utils_datetime_tomorrow = 2131887174;
    public static final int utils_datetime_unspecified_date = 2131887175;
    public static final int utils_datetime_unspecified_day_of_month = 2131887176;
    public static final int utils_datetime_unspecified_month = 2131887177;
    public static final int utils_datetime_unspecified_time = 2131887178;
    public static final int utils_datetime_year_abbreviation_formatter = 2131887179;
    public static final int utils_datetime_yesterday = 2131887180;
    /**
     * The values run from 2131887181 to 2131887202. The one gap is 2131887190, between the
     * ringtone field and the sentence fields.
     */
    public static final int utils_error_connection_error = 2131887181;
    public static final int utils_error_operation_aborted = 2131887182;
    public static final int utils_error_unexpected_response = 2131887183;
    public static final int utils_error_unknown_error = 2131887184;
    public static final int utils_field_unspecified = 2131887185;
    public static final int utils_from = 2131887186;
    public static final int utils_no_items = 2131887187;
    public static final int utils_preference_dark_theme = 2131887188;
    public static final int utils_preferences_ringtone_silent = 2131887189;
    public static final int utils_sentence_comma_concatenate = 2131887191;
    public static final int utils_sentence_concatenate = 2131887192;
    public static final int utils_sentence_full_stop = 2131887193;
    public static final int utils_sentence_parenthesize = 2131887194;
    public static final int utils_theme_dark = 2131887195;
    public static final int utils_theme_light = 2131887196;
    public static final int utils_to = 2131887197;
    public static final int utils_units_format = 2131887198;
    public static final int utils_units_system_imperial = 2131887199;
    public static final int utils_units_system_si = 2131887200;
    public static final int v7_preference_off = 2131887201;
    public static final int v7_preference_on = 2131887202;

    static {
        // The assignments are in declaration order and consecutive, from 2131886204 to 2131886212.
        // They run once, during class initialization, before any read of these fields returns.
        design_date_time_picker_error_date_must_be_after_than = 2131886204;
        design_date_time_picker_error_date_must_be_before_than = 2131886205;
        design_date_time_picker_error_date_must_be_between = 2131886206;
        design_date_time_picker_error_day_without_month = 2131886207;
        design_date_time_picker_error_invalid_day_range = 2131886208;
        design_date_time_picker_error_invalid_month_range = 2131886209;
        design_date_time_picker_error_month_without_year = 2131886210;
        design_drawer_close_navigation_drawer = 2131886211;
        design_drawer_open_navigation_drawer = 2131886212;
    }
}
