/*
 * Maps one entry of the action map built by ActionMapLoader to an observable action, using only
 * the entry's key. A key that is an AggregationProvider yields the observable produced by listing
 * its aggregation for the loader's user, with each emitted list handed to an ActionUpdateLambda.
 * Any other key is wrapped unchanged in a constant observable.
 */
package app.entity.display;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.actions.performable.PerformableAction;
import app.list.actions2.AggregationProvider;
import com.syvorix.android.femaentities.entities.UserList;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionEntryMapper extends Lambda<Observable<? extends PerformableAction>> implements Function1<Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>, Observable<? extends PerformableAction>> {
	    /**
	     * The list that ActionUpdateLambda compares each emitted list against, fixed when
	     * ActionMapLoader creates this mapper.
	     */
	    public final UserList userList;
	    public final ActionMapLoader owner;

	    public ActionEntryMapper(ActionMapLoader actionMapLoader, UserList userList) {
	        super(1);
	        this.owner = actionMapLoader;
	        this.userList = userList;
	    }

	    public final Observable<? extends PerformableAction> invoke(Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>> entry) {
	        Observable action;
	        Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
	        PerformableAction entryKey = (PerformableAction) entry.getKey();
	        if (entryKey instanceof AggregationProvider) {
	            // Passing this mapper gives the update lambda access to userList; owner supplies
	            // the user whose aggregation is listed.
	            return ((AggregationProvider) entryKey).getAggregation().list(this.owner.user).mapTo(new ActionUpdateLambda(this, entryKey));
	        }
	        action = (Observable) FlowKt.attributeOfValue(entryKey);
	        return action;
	    }
	}
