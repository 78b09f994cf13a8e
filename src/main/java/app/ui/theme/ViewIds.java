/*
 * Republishes view ID resources from the generated R class of the fema.moviesfad package as public
 * int constants in app.ui.theme. Each field is assigned once, during class initialization, from
 * the matching R.id entry and never changes afterwards. An ID of this kind can identify a view for
 * findViewById or serve as the key of View.setTag(int, Object); which role a given entry plays is
 * set by the code that reads it, not here. The class keeps no other state and has no methods.
 */
package app.ui.theme;

import fema.moviesfad.R;

/**
 * Final and stateless: every member is a static field, so there is nothing to instantiate or
 * override, and callers read the constants directly as ViewIds.name.
 */
public final class ViewIds {
    /**
     * Names are ordered by character code, which is why the uppercase entries come first,
     * underscore sorts between uppercase and lowercase letters, and scrollIndicatorUp precedes
     * scrollView and scrollable; placing a new entry by that rule keeps repeats easy to spot, and
     * a repeated field name would not compile anyway.
     */
    public final static int BOTTOM_END = R.id.BOTTOM_END;

    public final static int BOTTOM_START = R.id.BOTTOM_START;
    public final static int TOP_END = R.id.TOP_END;
    public final static int TOP_START = R.id.TOP_START;
    /**
     * Each right-hand side references R.id by name, so removing the resource breaks compilation of
     * this class, and renaming a field here breaks every caller that reads it.
     */
    public final static int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The custom action IDs run from 0 through 31, thirty-two entries in all; because sorting is
     * by text rather than by number, 10 to 19 sit between 1 and 2, so checking for a missing index
     * means reading the numbers, not counting lines.
     */
    public final static int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public final static int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public final static int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public final static int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public final static int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public final static int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public final static int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public final static int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public final static int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public final static int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public final static int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public final static int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

    public final static int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public final static int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public final static int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public final static int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public final static int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public final static int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public final static int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public final static int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public final static int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public final static int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public final static int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public final static int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public final static int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public final static int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public final static int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

    public final static int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

    public final static int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

    public final static int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

    public final static int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

    public final static int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

    /**
     * The action_ group shares one prefix and sorts together; action_bar comes before
     * action_bar_activity_content because a name that is a prefix of another sorts first, and
     * actions follows action_text because underscore sorts before lowercase letters.
     */
    public final static int action_bar = R.id.action_bar;

    public final static int action_bar_activity_content = R.id.action_bar_activity_content;

    public final static int action_bar_container = R.id.action_bar_container;

    public final static int action_bar_root = R.id.action_bar_root;

    public final static int action_bar_spinner = R.id.action_bar_spinner;

    public final static int action_bar_subtitle = R.id.action_bar_subtitle;

    public final static int action_bar_title = R.id.action_bar_title;

    public final static int action_container = R.id.action_container;

    public final static int action_context_bar = R.id.action_context_bar;

    public final static int action_divider = R.id.action_divider;

    public final static int action_image = R.id.action_image;

    public final static int action_menu_divider = R.id.action_menu_divider;

    public final static int action_menu_presenter = R.id.action_menu_presenter;

    public final static int action_mode_bar = R.id.action_mode_bar;

    public final static int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public final static int action_mode_close_button = R.id.action_mode_close_button;

    public final static int action_text = R.id.action_text;

    public final static int actions = R.id.actions;

    /**
     * Entries ending in PropertyManager are not grouped together; ordering by full name scatters
     * them, from activePropertyManager here to visibilityPropertyManager near the end, so a search
     * by suffix, not by position, finds them all.
     */
    public final static int activePropertyManager = R.id.activePropertyManager;

    public final static int activity_chooser_view_content = R.id.activity_chooser_view_content;

    public final static int add = R.id.add;

    public final static int alertTitle = R.id.alertTitle;

    public final static int alignBounds = R.id.alignBounds;

    public final static int alignMargins = R.id.alignMargins;

    public final static int alphaPropertyManager = R.id.alphaPropertyManager;

    public final static int async = R.id.async;

    public final static int auto = R.id.auto;

    public final static int backgroundPropertyManager = R.id.backgroundPropertyManager;

    public final static int blocking = R.id.blocking;

    public final static int bottom = R.id.bottom;

    public final static int bottomMarginPropertyManager = R.id.bottomMarginPropertyManager;
    public final static int buttonPanel = R.id.buttonPanel;

    public final static int cancel_button = R.id.cancel_button;

    public final static int center = R.id.center;

    public final static int checkbox = R.id.checkbox;

