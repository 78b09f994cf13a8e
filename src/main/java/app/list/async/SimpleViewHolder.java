package app.list.async;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import p3.u.c.j;

/**
 * Keeps the view with its concrete type, so binding needs no cast.
 */
public final class SimpleViewHolder<T extends View> extends RecyclerView.ViewHolder {
    public final T view;
    public SimpleViewHolder(T view) {
        super(view);
        j.f(view, "view");
        this.view = view;
    }
}
