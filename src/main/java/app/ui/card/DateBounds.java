/*
 * Holds two shared date functions, one moving a date to the last day of its month and one moving
 * it to the first day of its year. It also holds a spacing value, converted from 20dp to pixels
 * when the class loads.
 */
package app.ui.card;

import app.ui.util.Dimens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDate;

public final class DateBounds {

	public static final Function1<LocalDate, LocalDate> startOfYear = DateBoundFunction.START_OF_YEAR;
	public static final Function1<LocalDate, LocalDate> endOfMonth = DateBoundFunction.END_OF_MONTH;

	public static final int itemSpacing = Dimens.dpToPx(20);

	/**
	 * One class serves both functions and picks its behaviour by kind: 0 moves to the end of the
	 * month and 1 moves to the start of the year.
	 */
	public static final class DateBoundFunction extends Lambda<LocalDate> implements Function1<LocalDate, LocalDate> {

		public static final DateBoundFunction END_OF_MONTH = new DateBoundFunction(0);
		public static final DateBoundFunction START_OF_YEAR = new DateBoundFunction(1);

		public final int kind;

		public DateBoundFunction(int kind) {
			super(1);
			this.kind = kind;
		}

		@Override
		public final LocalDate invoke(LocalDate input) {
			switch (kind) {
				case 0: {
					Intrinsics.checkNotNullParameter(input, "max");
					// lengthOfMonth accounts for leap years, so any February date in a leap year
					// maps to the 29th and in other years to the 28th.
					LocalDate monthEnd = input.withDayOfMonth(input.lengthOfMonth());
					Intrinsics.checkNotNullExpressionValue(monthEnd, "max.withDayOfMonth(max.lengthOfMonth())");
					return monthEnd;
				}
				case 1: {
					Intrinsics.checkNotNullParameter(input, "min");
					LocalDate startOfYear = input.withDayOfYear(1);
					Intrinsics.checkNotNullExpressionValue(startOfYear, "min.withDayOfYear(1)");
					return startOfYear;
				}
				default:
					// Any kind other than 0 or 1 ends here and throws a NullPointerException
					// instead of returning a date.
					throw null;
			}
		}
	}
}
