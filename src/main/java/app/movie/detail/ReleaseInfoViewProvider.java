/*
 * Supplies ReleaseInfoViews by acquiring them from the shared static pool with the detail view's
 * context.
 */
package app.movie.detail;

import android.content.Context;

import app.view.pool.ViewPool;
import app.ui.card.ReleaseInfoView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseInfoViewProvider extends Lambda<ReleaseInfoView> implements Function0<ReleaseInfoView> {
    public final MovieDetailView detailView;

    public ReleaseInfoViewProvider(MovieDetailView movieDetailView) {
        super(0);
        this.detailView = movieDetailView;
    }

    @Override
    public ReleaseInfoView invoke() {
        ViewPool<ReleaseInfoView> pool = ReleaseInfoView.pool;
        Context context = this.detailView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        // A view is taken from ReleaseInfoView.pool on each call instead of being built here with
        // a constructor.
        return pool.acquire(context);
    }
}