    public final static int checked = R.id.checked;

    public final static int checkedPropertyManager = R.id.checkedPropertyManager;

    public final static int childEntranceAnimator = R.id.childEntranceAnimator;

    public final static int chip = R.id.chip;

    public final static int chip_group = R.id.chip_group;

    public final static int chronometer = R.id.chronometer;

    public final static int clear_text = R.id.clear_text;

    public final static int clickPropertyManager = R.id.clickPropertyManager;

    public final static int colorFilterPropertyManager = R.id.colorFilterPropertyManager;

    /**
     * Like its neighbours, each of these fields repeats the name of the R.id entry it reads; the
     * compiler does not enforce that match, so a mismatched pair would still build while pointing
     * at a different resource than its name says.
     */
    public final static int com_syvorix_android_core_view_attached_runnables = R.id.com_syvorix_android_core_view_attached_runnables;

    public final static int com_syvorix_android_core_view_attacher = R.id.com_syvorix_android_core_view_attacher;

    public final static int com_syvorix_dataflow_android_field_adapter_binded_field = R.id.com_syvorix_dataflow_android_field_adapter_binded_field;

    /**
     * Despite the Tag in its name, this is an ordinary id resource handle like every other field
     * here; the name does not change how it is stored or read.
     */
    public final static int componentTypeTag = R.id.componentTypeTag;

    public final static int confirm_button = R.id.confirm_button;

    public final static int container = R.id.container;

    public final static int content = R.id.content;

    public final static int contentPanel = R.id.contentPanel;

    public final static int coordinator = R.id.coordinator;

    public final static int custom = R.id.custom;

    public final static int customPanel = R.id.customPanel;

    public final static int cut = R.id.cut;

    public final static int date_picker_actions = R.id.date_picker_actions;

    public final static int decor_content_parent = R.id.decor_content_parent;

    public final static int default_activity_button = R.id.default_activity_button;

    public final static int design_bottom_sheet = R.id.design_bottom_sheet;

    public final static int design_menu_item_action_area = R.id.design_menu_item_action_area;

    public final static int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

    public final static int design_menu_item_text = R.id.design_menu_item_text;

    public final static int design_navigation_view = R.id.design_navigation_view;

    public final static int dialog_button = R.id.dialog_button;

    public final static int dropdown_menu = R.id.dropdown_menu;

    public final static int edit_query = R.id.edit_query;

    public final static int enabledPropertyManager = R.id.enabledPropertyManager;

    public final static int end = R.id.end;

    public final static int expand_activities_button = R.id.expand_activities_button;

    public final static int expanded_menu = R.id.expanded_menu;

    public final static int fade = R.id.fade;

    public final static int fadeAnimatorHandler = R.id.fadeAnimatorHandler;
    public final static int fill = R.id.fill;
    public final static int filled = R.id.filled;

    public final static int filter_chip = R.id.filter_chip;

    public final static int fixed = R.id.fixed;

    public final static int forever = R.id.forever;

    public final static int ghost_view = R.id.ghost_view;

    public final static int ghost_view_holder = R.id.ghost_view_holder;

    public final static int group_divider = R.id.group_divider;

    public final static int hintTextColorFilterPropertyManager = R.id.hintTextColorFilterPropertyManager;

    public final static int home = R.id.home;

    public final static int horizontal = R.id.horizontal;

    public final static int icon = R.id.icon;

    public final static int icon_frame = R.id.icon_frame;

    public final static int icon_group = R.id.icon_group;

    public final static int image = R.id.image;

    public final static int info = R.id.info;

    /**
     * isUiBlock reads like a flag but is an int ID resource; it holds no boolean, and whatever
     * state it marks lives with the views or tags that use this key.
     */
    public final static int isUiBlock = R.id.isUiBlock;

    public final static int italic = R.id.italic;

    public final static int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    public final static int labeled = R.id.labeled;

    public final static int largeLabel = R.id.largeLabel;

    public final static int left = R.id.left;

    public final static int leftDrawer = R.id.leftDrawer;

    public final static int leftMarginPropertyManager = R.id.leftMarginPropertyManager;

    public final static int line1 = R.id.line1;

    public final static int line3 = R.id.line3;

    public final static int listMode = R.id.listMode;

    public final static int list_item = R.id.list_item;

    public final static int longClickPropertyManager = R.id.longClickPropertyManager;

    public final static int masked = R.id.masked;

    public final static int message = R.id.message;

    public final static int mini = R.id.mini;

    public final static int month_grid = R.id.month_grid;

