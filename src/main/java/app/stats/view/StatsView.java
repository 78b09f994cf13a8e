/*
 * Lays out stat views vertically, fed by the stats observable, which starts in an empty state.
 * While the stats are not loaded, it shows a placeholder background. Its minimum height switches
 * between 16dp and 0 depending on whether the list is empty. Each change is handed to
 * StatsViewUpdater, which rebuilds the children.
 */
package app.stats.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import stats.Stat;
import app.ui.binding.ImageBindings;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.data.async.MutableObservable;
import data.result.transform.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class StatsView extends LinearLayout {
	@NonNull
	public final EmptyHolder statModel;
	@NonNull
	public final MutableObservable<List<Stat>> stats;

	public StatsView(@NonNull Context context, @NotNull EmptyHolder statModel) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(statModel, "statModel");
		this.statModel = statModel;
		stats = FlowKt.emptyState();
		setOrientation(VERTICAL);
		ViewBindingsKt.setBackground(this, ImageBindings.getNotLoadedDrawable(stats, this));
		ViewBindingsKt.setMinimumHeight(this, FlowKt.betweenValues(stats.isEmptyFlow(), ViewUtils.dpToPx(this, 16), 0));
		FlowOpsKt.listen(this, stats, new StatsViewUpdater(context));
	}

	@NotNull
	public final MutableObservable<List<Stat>> getStats() {
		return this.stats;
	}
}
