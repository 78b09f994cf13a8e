/*
 * Creates a StatItemView for a given context; the all-entries dialog's adapter uses INSTANCE as
 * its row factory.
 */
package app.stats.summary;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import app.stats.view.ProgressStatView2;

public final class StatItemViewFactory extends Lambda<StatsSummaryView.StatItemView> implements Function1<Context, StatsSummaryView.StatItemView> {
    public static final StatItemViewFactory INSTANCE = new StatItemViewFactory();
    /**
     * This separate function builds a ProgressStatView2 after Intrinsics checks its context
     * argument, which throws NullPointerException on null.
     */
    public static final Function1<Context, ProgressStatView2> instance = new Function1<Context, ProgressStatView2>() {
        @Override
        public ProgressStatView2 invoke(Context it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return new ProgressStatView2(it);
        }
    };

    @Override
    public final StatsSummaryView.StatItemView invoke(@NotNull Context ctx) {
        // Each call builds a fresh row view.
        return new StatsSummaryView.StatItemView(ctx);
    }

    public StatItemViewFactory() {
        super(1);
    }
}
