/*
 * Builds an androidx RecyclerView from only a Context; the shared instance is the creator given to
 * the recycler view pool.
 */
package app.view.pool;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecyclerViewCreator extends Lambda<RecyclerView> implements Function1<Context, RecyclerView> {
    public static final RecyclerViewCreator INSTANCE = new RecyclerViewCreator();

    public RecyclerViewCreator() {
        super(1);
    }

    @Override
    public RecyclerView invoke(Context context) {
        return new RecyclerView(context);
    }
}
