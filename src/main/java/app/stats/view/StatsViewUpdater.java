/*
 * Rebuilds a StatsView's children on each signal from its stats. All old views are removed first
 * and only a Loaded signal adds new ones, so any other signal leaves the view empty. Each
 * ProgressStat2 becomes a ProgressStatView whose logo image is mapped from the ratio, and each
 * GroupedStat becomes a CompositionStatView, in list order.
 */
package app.stats.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import stats.Stat;
import app.usage.series.GroupedStat;
import app.usage.series.ProgressStat2;
import app.ui.binding.ImageBindings;
import app.cache.memory.ImageViewExtensions;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Signal;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatsViewUpdater extends Lambda<Unit> implements Function2<StatsView, Signal<? extends List<? extends Stat>>, Unit> {
	public final Context context;

	public StatsViewUpdater(Context context) {
		super(2);
		this.context = context;
	}

	@Override
	public Unit invoke(StatsView $receiver, Signal<? extends List<? extends Stat>> signal) {
		StatsView $this$listen = $receiver;
		Signal it = signal;
		Intrinsics.checkNotNullParameter($this$listen, "$receiver");
		Intrinsics.checkNotNullParameter(it, "it");
		$this$listen.removeAllViews();
		Signal<? extends List<? extends Stat>> signal2 = it;
		if (signal2  instanceof Loaded) {
			for (Stat stat:((List<Stat>) ((Loaded) signal2).value)) {
				ViewGroup statView;
				ProgressStat2 progressStat = stat instanceof ProgressStat2 ? (ProgressStat2) stat : null;
				if (progressStat != null) {
					ProgressStatView progressView = new ProgressStatView(context);
					statView = progressView;
					progressView.setStat(progressStat);
					ImageView logo = progressView.getLogo();
					// The logo image is derived from the ratio by CompletionIconFactory, with the
					// shared placeholder and error images passed alongside.
					Observable logoImage = progressStat.ratio.mapSafe(new CompletionIconFactory(progressStat, progressView));
					ImageViewExtensions.setImage(logo, logoImage, ImageBindings.placeholderImage, ImageBindings.errorImage, null);
				} else {
					GroupedStat groupedStat = stat instanceof GroupedStat ? (GroupedStat) stat : null;
					if (groupedStat == null)
						throw new IllegalArgumentException("Unknown stat " + stat.getClass());
					CompositionStatView compositionView = new CompositionStatView(context);
					statView = compositionView;
					compositionView.setStat(groupedStat);
				}
				// Added after setStat, so each view is bound before it joins the list.
				$this$listen.addView(statView);
			}
		}
		return Unit.INSTANCE;
	}
}
