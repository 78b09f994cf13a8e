/*
 * Turns a set of consumed entities into a label by passing its size to a stored formatter.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import java.util.Set;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedSizeLabel extends Lambda<String>
        implements Function2<WorkContext, Set<? extends ConsumedEntity>, String> {
    public final Function1 formatter;

    @Override
    public String invoke(WorkContext context, Set<? extends ConsumedEntity> consumed) {
        // The int size is boxed for the untyped Function1, and a formatter that returns anything
        // but a String fails this cast.
        return (String) formatter.invoke(consumed.size());
    }

    public ConsumedSizeLabel(Function1 formatter) {
        super(2);
        this.formatter = formatter;
    }
}
