/*
 * Builds, for one user list, an observable map from performable actions to observable Long values.
 * The map carried by bucket is turned into its entry set through mapWith with LoadState.DEFAULT
 * and MapEntrySet. That entry set then goes to FlowOpsKt.mapKeys together with an
 * ActionEntryMapper bound to this loader and the list, and MapKeyedByTransform. The user field is
 * not used here and is read by that mapper.
 */
package app.entity.display;

import app.view.binding.FlowOpsKt;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.MapEntrySet;
import data.result.transform.MapKeyedByTransform;
import app.actions.performable.PerformableAction;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionMapLoader extends Lambda<Observable<? extends Map<PerformableAction, ? extends Observable<? extends Long>>>> implements Function2<WorkContext, UserList, Observable<? extends Map<PerformableAction, ? extends Observable<? extends Long>>>> {
	    public final Observable bucket;
	    public final User user;

	    public ActionMapLoader(Observable bucket, User user) {
	        super(2);
	        this.bucket = bucket;
	        this.user = user;
	    }

	    public final Observable<? extends Map<PerformableAction, ? extends Observable<? extends Long>>> invoke(WorkContext receiver, UserList list) {
	        Intrinsics.checkNotNullParameter(receiver, "$receiver");
	        Intrinsics.checkNotNullParameter(list, "list");
	        Observable bucket = this.bucket;
	        // A new mapper is made on every call so that it captures the list passed in this call;
	        // the loader itself keeps only bucket and user.
	        ActionEntryMapper mapper = new ActionEntryMapper(this, list);
	        return FlowOpsKt.mapKeys(bucket.mapWith(LoadState.DEFAULT, MapEntrySet.INSTANCE), mapper, MapKeyedByTransform.INSTANCE);
	    }
	}
