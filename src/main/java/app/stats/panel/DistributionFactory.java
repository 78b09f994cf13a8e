/*
 * Stateless Function1 shared through INSTANCE that creates a new DistributionView for each Context
 * it is given; it keeps no fields, so the one instance can serve every caller.
 */
package app.stats.panel;

import android.content.Context;

import app.stats.summary.DistributionView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DistributionFactory extends Lambda<DistributionView> implements Function1<Context, DistributionView> {
    public static final DistributionFactory INSTANCE = new DistributionFactory();

    public DistributionFactory() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public DistributionView invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
        return new DistributionView(context);
    }
}
