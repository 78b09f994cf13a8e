/*
 * Copies string resource ids from the generated R.string class into final int constants, so code
 * in this package can use them by short name or through a static import, as ListPattern does. Each
 * value is only an id. The text comes from Context.getString or Resources.getString, which pick
 * the translation for the current locale. Fields are sorted by resource name, so related ids, such
 * as the five that one ListPattern constant needs, are not always next to each other. Renaming or
 * removing a string resource breaks compilation here.
 */
package app.i18n;

import fema.moviesfad.R;

public final class StringResourceIds {
  /**
   * Every field in this class has exactly the name of the resource it points to, so a field can be
   * traced to its resource by name alone. This first group shares the abc_ prefix and runs through
   * abc_toolbar_collapse_description.
   */
  public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;

  public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;

  public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;

  public static final int abc_action_mode_done = R.string.abc_action_mode_done;

  public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;

  public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;

  public static final int abc_capital_off = R.string.abc_capital_off;

  public static final int abc_capital_on = R.string.abc_capital_on;

  public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;

  public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;

  public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;

  public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;

  public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;

  public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;

  public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;

  public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;

  public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;

  public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;

  public static final int abc_search_hint = R.string.abc_search_hint;

  public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;

  public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;

  public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;

  public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;

  public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;

  public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;

  public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;

  public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;

  /**
   * The ids from copy through users_registration_summary_title share no prefix; they sit between
   * the abc_ and utils_ groups only because of alphabetical order.
   */
  public static final int copy = R.string.copy;

  public static final int expand_button_title = R.string.expand_button_title;

  public static final int not_set = R.string.not_set;

  public static final int preference_copied = R.string.preference_copied;

  public static final int search_menu_title = R.string.search_menu_title;

  public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

  public static final int summary_collapsed_preference_list = R.string.summary_collapsed_preference_list;

  public static final int users_registration_summary_title = R.string.users_registration_summary_title;

  /**
   * The utils_common_ group runs through utils_common_view_all. A String read from any id here is
   * fixed when it is read, so text kept across a locale change stays in the old language.
   */
  public static final int utils_common_add = R.string.utils_common_add;

  public static final int utils_common_agree = R.string.utils_common_agree;

  public static final int utils_common_back_action = R.string.utils_common_back_action;

  public static final int utils_common_bullet_list_item = R.string.utils_common_bullet_list_item;

  public static final int utils_common_close_action = R.string.utils_common_close_action;

  public static final int utils_common_collapse = R.string.utils_common_collapse;

  public static final int utils_common_colon = R.string.utils_common_colon;

  public static final int utils_common_deselect_all = R.string.utils_common_deselect_all;

  public static final int utils_common_disable = R.string.utils_common_disable;

  public static final int utils_common_disagree = R.string.utils_common_disagree;

  public static final int utils_common_discard = R.string.utils_common_discard;

  public static final int utils_common_edit = R.string.utils_common_edit;

  public static final int utils_common_enable = R.string.utils_common_enable;

  public static final int utils_common_error = R.string.utils_common_error;

  public static final int utils_common_expand = R.string.utils_common_expand;

  public static final int utils_common_go_back = R.string.utils_common_go_back;

  public static final int utils_common_help = R.string.utils_common_help;

  public static final int utils_common_link_copied = R.string.utils_common_link_copied;

  /**
   * The trailing triple underscore in utils_common_loading___ and utils_common_please_wait___ is
   * part of the resource name and must be kept when referring to it.
   */
  public static final int utils_common_loading___ = R.string.utils_common_loading___;

  public static final int utils_common_more_info = R.string.utils_common_more_info;

  public static final int utils_common_next_action = R.string.utils_common_next_action;

  public static final int utils_common_no_browser_installed = R.string.utils_common_no_browser_installed;

  public static final int utils_common_no_email_client_installed = R.string.utils_common_no_email_client_installed;

  public static final int utils_common_optional_field = R.string.utils_common_optional_field;

  public static final int utils_common_other = R.string.utils_common_other;

  public static final int utils_common_please_wait___ = R.string.utils_common_please_wait___;

  public static final int utils_common_retry = R.string.utils_common_retry;

  public static final int utils_common_save_action = R.string.utils_common_save_action;

  public static final int utils_common_save_changes_message = R.string.utils_common_save_changes_message;

  public static final int utils_common_save_changes_title = R.string.utils_common_save_changes_title;

  public static final int utils_common_search_noun = R.string.utils_common_search_noun;

  public static final int utils_common_search_verb = R.string.utils_common_search_verb;

  public static final int utils_common_settings = R.string.utils_common_settings;

  public static final int utils_common_share = R.string.utils_common_share;

  public static final int utils_common_skip = R.string.utils_common_skip;

