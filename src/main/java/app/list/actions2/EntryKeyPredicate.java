/*
 * Adapts a predicate over actions so it can test map entries that pair an action with a Long
 * observable. It applies the predicate to the entry's key and ignores the value.
 */
package app.list.actions2;

import app.actions.performable.PerformableAction;
import app.data.async.Observable;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntryKeyPredicate extends Lambda<Boolean> implements Function1<Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>, Boolean> {
    public final Function1 predicate;

    public EntryKeyPredicate(Function1 predicate) {
        super(1);
        this.predicate = predicate;
    }

    @Override
    public Boolean invoke(Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>> it) {
        // The predicate's result is cast to Boolean and unboxed, so a null or non-Boolean return
        // fails here.
        return ((Boolean) this.predicate.invoke(it.getKey())).booleanValue();
    }
}
