/*
 * Reduces an action-to-count map to its key set, the actions alone; EntityActionButton.setValue
 * feeds the result into its actions state.
 */
package app.ui.card;

import java.util.Map;
import java.util.Set;

import app.actions.performable.PerformableAction;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionKeySetExtractor extends Lambda<Set<? extends PerformableAction>>
        implements Function2<WorkContext, Map<PerformableAction, ? extends Observable<? extends Long>>, Set<? extends PerformableAction>> {
    public static final ActionKeySetExtractor INSTANCE = new ActionKeySetExtractor();

    @Override
    public Set<? extends PerformableAction> invoke(WorkContext context, Map<PerformableAction, ? extends Observable<? extends Long>> counts) {
        // The key set is a live view of the map, not a copy. A null map passes through as null,
        // which the button's isNotNull visibility binding sees as no actions.
        return counts != null ? counts.keySet() : null;
    }

    public ActionKeySetExtractor() {
        super(2);
    }
}