    public final static int month_navigation_bar = R.id.month_navigation_bar;

    public final static int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;

    public final static int month_navigation_next = R.id.month_navigation_next;
    public final static int month_navigation_previous = R.id.month_navigation_previous;

    public final static int month_title = R.id.month_title;

    /**
     * The mtrl_ entries sort as one run, with calendar names before card, child, internal and
     * picker names, following the character order of the segment after the shared prefix.
     */
    public final static int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;

    public final static int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;

    public final static int mtrl_calendar_frame = R.id.mtrl_calendar_frame;

    public final static int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;

    public final static int mtrl_calendar_months = R.id.mtrl_calendar_months;

    public final static int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;

    public final static int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;

    public final static int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;

    public final static int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;

    public final static int mtrl_child_content_container = R.id.mtrl_child_content_container;

    public final static int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

    public final static int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;

    public final static int mtrl_picker_header = R.id.mtrl_picker_header;

    public final static int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;

    public final static int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;

    public final static int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public final static int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;

    public final static int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;

    public final static int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;

    public final static int mtrl_picker_title_text = R.id.mtrl_picker_title_text;

    public final static int multiply = R.id.multiply;

    public final static int navigation_header_container = R.id.navigation_header_container;

    /**
     * Short plain-word names such as none, normal, off and on are still view ID resources; their
     * values are opaque int handles, and nothing in this class ties them to any setting of the
     * same name.
     */
    public final static int none = R.id.none;

    public final static int normal = R.id.normal;

    public final static int notification_background = R.id.notification_background;

    public final static int notification_main_column = R.id.notification_main_column;

    public final static int notification_main_column_container = R.id.notification_main_column_container;

    public final static int off = R.id.off;

    public final static int on = R.id.on;

    public final static int orientationPropertyManager = R.id.orientationPropertyManager;

    public final static int outline = R.id.outline;

    public final static int paddingBottomPropertyManager = R.id.paddingBottomPropertyManager;

    public final static int paddingLeftPropertyManager = R.id.paddingLeftPropertyManager;

    public final static int paddingRightPropertyManager = R.id.paddingRightPropertyManager;

    public final static int paddingTopPropertyManager = R.id.paddingTopPropertyManager;

    public final static int parallax = R.id.parallax;

    public final static int parentPanel = R.id.parentPanel;

    public final static int parent_matrix = R.id.parent_matrix;

    public final static int password_toggle = R.id.password_toggle;

    public final static int pin = R.id.pin;

    public final static int progress_circular = R.id.progress_circular;

    public final static int progress_horizontal = R.id.progress_horizontal;

    public final static int radio = R.id.radio;

    public final static int recycler_view = R.id.recycler_view;

    public final static int right = R.id.right;

    public final static int rightMarginPropertyManager = R.id.rightMarginPropertyManager;

    public final static int right_icon = R.id.right_icon;

    public final static int right_side = R.id.right_side;

    /**
     * The rotation, scale and translation entries come one per axis, so code touching one axis of
     * a transform has a separate key for each; rotation and translation have X, Y and Z, while
     * scale has only X and Y.
     */
    public final static int rotationXPropertyManager = R.id.rotationXPropertyManager;

    public final static int rotationYPropertyManager = R.id.rotationYPropertyManager;

    public final static int rotationZPropertyManager = R.id.rotationZPropertyManager;

    public final static int rounded = R.id.rounded;
    public final static int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public final static int save_overlay_view = R.id.save_overlay_view;
    public final static int scale = R.id.scale;

    public final static int scaleXPropertyManager = R.id.scaleXPropertyManager;

    public final static int scaleYPropertyManager = R.id.scaleYPropertyManager;

    public final static int screen = R.id.screen;

    public final static int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public final static int scrollIndicatorUp = R.id.scrollIndicatorUp;

    public final static int scrollView = R.id.scrollView;
    public final static int scrollable = R.id.scrollable;
    /**
     * The search_ group sorts as one contiguous run because every name shares the prefix and
     * differs only after it, e.g. search_badge before search_voice_btn.
     */
    public final static int search_badge = R.id.search_badge;
    public final static int search_bar = R.id.search_bar;
    public final static int search_button = R.id.search_button;
    public final static int search_close_btn = R.id.search_close_btn;
    public final static int search_edit_frame = R.id.search_edit_frame;
    public final static int search_go_btn = R.id.search_go_btn;
    public final static int search_mag_icon = R.id.search_mag_icon;
    public final static int search_plate = R.id.search_plate;
    public final static int search_src_text = R.id.search_src_text;
    public final static int search_voice_btn = R.id.search_voice_btn;

