/*
 * True only for a Loaded signal whose tagged data list is empty. Any other signal, such as one
 * still loading, gives false.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import app.core2.TaggedData;
import app.data.async.LoadState;
import app.data.async.Signal;
import app.data.async.Loaded;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsEmptyPredicate extends Lambda implements Function1 {
    public static final IsEmptyPredicate INSTANCE = new IsEmptyPredicate();

    public IsEmptyPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Signal it = (Signal) o;
        return it instanceof Loaded
                && ((List) ((TaggedData) ((Loaded) it).value).data).isEmpty();
    }
}
