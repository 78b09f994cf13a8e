/*
 * Formats a non-negative millisecond span as localized plural strings, one per nonzero unit from
 * days down to the chosen precision. format splits the span into day, hour, minute, second and
 * millisecond parts, rounds half-up at the precision unit, carries any overflow upward, then
 * formats and joins the shown parts. The style (0 long, 1 medium, 2 short) picks the plural
 * resource of every unit; any other style throws on lookup.
 */
package app.ui.util;

import app.i18n.UtilsResourceIds;

import androidx.annotation.IntRange;
import androidx.annotation.PluralsRes;

import app.base2.BaseApplication;
import app.util.ViewUtils;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.TimeUnit;

public class TimeIntervalFormatter {
	
	/**
	 * LONG uses style 0 and SHORT style 2; style 1 (medium) has no shared instance.
	 */
	public static final @NotNull TimeIntervalFormatter LONG = new TimeIntervalFormatter(0);
	public static final @NotNull TimeIntervalFormatter SHORT = new TimeIntervalFormatter(2);
	
	public final int style;
	
	public TimeIntervalFormatter(int style) {
		this.style = style;
	}
	
	/**
	 * Format time interval as a string with units of the given precision
	 *
	 * @param millis	 time interval in millisecond
	 * @param precision -3 - days
	 *                  -2 - hours
	 *                  -1 - minutes
	 *                  0 - seconds
	 *                  1 - milliseconds
	 * @return string representation of the given time interval
	 */
	@Contract(pure = true)
	public String format(@IntRange(from = 0L) long millis,
						 @IntRange(from = -3L, to = 1L) int precision) {
		if(millis < 0) { throw new IllegalArgumentException(); }
		// A zero span is formatted as zero of the precision unit rather than as an empty string.
		if(millis == 0) { return formatQuantity(getUnitRes(precision), 0); }
		
		// Example: 3,723,000 ms gives totals of 1 hour, 62 minutes and 3,723 seconds, which the
		// subtractions below reduce to 1 hour, 2 minutes and 3 seconds.
		@IntRange(from = 0L) long days = TimeUnit.MILLISECONDS.toDays(millis);
		@IntRange(from = 0L) long hours = TimeUnit.MILLISECONDS.toHours(millis);
		@IntRange(from = 0L) long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
		@IntRange(from = 0L) long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
		
		// each remainder is taken from the unit totals before they are reduced
		millis -= TimeUnit.SECONDS.toMillis(seconds);
		seconds -= TimeUnit.MINUTES.toSeconds(minutes);
		minutes -= TimeUnit.HOURS.toMinutes(hours);
		hours -= TimeUnit.DAYS.toHours(days);
		
		// Rounds half-up into the precision unit by checking the next smaller part; precision 1
		// keeps milliseconds exact, and any value outside -3..1 throws.
		switch(precision) {
		case -3:
			if(hours >= 12L) { days++; }
			break;
		case -2:
			if(minutes >= 30) { hours++; }
			break;
		case -1:
			if(seconds >= 30L) { minutes++; }
			break;
		case 0:
			if(millis >= 500L) { seconds++; }
			break;
		case 1:
			break;
		default:
			throw new IllegalStateException();
		}
		
		// The round-up can push a unit to its limit, e.g. 59 min 45 s at precision -1 becomes 60
		// minutes; these steps carry it on, giving 1 hour.
		if(seconds >= 60) {
			minutes++;
			seconds = 0;
		}
		
		if(minutes >= 60) {
			hours++;
			minutes = 0;
		}
		
		if(hours >= 24) {
			days++;
			hours = 0;
		}
		
		@Nullable String result = null;
		
		// Days are shown whenever nonzero; each smaller unit only when nonzero and not finer than
		// the precision.
		if(days > 0) {
			result = joinParts(result, formatQuantity(getDaysRes(), days));
		}
		
		if(hours > 0 && precision >= -2) {
			result = joinParts(result, formatQuantity(getHoursRes(), hours));
		}
		
		if(minutes > 0 && precision >= -1) {
			result = joinParts(result, formatQuantity(getMinutesRes(), minutes));
		}
		
		if(seconds > 0 && precision >= 0) {
			result = joinParts(result, formatQuantity(getSecondsRes(), seconds));
		}
		
		if(millis > 0 && precision >= 1) {
			result = joinParts(result, formatQuantity(getMillisecondsRes(), (long) millis));
		}
		
		// Every shown part can be zero after rounding down, e.g. 5 hours at precision -3 leaves 0
		// days, so the zero-unit text is used instead of returning null.
		if(result == null) {
			result = formatQuantity(getUnitRes(precision), 0);
		}
		
		return result;
	}
	
	
	public @NotNull String formatQuantity(
			@PluralsRes int res, @IntRange(from = 0L) long quantity) {
		// The quantity cast to int only selects the plural form; the full long value is passed as
		// the format argument.
		return BaseApplication.get().getResources().getQuantityString(res, (int) quantity, quantity);
	}
	
	@PluralsRes
	public int getDaysRes() {
		switch(style) {
		case 0: return UtilsResourceIds.utils_time_interval_long_days;
		case 1: return UtilsResourceIds.utils_time_interval_medium_days;
		case 2: return UtilsResourceIds.utils_time_interval_short_days;
		default: throw new IllegalStateException();
		}
	}
	
	@PluralsRes
	public int getUnitRes(@IntRange(from = -3L, to = 1L) int precision) {
		switch(precision) {
		case -3: return getDaysRes();
		case -2: return getHoursRes();
		case -1: return getMinutesRes();
		case 0: return getSecondsRes();
		case 1: return getMillisecondsRes();
		default: throw new IllegalArgumentException();
		}
	}
	
	@PluralsRes
	public int getHoursRes() {
		switch(style) {
		case 0: return UtilsResourceIds.utils_time_interval_long_hours;
		case 1: return UtilsResourceIds.utils_time_interval_medium_hours;
		case 2: return UtilsResourceIds.utils_time_interval_short_hours;
		default: throw new IllegalStateException();
		}
	}
	
	@PluralsRes
	public int getMillisecondsRes() {
		switch(style) {
		case 0: return UtilsResourceIds.utils_time_interval_long_milliseconds;
		case 1: return UtilsResourceIds.utils_time_interval_medium_milliseconds;
		case 2: return UtilsResourceIds.utils_time_interval_short_milliseconds;
		default: throw new IllegalStateException();
		}
	}
	
	@PluralsRes
	public int getMinutesRes() {
		switch(style) {
		case 0: return UtilsResourceIds.utils_time_interval_long_minutes;
		case 1: return UtilsResourceIds.utils_time_interval_medium_minutes;
		case 2: return UtilsResourceIds.utils_time_interval_short_minutes;
		default: throw new IllegalStateException();
		}
	}
	
	@PluralsRes
	public int getSecondsRes() {
		switch(style) {
		case 0: return UtilsResourceIds.utils_time_interval_long_seconds;
		case 1: return UtilsResourceIds.utils_time_interval_medium_seconds;
		case 2: return UtilsResourceIds.utils_time_interval_short_seconds;
		default: throw new IllegalStateException();
		}
	}
	
	public String joinParts(@Nullable String part1, @Nullable String part2) {
		// A null first part returns the second as is, so the first shown unit is not joined to
		// anything.
		if(part1 == null) { return part2; }
		return ViewUtils.join(part1, part2);
	}
}
