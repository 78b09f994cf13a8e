/*
 * Holds int constants for string resources in two blocks: fixed literals first, then values copied
 * from fema.moviesfad.R.string fields. Entries within each block are sorted by name, and code
 * reads the static fields directly without creating an instance.
 */
package app.core;

/**
 * Each literal below is a compile-time constant, so Java copies its value into every class that
 * reads it, and a changed value takes effect only in classes recompiled afterwards.
 */
public final class StringResources {
    /**
     * The literals rise by one per entry in name order, from 2131755008 here to 2131755138 at
     * utils_units_time_second. That range holds 131 values across 130 entries because 2131755065
     * is not assigned, so a value cannot be worked out from an entry's position past that point.
     */
    public static final int empty = 2131755008;
    /**
     * The everyfad entries run from here to everyfad_x_years_old in plain name order, so
     * everyfad_common_* comes before everyfad_consumed_* and the everyfad_x_* entries come last.
     */
    public static final int everyfad_common_images = 2131755009;
    public static final int everyfad_common_videos = 2131755010;
    public static final int everyfad_consumed_video_other_visions_of_year_x = 2131755011;
    public static final int everyfad_consumed_video_visions_of_month_year_x = 2131755012;
    public static final int everyfad_consumed_video_visions_of_year_x = 2131755013;
    public static final int everyfad_consumed_x_times = 2131755014;
    public static final int everyfad_delete_x_viewings_question = 2131755015;
    public static final int everyfad_deselect_x_episodes_question = 2131755016;
    public static final int everyfad_deselect_x_items_question = 2131755017;
    public static final int everyfad_deselect_x_movies_question = 2131755018;
    public static final int everyfad_deselect_x_seasons_question = 2131755019;
    public static final int everyfad_entities_consumed = 2131755020;
    public static final int everyfad_episodes_watched = 2131755021;
    public static final int everyfad_in_x_lists = 2131755022;
    public static final int everyfad_movies_watched = 2131755023;
    public static final int everyfad_not_watched_plural = 2131755024;
    public static final int everyfad_unique_entities_consumed = 2131755025;
    public static final int everyfad_unique_movies_watched = 2131755026;
    public static final int everyfad_watched_plural = 2131755027;
    public static final int everyfad_watched_x_times = 2131755028;
    public static final int everyfad_x_collections = 2131755029;
    public static final int everyfad_x_country = 2131755030;
    public static final int everyfad_x_entities = 2131755031;
    public static final int everyfad_x_entities_consumed = 2131755032;
    public static final int everyfad_x_entities_not_consumed = 2131755033;
    public static final int everyfad_x_episodes = 2131755034;
    public static final int everyfad_x_episodes_not_watched = 2131755035;
    public static final int everyfad_x_episodes_selected = 2131755036;
    public static final int everyfad_x_episodes_watched = 2131755037;
    public static final int everyfad_x_filters = 2131755038;
    public static final int everyfad_x_items_out_of_y_consumed = 2131755039;
    public static final int everyfad_x_items_selected = 2131755040;
    public static final int everyfad_x_manually_excluded = 2131755041;
    public static final int everyfad_x_movie_certifications = 2131755042;
    public static final int everyfad_x_movies = 2131755043;
    public static final int everyfad_x_movies_not_watched = 2131755044;
    public static final int everyfad_x_movies_selected = 2131755045;
    public static final int everyfad_x_movies_watched = 2131755046;
    public static final int everyfad_x_people = 2131755047;
    public static final int everyfad_x_production_company = 2131755048;
    public static final int everyfad_x_seasons_selected = 2131755049;
    public static final int everyfad_x_shows = 2131755050;
    public static final int everyfad_x_tv_certifications = 2131755051;
    public static final int everyfad_x_unique_entities_consumed = 2131755052;
    public static final int everyfad_x_unique_movies_watched = 2131755053;
    public static final int everyfad_x_votes = 2131755054;
    public static final int everyfad_x_years_old = 2131755055;
    /**
     * Nine handedness entries: ambidextrous, left_handed and right_handed, each in female, male
     * and neutral forms, with values 2131755056 through 2131755064.
     */
    public static final int handedness_ambidextrous_female = 2131755056;
    public static final int handedness_ambidextrous_male = 2131755057;
    public static final int handedness_ambidextrous_neutral = 2131755058;
    public static final int handedness_left_handed_female = 2131755059;
    public static final int handedness_left_handed_male = 2131755060;
    public static final int handedness_left_handed_neutral = 2131755061;
    public static final int handedness_right_handed_female = 2131755062;
    public static final int handedness_right_handed_male = 2131755063;
    public static final int handedness_right_handed_neutral = 2131755064;
    /**
     * Comes right after the one skipped value, so its value 2131755066 is two above the last
     * handedness entry.
     */
    public static final int mtrl_badge_content_description = 2131755066;
    /**
     * Two users_external_accounts entries, consecutive after mtrl_badge_content_description.
     */
    public static final int users_external_accounts_connect_x_here = 2131755067;
    public static final int users_external_accounts_you_can_connect_your_x_accounts_later = 2131755068;
    /**
     * Eleven utils_datetime entries: the units day, month and year, plus in_x_ and x_..._ago forms
     * for days, hours, minutes and seconds.
     */
    public static final int utils_datetime_day = 2131755069;
    public static final int utils_datetime_in_x_days = 2131755070;
    public static final int utils_datetime_in_x_hours = 2131755071;
    public static final int utils_datetime_in_x_minutes = 2131755072;
    public static final int utils_datetime_in_x_seconds = 2131755073;
    public static final int utils_datetime_month = 2131755074;
    public static final int utils_datetime_x_days_ago = 2131755075;
    public static final int utils_datetime_x_hours_ago = 2131755076;
    public static final int utils_datetime_x_minutes_ago = 2131755077;
    public static final int utils_datetime_x_seconds_ago = 2131755078;
    public static final int utils_datetime_year = 2131755079;
    /**
     * Fifteen utils_time_interval entries in three styles, long, medium and short, each with days,
     * hours, milliseconds, minutes and seconds; the style is the outer grouping only because the
     * names sort that way.
     */
    public static final int utils_time_interval_long_days = 2131755080;
    public static final int utils_time_interval_long_hours = 2131755081;
    public static final int utils_time_interval_long_milliseconds = 2131755082;
    public static final int utils_time_interval_long_minutes = 2131755083;
    public static final int utils_time_interval_long_seconds = 2131755084;
    public static final int utils_time_interval_medium_days = 2131755085;
    public static final int utils_time_interval_medium_hours = 2131755086;
    public static final int utils_time_interval_medium_milliseconds = 2131755087;
    public static final int utils_time_interval_medium_minutes = 2131755088;
    public static final int utils_time_interval_medium_seconds = 2131755089;
    public static final int utils_time_interval_short_days = 2131755090;
    public static final int utils_time_interval_short_hours = 2131755091;
    public static final int utils_time_interval_short_milliseconds = 2131755092;
    public static final int utils_time_interval_short_minutes = 2131755093;
    public static final int utils_time_interval_short_seconds = 2131755094;
    /**
     * Two area units, followed by fourteen length units that mix metric and imperial names, all
     * sorted by name, so foot sits between decimeter and hectometer.
     */
    public static final int utils_units_area_acre = 2131755095;
    public static final int utils_units_area_hectare = 2131755096;
    public static final int utils_units_length_centimeter = 2131755097;
    public static final int utils_units_length_decameter = 2131755098;
    public static final int utils_units_length_decimeter = 2131755099;
    public static final int utils_units_length_foot = 2131755100;
    public static final int utils_units_length_hectometer = 2131755101;
    public static final int utils_units_length_inch = 2131755102;
    public static final int utils_units_length_kilometer = 2131755103;
    public static final int utils_units_length_meter = 2131755104;
    public static final int utils_units_length_micrometer = 2131755105;
    public static final int utils_units_length_mile = 2131755106;
    public static final int utils_units_length_millimeter = 2131755107;
    public static final int utils_units_length_nanometer = 2131755108;
    public static final int utils_units_length_picometer = 2131755109;
    public static final int utils_units_length_yard = 2131755110;
    /**
     * Twenty metric prefix names from yocto to yotta, ordered by name rather than by size, so exa
     * comes right after deci.
     */
    public static final int utils_units_neutral_atto = 2131755111;
    public static final int utils_units_neutral_centi = 2131755112;
    public static final int utils_units_neutral_deca = 2131755113;
    public static final int utils_units_neutral_deci = 2131755114;
    public static final int utils_units_neutral_exa = 2131755115;
    public static final int utils_units_neutral_femto = 2131755116;
    public static final int utils_units_neutral_giga = 2131755117;
    public static final int utils_units_neutral_hecto = 2131755118;
    public static final int utils_units_neutral_kilo = 2131755119;
    public static final int utils_units_neutral_mega = 2131755120;
    public static final int utils_units_neutral_micro = 2131755121;
    public static final int utils_units_neutral_milli = 2131755122;
    public static final int utils_units_neutral_nano = 2131755123;
    public static final int utils_units_neutral_peta = 2131755124;
    public static final int utils_units_neutral_pico = 2131755125;
    public static final int utils_units_neutral_tera = 2131755126;
    public static final int utils_units_neutral_yocto = 2131755127;
    public static final int utils_units_neutral_yotta = 2131755128;
    public static final int utils_units_neutral_zepto = 2131755129;
    public static final int utils_units_neutral_zetta = 2131755130;
    /**
     * Eight time units from picosecond to day, also in name order.
     */
    public static final int utils_units_time_day = 2131755131;
    public static final int utils_units_time_hour = 2131755132;
    public static final int utils_units_time_microsecond = 2131755133;
    public static final int utils_units_time_millisecond = 2131755134;
    public static final int utils_units_time_minute = 2131755135;
    public static final int utils_units_time_nanosecond = 2131755136;
    public static final int utils_units_time_picosecond = 2131755137;
    public static final int utils_units_time_second = 2131755138;

