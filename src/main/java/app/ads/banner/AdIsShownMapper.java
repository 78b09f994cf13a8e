/*
 * Maps a banner to its adIsShown field for the flatMap in AdsState, and passes null through
 * FlowKt.orFalse when there is no banner.
 */
package app.ads.banner;

import app.dataflow.Field2;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdIsShownMapper extends Lambda<Field2<? extends Boolean>> implements Function1<AdContainerView<?>, Field2<? extends Boolean>> {
	public static final AdIsShownMapper INSTANCE = new AdIsShownMapper();

	@Override
	public Field2<? extends Boolean> invoke(final AdContainerView<?> container) {
		return FlowKt.orFalse((container == null) ? null : container.getAdIsShown());
	}

	public AdIsShownMapper() {
		super(1);
	}
}
