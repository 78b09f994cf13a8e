/*
 * Abstract base for a filter shown as an icon item. It holds the user observable, the
 * SearchFilters context, the icon and name, and Field2 values for the filter's value, selectivity,
 * visibility and enabled state. View creation, the state flow, select and deselect are left to
 * subclasses. PopularFilter backs the value with a mutable state that its select and deselect
 * write, and ViewCache binds each created view's visibility to enabledState and visible together.
 */
package app.filter.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.data.async.Observable;
import app.dataflow.Field2;
import app.dataflow.field.ConstantState;
import app.explore.creator.IconItem;
import app.filter.display.SearchFilters;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.internal.Intrinsics;

public abstract class Filter2<T> {
    public final Observable<User> user;
    public final SearchFilters context;
    public final boolean readOnly;
    public final Drawable icon;
    public final String name;
    public final Field2<T> value;
    public final Field2<Boolean> selective;
    /** The same field under the name the explore creator screens read it by. */
    public final Field2<Boolean> selectiveState;
    public final Field2<Boolean> visible;
    public final Field2<Boolean> enabledState;

    /**
     * Every reference argument is checked for null before any field is assigned.
     */
    public Filter2(final Observable<User> forUser, final SearchFilters filterContext, final boolean readOnly, final Drawable icon, final String name, final Field2<? extends T> readOnlyValue, final Field2<Boolean> isSelective, final Field2<Boolean> isVisible) {
        Intrinsics.checkNotNullParameter(forUser, "forUser");
        Intrinsics.checkNotNullParameter(filterContext, "filterContext");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(readOnlyValue, "readOnlyValue");
        Intrinsics.checkNotNullParameter(isSelective, "isSelective");
        Intrinsics.checkNotNullParameter(isVisible, "isVisible");
        this.user = forUser;
        this.context = filterContext;
        this.readOnly = readOnly;
        this.icon = icon;
        this.name = name;
        // The cast only changes the declared type, so value and readOnlyValue are the same object.
        this.value = (Field2<T>) readOnlyValue;
        this.selective = isSelective;
        this.selectiveState = isSelective;
        this.visible = isVisible;
        // A read-only filter is always enabled; otherwise enabledState follows
        // readOnlyValue.isNotNull(): the filter is on the card once it holds a value.
        this.enabledState = (readOnly ? ConstantState.TRUE_STATE : readOnlyValue.isNotNull());
    }

    /**
     * ViewCache calls this only when it has no view cached for the filter, and then caches the
     * result per filter.
     */
    public abstract IconItem<?> createView(final Context context, final FilterAggregator parent);

    public abstract Field2<app.filter.Filter2> getStateFlow();

    public abstract void select(final Context context);

    public abstract void deselect();
}
