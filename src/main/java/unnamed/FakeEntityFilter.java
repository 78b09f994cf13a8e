/*
 * Tests whether the user on a piece of tagged entity data is fake: fakeFilter (variant 0) returns
 * isFake and notFakeFilter (variant 1) returns its negation. Both variants need a non-null
 * receiver and non-null data, and td.user must be non-null or a NullPointerException follows.
 */
package unnamed;

import app.data.async.WorkContext;
import app.core2.TaggedData;
import app.entity.Entity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FakeEntityFilter extends Lambda<Boolean> implements Function2<WorkContext, TaggedData<? extends Entity>, Boolean> {
	public final int variant;

	public static final FakeEntityFilter fakeFilter = new FakeEntityFilter(0);

	public static final FakeEntityFilter notFakeFilter = new FakeEntityFilter(1);

	public FakeEntityFilter(int variant) {
		super(2);
		this.variant = variant;
	}

	@Override
	public final Boolean invoke(WorkContext wc, TaggedData<? extends Entity> td) {
		int variant = this.variant;
		switch (variant) {
			case 0:
				Intrinsics.checkNotNullParameter(wc, "$receiver");
				Intrinsics.checkNotNullParameter(td, "it");
				return Boolean.valueOf(td.user.isFake());
			case 1:
				Intrinsics.checkNotNullParameter(wc, "$receiver");
				Intrinsics.checkNotNullParameter(td, "it");
				return Boolean.valueOf(!td.user.isFake());
			default:
				throw null;
		}
	}
}
