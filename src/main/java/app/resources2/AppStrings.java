/*
 * Maps string names to fixed int values, one public static final field per name. Every field
 * except ayp_null_time is initialized inline with a constant expression, so the compiler copies
 * those values into code that reads them. The field ayp_null_time is assigned in the static block
 * instead, so it is not a constant variable: it is read from this class at run time, its first
 * read triggers class initialization, and it cannot be used as a switch case label.
 */
package app.resources2;

public final class AppStrings {
    /**
     * This is a constant variable, so classes compiled against it hold its value inlined, and
     * changing it requires recompiling them.
     */
    public static final int abc_action_bar_home_description = 0x7f120038;
    public static final int abc_action_bar_up_description = 0x7f120039;
    public static final int abc_action_menu_overflow_description = 0x7f12003a;
    public static final int abc_action_mode_done = 0x7f12003b;
    public static final int abc_activity_chooser_view_see_all = 0x7f12003c;
    public static final int abc_activitychooserview_choose_application = 0x7f12003d;
    public static final int abc_capital_off = 0x7f12003e;
    public static final int abc_capital_on = 0x7f12003f;
    public static final int abc_menu_alt_shortcut_label = 0x7f120040;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120041;
    public static final int abc_menu_delete_shortcut_label = 0x7f120042;
    public static final int abc_menu_enter_shortcut_label = 0x7f120043;
    public static final int abc_menu_function_shortcut_label = 0x7f120044;
    public static final int abc_menu_meta_shortcut_label = 0x7f120045;
    public static final int abc_menu_shift_shortcut_label = 0x7f120046;
    public static final int abc_menu_space_shortcut_label = 0x7f120047;
    public static final int abc_menu_sym_shortcut_label = 0x7f120048;
    public static final int abc_prepend_shortcut_label = 0x7f120049;
    public static final int abc_search_hint = 0x7f12004a;
    public static final int abc_searchview_description_clear = 0x7f12004b;
    public static final int abc_searchview_description_query = 0x7f12004c;
    public static final int abc_searchview_description_search = 0x7f12004d;
    public static final int abc_searchview_description_submit = 0x7f12004e;
    public static final int abc_searchview_description_voice = 0x7f12004f;
    public static final int abc_shareactionprovider_share_with = 0x7f120050;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120051;
    public static final int abc_toolbar_collapse_description = 0x7f120052;
    public static final int ayp_custom_action_left = 0x7f120055;
    public static final int ayp_custom_action_right = 0x7f120056;
    public static final int ayp_full_screen_button = 0x7f120057;
    public static final int ayp_live = 0x7f120058;
    /**
     * As a blank final, it must be assigned exactly once in the static initializer, or the class
     * does not compile.
     */
    public static final int ayp_null_time;
    public static final int ayp_open_video_in_youtube = 0x7f12005a;
    public static final int ayp_play_button = 0x7f12005b;
    public static final int search_menu_title = 0x7f120300;
    public static final int status_bar_notification_info_overflow = 0x7f120309;

    static {
        // This runs once when the class is initialized, and from then on every reader sees this
        // value.
        ayp_null_time = 0x7f120059;
    }
}
