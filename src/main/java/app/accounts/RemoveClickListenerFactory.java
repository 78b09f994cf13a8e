/*
 * Creates the remove button's click listener from the combined provider at index 0 and (account,
 * aggregation) pair at index 1. It passes itself so the listener can reach its context.
 */
package app.accounts;

import android.content.Context;
import android.view.View;

import app.external.ExternalAccountProvider;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RemoveClickListenerFactory extends Lambda<View.OnClickListener>
        implements Function2<WorkContext, List<? extends Loaded<?>>, View.OnClickListener> {

    public final Context context;

    public RemoveClickListenerFactory(Context context) {
        super(2);
        this.context = context;
    }


    @Override
    public View.OnClickListener invoke(final WorkContext $this$rawTransform, final List<? extends Loaded<?>> list) {
        // These indices follow the Observable array order in UserExternalAccountView, and swapping
        // them there would break both casts.
        final Object handler = list.get(0).value;
        final Pair d = (Pair) list.get(1).value;

        return new RemoveClickListener((ExternalAccountProvider) handler, d, this);

    }


}
