/*
 * Supplies the episode-specific consumption labels for ShowEpisode by overriding
 * DefaultObjectTypeInfo. Observable inputs become labels by mapping them through the formatter
 * instances in this package. The currently-consuming and time-spent labels are fixed resource
 * strings. Every method here ignores its class argument, and the consumed-ratio label is the only
 * one built from two sources.
 */
package app.entity.display;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.core.StringResources2;
import app.ui.consumption3.DefaultObjectTypeInfo;
import com.syvorix.android.femaentities.entities.ShowEpisode;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public class WatchedEpisodesStats extends DefaultObjectTypeInfo<ShowEpisode> {

	@Override
	public Observable<String> getConsumedRatioLabel(Class<? extends ShowEpisode> cls, Observable<Long> consumedCount, Observable<Long> total) {
		Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
		Intrinsics.checkNotNullParameter(total, "total");
		// The array order fixes the indices ConsumedTotalFormatter reads, consumedCount at 0 and
		// total at 1, so swapping them swaps the two numbers in the label. A new formatter is made
		// on each call because that class has no shared instance.
		return FlowKt.combineAttributes(new Observable[]{consumedCount, total}, FlowStrategies.inactive, new ConsumedTotalFormatter());
	}

	@Override
	public String getCurrentlyConsumingLabel(Class<? extends ShowEpisode> cls) {
		return ViewUtils.getString(StringResources2.everyfad_currently_watching);
	}

	@Override
	public Observable<String> getConsumedEntitiesLabel(Class<? extends ShowEpisode> cls, Observable<Long> consumedCount) {
		Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
		// Of the formatters mapped here, EpisodesWatchedFormatter is the only one that handles a
		// null count itself; the others unbox their argument.
		return consumedCount.mapSafe(EpisodesWatchedFormatter.INSTANCE);
	}

	@Override
	public Observable<String> getConsumedTimesLabel(Class<? extends ShowEpisode> cls, Observable<Long> consumedCount) {
		Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
		// Yields the watched-how-many-times label, with the count as the format argument.
		return consumedCount.mapSafe(WatchedTimesFormatter.INSTANCE);
	}

	@Override
	public Observable<String> getConsumedEntitiesCountLabel(Class<? extends ShowEpisode> cls, Observable<Long> consumedCount) {
		Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
		return consumedCount.mapSafe(EpisodesWatchedCountFormatter.INSTANCE);
	}

	@Override
	public Observable<String> getEntitiesLabel(Class<? extends ShowEpisode> cls, Observable<Long> entities) {
		Intrinsics.checkNotNullParameter(entities, "entities");
		// Yields the plain episode-count label, with the count as the format argument.
		return entities.mapSafe(EpisodesFormatter.INSTANCE);
	}

	@Override
	public String getTimeSpentLabel(Class<? extends ShowEpisode> cls) {
		return ViewUtils.getString(StringResources2.everyfad_time_spent_watching_shows);
	}

	@Override
	public Observable<String> getConsumedPercentLabel(Class<? extends ShowEpisode> cls, Observable<Double> consumedPercent) {
		Intrinsics.checkNotNullParameter(consumedPercent, "consumedPercent");
		// The input is expected as a fraction, because PercentFormatter multiplies it by 100, so
		// 0.5 is shown as 50.0%.
		return consumedPercent.mapSafe(PercentFormatter.INSTANCE);
	}
}
