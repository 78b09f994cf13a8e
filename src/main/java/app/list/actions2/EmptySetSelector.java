/*
 * Chooses between two fixed strings by whether a set of consumed entities is empty: the first
 * constructor argument for an empty set, the second otherwise. Neither string is null-checked, so
 * either may be null.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import java.util.Set;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptySetSelector extends Lambda<String> implements Function2<WorkContext, Set<? extends ConsumedEntity>, String> {
    public final String emptyValue;
    public final String nonEmptyValue;

    public EmptySetSelector(String emptyValue, String nonEmptyValue) {
        super(2);
        this.emptyValue = emptyValue;
        this.nonEmptyValue = nonEmptyValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public String invoke(WorkContext workContext, Set<? extends ConsumedEntity> set) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(set, "c");
        // Only emptiness matters: with ("a", "b"), an empty set gives "a" and a one-element set
        // gives "b".
        return set.isEmpty() ? this.emptyValue : this.nonEmptyValue;
    }
}
