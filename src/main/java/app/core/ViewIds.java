/*
 * Holds a flat table of named int identifiers as public static final fields, with no methods and
 * no state beyond them. Most fields have a constant initializer, which makes them compile-time
 * constants that javac inlines into every class reading them, so a changed value reaches those
 * classes only when they are recompiled. Seven fields are blank finals set in the static block at
 * the end; readers fetch those from this class at run time, which first runs that block. Sorting
 * the field names by character code puts their values in rising order.
 */
package app.core;

/**
 * Declared final, so no subclass can add fields beside these or hide them.
 */
public final class ViewIds {
   /**
    * Declared first, although its value 2131362195 sits between video_title (2131362194) and
    * visibilityPropertyManager (2131362196). Declaration order here says nothing about numbering,
    * so look values up by name.
    */
   public static final int view_offset_helper = 2131362195;
   /**
    * Blank final whose only assignment is in the static block, giving 2131361987, between
    * intent_extra_data (2131361986) and italic (2131361988). It is not a constant variable, so
    * javac does not inline it and it cannot be a switch case label or an annotation value.
    */
   public static final int isUiBlock;
   /**
    * Uppercase letters sort before lowercase ones by character code, which is why BOTTOM_END and
    * BOTTOM_START hold the two lowest values in the table, 2131361793 and 2131361794.
    */
   public static final int BOTTOM_END = 2131361793;
   public static final int BOTTOM_START = 2131361794;
   /**
    * TOP_END jumps from BOTTOM_START's 2131361794 to 2131361800, so values here are not contiguous
    * and no field's value can be worked out from a neighbour's.
    */
   public static final int TOP_END = 2131361800;
   public static final int TOP_START = 2131361801;
   /**
    * accept is the first lowercase name, and its 2131361802 is one above TOP_START's 2131361801.
    */
   public static final int accept = 2131361802;
   public static final int accessibility_action_clickable_span = 2131361803;
   /**
    * The numeric suffixes sort as text, not as numbers: _0 is 2131361804, _1 is 2131361805, _10 is
    * 2131361806, and _2 comes only after _10 to _19. An index n therefore cannot be turned into a
    * value by adding n to the _0 value.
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
   /**
    * Single-digit suffixes resume here: _2 is 2131361816, eleven above _1 (2131361805), because
    * the ten fields _10 through _19 sort between them.
    */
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
   /**
    * _31 at 2131361829 is the highest suffix, yet _4 to _9 follow it at 2131361830 through
    * 2131361835 since 4 sorts after 3 as a character.
    */
   public static final int accessibility_custom_action_31 = 2131361829;
   public static final int accessibility_custom_action_4 = 2131361830;
   public static final int accessibility_custom_action_5 = 2131361831;
   public static final int accessibility_custom_action_6 = 2131361832;
   public static final int accessibility_custom_action_7 = 2131361833;
   public static final int accessibility_custom_action_8 = 2131361834;
   public static final int accessibility_custom_action_9 = 2131361835;
   /**
    * action0 (2131361836) comes before action_bar because the digit 0 has a lower character code
    * than the underscore.
    */
   public static final int action0 = 2131361836;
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
   /**
    * actions (2131361854) comes after every action_ name, since the underscore sorts below the
    * letter s.
    */
   public static final int actions = 2131361854;
   public static final int activePropertyManager = 2131361855;
   public static final int activity_chooser_view_content = 2131361856;
   public static final int add = 2131361857;
   public static final int adjust_height = 2131361858;
   public static final int adjust_width = 2131361859;
   public static final int alertTitle = 2131361860;
   public static final int alignBounds = 2131361861;
   public static final int alignMargins = 2131361862;
   /**
    * alphaPropertyManager is 2131361864, two above alignMargins, so the numbering skips a value
    * here; neighbours are not always one apart.
    */
   public static final int alphaPropertyManager = 2131361864;
   public static final int always = 2131361865;
   public static final int async = 2131361866;
   public static final int auto = 2131361867;
   public static final int backgroundPropertyManager = 2131361868;
   public static final int baseline = 2131361869;
   public static final int beginning = 2131361870;
   public static final int blocking = 2131361871;
   public static final int bottom = 2131361872;
   public static final int bottomMarginPropertyManager = 2131361873;
   public static final int browser_actions_header_text = 2131361874;
   public static final int browser_actions_menu_item_icon = 2131361875;
   public static final int browser_actions_menu_item_text = 2131361876;
   public static final int browser_actions_menu_items = 2131361877;
   public static final int browser_actions_menu_view = 2131361878;
   /**
    * Another blank final, set to 2131361879 in the static block, between browser_actions_menu_view
    * (2131361878) and buttonPanel (2131361880). Other classes load it from this class at run time
    * instead of holding an inlined copy.
    */
   public static final int bulletPointInfoViewPropertyTag;
   public static final int buttonPanel = 2131361880;
   public static final int cancel_action = 2131361881;
   public static final int cancel_button = 2131361882;
   public static final int center = 2131361883;
   public static final int checkbox = 2131361886;
   public static final int checked = 2131361887;
   public static final int checkedPropertyManager = 2131361888;
   public static final int childEntranceAnimator = 2131361889;
   public static final int chip = 2131361890;
   public static final int chip_group = 2131361891;
   public static final int chronometer = 2131361892;
   public static final int clear_text = 2131361893;
   public static final int clickPropertyManager = 2131361894;
   public static final int close = 2131361897;
   public static final int collapseActionView = 2131361898;
   public static final int color = 2131361899;
   public static final int colorFilterPropertyManager = 2131361900;
   public static final int column = 2131361901;
   public static final int column_reverse = 2131361902;
   /**
    * These three underscore-joined names are plain constants like the rest; the underscore after
    * com sorts below the letter p, which places componentTypeTag (2131361906) right after them.
    */
   public static final int com_syvorix_android_core_view_attached_runnables = 2131361903;
   public static final int com_syvorix_android_core_view_attacher = 2131361904;
   public static final int com_syvorix_dataflow_android_field_adapter_binded_field = 2131361905;
   public static final int componentTypeTag = 2131361906;
   public static final int confirm_button = 2131361907;
   public static final int contact = 2131361908;
   public static final int container = 2131361909;
   public static final int content = 2131361910;
   public static final int contentPanel = 2131361911;
   public static final int controls_container = 2131361912;
   public static final int coordinator = 2131361913;
   public static final int custom = 2131361914;
   public static final int customPanel = 2131361915;
   public static final int custom_action_left_button = 2131361916;
   public static final int custom_action_right_button = 2131361917;
   public static final int cut = 2131361918;
   public static final int dark = 2131361919;
   public static final int date = 2131361920;
   public static final int date_picker_actions = 2131361921;
   public static final int decor_content_parent = 2131361922;
   public static final int default_activity_button = 2131361923;
   public static final int demote_common_words = 2131361924;
   public static final int demote_rfc822_hostnames = 2131361925;
   public static final int design_bottom_sheet = 2131361926;
   public static final int design_menu_item_action_area = 2131361927;
   public static final int design_menu_item_action_area_stub = 2131361928;
   public static final int design_menu_item_text = 2131361929;
   public static final int design_navigation_view = 2131361930;
   public static final int dialog_button = 2131361931;
   public static final int disableHome = 2131361932;
   public static final int drop = 2131361933;
   /**
    * drop_shadow_bottom and drop_shadow_top (2131361934, 2131361935) sit between drop and
    * dropdown_menu because the underscore sorts below d.
    */
   public static final int drop_shadow_bottom = 2131361934;
   public static final int drop_shadow_top = 2131361935;
   public static final int dropdown_menu = 2131361936;
   public static final int edit_query = 2131361937;
   public static final int email = 2131361938;
   public static final int enabledPropertyManager = 2131361939;
   public static final int end = 2131361940;
   public static final int end_padder = 2131361941;
   /**
    * expand_activities_button is 2131361945, four above end_padder's 2131361941, another place
    * where consecutive declarations do not hold consecutive values.
    */
   public static final int expand_activities_button = 2131361945;
   public static final int expanded_menu = 2131361946;
   /**
    * Blank final set to 2131361947 in the static block, between expanded_menu (2131361946) and
    * extra_views_container (2131361948); expanded sorts before explore because a is below l.
    */
   public static final int exploreBlockViewViewType;
   public static final int extra_views_container = 2131361948;
   public static final int fade = 2131361949;
   public static final int fadeAnimatorHandler = 2131361950;
   public static final int fill = 2131361951;
   /**
    * filled is 2131361954, three above fill, so a name sharing a prefix with another does not sit
    * one value above it.
    */
   public static final int filled = 2131361954;
   public static final int filter_chip = 2131361955;
   public static final int fixed = 2131361957;
   public static final int flex_end = 2131361958;
   public static final int flex_start = 2131361959;
   public static final int forever = 2131361960;
   public static final int fullscreen_button = 2131361961;
   public static final int ghost_view = 2131361962;
   public static final int ghost_view_holder = 2131361963;
   public static final int globalStatusesMenuItemId = 2131361964;
   public static final int group_divider = 2131361965;
   public static final int hintTextColorFilterPropertyManager = 2131361967;
   /**
    * home, homeAsUp, horizontal and html run 2131361968 to 2131361971, because a name that is a
    * prefix of another sorts first and hom comes before hor.
    */
   public static final int home = 2131361968;
   public static final int homeAsUp = 2131361969;
   public static final int horizontal = 2131361970;
   public static final int html = 2131361971;
   public static final int icon = 2131361972;
   public static final int icon_frame = 2131361973;
   public static final int icon_group = 2131361974;
   public static final int icon_only = 2131361975;
   public static final int icon_uri = 2131361976;
   public static final int ifRoom = 2131361977;
   public static final int image = 2131361978;
   public static final int index_entity_types = 2131361979;
   public static final int info = 2131361980;
   public static final int instant_message = 2131361981;
   public static final int intent_action = 2131361982;
   public static final int intent_activity = 2131361983;
   public static final int intent_data = 2131361984;
   public static final int intent_data_id = 2131361985;
   public static final int intent_extra_data = 2131361986;
   public static final int italic = 2131361988;
   public static final int item_touch_helper_previous_elevation = 2131361989;
   public static final int labeled = 2131361990;
   /**
    * largeLabel (2131361991) precedes large_icon_uri (2131361992) because uppercase L has a lower
    * character code than the underscore.
    */
   public static final int largeLabel = 2131361991;
   public static final int large_icon_uri = 2131361992;
   public static final int left = 2131361993;
   public static final int leftDrawer = 2131361994;
   public static final int leftMarginPropertyManager = 2131361995;
   public static final int light = 2131361996;
   /**
    * line3 is 2131361998, one above line1, not two; digits in a name carry no arithmetic meaning.
    */
   public static final int line1 = 2131361997;
   public static final int line3 = 2131361998;
   public static final int listMode = 2131361999;
   public static final int list_item = 2131362000;
   public static final int live_video_indicator = 2131362001;
   public static final int longClickPropertyManager = 2131362002;
   public static final int masked = 2131362003;
   public static final int match_global_nicknames = 2131362004;
   public static final int media_actions = 2131362005;
   public static final int menu_button = 2131362006;
   public static final int menu_root = 2131362007;
   public static final int message = 2131362008;
   public static final int middle = 2131362009;
   public static final int mini = 2131362010;
   public static final int month_grid = 2131362011;
   public static final int month_navigation_bar = 2131362012;
   public static final int month_navigation_fragment_toggle = 2131362013;
   public static final int month_navigation_next = 2131362014;
   public static final int month_navigation_previous = 2131362015;
   public static final int month_title = 2131362016;
   /**
    * The twenty mtrl_ fields run without a break from 2131362017 to 2131362036 in name order, so
    * adding one between them would shift every later value.
    */
   public static final int mtrl_calendar_day_selector_frame = 2131362017;
   public static final int mtrl_calendar_days_of_week = 2131362018;
   public static final int mtrl_calendar_frame = 2131362019;
   public static final int mtrl_calendar_main_pane = 2131362020;
   public static final int mtrl_calendar_months = 2131362021;
   public static final int mtrl_calendar_selection_frame = 2131362022;
   public static final int mtrl_calendar_text_input_frame = 2131362023;
   public static final int mtrl_calendar_year_selector_frame = 2131362024;
   public static final int mtrl_card_checked_layer_id = 2131362025;
   public static final int mtrl_child_content_container = 2131362026;
   public static final int mtrl_internal_children_alpha_tag = 2131362027;
   public static final int mtrl_picker_fullscreen = 2131362028;
   public static final int mtrl_picker_header = 2131362029;
   public static final int mtrl_picker_header_selection_text = 2131362030;
   public static final int mtrl_picker_header_title_and_selection = 2131362031;
   public static final int mtrl_picker_header_toggle = 2131362032;
   public static final int mtrl_picker_text_input_date = 2131362033;
   public static final int mtrl_picker_text_input_range_end = 2131362034;
   public static final int mtrl_picker_text_input_range_start = 2131362035;
   public static final int mtrl_picker_title_text = 2131362036;
   public static final int multiply = 2131362037;
   public static final int navigation_header_container = 2131362038;
   public static final int never = 2131362039;
   /**
    * none is 2131362041, two above never, so the numbering skips a value here too.
    */
   public static final int none = 2131362041;
   public static final int normal = 2131362042;
   public static final int notification_background = 2131362043;
   public static final int notification_main_column = 2131362044;
   public static final int notification_main_column_container = 2131362045;
   public static final int nowrap = 2131362046;
   public static final int off = 2131362047;
   public static final int omnibox_title_section = 2131362048;
   public static final int omnibox_url_section = 2131362049;
   public static final int on = 2131362050;
   public static final int orientationPropertyManager = 2131362051;
   public static final int outline = 2131362052;
   public static final int paddingBottomPropertyManager = 2131362053;
   public static final int paddingLeftPropertyManager = 2131362054;
   public static final int paddingRightPropertyManager = 2131362055;
   public static final int paddingTopPropertyManager = 2131362056;
   public static final int panel = 2131362057;
   public static final int parallax = 2131362058;
   public static final int parentPanel = 2131362059;
   public static final int parent_matrix = 2131362060;
   public static final int password_toggle = 2131362061;
   /**
    * pin is 2131362063, two above password_toggle, even though the two are declared next to each
    * other.
    */
   public static final int pin = 2131362063;
   public static final int plain = 2131362064;
   public static final int play_pause_button = 2131362065;
   /**
    * progress is 2131362068; the values 2131362066 and 2131362067 between play_pause_button and
    * progress belong to the two postOptions blank finals set in the static block.
    */
   public static final int progress = 2131362068;
   public static final int progress_circular = 2131362069;
   public static final int progress_horizontal = 2131362070;
   public static final int radio = 2131362071;
   public static final int recycler_view = 2131362072;
   public static final int rfc822 = 2131362073;
   public static final int right = 2131362074;
   public static final int rightMarginPropertyManager = 2131362075;
   public static final int right_icon = 2131362076;
   public static final int right_side = 2131362077;
   public static final int rotationXPropertyManager = 2131362078;
   public static final int rotationYPropertyManager = 2131362079;
   public static final int rotationZPropertyManager = 2131362080;
   public static final int rounded = 2131362081;
   public static final int row = 2131362082;
   public static final int row_reverse = 2131362083;
   public static final int save_non_transition_alpha = 2131362084;
   public static final int save_overlay_view = 2131362085;
   public static final int scale = 2131362086;
   public static final int scaleXPropertyManager = 2131362087;
   public static final int scaleYPropertyManager = 2131362088;
   public static final int scale_down = 2131362089;
   public static final int screen = 2131362090;
   public static final int scrollIndicatorDown = 2131362092;
   public static final int scrollIndicatorUp = 2131362093;
   public static final int scrollView = 2131362094;
   public static final int scrollable = 2131362095;
   /**
    * Blank final set to 2131362096 in the static block, directly below search_badge (2131362097),
    * which opens the search_ run declared further down.
    */
   public static final int search;
   /**
    * selected is 2131362110, one above select_dialog_listview (2131362109), which is declared
    * later in the file.
    */
   public static final int selected = 2131362110;
   public static final int selectedPropertyManager = 2131362111;
   public static final int showCustom = 2131362113;
   public static final int showHome = 2131362114;
   public static final int showTitle = 2131362115;
   /**
    * slide is 2131362117, two above showTitle (2131362115).
    */
   public static final int slide = 2131362117;
   public static final int smallLabel = 2131362118;
   /**
    * snackbar_action is 2131362119; snackbar_text, a blank final, takes the next value,
    * 2131362120.
    */
   public static final int snackbar_action = 2131362119;
   public static final int sortFilterMenuOptions = 2131362123;
   public static final int space_around = 2131362124;
   public static final int space_between = 2131362125;
   public static final int space_evenly = 2131362126;
   public static final int spacer = 2131362127;
   public static final int spinner = 2131362128;
   /**
    * src_over (2131362132) follows src_atop and src_in (2131362130, 2131362131), which are
    * declared near the end of the class.
    */
   public static final int src_over = 2131362132;
   public static final int standard = 2131362133;
   public static final int start = 2131362134;
   public static final int stateful_view_content_state = 2131362135;
   public static final int status_bar_latest_event_content = 2131362136;
   public static final int stretch = 2131362137;
   public static final int submenuarrow = 2131362138;
   public static final int submit_area = 2131362139;
   public static final int swap = 2131362140;
   public static final int switchWidget = 2131362141;
   public static final int tabMode = 2131362142;
   public static final int tag_accessibility_actions = 2131362143;
   public static final int tag_accessibility_clickable_spans = 2131362144;
   public static final int tag_accessibility_heading = 2131362145;
   public static final int tag_accessibility_pane_title = 2131362146;
   public static final int tag_screen_reader_focusable = 2131362147;
   public static final int tag_transition_group = 2131362148;
   public static final int tag_unhandled_key_event_manager = 2131362149;
   public static final int tag_unhandled_key_listeners = 2131362150;
   public static final int test_checkbox_android_button_tint = 2131362151;
   public static final int test_checkbox_app_button_tint = 2131362152;
   public static final int text = 2131362153;
   public static final int text1 = 2131362154;
   public static final int text2 = 2131362155;
   /**
    * textPropertyManager is 2131362158; textColorFilterPropertyManager, declared last among the
    * initialized fields, holds 2131362156, and text2 sorts before both because 2 is below C.
    */
   public static final int textPropertyManager = 2131362158;
   public static final int textSpacerNoButtons = 2131362159;
   public static final int textSpacerNoTitle = 2131362160;
   /**
    * text_input_end_icon is 2131362162, two above textSpacerNoTitle; the underscore sorts after
    * uppercase S, so text_ names follow textSpacer names.
    */
   public static final int text_input_end_icon = 2131362162;
   public static final int text_input_start_icon = 2131362163;
   public static final int textinput_counter = 2131362164;
   public static final int textinput_error = 2131362165;
   public static final int textinput_helper_text = 2131362166;
   /**
    * thinWorm (2131362167) precedes thing_proto because uppercase W sorts below lowercase g.
    */
   public static final int thinWorm = 2131362167;
   public static final int thing_proto = 2131362168;
   public static final int time = 2131362169;
   public static final int timePrecisionAssociated = 2131362170;
   public static final int title = 2131362171;
   public static final int titleDividerNoCustom = 2131362172;
   public static final int title_template = 2131362173;
   public static final int top = 2131362174;
   public static final int topMarginPropertyManager = 2131362175;
   public static final int topPanel = 2131362176;
   public static final int touch_outside = 2131362177;
   /**
    * transitionNamePropertyManager (2131362178) comes before transition_current_scene because
    * uppercase N is below the underscore.
    */
   public static final int transitionNamePropertyManager = 2131362178;
   public static final int transition_current_scene = 2131362179;
   public static final int transition_layout_save = 2131362180;
   public static final int transition_position = 2131362181;
   public static final int transition_scene_layoutid_cache = 2131362182;
   public static final int transition_transform = 2131362183;
   public static final int translationXPropertyManager = 2131362184;
   public static final int translationYPropertyManager = 2131362185;
   public static final int translationZPropertyManager = 2131362186;
   public static final int unchecked = 2131362187;
   public static final int uniform = 2131362188;
   public static final int unlabeled = 2131362189;
   public static final int up = 2131362190;
   public static final int url = 2131362191;
   public static final int useLogo = 2131362192;
   public static final int vertical = 2131362193;
   /**
    * video_title is 2131362194, and the next value, 2131362195, is view_offset_helper, declared at
    * the top of the class.
    */
   public static final int video_title = 2131362194;
   /**
    * visibilityPropertyManager precedes visible because the sixth letters compare i against l.
    */
   public static final int visibilityPropertyManager = 2131362196;
   public static final int visible = 2131362197;
   public static final int wide = 2131362198;
   public static final int withText = 2131362199;
   public static final int worm = 2131362200;
   public static final int wrap = 2131362201;
   public static final int wrap_content = 2131362202;
   public static final int wrap_reverse = 2131362203;
   /**
    * These last two initialized fields hold the highest values in the table, 2131362204 and
    * 2131362205.
    */
   public static final int youtube_button = 2131362204;
   public static final int youtube_player_seekbar = 2131362205;
   /**
    * Two blank finals set in the static block to 2131362066 and 2131362067; showPostInEnglish
    * sorts first because h is below o.
    */
   public static final int postOptions_showPostInEnglish;
   public static final int postOptions_sortGroup;
   /**
    * Blank final set to 2131362120 in the static block, one above snackbar_action.
    */
   public static final int snackbar_text;
   /**
    * The search_ fields run from 2131362097 to 2131362106, continuing directly from the blank
    * final search at 2131362096.
    */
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
   /**
    * seekbar, seekbar_value and select_dialog_listview take 2131362107 to 2131362109, bridging the
    * search_ run and selected at 2131362110.
    */
   public static final int seekbar = 2131362107;
   public static final int seekbar_value = 2131362108;
   public static final int select_dialog_listview = 2131362109;
   /**
    * shortcut is 2131362112, between selectedPropertyManager (2131362111) and showCustom
    * (2131362113).
    */
   public static final int shortcut = 2131362112;
   /**
    * split_action_bar is 2131362129, between spinner (2131362128) and src_atop (2131362130); spi
    * sorts before spl because i is below l.
    */
   public static final int split_action_bar = 2131362129;
   public static final int src_atop = 2131362130;
   public static final int src_in = 2131362131;
   /**
    * textColorFilterPropertyManager holds 2131362156, one above text2 (2131362155).
    */
   public static final int textColorFilterPropertyManager = 2131362156;

   static {
      // Runs once when the class is initialized. Each of the seven blank finals must be assigned
      // exactly once in this block, or the class does not compile.
      bulletPointInfoViewPropertyTag = 2131361879;
      exploreBlockViewViewType = 2131361947;
      isUiBlock = 2131361987;
      postOptions_showPostInEnglish = 2131362066;
      postOptions_sortGroup = 2131362067;
      // Giving search an initializer in place of this assignment would make it a compile-time
      // constant, so other classes would inline it and stop loading it from here at run time.
      search = 2131362096;
      snackbar_text = 2131362120;
   }
}
