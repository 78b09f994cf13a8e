package app.stats.summary;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Creates dialog rows from the context passed in, whereas inline rows use the layout's context.
 */
public final class StatItemViewFactory extends Lambda<StatsSummaryView.StatItemView> implements Function1<Context, StatsSummaryView.StatItemView> {
    public static final StatItemViewFactory INSTANCE = new StatItemViewFactory();

    @Override
    public final StatsSummaryView.StatItemView invoke(@NotNull Context ctx) {
        return new StatsSummaryView.StatItemView(ctx);
    }

    public StatItemViewFactory() {
        super(1);
    }
}
