/*
 * Finishes the silent-wait stage of AttributeLoader by feeding the waited value back into
 * handleValue.
 */
package app.menu.icons;

import android.content.Context;
import android.view.View;

import app.data.async.Observable;
import app.data.async.Signal;
import app.util.function.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the value obtained after waiting in background.
 */
public final class ValueCallback<T> implements Action {
    public final Observable attribute;
    public final Context context;
    public final View view;
    public final Long maxWaitForLong;
    public final Function1 onOk;
    public final Function0 fallback;

    @Override
    public void accept(Object o) {
        Signal value = (Signal) o;
        AttributeLoader loader = AttributeLoader.INSTANCE;
        Observable attribute = this.attribute;
        // The waited value is required to be non-null here; a null fails this check before any
        // dispatch.
        Intrinsics.checkExpressionValueIsNotNull(value, "value");
        // maxWaitFor becomes 0, so the silent wait is not repeated, while maxWaitForLong passes
        // through unchanged and decides whether a still-loading value gets the indicator stage or
        // the fallback.
        loader.handleValue(attribute, value, context, view, 0L, maxWaitForLong, onOk, fallback);
    }

    public ValueCallback(Observable attribute, Context context, View view, Long maxWaitForLong, Function1 onOk, Function0 fallback) {
        this.attribute = attribute;
        this.context = context;
        this.view = view;
        this.maxWaitForLong = maxWaitForLong;
        this.onOk = onOk;
        this.fallback = fallback;
    }
}
