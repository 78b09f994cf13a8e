/*
 * Update function that replaces any input with the stored value and sets owner.element to whether
 * the input differed, comparing null-safely through Intrinsics.areEqual.
 */
package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ValueSetter extends Lambda implements Function1 {

    public final Ref.BooleanRef owner;
    public final Object value;

    public ValueSetter(Ref.BooleanRef owner, Object value) {
        super(1);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke(Object it) {
        // Example: input 5 with value 5 sets element to false, and input 3 sets it to true.
        owner.element = !Intrinsics.areEqual(it, value);
        return value;
    }

}
