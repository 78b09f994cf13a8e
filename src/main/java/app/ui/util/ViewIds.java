/*
 * Declares 192 int constants and nothing else, each a name for one fixed number that callers use
 * in place of the literal. Names are sorted by code point and values rise with them, but with
 * gaps, so neither a value's position nor its distance from a neighbour carries meaning. Each
 * field is a static final int set from a literal, so it is a compile-time constant: javac copies
 * the value into every class that reads it, and it can serve as a switch case label. Changing a
 * value here therefore does not reach already compiled callers until they are rebuilt.
 */
package app.ui.util;

/**
 * Generated view id resource constants.
 */
public final class ViewIds {

    /**
     * This first constant holds the smallest value, 2131361803, and the last, wrap_content, the
     * largest, 2131362202. That range spans 400 numbers but only 192 are declared, so a check that
     * a value lies between the first and last constant does not prove it is one of them.
     */
    public static final int accessibility_action_clickable_span = 2131361803;
    /**
     * The 32 custom action constants take the values 2131361804 through 2131361835 in string order
     * of their suffixes, not numeric order. The value for suffix n is not 2131361804 plus n:
     * suffix 10 follows suffix 1 at 2131361806, and suffix 2 only comes after suffix 19, at
     * 2131361816. Pick these by name rather than by adding an index to the first one.
     */
    public static final int accessibility_custom_action_0 = 2131361804;
    public static final int accessibility_custom_action_1 = 2131361805;
    public static final int accessibility_custom_action_10 = 2131361806;
    public static final int accessibility_custom_action_11 = 2131361807;
    public static final int accessibility_custom_action_12 = 2131361808;
    public static final int accessibility_custom_action_13 = 2131361809;
    public static final int accessibility_custom_action_14 = 2131361810;
    public static final int accessibility_custom_action_15 = 2131361811;
    public static final int accessibility_custom_action_16 = 2131361812;
    public static final int accessibility_custom_action_17 = 2131361813;
    public static final int accessibility_custom_action_18 = 2131361814;
    public static final int accessibility_custom_action_19 = 2131361815;
    public static final int accessibility_custom_action_2 = 2131361816;
    public static final int accessibility_custom_action_20 = 2131361817;
    public static final int accessibility_custom_action_21 = 2131361818;
    public static final int accessibility_custom_action_22 = 2131361819;
    public static final int accessibility_custom_action_23 = 2131361820;
    public static final int accessibility_custom_action_24 = 2131361821;
    public static final int accessibility_custom_action_25 = 2131361822;
    public static final int accessibility_custom_action_26 = 2131361823;
    public static final int accessibility_custom_action_27 = 2131361824;
    public static final int accessibility_custom_action_28 = 2131361825;
    public static final int accessibility_custom_action_29 = 2131361826;
    public static final int accessibility_custom_action_3 = 2131361827;
    public static final int accessibility_custom_action_30 = 2131361828;
    public static final int accessibility_custom_action_31 = 2131361829;
    public static final int accessibility_custom_action_4 = 2131361830;
    public static final int accessibility_custom_action_5 = 2131361831;
    public static final int accessibility_custom_action_6 = 2131361832;
    public static final int accessibility_custom_action_7 = 2131361833;
    public static final int accessibility_custom_action_8 = 2131361834;
    public static final int accessibility_custom_action_9 = 2131361835;
    /**
     * The values jump here from 2131361835 to 2131361837, the first gap in the class. The 17
     * constants from action_bar to action_text then run without gaps up to 2131361853.
     */
    public static final int action_bar = 2131361837;
    public static final int action_bar_activity_content = 2131361838;
    public static final int action_bar_container = 2131361839;
    public static final int action_bar_root = 2131361840;
    public static final int action_bar_spinner = 2131361841;
    public static final int action_bar_subtitle = 2131361842;
    public static final int action_bar_title = 2131361843;
    public static final int action_container = 2131361844;
    public static final int action_context_bar = 2131361845;
    public static final int action_divider = 2131361846;
    public static final int action_image = 2131361847;
    public static final int action_menu_divider = 2131361848;
    public static final int action_menu_presenter = 2131361849;
    public static final int action_mode_bar = 2131361850;
    public static final int action_mode_bar_stub = 2131361851;
    public static final int action_mode_close_button = 2131361852;
    public static final int action_text = 2131361853;
    public static final int actions = 2131361854;
    /**
     * Names ending in PropertyManager are not grouped together. Sorting by full name spreads them
     * through the class, from this one to visibilityPropertyManager near the end, so finding all
     * of them means searching for the suffix.
     */
    public static final int activePropertyManager = 2131361855;
    public static final int activity_chooser_view_content = 2131361856;
    public static final int add = 2131361857;
    /**
     * Between add at 2131361857 and alertTitle, the values 2131361858 and 2131361859 are unused,
     * so neighbouring names do not imply neighbouring values.
     */
    public static final int alertTitle = 2131361860;
    public static final int alphaPropertyManager = 2131361864;
    public static final int async = 2131361866;
    public static final int backgroundPropertyManager = 2131361868;
    public static final int blocking = 2131361871;
    public static final int bottom = 2131361872;
    public static final int bottomMarginPropertyManager = 2131361873;
    public static final int buttonPanel = 2131361880;
    public static final int checkbox = 2131361886;
    public static final int checked = 2131361887;
    public static final int checkedPropertyManager = 2131361888;
    public static final int chronometer = 2131361892;
    public static final int clickPropertyManager = 2131361894;
    public static final int colorFilterPropertyManager = 2131361900;
    /**
     * These three share one long prefix and sort on their full names among the other c names,
     * holding the adjacent values 2131361903 to 2131361905.
     */
    public static final int com_syvorix_android_core_view_attached_runnables = 2131361903;
    public static final int com_syvorix_android_core_view_attacher = 2131361904;
    public static final int com_syvorix_dataflow_android_field_adapter_binded_field = 2131361905;
    public static final int componentTypeTag = 2131361906;
    public static final int content = 2131361910;
    public static final int contentPanel = 2131361911;
    public static final int custom = 2131361914;
    public static final int customPanel = 2131361915;
    public static final int decor_content_parent = 2131361922;
    public static final int default_activity_button = 2131361923;
    public static final int dialog_button = 2131361931;
    public static final int edit_query = 2131361937;
    public static final int enabledPropertyManager = 2131361939;
    public static final int end = 2131361940;
    public static final int expand_activities_button = 2131361945;
    public static final int expanded_menu = 2131361946;
    public static final int forever = 2131361960;
    public static final int group_divider = 2131361965;
    public static final int hintTextColorFilterPropertyManager = 2131361967;
    public static final int home = 2131361968;
    public static final int icon = 2131361972;
    public static final int icon_frame = 2131361973;
    public static final int icon_group = 2131361974;
    public static final int image = 2131361978;
    public static final int info = 2131361980;
    public static final int isUiBlock = 2131361987;
    public static final int italic = 2131361988;
    public static final int item_touch_helper_previous_elevation = 2131361989;
    public static final int left = 2131361993;
    public static final int leftDrawer = 2131361994;
    public static final int leftMarginPropertyManager = 2131361995;
    /**
     * The digit in a name is not an offset. line1 and line3 hold the adjacent values 2131361997
     * and 2131361998, and no constant is named line2.
     */
    public static final int line1 = 2131361997;
    public static final int line3 = 2131361998;
    /**
     * listMode, at 2131361999, sorts before list_item, at 2131362000, because uppercase M has a
     * lower code point than the underscore. Sorting is case sensitive throughout the class.
     */
    public static final int listMode = 2131361999;
    public static final int list_item = 2131362000;
    public static final int longClickPropertyManager = 2131362002;
    /**
     * The largest gap in the class follows message at 2131362008: the next constant, multiply, is
     * 2131362037, leaving 28 values unused between them.
     */
    public static final int message = 2131362008;
    public static final int multiply = 2131362037;
    public static final int none = 2131362041;
    public static final int normal = 2131362042;
    public static final int notification_background = 2131362043;
    public static final int notification_main_column = 2131362044;
    public static final int notification_main_column_container = 2131362045;
    public static final int off = 2131362047;
    public static final int on = 2131362050;
    public static final int orientationPropertyManager = 2131362051;
    public static final int paddingBottomPropertyManager = 2131362053;
    public static final int paddingLeftPropertyManager = 2131362054;
    public static final int paddingRightPropertyManager = 2131362055;
    public static final int paddingTopPropertyManager = 2131362056;
    public static final int parentPanel = 2131362059;
    public static final int progress_circular = 2131362069;
    public static final int progress_horizontal = 2131362070;
    public static final int radio = 2131362071;
    public static final int recycler_view = 2131362072;
    public static final int right = 2131362074;
    public static final int rightMarginPropertyManager = 2131362075;
    public static final int right_icon = 2131362076;
    public static final int right_side = 2131362077;
    /**
     * The X, Y and Z variants of rotation, scale and translation sit on adjacent values in axis
     * order, because the axis letter is the last character that differs in their names. Rotation
     * takes 2131362078 to 2131362080, scale 2131362087 and 2131362088, and translation 2131362184
     * to 2131362186.
     */
    public static final int rotationXPropertyManager = 2131362078;
    public static final int rotationYPropertyManager = 2131362079;
    public static final int rotationZPropertyManager = 2131362080;
    public static final int scaleXPropertyManager = 2131362087;
    public static final int scaleYPropertyManager = 2131362088;
    public static final int screen = 2131362090;
    public static final int scrollIndicatorDown = 2131362092;
    public static final int scrollIndicatorUp = 2131362093;
    public static final int scrollView = 2131362094;
    public static final int search_badge = 2131362097;
    public static final int search_bar = 2131362098;
    public static final int search_button = 2131362099;
    public static final int search_close_btn = 2131362100;
    public static final int search_edit_frame = 2131362101;
    public static final int search_go_btn = 2131362102;
    public static final int search_mag_icon = 2131362103;
    public static final int search_plate = 2131362104;
    public static final int search_src_text = 2131362105;
    public static final int search_voice_btn = 2131362106;
    public static final int seekbar = 2131362107;
    public static final int seekbar_value = 2131362108;
    public static final int select_dialog_listview = 2131362109;
    public static final int selectedPropertyManager = 2131362111;
    /**
     * After shortcut at 2131362112, the next constant, spacer, is 2131362127, so 14 values are
     * unused here.
     */
    public static final int shortcut = 2131362112;
    public static final int spacer = 2131362127;
    public static final int spinner = 2131362128;
    public static final int split_action_bar = 2131362129;
    public static final int src_atop = 2131362130;
    public static final int src_in = 2131362131;
    public static final int src_over = 2131362132;
    public static final int start = 2131362134;
    public static final int submenuarrow = 2131362138;
    public static final int submit_area = 2131362139;
    public static final int switchWidget = 2131362141;
    public static final int tabMode = 2131362142;
    /**
     * The eight tag_ constants run without gaps from 2131362143 to 2131362150. As with every field
     * here, they are plain ints, and any role as a key comes only from the code that reads them.
     */
    public static final int tag_accessibility_actions = 2131362143;
    public static final int tag_accessibility_clickable_spans = 2131362144;
    public static final int tag_accessibility_heading = 2131362145;
    public static final int tag_accessibility_pane_title = 2131362146;
    public static final int tag_screen_reader_focusable = 2131362147;
    public static final int tag_transition_group = 2131362148;
    public static final int tag_unhandled_key_event_manager = 2131362149;
    public static final int tag_unhandled_key_listeners = 2131362150;
    /**
     * The values 2131362154 and 2131362157 are unused around text2. text2 at 2131362155 sorts
     * before textColorFilterPropertyManager at 2131362156 because the digit 2 has a lower code
     * point than uppercase C.
     */
    public static final int text = 2131362153;
    public static final int text2 = 2131362155;
    public static final int textColorFilterPropertyManager = 2131362156;
    public static final int textPropertyManager = 2131362158;
    public static final int textSpacerNoButtons = 2131362159;
    public static final int textSpacerNoTitle = 2131362160;
    public static final int time = 2131362169;
    public static final int title = 2131362171;
    public static final int titleDividerNoCustom = 2131362172;
    public static final int title_template = 2131362173;
    public static final int top = 2131362174;
    public static final int topMarginPropertyManager = 2131362175;
    public static final int topPanel = 2131362176;
    public static final int transitionNamePropertyManager = 2131362178;
    public static final int translationXPropertyManager = 2131362184;
    public static final int translationYPropertyManager = 2131362185;
    public static final int translationZPropertyManager = 2131362186;
    public static final int unchecked = 2131362187;
    public static final int uniform = 2131362188;
    public static final int up = 2131362190;
    public static final int visibilityPropertyManager = 2131362196;
    /**
     * wrap_content is last in sort order and holds the largest value, 2131362202. The step from
     * visibilityPropertyManager at 2131362196 leaves five values unused.
     */
    public static final int wrap_content = 2131362202;

}
