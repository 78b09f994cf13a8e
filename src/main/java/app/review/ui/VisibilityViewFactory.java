/*
 * Builds a ReviewEditorView for a context from the stored visibility source and a field found or
 * created with a false default. It then binds the host field to the new view's forced visibility.
 * Each call makes a new view and a new binding.
 */
package app.review.ui;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import app.data.async.Retryable;
import app.dataflow.WritableField;
import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VisibilityViewFactory extends Lambda<ReviewEditorView> implements Function1<Context, ReviewEditorView> {
    public final Retryable visibility;
    public final WritableField host;

    public VisibilityViewFactory(final Retryable visibility, final WritableField host) {
        super(1);
        this.visibility = visibility;
        this.host = host;
    }

    @Override
    public final ReviewEditorView invoke(@NotNull Context ctx) {
        final ReviewEditorView v = new ReviewEditorView(ctx, visibility, ParcelUtil.findOrCreateField(Boolean.FALSE), false);
        // Bound after construction, because the forced-visibility field is only reachable through
        // the view once it exists.
        host.bindTo(v.getForcedVisibility());
        return v;
    }
}
