/*
 * Square-root scaling that lifts small ratios: 0.25 becomes 0.5 and 1 stays 1; DailyHoursView uses
 * it as the default chart scaling.
 */
package app.ui.card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SqrtTransform extends Lambda<Float> implements Function1<Float, Float> {

	public static final SqrtTransform instance = new SqrtTransform();

	public SqrtTransform() {
		super(1);
	}

	@Override
	public Float invoke(Float p1) {
		return (float) Math.sqrt((double) p1.floatValue());
	}
}
