/*
 * Returns true only when the production-country signal is Loaded and its set has at least one
 * entry. Every other signal state gives false.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Signal;
import com.syvorix.android.femaentities.entities.ProductionCountries_Aggregation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class HasProductionCountries extends Lambda<Boolean> implements
		Function1<Signal<? extends Set<? extends TaggedData<? extends ProductionCountries_Aggregation>>>, Boolean> {

	public static final HasProductionCountries INSTANCE = new HasProductionCountries();

	public HasProductionCountries() {
		super(1);
	}

	@Override
	public Boolean invoke(Signal<? extends Set<? extends TaggedData<? extends ProductionCountries_Aggregation>>> pc) {
		Intrinsics.checkNotNullParameter(pc, "pc");
		// The cast is reached only after instanceof confirms a Loaded signal. The set itself is
		// not null-checked, so a Loaded signal must carry a non-null set.
		return pc instanceof Loaded && !((Set<? extends TaggedData<? extends ProductionCountries_Aggregation>>) ((Loaded<
				Set<TaggedData<ProductionCountries_Aggregation>>>) pc).value).isEmpty();
	}
}
