/*
 * Joins a list of items into one localized string, using MessageFormat patterns stored as Android
 * string resources. Each constant holds five resource ids: whole-list patterns for two and three
 * items, and start, middle and end patterns that each join two parts. format uses the two or three
 * pattern when it exists and is non-empty. Otherwise formatRecursive folds the list from the
 * right, so four items a, b, c, d become end(middle(start(a, b), c), d).
 */
package app.i18n;

import android.content.Context;

import java.text.MessageFormat;
import java.util.List;

import kotlin.collections.ArraysKt;

import static app.i18n.StringResourceIds.*;

@SuppressWarnings("unused")
public enum ListPattern {
	STANDARD(
			"standard",
			__listPattern_standard_start,
			__listPattern_standard_middle,
			__listPattern_standard_end,
			__listPattern_standard_two,
			__listPattern_standard_three
	),
	STANDARD_SHORT(
			"standard_short",
			__listPattern_standard_short_start,
			__listPattern_standard_short_middle,
			__listPattern_standard_short_end,
			__listPattern_standard_short_two,
			__listPattern_standard_short_three
	),
	STANDARD_NARROW(
			"standard_narrow",
			__listPattern_standard_narrow_start,
			__listPattern_standard_narrow_middle,
			__listPattern_standard_narrow_end,
			__listPattern_standard_narrow_two,
			__listPattern_standard_narrow_three
	),
	UNIT(
			"unit",
			__listPattern_unit_start,
			__listPattern_unit_middle,
			__listPattern_unit_end,
			__listPattern_unit_two,
			__listPattern_unit_three
	),
	UNIT_NARROW(
			"unit_narrow",
			__listPattern_unit_narrow_start,
			__listPattern_unit_narrow_middle,
			__listPattern_unit_narrow_end,
			__listPattern_unit_narrow_two,
			__listPattern_unit_narrow_three
	),
	UNIT_SHORT(
			"unit_short",
			__listPattern_unit_short_start,
			__listPattern_unit_short_middle,
			__listPattern_unit_short_end,
			__listPattern_unit_short_two,
			__listPattern_unit_short_three
	),
	OR(
			"or",
			__listPattern_or_start,
			__listPattern_or_middle,
			__listPattern_or_end,
			__listPattern_or_two,
			__listPattern_or_three
	),
	OR_SHORT(
			"or_short",
			__listPattern_or_short_start,
			__listPattern_or_short_middle,
			__listPattern_or_short_end,
			__listPattern_or_short_two,
			__listPattern_or_short_three
	),
	OR_NARROW(
			"or_narrow",
			__listPattern_or_narrow_start,
			__listPattern_or_narrow_middle,
			__listPattern_or_narrow_end,
			__listPattern_or_narrow_two,
			__listPattern_or_narrow_three
	);
	
	public final int startRes;
	
	public final int middleRes;
	
	public final int endRes;
	
	public final int twoRes;
	
	public final int threeRes;
	
	ListPattern(
			String name,
			int startRes,
			int middleRes,
			int endRes,
			int twoRes,
			int threeRes
	) {
		this.startRes = startRes;
		this.middleRes = middleRes;
		this.endRes = endRes;
		this.twoRes = twoRes;
		this.threeRes = threeRes;
	}
	
	public final String format(Context context, List<?> args) {
		int size = args.size();
		// An empty list fails fast, and a single item needs no pattern, so it returns its
		// toString. An empty two or three resource falls through to the fold below.
		if (size == 0) throw new IllegalArgumentException("args.length == 0");
		else if (size == 1) return args.get(0).toString();
		else if (size == 2) {
			String two = getNonEmptyString(context, twoRes);
			if (two != null) return MessageFormat.format(two, args.get(0), args.get(1));
		}
		else if (size == 3) {
			String three = getNonEmptyString(context, threeRes);
			if (three != null) return MessageFormat.format(three, args.get(0), args.get(1), args.get(2));
		}
		
		// The fold starts at size - 2, the left item of the last pair. For two items that is index
		// 0, so only the end pattern is used.
		return formatRecursive(context, args.size() - 2, args);
	}
	
	public final String formatArgs(Context context, Object... args) {
		return format(context, ArraysKt.toList(args));
	}
	
	/**
	 * The end test comes first, so with two items index 0 takes end, not start. Indexes between 0
	 * and size - 2 take middle.
	 */
	public final String formatRecursive(Context context, int index, List<?> args) {
		String curly = index == args.size() - 2
				? getNonEmptyString(context, endRes)
				: index == 0
				? getNonEmptyString(context, startRes)
				: getNonEmptyString(context, middleRes);
		
		if (curly == null) {
			if (index == args.size() - 2) throw new IllegalStateException("end == null");
			else if (index == 0) throw new IllegalStateException("start == null");
			else throw new IllegalStateException("middle == null");
		}
		
		// {0} is the fold of all items up to index, or the first item's toString at index 0, and
		// {1} is the next item. A Number passed as {1} is formatted by MessageFormat with locale
		// grouping, for example 1234 as 1,234 in English. Recursion depth grows with list size.
		return MessageFormat.format(
				curly,
				index == 0 ? args.get(index).toString() : formatRecursive(context, index - 1, args),
				args.get(index + 1)
		);
	}
	
	/**
	 * Empty text becomes null, so a blank translation counts as absent; an unknown id still makes
	 * getString throw Resources.NotFoundException.
	 */
	public final String getNonEmptyString(Context context, int id) {
		String ret = context.getString(id);
		return ret.length() == 0 ? null : ret;
	}
}
