/*
 * Holds named int values as public static final fields, and other code reads them by name instead
 * of writing the numbers out. Most fields take a literal in their declaration, which makes them
 * compile-time constants that javac copies into any class reading them. The rest are blank finals
 * that get their numbers in the static initializer, so reads of them go through this class at run
 * time and first trigger its initialization. The class has no methods and no mutable state. Its
 * numbers rise in step with the declarations, with jumps over values no field here takes.
 */
package app.account;

/**
 * Final and with no declared constructor, so it cannot be subclassed and the compiler supplies a
 * public no-argument constructor; no instance is needed for anything, since every field and the
 * initializer block are static.
 */
public final class StringResources {
    /**
     * Lowest number in the class; the following fields count up from it by one, so
     * __listPattern_or_end gets 2131886080 + 1 = 2131886081.
     */
    public static final int __genderListType = 2131886080;
    /**
     * The __listPattern_ names pair a kind (or, standard, unit) with optional short, narrow or or
     * qualifiers and a position such as start, middle, end, two or three; together they hold the
     * unbroken run 2131886081 to 2131886135, so a new field given a number inside that run would
     * share it with an existing name, and code comparing values could not tell the two apart.
     */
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
     * The standard_or_ entries sit between standard_narrow_two at 2131886102 and
     * standard_short_end at 2131886108, so they get 2131886103 to 2131886107 and are not next to
     * the plain or_ run that opens the list.
     */
    public static final int __listPattern_standard_or_end = 2131886103;
    public static final int __listPattern_standard_or_middle = 2131886104;
    public static final int __listPattern_standard_or_start = 2131886105;
    public static final int __listPattern_standard_or_three = 2131886106;
    public static final int __listPattern_standard_or_two = 2131886107;
    public static final int __listPattern_standard_short_end = 2131886108;
    public static final int __listPattern_standard_short_middle = 2131886109;
    public static final int __listPattern_standard_short_or_end = 2131886110;
    public static final int __listPattern_standard_short_or_middle = 2131886111;
    public static final int __listPattern_standard_short_or_start = 2131886112;
    public static final int __listPattern_standard_short_or_three = 2131886113;
    public static final int __listPattern_standard_short_or_two = 2131886114;
    public static final int __listPattern_standard_short_start = 2131886115;
    public static final int __listPattern_standard_short_three = 2131886116;
    public static final int __listPattern_standard_short_two = 2131886117;
    public static final int __listPattern_standard_start = 2131886118;
    public static final int __listPattern_standard_three = 2131886119;
    public static final int __listPattern_standard_two = 2131886120;
    /**
     * The unit_ run closes the list-pattern group at 2131886135 with unit_two; each of these
     * carries a literal, so callers hold the number itself in their own compiled code.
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
     * Numbering continues without a gap from 2131886135, so abc_action_bar_home_description is
     * 2131886136 and the abc_ run ends at abc_toolbar_collapse_description with 2131886162.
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
    public static final int app_name = 2131886163;
    /**
     * After this field at 2131886164 the sequence skips seven numbers, 2131886165 through
     * 2131886171, which no field here uses, and resumes with bottom_sheet_behavior at 2131886172.
     */
    public static final int appbar_scrolling_view_behavior = 2131886164;
    public static final int bottom_sheet_behavior = 2131886172;
    public static final int character_counter_content_description = 2131886173;
    public static final int character_counter_overflowed_content_description = 2131886174;
    public static final int character_counter_pattern = 2131886175;
    public static final int chip_text = 2131886176;
    public static final int clear_text_end_icon_content_description = 2131886177;
    /**
     * 2131886178 lies between clear_text_end_icon_content_description and this field and is used
     * by no field here, so the common_ block starts at 2131886179.
     */
    public static final int common_google_play_services_enable_button = 2131886179;
    public static final int common_google_play_services_enable_text = 2131886180;
    public static final int common_google_play_services_enable_title = 2131886181;
    public static final int common_google_play_services_install_button = 2131886182;
    public static final int common_google_play_services_install_text = 2131886183;
    public static final int common_google_play_services_install_title = 2131886184;
    public static final int common_google_play_services_notification_channel_name = 2131886185;
    public static final int common_google_play_services_notification_ticker = 2131886186;
    public static final int common_google_play_services_unknown_issue = 2131886187;
    public static final int common_google_play_services_unsupported_text = 2131886188;
    public static final int common_google_play_services_update_button = 2131886189;
    public static final int common_google_play_services_update_text = 2131886190;
    public static final int common_google_play_services_update_title = 2131886191;
    public static final int common_google_play_services_updating_text = 2131886192;
    public static final int common_google_play_services_wear_update_text = 2131886193;
    public static final int common_open_on_phone = 2131886194;
    public static final int common_signin_button_text = 2131886195;
    public static final int common_signin_button_text_long = 2131886196;
    /**
     * Four numbers, 2131886197 to 2131886200, are skipped before copy; code that stepped through
     * the values expecting no holes would reach numbers with no matching name in this class.
     */
    public static final int copy = 2131886201;
    /**
     * The seven date and time picker error names take 2131886204 to 2131886210, after 2131886202
     * and 2131886203 go unused.
     */
    public static final int design_date_time_picker_error_date_must_be_after_than = 2131886204;
    public static final int design_date_time_picker_error_date_must_be_before_than = 2131886205;
    public static final int design_date_time_picker_error_date_must_be_between = 2131886206;
    public static final int design_date_time_picker_error_day_without_month = 2131886207;
    public static final int design_date_time_picker_error_invalid_day_range = 2131886208;
    public static final int design_date_time_picker_error_invalid_month_range = 2131886209;
    public static final int design_date_time_picker_error_month_without_year = 2131886210;
    public static final int design_drawer_close_navigation_drawer = 2131886211;
    public static final int design_drawer_open_navigation_drawer = 2131886212;
    public static final int error_icon_content_description = 2131886215;
    /**
     * The largest jump in the class: from error_icon_content_description at 2131886215 to
     * 2131886710, leaving 494 numbers, 2131886216 through 2131886709, without a field here.
     */
    public static final int expand_button_title = 2131886710;
    public static final int exposed_dropdown_menu_content_description = 2131886711;
    public static final int fab_transformation_scrim_behavior = 2131886712;
    public static final int fab_transformation_sheet_behavior = 2131886713;
    public static final int fcm_fallback_notification_channel_label = 2131886714;
    /**
     * femaentities_runtime_x_to_y holds 2131886715; six numbers, 2131886716 to 2131886721, then
     * pass unused before hide_bottom_view_on_scroll_behavior.
     */
    public static final int femaentities_runtime_x_to_y = 2131886715;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886722;
    public static final int icon_content_description = 2131886723;
    public static final int imageloader_preference_disk_cache_size = 2131886724;
    public static final int locale_tostring = 2131886725;
    /**
     * Thirty-three numbers, 2131886726 through 2131886758, lie unused between locale_tostring and
     * the mtrl_ run, which then fills 2131886759 to 2131886792 without a break, 34 fields in all.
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
    /**
     * not_set takes 2131886793, the number right after mtrl_picker_toggle_to_year_selection, and
     * preference_copied closes this short run at 2131886799.
     */
    public static final int not_set = 2131886793;
    public static final int password_toggle_content_description = 2131886794;
    public static final int path_password_eye = 2131886795;
    public static final int path_password_eye_mask_strike_through = 2131886796;
    public static final int path_password_eye_mask_visible = 2131886797;
    public static final int path_password_strike_through = 2131886798;
    public static final int preference_copied = 2131886799;
    /**
     * The release_info_ run begins at 2131886835 after 35 unused numbers, 2131886800 to
     * 2131886834, and holds six consecutive values up to 2131886840.
     */
    public static final int release_info_x_digital = 2131886835;
    public static final int release_info_x_in_theaters = 2131886836;
    public static final int release_info_x_in_theaters_limited = 2131886837;
    public static final int release_info_x_physical_copy = 2131886838;
    public static final int release_info_x_premiere = 2131886839;
    public static final int release_info_x_tv = 2131886840;
    /**
     * search_menu_title at 2131886848 follows seven unused numbers, 2131886841 to 2131886847; the
     * setup_wizard_ names then start at 2131886851, skipping 2131886849 and 2131886850.
     */
    public static final int search_menu_title = 2131886848;
    public static final int setup_wizard_go_to_app = 2131886851;
    public static final int setup_wizard_setup_completed = 2131886852;
    public static final int setup_wizard_setup_completed_description = 2131886853;
    public static final int setup_wizard_show_tutorial = 2131886854;
    public static final int setup_wizard_start = 2131886855;
    public static final int setup_wizard_tutorial = 2131886856;
    public static final int status_bar_notification_info_overflow = 2131886857;
    /**
     * Last literal-initialised field before the blank finals begin; the static block picks up the
     * sequence one above its 2131886858, at 2131886859.
     */
    public static final int summary_collapsed_preference_list = 2131886858;
    /**
     * First blank final: it has no value here and gets 2131886859 in the static block. Because it
     * is not a constant variable, it cannot serve as a switch case label or an annotation element
     * value, and each read goes through the class at run time instead of being copied into the
     * caller.
     */
    public static final int users_catastrophic_error_changed_password_message;
    /**
     * The catastrophic-error names come in message and title pairs, and in each pair the message
     * number is one below the title number, for example 2131886859 and 2131886860 for
     * changed_password; the five pairs fill 2131886859 to 2131886868.
     */
    public static final int users_catastrophic_error_changed_password_title;
    public static final int users_catastrophic_error_expired_token_message;
    public static final int users_catastrophic_error_expired_token_title;
    public static final int users_catastrophic_error_invalid_token_message;
    public static final int users_catastrophic_error_invalid_token_title;
    public static final int users_catastrophic_error_revoked_device_message;
    public static final int users_catastrophic_error_revoked_device_title;
    public static final int users_catastrophic_error_wrong_device_message;
    public static final int users_catastrophic_error_wrong_device_title;
    /**
     * Unlike the blank finals around it, this field carries its literal, so it is a compile-time
     * constant: a class that reads it stores 2131886869 in its own compiled code and keeps that
     * number until it is itself recompiled, even if the value here changes.
     */
    public static final int users_common_accounts = 2131886869;
    /**
     * Numbered 2131886870 in the static block, one above users_common_accounts, so the constant
     * and blank-final fields share a single ascending sequence although they are assigned in
     * different places.
     */
    public static final int users_common_add_account;
    /**
     * Another literal among blank finals; 2131886871 falls between add_account at 2131886870 and
     * birthdate at 2131886872, both set in the static block.
     */
    public static final int users_common_add_existing_account = 2131886871;
    public static final int users_common_birthdate;
    public static final int users_common_complete_name;
    /**
     * 2131886874 is a literal here, while its neighbours complete_name and email receive
     * 2131886873 and 2131886875 later in the static block.
     */
    public static final int users_common_create_new_account = 2131886874;
    public static final int users_common_email;
    public static final int users_common_hide_local_user;
    public static final int users_common_if_registered_click_to_login;
    public static final int users_common_local_user;
    public static final int users_common_log_in_action;
    public static final int users_common_logging_in___;
    public static final int users_common_login_hint;
    public static final int users_common_login_noun;
    public static final int users_common_logout_action;
    public static final int users_common_logout_noun;
    public static final int users_common_password;
    public static final int users_common_reauthenticate;
    public static final int users_common_recover_password;
    public static final int users_common_register;
    public static final int users_common_register_an_account;
    public static final int users_common_registration;
    public static final int users_common_registration_date;
    public static final int users_common_sex;
    public static final int users_common_tos;
    public static final int users_common_username;
    public static final int users_complete_name_error_too_short;
    /**
     * The delete_account names take the consecutive numbers 2131886896 to 2131886904, every one
     * assigned in the static block rather than here.
     */
    public static final int users_delete_account_account_already_removed;
    public static final int users_delete_account_action;
    public static final int users_delete_account_action_long;
    public static final int users_delete_account_message;
    public static final int users_delete_account_success_message;
    public static final int users_delete_account_title;
    public static final int users_delete_account_unable_to_delete;
    public static final int users_delete_account_warning_button;
    public static final int users_delete_account_warning_message;
    public static final int users_devices_device_codename;
    public static final int users_devices_device_name;
    public static final int users_devices_device_operative_system;
    public static final int users_devices_disconnect_device;
    /**
     * The only literal among the users_devices_ names: 2131886909 sits between disconnect_device
     * at 2131886908 and disconnection_error_generic at 2131886910, both given later in the static
     * block.
     */
    public static final int users_devices_disconnection_disconnect_device = 2131886909;
    public static final int users_devices_disconnection_error_generic;
    public static final int users_devices_disconnection_error_with_message;
    public static final int users_devices_disconnection_keep_device;
    public static final int users_devices_disconnection_message;
    public static final int users_devices_disconnection_message_this_device;
    public static final int users_devices_disconnection_success;
    public static final int users_devices_last_used;
    public static final int users_devices_this_device_short;
    public static final int users_devices_title;
    public static final int users_devices_view_all;
    /**
     * The avatar and profile-editing names run from 2131886920 to 2131886927, all assigned in the
     * static block.
     */
    public static final int users_edit_profile_avatar_choose_from_gallery;
    public static final int users_edit_profile_avatar_error_loading_image;
    public static final int users_edit_profile_avatar_help;
    public static final int users_edit_profile_avatar_remove;
    public static final int users_edit_profile_avatar_select_picture;
    public static final int users_edit_profile_avatar_take_photo;
    public static final int users_edit_profile_exit_without_saving;
    public static final int users_edit_profile_success;
    public static final int users_email_change_action;
    public static final int users_email_change_error_cant_change;
    public static final int users_email_check_check_error;
    public static final int users_email_check_email_invalid;
    public static final int users_email_check_email_not_available;
    public static final int users_email_check_email_valid_and_available;
    /**
     * A literal, 2131886934, between email_check_email_valid_and_available at 2131886933 and
     * email_not_verified at 2131886935; a change to it reaches callers only after they are
     * recompiled, while a change to either neighbour takes effect at run time.
     */
    public static final int users_email_check_loading___ = 2131886934;
    public static final int users_email_not_verified;
    public static final int users_email_verified;
    public static final int users_email_verify_it_now;
    public static final int users_error_expired_token;
    public static final int users_error_invalid_login;
    public static final int users_error_invalid_token;
    public static final int users_error_password_changed;
    public static final int users_error_revoked_device;
    public static final int users_error_too_young;
    public static final int users_error_user_deleted;
    /**
     * users_error_user_not_found is the one literal in the users_error_ group, at 2131886945; the
     * others, spanning 2131886938 to 2131886948, are set in the static block.
     */
    public static final int users_error_user_not_found = 2131886945;
    public static final int users_error_wrong_device;
    public static final int users_error_wrong_login;
    public static final int users_error_wrong_password;
    public static final int users_external_accounts_account_name;
    /**
     * Literal 2131886950, splitting the external-accounts names that the static block numbers
     * 2131886949 and then 2131886951 onward.
     */
    public static final int users_external_accounts_addition_date = 2131886950;
    public static final int users_external_accounts_connect_a_new_account;
    public static final int users_external_accounts_connection_success;
    public static final int users_external_accounts_disconnection_action;
    public static final int users_external_accounts_disconnection_disconnecting___;
    public static final int users_external_accounts_disconnection_question_message;
    public static final int users_external_accounts_disconnection_question_title;
    public static final int users_external_accounts_disconnection_success;
    /**
     * These two literals, 2131886958 and 2131886959, sit between disconnection_success at
     * 2131886957 and no_services_message at 2131886960, both blank finals.
     */
    public static final int users_external_accounts_error_account_already_connected = 2131886958;
    public static final int users_external_accounts_error_external_account_not_found = 2131886959;
    public static final int users_external_accounts_no_services_message;
    public static final int users_external_accounts_plex_login_error;
    public static final int users_external_accounts_plex_login_hint;
    public static final int users_external_accounts_plex_password_hint;
    public static final int users_external_accounts_plex_register;
    public static final int users_external_accounts_plex_title;
    public static final int users_external_accounts_reconnect_account;
    public static final int users_external_accounts_request_sync;
    public static final int users_external_accounts_requesting_sync___;
    public static final int users_external_accounts_status;
    public static final int users_external_accounts_status_login_error;
    public static final int users_external_accounts_status_remote_sync_enqueued;
    public static final int users_external_accounts_status_remote_syncing;
    public static final int users_external_accounts_status_successful_at_x;
    public static final int users_external_accounts_status_sync_error;
    public static final int users_external_accounts_sync_requested;
    public static final int users_external_accounts_title;
    /**
     * The login, logout and notification-channel names take 2131886977 to 2131886986 in the static
     * block without a gap.
     */
    public static final int users_login_error_must_insert_login;
    public static final int users_login_error_must_insert_password;
    public static final int users_login_login_successful;
    public static final int users_login_otherwise;
    public static final int users_logout_question;
    public static final int users_logout_warning;
    public static final int users_new_active_user_notification_local_account_now_active;
    public static final int users_new_active_user_notification_new_active_user_is_x;
    public static final int users_notification_channel_catastrophic_description;
    public static final int users_notification_channel_catastrophic_name;
    /**
     * The password change names get 2131886987 to 2131886991, and the password check names that
     * follow get 2131886992 to 2131886995.
     */
    public static final int users_password_change_action;
    public static final int users_password_change_log_out_other_devices;
    public static final int users_password_change_old_password;
    public static final int users_password_change_password_changed_successfully;
    public static final int users_password_change_title;
    public static final int users_password_check_error_passwords_dont_match;
    public static final int users_password_check_error_passwords_must_be_6_chars_long;
    public static final int users_password_check_loading_password_strength___;
    public static final int users_password_check_retype_password_hint;
    /**
     * The password_reset_ names are assigned 2131886996 to 2131887004; request_title gets
     * 2131887002 and request_new_link 2131887003, matching the order of their declarations here.
     */
    public static final int users_password_reset_error_expired_token;
    public static final int users_password_reset_error_invalid_token;
    public static final int users_password_reset_request_description;
    public static final int users_password_reset_request_email_not_sent;
    public static final int users_password_reset_request_email_sent;
    public static final int users_password_reset_request_send_email;
    public static final int users_password_reset_request_title;
    public static final int users_password_reset_request_new_link;
    public static final int users_password_reset_title;
    /**
     * The five strength fields are literals numbered in declaration order, so medium is 2131887005
     * and weak is 2131887009; comparing these numbers does not rank strength, since very_weak at
     * 2131887008 is larger than strong at 2131887006.
     */
    public static final int users_password_strength_medium = 2131887005;
    public static final int users_password_strength_strong = 2131887006;
    public static final int users_password_strength_very_strong = 2131887007;
    public static final int users_password_strength_very_weak = 2131887008;
    public static final int users_password_strength_weak = 2131887009;
    /**
     * The password warnings resume the static-block numbering at 2131887010, directly after the
     * strength literals end at 2131887009.
     */
    public static final int users_password_warning_common_password_known_rank;
    public static final int users_password_warning_common_password_unknown_rank;
    public static final int users_password_warning_low_length;
    public static final int users_password_warning_repeated_chars;
    public static final int users_password_warning_sequence;
    public static final int users_password_warning_small_charset;
    /**
     * The privacy names mix both kinds: 2131887016 and 2131887017 come from the static block,
     * 2131887018 and 2131887019 are literals on the next two fields, and level_selector_title
     * returns to the static block with 2131887020.
     */
    public static final int users_privacy_privacy_level_can_be_changed_later;
    public static final int users_privacy_this_information_is_private;
    public static final int users_privacy_this_information_is_public = 2131887018;
    public static final int users_privacy_level_selector_error = 2131887019;
    public static final int users_privacy_level_selector_title;
    /**
     * Literal 2131887021; promotional_emails and the registration names after it are numbered by
     * the static block from 2131887022.
     */
    public static final int users_profile_title = 2131887021;
    public static final int users_promotional_emails;
    public static final int users_reauthenticate_success;
    public static final int users_registration_additional_info_title;
    public static final int users_registration_birthdate_description;
    public static final int users_registration_email_description;
    public static final int users_registration_error_must_agree_to;
    public static final int users_registration_exit_and_lose_data_question;
    public static final int users_registration_success;
    /**
     * Literal 2131887030 amid the registration names, which the static block numbers 2131887024 to
     * 2131887029 before it and 2131887031 to 2131887033 after it.
     */
    public static final int users_registration_summary_title = 2131887030;
    public static final int users_registration_tos_i_agree_to;
    public static final int users_registration_tos_the_tos_and_the_privacy_policies;
    public static final int users_registration_username_description;
    /**
     * No field in the class takes 2131887034; the verification-email names start at 2131887035 and
     * run to 2131887041.
     */
    public static final int users_send_verification_email_email_not_sent;
    public static final int users_send_verification_email_email_sent;
    public static final int users_send_verification_email_send_email_action;
    public static final int users_send_verification_email_step_1;
    public static final int users_send_verification_email_step_2;
    public static final int users_send_verification_email_step_3;
    public static final int users_send_verification_email_title;
    /**
     * Two literals, 2131887042 and 2131887043, placed between the verification-email names and the
     * setup names that the static block numbers from 2131887044.
     */
    public static final int users_settings_always_display_local_user_summary = 2131887042;
    public static final int users_settings_always_display_local_user_title = 2131887043;
    public static final int users_setup_continue_as_x;
    public static final int users_setup_continue_with_this_account;
    public static final int users_setup_description_multi_account;
    public static final int users_setup_description_multi_account_generic;
    public static final int users_setup_description_no_account;
    public static final int users_setup_description_single_account;
    public static final int users_setup_description_single_account_generic;
    public static final int users_setup_title;
    public static final int users_setup_user_another_account;
    public static final int users_sex_picker_do_not_specify;
    /**
     * Literal 2131887054, the only constant between users_setup_continue_as_x and
     * users_verify_email_success; every other field in that stretch is a blank final.
     */
    public static final int users_to_use_this_feature_you_must_be_logged_in = 2131887054;
    public static final int users_tos_error_generic;
    public static final int users_tos_view_action;
    public static final int users_username_change_action;
    public static final int users_username_change_error_cant_change;
    /**
     * The username check names run from 2131887059 to 2131887065 in the static block.
     */
    public static final int users_username_check_check_error;
    public static final int users_username_check_loading___;
    public static final int users_username_check_username_invalid;
    public static final int users_username_check_username_not_available;
    public static final int users_username_check_username_too_long;
    public static final int users_username_check_username_too_short;
    public static final int users_username_check_username_valid_and_available;
    /**
     * The verify_email names take 2131887066 to 2131887071, the last numbers given to any users_
     * field.
     */
    public static final int users_verify_email_action;
    public static final int users_verify_email_error_email_already_verified;
    public static final int users_verify_email_error_expired_token;
    public static final int users_verify_email_error_invalid_token;
    public static final int users_verify_email_request_new_link;
    public static final int users_verify_email_success;
    /**
     * Numbering continues from users_verify_email_success at 2131887071, so utils_common_add is
     * 2131887072; the utils_ fields are mostly literals, with blank finals scattered among them.
     */
    public static final int utils_common_add = 2131887072;
    public static final int utils_common_agree = 2131887073;
    public static final int utils_common_always = 2131887074;
    public static final int utils_common_apply_changes = 2131887075;
    public static final int utils_common_automatic = 2131887076;
    public static final int utils_common_back_action = 2131887077;
    public static final int utils_common_bullet_list_item = 2131887078;
    /**
     * Blank final given 2131887079 in the static block, between the literals bullet_list_item at
     * 2131887078 and collapse at 2131887080.
     */
    public static final int utils_common_close_action;
    public static final int utils_common_collapse = 2131887080;
    public static final int utils_common_colon = 2131887081;
    public static final int utils_common_create_action = 2131887082;
    /**
     * No field here takes 2131887083, which lies between create_action and this field, so
     * deselect_all gets 2131887084.
     */
    public static final int utils_common_deselect_all = 2131887084;
    public static final int utils_common_disable = 2131887085;
    public static final int utils_common_disagree = 2131887086;
    public static final int utils_common_discard = 2131887087;
    public static final int utils_common_discard_changes_question = 2131887088;
    public static final int utils_common_edit = 2131887089;
    public static final int utils_common_enable = 2131887090;
    /**
     * utils_common_error, go_back, leave and loading___ are blank finals at 2131887091,
     * 2131887093, 2131887096 and 2131887098, each placed between literal neighbours one below and
     * one above.
     */
    public static final int utils_common_error;
    public static final int utils_common_expand = 2131887092;
    public static final int utils_common_go_back;
    public static final int utils_common_help = 2131887094;
    public static final int utils_common_it_may_take_some_seconds = 2131887095;
    public static final int utils_common_leave;
    public static final int utils_common_link_copied = 2131887097;
    public static final int utils_common_loading___;
    public static final int utils_common_more_info = 2131887099;
    public static final int utils_common_more_options = 2131887100;
    public static final int utils_common_never = 2131887101;
    public static final int utils_common_next_action;
    public static final int utils_common_no_broser_installed = 2131887103;
    public static final int utils_common_no_browser_installed = 2131887104;
    public static final int utils_common_no_email_client_installed = 2131887105;
    public static final int utils_common_none = 2131887106;
    public static final int utils_common_nothing_selected = 2131887107;
    /**
     * Blank final at 2131887108; the literals nothing_selected and other hold 2131887107 and
     * 2131887109 on either side.
     */
    public static final int utils_common_optional_field;
    public static final int utils_common_other = 2131887109;
    public static final int utils_common_please_wait___ = 2131887110;
    public static final int utils_common_reset_question = 2131887111;
    /**
     * retry and save_action take 2131887112 and 2131887113 from the static block, sitting between
     * the literals reset_question and save_changes_message.
     */
    public static final int utils_common_retry;
    public static final int utils_common_save_action;
    public static final int utils_common_save_changes_message = 2131887114;
    public static final int utils_common_save_changes_title = 2131887115;
    public static final int utils_common_saving___;
    public static final int utils_common_search_noun = 2131887117;
    public static final int utils_common_search_verb = 2131887118;
    public static final int utils_common_select_all = 2131887119;
    public static final int utils_common_selected = 2131887120;
    public static final int utils_common_settings = 2131887121;
    public static final int utils_common_share = 2131887122;
    /**
     * skip, stay and step_x take 2131887123 to 2131887125 in the static block, after share at
     * 2131887122 and before summary at 2131887126.
     */
    public static final int utils_common_skip;
    public static final int utils_common_stay;
    public static final int utils_common_step_x;
    public static final int utils_common_summary = 2131887126;
    public static final int utils_common_unauthorized = 2131887127;
    public static final int utils_common_view_all = 2131887128;
    public static final int utils_commons_reset = 2131887129;
    public static final int utils_commons_tap = 2131887130;
    public static final int utils_commons_try = 2131887131;
    /**
     * The utils_datetime_ run is 49 literals from 2131887132 to 2131887180 with no gaps, so each
     * of them is fixed into callers at compile time.
     */
    public static final int utils_datetime_a_few_seconds_ago = 2131887132;
    public static final int utils_datetime_century_formatter = 2131887133;
    public static final int utils_datetime_decade_formatter = 2131887134;
    public static final int utils_datetime_in_a_few_seconds = 2131887135;
    /**
     * Within this run the day, month and year names interleave by spelling rather than by meaning,
     * so last_month at 2131887138 falls between last_monday and last_saturday; the numbers do not
     * follow calendar order.
     */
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
    /**
     * The short_ variants cover only weekdays, fourteen literals from 2131887157 to 2131887170,
     * with no short month or year entries.
     */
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
     * utils_error_connection_error and unknown_error are blank finals at 2131887181 and
     * 2131887184, while operation_aborted and unexpected_response between them are literals at
     * 2131887182 and 2131887183.
     */
    public static final int utils_error_connection_error;
    public static final int utils_error_operation_aborted = 2131887182;
    public static final int utils_error_unexpected_response = 2131887183;
    public static final int utils_error_unknown_error;
    /**
     * utils_field_unspecified at 2131887185 is the last blank final, set by the final line of the
     * static block.
     */
    public static final int utils_field_unspecified;
    public static final int utils_from = 2131887186;
    public static final int utils_no_items = 2131887187;
    public static final int utils_preference_dark_theme = 2131887188;
    public static final int utils_preferences_ringtone_silent = 2131887189;
    /**
     * After ringtone_silent at 2131887189 the number 2131887190 goes unused, so comma_concatenate
     * starts at 2131887191.
     */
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
    /**
     * v7_preference_off and v7_preference_on, 2131887201 and 2131887202, are the highest numbers
     * in the class; a number above 2131887202 overlaps no field here.
     */
    public static final int v7_preference_off = 2131887201;
    public static final int v7_preference_on = 2131887202;

