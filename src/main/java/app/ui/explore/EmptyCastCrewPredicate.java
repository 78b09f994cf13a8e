/*
 * Decides whether a cast list and a crew list together count as empty. The answer depends both on
 * their loading state and on their contents.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.Signal;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyCastCrewPredicate extends Lambda<Boolean> implements Function2<Signal<? extends TaggedData<? extends List<? extends ActedIn_Aggregation>>>, Signal<? extends TaggedData<? extends List<? extends WorkedOn_Aggregation>>>, Boolean> {
	public static final EmptyCastCrewPredicate instance = new EmptyCastCrewPredicate();

	public EmptyCastCrewPredicate(){
		super(2);
	}

	@Override
	public Boolean invoke(Signal<? extends TaggedData<? extends List<? extends ActedIn_Aggregation>>> v1, Signal<? extends TaggedData<? extends List<? extends WorkedOn_Aggregation>>> v2) {
		Intrinsics.checkNotNullParameter(v1, "v1");
		Intrinsics.checkNotNullParameter(v2, "v2");
		if(v1 instanceof Loaded && v2 instanceof Loaded) { //NOTE: we're objectively supposing that both at the same time are completely done
			// When both are Loaded, the result is true only if both lists have no entries. The
			// data lists are cast without a null check here.
			return ((List)((TaggedData)((Loaded)v1).value).data).isEmpty() && ((List)((TaggedData)((Loaded)v2).value).data).isEmpty();
		} else {
			// In every other case the result is true when neither signal is Loading. So one Loaded
			// list with entries plus one non-loading, non-Loaded signal still yields true, and any
			// Loading signal yields false.
			return (!(v1 instanceof Loading) && !(v2 instanceof Loading));
		}
	}
}
