/*
 * Returns true only when the production-company signal is Loaded and its set has at least one
 * entry. Every other signal state gives false.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Signal;
import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class HasProductionCompanies extends Lambda<Boolean> implements
		Function1<Signal<? extends Set<? extends TaggedData<? extends ProductionCompanies_Aggregation>>>, Boolean> {

	public static final HasProductionCompanies INSTANCE = new HasProductionCompanies();

	public HasProductionCompanies() {
		super(1);
	}

	@Override
	public Boolean invoke(Signal<? extends Set<? extends TaggedData<? extends ProductionCompanies_Aggregation>>> pc) {
		Intrinsics.checkNotNullParameter(pc, "pc");
		// The instanceof test short-circuits first, so the cast happens only for Loaded signals.
		// The loaded set is read without a null check, so a Loaded signal must carry a non-null
		// set here.
		return pc instanceof Loaded && !((Set<? extends TaggedData<? extends ProductionCompanies_Aggregation>>) ((Loaded<
				Set<TaggedData<ProductionCompanies_Aggregation>>>) pc).value).isEmpty();
	}
}
