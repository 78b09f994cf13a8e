/*
 * Two-argument action that casts its first argument to a View, then passes the view's property
 * animator and a field's current value to another action.
 */
package app.dataflow.android;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.dataflow.Field2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ViewAnimatorAction extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final Function2 action;
    public final Field2 field;

    public ViewAnimatorAction(Function2 action, Field2 field) {
        super(2);
        this.action = action;
        this.field = field;
    }

    @Override
    public final Unit invoke(Object receiver, Object obj) {
        // The second argument is ignored and the field is read instead. A receiver that is not a
        // View throws ClassCastException here.
        invoke((View) receiver, obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View receiver, Object it) {
        Function2 function2 = this.action;
        ViewPropertyAnimator animate = receiver.animate();
        function2.invoke(animate, this.field.getValue());
    }
}