  public static final int utils_common_step_x = R.string.utils_common_step_x;

  public static final int utils_common_unauthorized = R.string.utils_common_unauthorized;

  public static final int utils_common_view_all = R.string.utils_common_view_all;

  /**
   * These three use the utils_commons_ prefix, with an s, unlike the utils_common_ group above.
   * Both prefixes name real resources, so a search on one misses the other.
   */
  public static final int utils_commons_reset = R.string.utils_commons_reset;

  public static final int utils_commons_tap = R.string.utils_commons_tap;

  public static final int utils_commons_try = R.string.utils_commons_try;

  /**
   * The utils_datetime_ ids run through utils_datetime_yesterday in name order, so the last_ and
   * next_ weekday ids are grouped by prefix rather than by day.
   */
  public static final int utils_datetime_a_few_seconds_ago = R.string.utils_datetime_a_few_seconds_ago;

  public static final int utils_datetime_decade_formatter = R.string.utils_datetime_decade_formatter;

  public static final int utils_datetime_in_a_few_seconds = R.string.utils_datetime_in_a_few_seconds;

  public static final int utils_datetime_last_friday = R.string.utils_datetime_last_friday;

  public static final int utils_datetime_last_monday = R.string.utils_datetime_last_monday;

  public static final int utils_datetime_last_month = R.string.utils_datetime_last_month;

  public static final int utils_datetime_last_saturday = R.string.utils_datetime_last_saturday;

  public static final int utils_datetime_last_sunday = R.string.utils_datetime_last_sunday;

  public static final int utils_datetime_last_thursday = R.string.utils_datetime_last_thursday;

  public static final int utils_datetime_last_tuesday = R.string.utils_datetime_last_tuesday;

  public static final int utils_datetime_last_wednesday = R.string.utils_datetime_last_wednesday;

  public static final int utils_datetime_last_year = R.string.utils_datetime_last_year;

  public static final int utils_datetime_next_friday = R.string.utils_datetime_next_friday;

  public static final int utils_datetime_next_monday = R.string.utils_datetime_next_monday;

  public static final int utils_datetime_next_month = R.string.utils_datetime_next_month;

  public static final int utils_datetime_next_saturday = R.string.utils_datetime_next_saturday;

  public static final int utils_datetime_next_sunday = R.string.utils_datetime_next_sunday;

  public static final int utils_datetime_next_thursday = R.string.utils_datetime_next_thursday;

  public static final int utils_datetime_next_tuesday = R.string.utils_datetime_next_tuesday;

  public static final int utils_datetime_next_wednesday = R.string.utils_datetime_next_wednesday;

  public static final int utils_datetime_next_year = R.string.utils_datetime_next_year;

  public static final int utils_datetime_now = R.string.utils_datetime_now;

  public static final int utils_datetime_selector = R.string.utils_datetime_selector;

  /**
   * The short_ variants cover the same seven last_ and next_ weekdays as the full ids above. There
   * are no short_ counterparts for month, year, today, tomorrow or yesterday.
   */
  public static final int utils_datetime_short_last_friday = R.string.utils_datetime_short_last_friday;

  public static final int utils_datetime_short_last_monday = R.string.utils_datetime_short_last_monday;

  public static final int utils_datetime_short_last_saturday = R.string.utils_datetime_short_last_saturday;

  public static final int utils_datetime_short_last_sunday = R.string.utils_datetime_short_last_sunday;

  public static final int utils_datetime_short_last_thursday = R.string.utils_datetime_short_last_thursday;

  public static final int utils_datetime_short_last_tuesday = R.string.utils_datetime_short_last_tuesday;

  public static final int utils_datetime_short_last_wednesday = R.string.utils_datetime_short_last_wednesday;

  public static final int utils_datetime_short_next_friday = R.string.utils_datetime_short_next_friday;

  public static final int utils_datetime_short_next_monday = R.string.utils_datetime_short_next_monday;

  public static final int utils_datetime_short_next_saturday = R.string.utils_datetime_short_next_saturday;

  public static final int utils_datetime_short_next_sunday = R.string.utils_datetime_short_next_sunday;

  public static final int utils_datetime_short_next_thursday = R.string.utils_datetime_short_next_thursday;

  public static final int utils_datetime_short_next_tuesday = R.string.utils_datetime_short_next_tuesday;

  public static final int utils_datetime_short_next_wednesday = R.string.utils_datetime_short_next_wednesday;

  public static final int utils_datetime_this_month = R.string.utils_datetime_this_month;

  public static final int utils_datetime_this_year = R.string.utils_datetime_this_year;

  public static final int utils_datetime_today = R.string.utils_datetime_today;

  public static final int utils_datetime_tomorrow = R.string.utils_datetime_tomorrow;

