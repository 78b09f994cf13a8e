/*
 * Two-argument Kotlin function that rejects a null view, stores the given object as its tag
 * through ViewUtils.setViewTag and returns Unit; the stateless shared instance can be reused.
 */
package ui.transition.holder;

import android.view.View;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewTagSetter extends Lambda<Unit> implements Function2<View, Object, Unit> {
    public static final ViewTagSetter instance = new ViewTagSetter();

    public ViewTagSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View receiver, Object presentedObject) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        ViewUtils.setViewTag(receiver, presentedObject);
        return Unit.INSTANCE;
    }
}