    public final static int seekbar = R.id.seekbar;

    public final static int seekbar_value = R.id.seekbar_value;

    public final static int select_dialog_listview = R.id.select_dialog_listview;

    public final static int selected = R.id.selected;

    public final static int selectedPropertyManager = R.id.selectedPropertyManager;

    public final static int shortcut = R.id.shortcut;

    public final static int slide = R.id.slide;

    public final static int smallLabel = R.id.smallLabel;

    public final static int snackbar_action = R.id.snackbar_action;

    public final static int snackbar_text = R.id.snackbar_text;

    public final static int spacer = R.id.spacer;

    public final static int spinner = R.id.spinner;

    public final static int split_action_bar = R.id.split_action_bar;

    /**
     * src_atop, src_in and src_over sort by their last segment; like the other entries, only their
     * int handles are exported here.
     */
    public final static int src_atop = R.id.src_atop;
    public final static int src_in = R.id.src_in;
    public final static int src_over = R.id.src_over;

    public final static int start = R.id.start;
    public final static int stretch = R.id.stretch;
    public final static int submenuarrow = R.id.submenuarrow;
    public final static int submit_area = R.id.submit_area;
    public final static int switchWidget = R.id.switchWidget;
    public final static int tabMode = R.id.tabMode;
    /**
     * As keys for View.setTag(int, Object), IDs taken from R pass the platform's check that the
     * key is an application resource ID, whereas a small literal such as 1 fails that check and
     * the call throws IllegalArgumentException.
     */
    public final static int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public final static int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    public final static int tag_accessibility_heading = R.id.tag_accessibility_heading;

    public final static int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    public final static int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    public final static int tag_transition_group = R.id.tag_transition_group;

    public final static int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public final static int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    public final static int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;

    public final static int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;

    /**
     * The text-prefixed names follow the same ordering: the bare name first, then text2 with its
     * digit, then uppercase continuations such as textColorFilterPropertyManager, then the
     * text_input forms, and textinput_ last.
     */
    public final static int text = R.id.text;

    public final static int text2 = R.id.text2;

    public final static int textColorFilterPropertyManager = R.id.textColorFilterPropertyManager;

    public final static int textPropertyManager = R.id.textPropertyManager;

    public final static int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public final static int textSpacerNoTitle = R.id.textSpacerNoTitle;

    public final static int text_input_end_icon = R.id.text_input_end_icon;

    public final static int text_input_start_icon = R.id.text_input_start_icon;

    public final static int textinput_counter = R.id.textinput_counter;

    public final static int textinput_error = R.id.textinput_error;

    public final static int textinput_helper_text = R.id.textinput_helper_text;

    public final static int time = R.id.time;

    public final static int title = R.id.title;

    public final static int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public final static int title_template = R.id.title_template;
    public final static int top = R.id.top;
    public final static int topMarginPropertyManager = R.id.topMarginPropertyManager;

    public final static int topPanel = R.id.topPanel;

    public final static int touch_outside = R.id.touch_outside;

    public final static int transitionNamePropertyManager = R.id.transitionNamePropertyManager;
    /**
     * transitionNamePropertyManager sorts before transition_current_scene because uppercase N
     * precedes underscore in character code.
     */
    public final static int transition_current_scene = R.id.transition_current_scene;

    public final static int transition_layout_save = R.id.transition_layout_save;

    public final static int transition_position = R.id.transition_position;

    public final static int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

    public final static int transition_transform = R.id.transition_transform;

    public final static int translationXPropertyManager = R.id.translationXPropertyManager;

    public final static int translationYPropertyManager = R.id.translationYPropertyManager;

    public final static int translationZPropertyManager = R.id.translationZPropertyManager;

    public final static int unchecked = R.id.unchecked;

    public final static int uniform = R.id.uniform;

    public final static int unlabeled = R.id.unlabeled;

    public final static int up = R.id.up;
    public final static int vertical = R.id.vertical;
    public final static int view_offset_helper = R.id.view_offset_helper;

    /**
     * visibilityPropertyManager is the last of the PropertyManager entries in sort order, closing
     * the scattered set that starts at activePropertyManager.
     */
    public final static int visibilityPropertyManager = R.id.visibilityPropertyManager;

    public final static int visible = R.id.visible;

    /**
     * The final entry closes the table; a new ID belongs at its sorted position rather than
     * appended here, unless it is kept apart in a block of its own as the badge entry is in
     * StringIds.
     */
    public final static int wrap_content = R.id.wrap_content;
}