  /**
   * Four separate unspecified_ ids cover date, day of month, month and time, so each missing part
   * can get its own text.
   */
  public static final int utils_datetime_unspecified_date = R.string.utils_datetime_unspecified_date;

  public static final int utils_datetime_unspecified_day_of_month = R.string.utils_datetime_unspecified_day_of_month;

  public static final int utils_datetime_unspecified_month = R.string.utils_datetime_unspecified_month;

  public static final int utils_datetime_unspecified_time = R.string.utils_datetime_unspecified_time;

  public static final int utils_datetime_year_abbreviation_formatter = R.string.utils_datetime_year_abbreviation_formatter;

  public static final int utils_datetime_yesterday = R.string.utils_datetime_yesterday;

  /**
   * The four utils_error_ ids end with utils_error_unknown_error.
   */
  public static final int utils_error_connection_error = R.string.utils_error_connection_error;

  public static final int utils_error_operation_aborted = R.string.utils_error_operation_aborted;

  public static final int utils_error_unexpected_response = R.string.utils_error_unexpected_response;

  public static final int utils_error_unknown_error = R.string.utils_error_unknown_error;

  /**
   * From here to utils_units_system_si, the ids share only the utils_ prefix, apart from the small
   * utils_sentence_ and utils_units_ runs.
   */
  public static final int utils_field_unspecified = R.string.utils_field_unspecified;

  public static final int utils_from = R.string.utils_from;

  public static final int utils_no_items = R.string.utils_no_items;

  public static final int utils_preference_dark_theme = R.string.utils_preference_dark_theme;

  public static final int utils_preferences_ringtone_silent = R.string.utils_preferences_ringtone_silent;

  public static final int utils_sentence_comma_concatenate = R.string.utils_sentence_comma_concatenate;

  public static final int utils_sentence_concatenate = R.string.utils_sentence_concatenate;

  public static final int utils_sentence_full_stop = R.string.utils_sentence_full_stop;

  public static final int utils_sentence_parenthesize = R.string.utils_sentence_parenthesize;

  public static final int utils_to = R.string.utils_to;

  /**
   * utils_units_format and the two utils_units_system_ ids are plain strings. The per-unit names
   * with plural forms are in UtilsResourceIds under R.plurals instead.
   */
  public static final int utils_units_format = R.string.utils_units_format;

  public static final int utils_units_system_imperial = R.string.utils_units_system_imperial;

  public static final int utils_units_system_si = R.string.utils_units_system_si;

  public static final int v7_preference_off = R.string.v7_preference_off;

  public static final int v7_preference_on = R.string.v7_preference_on;

  /**
   * The double-underscore ids start here; ListPattern reads the __listPattern_ ones through a
   * static import of this class.
   */
  public static final int __genderListType = R.string.__genderListType;

  /**
   * ListPattern needs start, middle and end for any list of four or more items, and for two or
   * three items when the matching two or three string is empty. An empty start, middle or end
   * string makes ListPattern.formatRecursive throw IllegalStateException once that slot is
   * reached. The ids or_end and or_middle, with or_start, or_three and or_two further down, feed
   * ListPattern.OR.
   */
  public static final int __listPattern_or_end = R.string.__listPattern_or_end;

  public static final int __listPattern_or_middle = R.string.__listPattern_or_middle;

  /**
   * The five or_narrow_ ids feed ListPattern.OR_NARROW.
   */
  public static final int __listPattern_or_narrow_end = R.string.__listPattern_or_narrow_end;

  public static final int __listPattern_or_narrow_middle = R.string.__listPattern_or_narrow_middle;

  public static final int __listPattern_or_narrow_start = R.string.__listPattern_or_narrow_start;

  public static final int __listPattern_or_narrow_three = R.string.__listPattern_or_narrow_three;

  public static final int __listPattern_or_narrow_two = R.string.__listPattern_or_narrow_two;

  /**
   * The five or_short_ ids feed ListPattern.OR_SHORT.
   */
  public static final int __listPattern_or_short_end = R.string.__listPattern_or_short_end;

  public static final int __listPattern_or_short_middle = R.string.__listPattern_or_short_middle;

  public static final int __listPattern_or_short_start = R.string.__listPattern_or_short_start;

  public static final int __listPattern_or_short_three = R.string.__listPattern_or_short_three;

  public static final int __listPattern_or_short_two = R.string.__listPattern_or_short_two;

  public static final int __listPattern_or_start = R.string.__listPattern_or_start;

  public static final int __listPattern_or_three = R.string.__listPattern_or_three;

  /**
   * ListPattern passes the two and three strings to MessageFormat.format with two or three
   * arguments, so they hold placeholders {0} to {1} or {0} to {2}. In every pattern here, a
   * literal apostrophe must be written twice, or MessageFormat reads it as a quote.
   */
  public static final int __listPattern_or_two = R.string.__listPattern_or_two;

