/*
 * Merges the default timezone, the selected timezone and the loaded other timezones into one
 * ordered, duplicate-free list of timezone and zone id pairs for TimezoneDateView.
 */
package app.consumed.options.timezone;

import app.data.async.Signal;
import app.data.async.Loaded;
import app.dataflow.Field2;

import com.syvorix.android.femaentities.entities.Timezone;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.List;

public final class TimezoneListCombiner extends Lambda<List<? extends Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>>>
		implements Function1<List<? extends Field2<? extends Object>>, List<? extends Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>>> {

	@Override
	public List<? extends Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>> invoke(List<? extends Field2<? extends Object>> list) {
		// The caller fixes the positions: 0 is the default pair, 1 the selected pair and 2 the
		// load Signal of the others.
		Object first = list.get(0).peek();
		Object second = list.get(1).peek();
		Signal othersState = (Signal) list.get(2).peek();
		Pair selected = (Pair) second;
		Pair defaultTimezone = (Pair) first;
		// The linked set keeps first-insertion order and drops repeats, and filterNotNull removes
		// the null. For example, default A, selected A and others [B, A, null] give [A, B].
		LinkedHashSet set = new LinkedHashSet<>();
		if (defaultTimezone != null) {
			set.add(defaultTimezone);
		}
		if (selected != null) {
			set.add(selected);
		}
		// Anything but a Loaded signal adds nothing, so until the others load only the default and
		// selected timezones appear.
		Loaded loaded = othersState instanceof Loaded ? (Loaded) othersState : null;
		if (loaded != null) {
			List others = (List) loaded.value;
			if (others != null) {
				set.addAll(others);
			}
		}
		return kotlin.collections.CollectionsKt.filterNotNull(set);
	}

	public TimezoneListCombiner() {
		super(1);
	}
}
