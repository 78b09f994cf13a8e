/*
 * A recycler view holder that keeps its item view typed, so binders need no cast.
 */
package app.list.async;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHolder<T extends View> extends RecyclerView.ViewHolder {
    public final T view;
    public ViewHolder(T view) {
        super(view);
        // A null view fails here at once.
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }
}
