/*
 * Maps view names to fixed int values as public static final fields. Most are initialized inline,
 * which makes them constant variables that the compiler copies into any class using them and that
 * can appear as switch case labels. Fifteen are blank finals assigned in the static block at the
 * end; those are read from this class at run time, trigger its initialization on first access, and
 * are rejected as case labels, so code that branches on them must use if comparisons.
 */
package app.resources2;

public final class ViewIds {
    /**
     * This is an inline constant, so changing it means recompiling every class that reads it,
     * since those classes hold copies of the old value.
     */
    public static final int action_bar = 0x7f0a002d;
    public static final int action_bar_activity_content = 0x7f0a002e;
    public static final int action_bar_container = 0x7f0a002f;
    public static final int action_bar_root = 0x7f0a0030;
    public static final int action_bar_spinner = 0x7f0a0031;
    public static final int action_bar_subtitle = 0x7f0a0032;
    public static final int action_bar_title = 0x7f0a0033;
    public static final int action_container = 0x7f0a0034;
    public static final int action_context_bar = 0x7f0a0035;
    public static final int action_divider = 0x7f0a0036;
    public static final int action_image = 0x7f0a0037;
    public static final int action_menu_divider = 0x7f0a0038;
    public static final int action_menu_presenter = 0x7f0a0039;
    public static final int action_mode_bar = 0x7f0a003a;
    public static final int action_mode_bar_stub = 0x7f0a003b;
    public static final int action_mode_close_button = 0x7f0a003c;
    public static final int action_text = 0x7f0a003d;
    public static final int actions = 0x7f0a003e;
    public static final int activity_chooser_view_content = 0x7f0a0040;
    public static final int add = 0x7f0a0041;
    public static final int alertTitle = 0x7f0a0044;
    public static final int async = 0x7f0a004a;
    public static final int blocking = 0x7f0a004f;
    public static final int bottom = 0x7f0a0050;
    public static final int buttonPanel = 0x7f0a0058;
    public static final int checkbox = 0x7f0a005e;
    public static final int chronometer = 0x7f0a0064;
    public static final int content = 0x7f0a0076;
    public static final int contentPanel = 0x7f0a0077;
    /**
     * This is a blank final assigned in the static block, so leaving out that assignment or adding
     * a second one is a compile error.
     */
    public static final int controls_container;
    public static final int custom = 0x7f0a007a;
    public static final int customPanel = 0x7f0a007b;
    public static final int custom_action_left_button;
    public static final int custom_action_right_button;
    public static final int decor_content_parent = 0x7f0a0082;
    public static final int default_activity_button = 0x7f0a0083;
    public static final int drop_shadow_bottom = 0x7f0a008e;
    public static final int drop_shadow_top = 0x7f0a008f;
    public static final int edit_query = 0x7f0a0091;
    public static final int end = 0x7f0a0094;
    public static final int expand_activities_button = 0x7f0a0099;
    public static final int expanded_menu = 0x7f0a009a;
    public static final int extra_views_container;
    public static final int forever = 0x7f0a00a8;
    public static final int fullscreen_button;
    public static final int group_divider = 0x7f0a00ad;
    public static final int home = 0x7f0a00b0;
    public static final int icon = 0x7f0a00b4;
    public static final int icon_group = 0x7f0a00b6;
    public static final int image = 0x7f0a00ba;
    public static final int info = 0x7f0a00bc;
    public static final int italic = 0x7f0a00c4;
    public static final int item_touch_helper_previous_elevation = 0x7f0a00c5;
    public static final int left = 0x7f0a00c9;
    public static final int line1 = 0x7f0a00cd;
    public static final int line3 = 0x7f0a00ce;
    public static final int listMode = 0x7f0a00cf;
    public static final int list_item = 0x7f0a00d0;
    public static final int live_video_indicator;
    public static final int menu_button;
    public static final int menu_root = 0x7f0a00d7;
    public static final int message = 0x7f0a00d8;
    public static final int multiply = 0x7f0a00f5;
    public static final int none = 0x7f0a00f9;
    public static final int normal = 0x7f0a00fa;
    public static final int notification_background = 0x7f0a00fb;
    public static final int notification_main_column = 0x7f0a00fc;
    public static final int notification_main_column_container = 0x7f0a00fd;
    public static final int panel;
    public static final int parentPanel = 0x7f0a010b;
    public static final int play_pause_button;
    /**
     * The field progress is assigned in the static block, while progress_circular and
     * progress_horizontal below are inline, so only those two are usable as case labels.
     */
    public static final int progress;
    public static final int progress_circular = 0x7f0a0115;
    public static final int progress_horizontal = 0x7f0a0116;
    public static final int radio = 0x7f0a0117;
    public static final int recycler_view;
    public static final int right = 0x7f0a011a;
    public static final int right_icon = 0x7f0a011c;
    public static final int right_side = 0x7f0a011d;
    public static final int screen = 0x7f0a012a;
    public static final int scrollIndicatorDown = 0x7f0a012c;
    public static final int scrollIndicatorUp = 0x7f0a012d;
    public static final int scrollView = 0x7f0a012e;
    public static final int search_badge = 0x7f0a0131;
    public static final int search_bar = 0x7f0a0132;
    public static final int search_button = 0x7f0a0133;
    public static final int search_close_btn = 0x7f0a0134;
    public static final int search_edit_frame = 0x7f0a0135;
    public static final int search_go_btn = 0x7f0a0136;
    public static final int search_mag_icon = 0x7f0a0137;
    public static final int search_plate = 0x7f0a0138;
    public static final int search_src_text = 0x7f0a0139;
    public static final int search_voice_btn = 0x7f0a013a;
    public static final int select_dialog_listview = 0x7f0a013d;
    public static final int shortcut = 0x7f0a0140;
    public static final int spacer = 0x7f0a014f;
    public static final int split_action_bar = 0x7f0a0151;
    public static final int src_atop = 0x7f0a0152;
    public static final int src_in = 0x7f0a0153;
    public static final int src_over = 0x7f0a0154;
    public static final int start = 0x7f0a0156;
    public static final int submenuarrow = 0x7f0a015a;
    public static final int submit_area = 0x7f0a015b;
    public static final int tabMode = 0x7f0a015e;
    public static final int tag_transition_group = 0x7f0a0164;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0165;
    public static final int tag_unhandled_key_listeners = 0x7f0a0166;
    /**
     * The field text is a blank final, while text2 below is inline, so only text2 is a constant
     * variable.
     */
    public static final int text;
    public static final int text2 = 0x7f0a016b;
    public static final int textSpacerNoButtons = 0x7f0a016f;
    public static final int textSpacerNoTitle = 0x7f0a0170;
    public static final int time = 0x7f0a0179;
    public static final int title = 0x7f0a017b;
    public static final int titleDividerNoCustom = 0x7f0a017c;
    public static final int title_template = 0x7f0a017d;
    public static final int top = 0x7f0a017e;
    public static final int topPanel = 0x7f0a0180;
    public static final int uniform = 0x7f0a018c;
    public static final int up = 0x7f0a018e;
    public static final int video_title;
    public static final int wrap_content = 0x7f0a019a;
    public static final int youtube_button;
    public static final int youtube_player_seekbar;

    static {
        // This runs once at class initialization, before any of these fields can be read from
        // another class. The order of the assignments does not matter, since none depends on
        // another.
        controls_container = 0x7f0a0078;
        custom_action_left_button = 0x7f0a007c;
        custom_action_right_button = 0x7f0a007d;
        extra_views_container = 0x7f0a009c;
        fullscreen_button = 0x7f0a00a9;
        live_video_indicator = 0x7f0a00d1;
        menu_button = 0x7f0a00d6;
        panel = 0x7f0a0109;
        play_pause_button = 0x7f0a0111;
        progress = 0x7f0a0114;
        recycler_view = 0x7f0a0118;
        text = 0x7f0a0169;
        video_title = 0x7f0a0192;
        youtube_button = 0x7f0a019c;
        youtube_player_seekbar = 0x7f0a019d;
    }
}
