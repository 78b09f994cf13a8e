/*
 * Builds a Filter2 from two loaded values: the filter id string at index 0 and the extra at index
 * 1. An unknown id yields null silently. Any other exception is sent to ErrorReporter and also
 * yields null.
 */
package app.display.sync;

import app.filter.Filter2;
import app.monitor.ErrorReporter;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FilterStyleParser extends Lambda<Filter2> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Filter2> {
    public FilterStyleParser() {
        super(2);
    }

    @Override
    public Filter2 invoke(WorkContext receiver, List<? extends Loaded<? extends Object>> list) {
        Object filterId = ((Loaded)CommonHelpers.checkedGet(receiver, "$this$rawTransform", list, "list", 0)).value;
        Object extra = ((Loaded)list.get(1)).value;
        String filter = (String)filterId;
        try {
            return Filter2.create(filter, extra);
        }
        catch (Filter2.FilterNotFoundException notFound) {

        }
        catch (Exception e) {
            ErrorReporter.instance.reportException(e);
        }
        return null;
    }
}
