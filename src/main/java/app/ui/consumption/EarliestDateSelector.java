/*
 * Scans the list once, asks the provider for each entity's Instant and keeps the smallest non-null
 * one. An empty list, or one whose dates are all null, gives null. UserConsumptionSelector passes
 * it to transformComputed together with a WhenUserSelector.
 */
package app.ui.consumption;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

/**
 * Selects the earliest of the dates that the date provider gives for the entities, or null if there is none.
 */
public final class EarliestDateSelector extends Lambda implements Function3 {

	public static final EarliestDateSelector INSTANCE = new EarliestDateSelector();

	public EarliestDateSelector() {
		super(3);
	}

	@Override
	public Object invoke(Object workContext, Object entities, Object provider) {
		final List<ConsumedEntity> ces = (List<ConsumedEntity>) entities;
		final Function1 dateProvider = (Function1) provider;
		org.threeten.bp.Instant earliest = null;
		for (ConsumedEntity entity : ces) {
			final org.threeten.bp.Instant d = (org.threeten.bp.Instant) dateProvider.invoke(entity);
			if (d != null) {
				if (earliest != null) {
					// Strict less-than keeps the first of equal instants; for example, dates
					// 10:00, null, 09:00 yield 09:00.
					if (d.compareTo(earliest) < 0) {
						earliest = d;
					}
				} else {
					earliest = d;
				}
			}
		}
		return earliest;
	}
}
