/*
 * Integer resource ids, one static constant per resource name. BaseSettingsFragment passes pref_ui
 * to addPreferencesFromResource. Each value must match the id the resource was packaged with, or
 * lookups resolve to the wrong resource or fail.
 */
package app.core;

public final class ResourceIds {
    public static final int backup_config = 2132082688;
    public static final int cloud_file_paths = 2132082689;
    public static final int device_identification_backup_rules = 2132082690;
    public static final int everyfad_file_paths = 2132082691;
    public static final int logsdb_filespaths = 2132082692;
    public static final int pref_data_accounts = 2132082693;
    public static final int pref_ui = 2132082696;
    public static final int standalone_badge = 2132082697;
    public static final int standalone_badge_gravity_bottom_end = 2132082698;
    public static final int standalone_badge_gravity_bottom_start = 2132082699;
    public static final int standalone_badge_gravity_top_start = 2132082700;
}
