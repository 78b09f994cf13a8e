/*
 * Builds a Sorter2 from three loaded values: the sorter id at index 0, the reversed flag at 1 and
 * the extra at 2. An unknown sorter id yields null silently. Any other exception is reported and
 * also yields null.
 */
package app.display.sync;

import app.filter.rating.Sorter2;
import app.monitor.ErrorReporter;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SorterParser extends Lambda<Sorter2> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Sorter2> {
	public SorterParser() {
		super(2);
	}

	@Override
	public Sorter2 invoke(WorkContext receiver, List<? extends Loaded<? extends Object>> list) {
		Object sorterId = ((Loaded)CommonHelpers.checkedGet(receiver, "$this$rawTransform", list, "list", 0)).value;
		Object reversed = ((Loaded)list.get(1)).value;
		Object extra = ((Loaded)list.get(2)).value;
		// Unboxing throws if the reversed value is null, and this happens before the try block.
		boolean reverseSort = (Boolean)reversed;
		String sorter = (String)sorterId;
		try {
			return Sorter2.create(sorter, reverseSort, extra);
		}
		catch (Sorter2.UnknownSorterException unknown) {

		}
		catch (Exception e) {
			ErrorReporter.instance.reportException(e);
		}
		return null;
	}
}
