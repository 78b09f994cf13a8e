package app.ui.card;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.view.pool.ViewPool;
import app.ui.util.Dimens;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProgressFrame extends FrameLayout {
    // The companion object carries no state, so no instance is kept
    public static final Companion Companion = null;
    /** The same companion, under the name most callers read. */
    public static final Companion companion = Companion;
    /**
     * A shared pool whose frames are built by ProgressFrameFactory.
     */
    public static final ViewPool<ProgressFrame> prefetcher = new ViewPool<>(4, ProgressFrameFactory.INSTANCE);
    /** The same pool, under the name the home adapter reads. */
    public static final ViewPool<ProgressFrame> FACTORY = prefetcher;
    public final ProgressBar progress;

    public ProgressFrame(Context context, DefaultConstructorMarker marker) {
        super(context);

        int padding = Dimens.padding;
        // The bottom padding is zero; the other three sides use the common padding.
        this.setPadding(padding, padding, padding, 0);
        this.progress = new ProgressBar(this.getContext());
        this.addView(this.progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static final ViewPool<ProgressFrame> getPREFETCHER() {
        return prefetcher;
    }

    public static final class Companion {
    }
}