    /**
     * Ids the stats and consumption screens also read from here; they are the app's R.string ids
     * (as in StringResources2).
     */
    public static final int everyfad_choose_another_year = fema.moviesfad.R.string.everyfad_choose_another_year;
    /**
     * Unlike the literals above, each value here is taken from the named R.string field; where
     * that field is itself a compile-time constant, Java still copies its value in at compile
     * time.
     */
    public static final int everyfad_choose_year = fema.moviesfad.R.string.everyfad_choose_year;
    public static final int everyfad_consumed_video_vision_add_action = fema.moviesfad.R.string.everyfad_consumed_video_vision_add_action;
    public static final int everyfad_delete_all_viewings = fema.moviesfad.R.string.everyfad_delete_all_viewings;
    public static final int everyfad_preference_key_prefer_count_statistics = fema.moviesfad.R.string.everyfad_preference_key_prefer_count_statistics;
    public static final int everyfad_statistics_must_be_logged_in_message = fema.moviesfad.R.string.everyfad_statistics_must_be_logged_in_message;
    public static final int everyfad_statistics_not_enough_data_in_account = fema.moviesfad.R.string.everyfad_statistics_not_enough_data_in_account;
    public static final int everyfad_statistics_prefer_runtime = fema.moviesfad.R.string.everyfad_statistics_prefer_runtime;
    public static final int everyfad_stats_example_data = fema.moviesfad.R.string.everyfad_stats_example_data;
    public static final int everyfad_stats_example_data_action = fema.moviesfad.R.string.everyfad_stats_example_data_action;
    public static final int everyfad_stats_example_data_back = fema.moviesfad.R.string.everyfad_stats_example_data_back;
    public static final int everyfad_stats_since_the_beginning = fema.moviesfad.R.string.everyfad_stats_since_the_beginning;
    public static final int everyfad_stats_title = fema.moviesfad.R.string.everyfad_stats_title;
    /**
     * The last three entries belong to the users_ and utils_ prefixes and keep name order after
     * the everyfad_ entries.
     */
    public static final int users_common_log_in_action = fema.moviesfad.R.string.users_common_log_in_action;
    public static final int utils_common_deleting___ = fema.moviesfad.R.string.utils_common_deleting___;
    public static final int utils_common_it_may_take_some_seconds = fema.moviesfad.R.string.utils_common_it_may_take_some_seconds;
}
