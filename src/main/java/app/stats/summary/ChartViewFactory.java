/*
 * Creates a new ProgressStatView2 for the given Android context. The shared INSTANCE serves as a
 * view factory that builds a fresh view on every call and caches nothing.
 */
package app.stats.summary;

import android.content.Context;
import app.stats.view.ProgressStatView2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartViewFactory extends Lambda<ProgressStatView2> implements Function1<Context, ProgressStatView2> {
        public static final ChartViewFactory INSTANCE = new ChartViewFactory();

        public ChartViewFactory() {
            super(1);
        }

        @Override
        public ProgressStatView2 invoke(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            return new ProgressStatView2(ctx);
        }

    }
