package app.display.sync;

import android.content.Context;
import android.view.View;

import app.ui.widget.CircularContentView;
import app.data.async.WorkContext;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.holder.IntCell;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the click listener for one display-info holder. Each call makes a new
 * PopupClickListener tied to this factory, so that listener reads contentView, context and
 * pagerPosition from here. The receiver is not used.
 */
public final class ClickListenerFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, DisplayInfoHolder<?>, View.OnClickListener> {
    public final CircularContentView contentView;
    public final Context context;
    public final IntCell pagerPosition;

    public ClickListenerFactory(CircularContentView contentView, Retryable retryable, Observable observable, Context context, IntCell pagerPosition, Retryable retryable1) {
        super(2);
        this.contentView = contentView;
        this.context = context;
        this.pagerPosition = pagerPosition;
    }

    @Override
    public final View.OnClickListener invoke(WorkContext $receiver, DisplayInfoHolder<?> edoHolder) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(edoHolder, "edoHolder");
        return new PopupClickListener(this, edoHolder);
    }
}
