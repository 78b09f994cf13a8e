/*
 * Maps a stored version code to the range of versions after it, up to the installed version code
 * that ChangelogPrefs reads, and serves as the mapping behind ChangelogPrefs' changelog flow.
 */
package app.ui.explore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

public final class ChangelogEntryFactory extends Lambda<IntRange> implements Function1<Integer, IntRange> {
	public static final ChangelogEntryFactory instance = new ChangelogEntryFactory();

	public ChangelogEntryFactory() {
		super(1);
	}

	@Override
	public IntRange invoke(Integer x) {
		int firstVersion;
		if(x != null) {
			firstVersion = x;
		} else {
			firstVersion = 0;
		}

		// A null stored value counts as 0. With installed code 42, nothing stored gives 1..42,
		// stored 40 gives 41..42, and stored 42 gives the empty range 43..42.
		firstVersion += 1;
		Object companion = IntRange.Companion;
		ChangelogPrefs prefs = ChangelogPrefs.instance;
		int currentVersion = ((Number)ChangelogPrefs.versionInfo.getFirst()).intValue();
		return new IntRange(firstVersion, currentVersion);
	}
}
