/*
 * Maps any view to null. The only requirement it places on the view is that it is not null.
 */
package app.view.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper converter making `null` value for given [View].
 */
public final class ViewNullAccessor extends Lambda<View> implements Function1<View, View> {
    public static final ViewNullAccessor INSTANCE = new ViewNullAccessor();

    public ViewNullAccessor() {
        super(1);
    }

    public View invoke(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // The cast only gives the null the static type View.
        return (View) null;
    }
}