    // Assigned at class initialization rather than as compile-time constants
    static {
        // Runs once, when the class is first initialized, for example on the first read of any
        // blank final above; reading a literal-initialised field from another class does not start
        // it, because that number was already copied into the reader at compile time.
        users_catastrophic_error_changed_password_message = 2131886859;
        // Each blank final must be definitely assigned exactly once by the end of this block:
        // deleting a line leaves that field unassigned and fails compilation, and a second
        // assignment to the same field is rejected too.
        users_catastrophic_error_changed_password_title = 2131886860;
        // No line here reads another field, so the assignments do not depend on each other and
        // reordering them changes no value.
        users_catastrophic_error_expired_token_message = 2131886861;
        users_catastrophic_error_expired_token_title = 2131886862;
        users_catastrophic_error_invalid_token_message = 2131886863;
        users_catastrophic_error_invalid_token_title = 2131886864;
        users_catastrophic_error_revoked_device_message = 2131886865;
        users_catastrophic_error_revoked_device_title = 2131886866;
        users_catastrophic_error_wrong_device_message = 2131886867;
        users_catastrophic_error_wrong_device_title = 2131886868;
        // 2131886870 fills the gap between the literal 2131886869 on users_common_accounts and
        // 2131886871 on users_common_add_existing_account.
        users_common_add_account = 2131886870;
        users_common_birthdate = 2131886872;
        users_common_complete_name = 2131886873;
        // Jumps from 2131886873 to 2131886875 because 2131886874 is the literal on
        // users_common_create_new_account.
        users_common_email = 2131886875;
        users_common_hide_local_user = 2131886876;
        users_common_if_registered_click_to_login = 2131886877;
        users_common_local_user = 2131886878;
        users_common_log_in_action = 2131886879;
        users_common_logging_in___ = 2131886880;
        users_common_login_hint = 2131886881;
        users_common_login_noun = 2131886882;
        users_common_logout_action = 2131886883;
        users_common_logout_noun = 2131886884;
        users_common_password = 2131886885;
        users_common_reauthenticate = 2131886886;
        users_common_recover_password = 2131886887;
        users_common_register = 2131886888;
        users_common_register_an_account = 2131886889;
        users_common_registration = 2131886890;
        users_common_registration_date = 2131886891;
        users_common_sex = 2131886892;
        users_common_tos = 2131886893;
        users_common_username = 2131886894;
        users_complete_name_error_too_short = 2131886895;
        users_delete_account_account_already_removed = 2131886896;
        users_delete_account_action = 2131886897;
        users_delete_account_action_long = 2131886898;
        users_delete_account_message = 2131886899;
        users_delete_account_success_message = 2131886900;
        users_delete_account_title = 2131886901;
        users_delete_account_unable_to_delete = 2131886902;
        users_delete_account_warning_button = 2131886903;
        users_delete_account_warning_message = 2131886904;
        users_devices_device_codename = 2131886905;
        users_devices_device_name = 2131886906;
        users_devices_device_operative_system = 2131886907;
        users_devices_disconnect_device = 2131886908;
        // From 2131886908 the next assignment is 2131886910; the number in between belongs to
        // users_devices_disconnection_disconnect_device, declared with its literal.
        users_devices_disconnection_error_generic = 2131886910;
        users_devices_disconnection_error_with_message = 2131886911;
        users_devices_disconnection_keep_device = 2131886912;
        users_devices_disconnection_message = 2131886913;
        users_devices_disconnection_message_this_device = 2131886914;
        users_devices_disconnection_success = 2131886915;
        users_devices_last_used = 2131886916;
        users_devices_this_device_short = 2131886917;
        users_devices_title = 2131886918;
        users_devices_view_all = 2131886919;
        users_edit_profile_avatar_choose_from_gallery = 2131886920;
        users_edit_profile_avatar_error_loading_image = 2131886921;
        users_edit_profile_avatar_help = 2131886922;
        users_edit_profile_avatar_remove = 2131886923;
        users_edit_profile_avatar_select_picture = 2131886924;
        users_edit_profile_avatar_take_photo = 2131886925;
        users_edit_profile_exit_without_saving = 2131886926;
        users_edit_profile_success = 2131886927;
        users_email_change_action = 2131886928;
        users_email_change_error_cant_change = 2131886929;
        users_email_check_check_error = 2131886930;
        users_email_check_email_invalid = 2131886931;
        users_email_check_email_not_available = 2131886932;
        users_email_check_email_valid_and_available = 2131886933;
        // 2131886934 is skipped here because users_email_check_loading___ holds it as a literal.
        users_email_not_verified = 2131886935;
        users_email_verified = 2131886936;
        users_email_verify_it_now = 2131886937;
        users_error_expired_token = 2131886938;
        users_error_invalid_login = 2131886939;
        users_error_invalid_token = 2131886940;
        users_error_password_changed = 2131886941;
        users_error_revoked_device = 2131886942;
        users_error_too_young = 2131886943;
        users_error_user_deleted = 2131886944;
        // 2131886945 is skipped because users_error_user_not_found holds it as a literal.
        users_error_wrong_device = 2131886946;
        users_error_wrong_login = 2131886947;
        users_error_wrong_password = 2131886948;
        users_external_accounts_account_name = 2131886949;
        // users_external_accounts_addition_date carries 2131886950 as a literal, so these
        // assignments step from 2131886949 straight to 2131886951.
        users_external_accounts_connect_a_new_account = 2131886951;
        users_external_accounts_connection_success = 2131886952;
        users_external_accounts_disconnection_action = 2131886953;
        users_external_accounts_disconnection_disconnecting___ = 2131886954;
        users_external_accounts_disconnection_question_message = 2131886955;
        users_external_accounts_disconnection_question_title = 2131886956;
        users_external_accounts_disconnection_success = 2131886957;
        // Jumps from 2131886957 to 2131886960, past the two literal error fields at 2131886958 and
        // 2131886959.
        users_external_accounts_no_services_message = 2131886960;
        users_external_accounts_plex_login_error = 2131886961;
        users_external_accounts_plex_login_hint = 2131886962;
        users_external_accounts_plex_password_hint = 2131886963;
        users_external_accounts_plex_register = 2131886964;
        users_external_accounts_plex_title = 2131886965;
        users_external_accounts_reconnect_account = 2131886966;
        users_external_accounts_request_sync = 2131886967;
        users_external_accounts_requesting_sync___ = 2131886968;
        users_external_accounts_status = 2131886969;
        users_external_accounts_status_login_error = 2131886970;
        users_external_accounts_status_remote_sync_enqueued = 2131886971;
        users_external_accounts_status_remote_syncing = 2131886972;
        users_external_accounts_status_successful_at_x = 2131886973;
        users_external_accounts_status_sync_error = 2131886974;
        users_external_accounts_sync_requested = 2131886975;
        users_external_accounts_title = 2131886976;
        users_login_error_must_insert_login = 2131886977;
        users_login_error_must_insert_password = 2131886978;
        users_login_login_successful = 2131886979;
        users_login_otherwise = 2131886980;
        users_logout_question = 2131886981;
        users_logout_warning = 2131886982;
        users_new_active_user_notification_local_account_now_active = 2131886983;
        users_new_active_user_notification_new_active_user_is_x = 2131886984;
        users_notification_channel_catastrophic_description = 2131886985;
        users_notification_channel_catastrophic_name = 2131886986;
        users_password_change_action = 2131886987;
        users_password_change_log_out_other_devices = 2131886988;
        users_password_change_old_password = 2131886989;
        users_password_change_password_changed_successfully = 2131886990;
        users_password_change_title = 2131886991;
        users_password_check_error_passwords_dont_match = 2131886992;
        users_password_check_error_passwords_must_be_6_chars_long = 2131886993;
        users_password_check_loading_password_strength___ = 2131886994;
        users_password_check_retype_password_hint = 2131886995;
        users_password_reset_error_expired_token = 2131886996;
        users_password_reset_error_invalid_token = 2131886997;
        users_password_reset_request_description = 2131886998;
        users_password_reset_request_email_not_sent = 2131886999;
        users_password_reset_request_email_sent = 2131887000;
        users_password_reset_request_send_email = 2131887001;
        users_password_reset_request_title = 2131887002;
        users_password_reset_request_new_link = 2131887003;
        users_password_reset_title = 2131887004;
        // Resumes at 2131887010 after the password strength literals, 2131887005 to 2131887009.
        users_password_warning_common_password_known_rank = 2131887010;
        users_password_warning_common_password_unknown_rank = 2131887011;
        users_password_warning_low_length = 2131887012;
        users_password_warning_repeated_chars = 2131887013;
        users_password_warning_sequence = 2131887014;
        users_password_warning_small_charset = 2131887015;
        users_privacy_privacy_level_can_be_changed_later = 2131887016;
        users_privacy_this_information_is_private = 2131887017;
        // 2131887018 and 2131887019 belong to the literal privacy fields, so this assignment jumps
        // from 2131887017 to 2131887020.
        users_privacy_level_selector_title = 2131887020;
        // Skips 2131887021, the literal on users_profile_title.
        users_promotional_emails = 2131887022;
        users_reauthenticate_success = 2131887023;
        users_registration_additional_info_title = 2131887024;
        users_registration_birthdate_description = 2131887025;
        users_registration_email_description = 2131887026;
        users_registration_error_must_agree_to = 2131887027;
        users_registration_exit_and_lose_data_question = 2131887028;
        users_registration_success = 2131887029;
        // Skips 2131887030, the literal on users_registration_summary_title.
        users_registration_tos_i_agree_to = 2131887031;
        users_registration_tos_the_tos_and_the_privacy_policies = 2131887032;
        users_registration_username_description = 2131887033;
        // Jumps from 2131887033 to 2131887035; no field in the class holds 2131887034.
        users_send_verification_email_email_not_sent = 2131887035;
        users_send_verification_email_email_sent = 2131887036;
        users_send_verification_email_send_email_action = 2131887037;
        users_send_verification_email_step_1 = 2131887038;
        users_send_verification_email_step_2 = 2131887039;
        users_send_verification_email_step_3 = 2131887040;
        users_send_verification_email_title = 2131887041;
        // Skips 2131887042 and 2131887043, the literals on the two users_settings_ fields.
        users_setup_continue_as_x = 2131887044;
        users_setup_continue_with_this_account = 2131887045;
        users_setup_description_multi_account = 2131887046;
        users_setup_description_multi_account_generic = 2131887047;
        users_setup_description_no_account = 2131887048;
        users_setup_description_single_account = 2131887049;
        users_setup_description_single_account_generic = 2131887050;
        users_setup_title = 2131887051;
        users_setup_user_another_account = 2131887052;
        users_sex_picker_do_not_specify = 2131887053;
        // Skips 2131887054, the literal on users_to_use_this_feature_you_must_be_logged_in.
        users_tos_error_generic = 2131887055;
        users_tos_view_action = 2131887056;
        users_username_change_action = 2131887057;
        users_username_change_error_cant_change = 2131887058;
        users_username_check_check_error = 2131887059;
        users_username_check_loading___ = 2131887060;
        users_username_check_username_invalid = 2131887061;
        users_username_check_username_not_available = 2131887062;
        users_username_check_username_too_long = 2131887063;
        users_username_check_username_too_short = 2131887064;
        users_username_check_username_valid_and_available = 2131887065;
        users_verify_email_action = 2131887066;
        users_verify_email_error_email_already_verified = 2131887067;
        users_verify_email_error_expired_token = 2131887068;
        users_verify_email_error_invalid_token = 2131887069;
        users_verify_email_request_new_link = 2131887070;
        users_verify_email_success = 2131887071;
        // The utils_ assignments below fill only the holes between utils_ literals; this
        // 2131887079, for example, sits between 2131887078 and 2131887080 declared above.
        utils_common_close_action = 2131887079;
        utils_common_error = 2131887091;
        utils_common_go_back = 2131887093;
        utils_common_leave = 2131887096;
        utils_common_loading___ = 2131887098;
        utils_common_next_action = 2131887102;
        utils_common_optional_field = 2131887108;
        utils_common_retry = 2131887112;
        utils_common_save_action = 2131887113;
        utils_common_saving___ = 2131887116;
        utils_common_skip = 2131887123;
        utils_common_stay = 2131887124;
        utils_common_step_x = 2131887125;
        // Jumps from 2131887125 to 2131887181 because the fields from utils_common_summary through
        // utils_datetime_yesterday hold every number in between as literals.
        utils_error_connection_error = 2131887181;
        // 2131887182 and 2131887183 are literals on operation_aborted and unexpected_response, so
        // this assignment lands on 2131887184.
        utils_error_unknown_error = 2131887184;
        // Last assignment; once it runs, each blank final declared above has its number and class
        // initialization can complete.
        utils_field_unspecified = 2131887185;
    }
}
