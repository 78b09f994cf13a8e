/*
 * Maps a banner to its size field, with each value paired with that banner so PositionUpdater can
 * compare banners; a null banner goes through FlowKt.orNullDefault instead. The banner comes first
 * in the pair and the width and height pair second.
 */
package app.ads.banner;

import app.dataflow.Field2;
import app.dataflow.operators.PairWithValue;
import data.result.transform.FlowKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SizePairMapper extends Lambda<Field2<? extends Pair<? extends AdContainerView<?>, ? extends Pair<? extends Integer, ? extends Integer>>>> implements Function1<AdContainerView<?>, Field2<? extends Pair<? extends AdContainerView<?>, ? extends Pair<? extends Integer, ? extends Integer>>>> {
	public static final SizePairMapper INSTANCE = new SizePairMapper();

	@Override
	public Field2<? extends Pair<? extends AdContainerView<?>, ? extends Pair<? extends Integer, ? extends Integer>>> invoke(final AdContainerView<?> banner) {
		return FlowKt.orNullDefault((Field2) ((banner == null) ? null : banner.getSize())).map(new PairWithValue(banner));
	}

	public SizePairMapper() {
		super(1);
	}
}
