/*
 * Collects named int constants in a single final class with no methods or other state. They are
 * public static final ints, so Java copies each value into the classes that read it at compile
 * time, and a changed value reaches those classes only when they are recompiled.
 */
package app.loader;

public final class ResourceIds {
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
    public static final int copy = 2131886201;
    public static final int expand_button_title = 2131886710;
    public static final int not_set = 2131886793;
    public static final int search_menu_title = 2131886848;
    public static final int status_bar_notification_info_overflow = 2131886857;
    public static final int summary_collapsed_preference_list = 2131886858;
    public static final int v7_preference_off = 2131887201;
    public static final int v7_preference_on = 2131887202;
    /**
     * These last two entries do not continue the ascending order of the lines above; code that
     * uses the constants by name is unaffected by that order.
     */
    public static final int preference_copied = 2131886799;
    public static final int imageloader_preference_disk_cache_size = 2131886724;
}
