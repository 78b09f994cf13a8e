/*
 * Base type for values set as view states, with factories that build a StateBinding from a key, a
 * field, a reader and a writer. create supplies ViewNoOpLambda.FIRST and SECOND as the start and
 * stop callbacks and delegates to createWithCallbacks. createWithCallbacks returns null for a null
 * field, so callers that need a value check for null.
 */
package view.binding;

import android.view.View;

import app.dataflow.Field2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ViewNoOpLambda;

public abstract class ViewProperty<V extends View> {
    /**
     * Subclasses here pass null for the marker, and the constructor ignores it.
     */
    public ViewProperty(DefaultConstructorMarker marker) {}

    public ViewProperty() {}

    public static final <V extends View, T> ViewProperty<V> create(Object key, Field2<? extends T> field, Function1<? super V, ? extends T> valueReader, Function2<? super V, ? super T, Unit> valueWriter) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(valueReader, "valueReader");
        Intrinsics.checkNotNullParameter(valueWriter, "valueWriter");
        return createWithCallbacks(key, field, valueReader, valueWriter, ViewNoOpLambda.FIRST, ViewNoOpLambda.SECOND);
    }

    // Returns null when there is no field to bind
    public static final <V extends View, T> ViewProperty<V> createWithCallbacks(Object key, Field2<? extends T> field, Function1<? super V, ? extends T> valueReader, Function2<? super V, ? super T, Unit> valueWriter, Function1<? super V, Unit> onStart, Function1<? super V, Unit> onStop) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(valueReader, "valueReader");
        Intrinsics.checkNotNullParameter(valueWriter, "valueWriter");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onStop, "onStop");
        // StateBinding takes the writer last, after onStart and onStop, so the argument order
        // differs from this method's.
        return field != null ? new StateBinding<>(key, field, valueReader, onStart, onStop, valueWriter) : null;
    }
}
