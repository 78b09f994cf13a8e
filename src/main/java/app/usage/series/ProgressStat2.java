/*
 * A stat measuring a count against a total, with the ratio combined from both asynchronously by
 * ProgressRatio. It counts as active while the total is above zero, and falls back to a positive
 * ratio only when mapping the total yields no observable.
 */
package app.usage.series;

import androidx.annotation.NonNull;

import stats.Stat;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;

public abstract class ProgressStat2 extends Stat {
	@NonNull public final Observable<Long> total;
	@NonNull public final Observable<Long> count;
	@NonNull public final Observable<Double> ratio;

	public ProgressStat2(@NonNull Observable<Long> total,  @NonNull Observable<Long> count) {
		this.total = total;
		this.count = count;
		ratio = FlowKt.combineAttributes(new Observable[]{total, count}, FlowStrategies.ASYNC, new ProgressRatio());
	}

	@NonNull
	@Override
	public Observable<Boolean> observeActive() {
		Observable<Boolean> worth = null;
		if (total != null)
			worth = total.mapSafe(IsPositiveLong.INSTANCE);
		if (worth == null)
			worth = ratio.mapSafe(IsPositiveDouble.INSTANCE);
		return worth;
	}
}