  /**
   * standard_end and standard_middle belong to ListPattern.STANDARD. Its start, three and two ids
   * sort after all the standard_short_ ids below.
   */
  public static final int __listPattern_standard_end = R.string.__listPattern_standard_end;

  public static final int __listPattern_standard_middle = R.string.__listPattern_standard_middle;

  /**
   * The five standard_narrow_ ids feed ListPattern.STANDARD_NARROW.
   */
  public static final int __listPattern_standard_narrow_end = R.string.__listPattern_standard_narrow_end;

  public static final int __listPattern_standard_narrow_middle = R.string.__listPattern_standard_narrow_middle;

  public static final int __listPattern_standard_narrow_start = R.string.__listPattern_standard_narrow_start;

  public static final int __listPattern_standard_narrow_three = R.string.__listPattern_standard_narrow_three;

  public static final int __listPattern_standard_narrow_two = R.string.__listPattern_standard_narrow_two;

  public static final int __listPattern_standard_or_end = R.string.__listPattern_standard_or_end;

  public static final int __listPattern_standard_or_middle = R.string.__listPattern_standard_or_middle;

  public static final int __listPattern_standard_or_start = R.string.__listPattern_standard_or_start;

  public static final int __listPattern_standard_or_three = R.string.__listPattern_standard_or_three;

  public static final int __listPattern_standard_or_two = R.string.__listPattern_standard_or_two;

  /**
   * standard_short_end and standard_short_middle belong to ListPattern.STANDARD_SHORT. Its start,
   * three and two ids come after the standard_short_or_ run.
   */
  public static final int __listPattern_standard_short_end = R.string.__listPattern_standard_short_end;

  public static final int __listPattern_standard_short_middle = R.string.__listPattern_standard_short_middle;

  public static final int __listPattern_standard_short_or_end = R.string.__listPattern_standard_short_or_end;

  public static final int __listPattern_standard_short_or_middle = R.string.__listPattern_standard_short_or_middle;

  public static final int __listPattern_standard_short_or_start = R.string.__listPattern_standard_short_or_start;

  public static final int __listPattern_standard_short_or_three = R.string.__listPattern_standard_short_or_three;

  public static final int __listPattern_standard_short_or_two = R.string.__listPattern_standard_short_or_two;

  public static final int __listPattern_standard_short_start = R.string.__listPattern_standard_short_start;

  public static final int __listPattern_standard_short_three = R.string.__listPattern_standard_short_three;

  public static final int __listPattern_standard_short_two = R.string.__listPattern_standard_short_two;

  /**
   * standard_start, standard_three and standard_two complete the five ids of ListPattern.STANDARD.
   */
  public static final int __listPattern_standard_start = R.string.__listPattern_standard_start;

  public static final int __listPattern_standard_three = R.string.__listPattern_standard_three;

  public static final int __listPattern_standard_two = R.string.__listPattern_standard_two;

  /**
   * unit_end and unit_middle belong to ListPattern.UNIT. Its start, three and two ids close the
   * class, after the narrow and short unit groups.
   */
  public static final int __listPattern_unit_end = R.string.__listPattern_unit_end;

  public static final int __listPattern_unit_middle = R.string.__listPattern_unit_middle;

  /**
   * The five unit_narrow_ ids feed ListPattern.UNIT_NARROW.
   */
  public static final int __listPattern_unit_narrow_end = R.string.__listPattern_unit_narrow_end;

  public static final int __listPattern_unit_narrow_middle = R.string.__listPattern_unit_narrow_middle;

  public static final int __listPattern_unit_narrow_start = R.string.__listPattern_unit_narrow_start;

  public static final int __listPattern_unit_narrow_three = R.string.__listPattern_unit_narrow_three;

  public static final int __listPattern_unit_narrow_two = R.string.__listPattern_unit_narrow_two;

  /**
   * The five unit_short_ ids feed ListPattern.UNIT_SHORT.
   */
  public static final int __listPattern_unit_short_end = R.string.__listPattern_unit_short_end;

  public static final int __listPattern_unit_short_middle = R.string.__listPattern_unit_short_middle;

  public static final int __listPattern_unit_short_start = R.string.__listPattern_unit_short_start;

  public static final int __listPattern_unit_short_three = R.string.__listPattern_unit_short_three;

  public static final int __listPattern_unit_short_two = R.string.__listPattern_unit_short_two;

  /**
   * unit_start, unit_three and unit_two complete the five ids of ListPattern.UNIT.
   */
  public static final int __listPattern_unit_start = R.string.__listPattern_unit_start;

  public static final int __listPattern_unit_three = R.string.__listPattern_unit_three;

  public static final int __listPattern_unit_two = R.string.__listPattern_unit_two;
}
