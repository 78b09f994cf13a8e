package app.info;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The static instance keeps this module, and through it the application, reachable for the life of
 * the process.
 */
@SuppressLint("StaticFieldLeak")
public final class PrivacySettingsManager extends ApplicationModule {
	public static PrivacySettingsManager instance;
	
	public final Set<PreferenceItem> settings;
	public final Comparator<PrivacyGroup> comparator;
	public final Map<PrivacyGroup, List<PreferenceItem>> settingsByGroup;
	
	public PrivacySettingsManager(@NonNull BaseApplication baseApplication, @NonNull Set<PreferenceItem> settings, @NonNull Comparator<PrivacyGroup> comparator) {
		super(baseApplication);
		
		this.settings = settings;
		this.comparator = comparator;
		// Published before settingsByGroup is assigned. A later construction replaces it.
		PrivacySettingsManager.instance = this;
		
		// Map each group to its settings.
		HashMap<PrivacyGroup, Set<PreferenceItem>> map = new HashMap<>();
		// Items are collected into a HashSet per group, so equal items collapse into one.
		for(PreferenceItem setting : PrivacySettingsManager.this.settings) {
			if(!map.containsKey(setting.group))
				map.put(setting.group, new HashSet<>());
			// Never true right after the put above; the check only satisfies the nullability
			// checker.
			if(map.get(setting.group) == null)
				throw new NullPointerException();
			//noinspection ConstantConditions
			map.get(setting.group).add(setting);
		}
		
		// Order the groups with the comparator and the settings of each group by title.
		HashMap<PrivacyGroup, List<PreferenceItem>> map2 = new LinkedHashMap<>(map.size());
		// Only groups that have at least one setting become keys.
		for(PrivacyGroup key : CollectionsKt.sortedWith(map.keySet(), comparator)) {
			if(map.get(key) == null)
				throw new NullPointerException();
			//noinspection ConstantConditions
			map2.put(key, CollectionsKt.sortedWith(map.get(key), new SettingOrderComparator<>()));
		}
		// Read-only, so getPrivacyGroups and getSettingsForGroup hand out views that cannot be
		// changed.
		settingsByGroup = Collections.unmodifiableMap(map2);
	}
	
	/**
	 * Gets the full list of privacy settings for the specified group, ordered by title.
	 *
	 * @param privacyGroup The group for which to retrieve the items.
	 */
	@NonNull
	public List<PreferenceItem> getSettingsForGroup(@NonNull PrivacyGroup privacyGroup) {
		List<PreferenceItem> list = settingsByGroup.get(privacyGroup);
		// A group with no settings gets a new empty list, never null.
		return list == null ? new ArrayList<>(0) : list;
	}
	
	/**
	 * Gets the collection of privacy groups for which this instance holds privacy settings.
	 */
	@NonNull
	public Set<PrivacyGroup> getPrivacyGroups() {
		return settingsByGroup.keySet();
	}
	
	// Comparator for sorting privacy settings by title.
	public static final class SettingOrderComparator<T> implements Comparator<T> {
		@Override
		public final int compare(T o1, T o2) {
			// Elements that are not PreferenceItem fail this cast despite the generic T. Items
			// with equal titles keep the HashSet iteration order, which is not fixed.
			String title1 = ((PreferenceItem) o1).title;
			String title2 = ((PreferenceItem) o2).title;
			return ComparisonsKt.compareValues(title1, title2);
		}
	}
}
