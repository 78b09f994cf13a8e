/*
 * Assembles a ConsumedEntityTimeInfo from three loaded values taken by position: a LocalDateTime
 * at index 0, a TimePrecision at index 1 converted with toTemporalPrecision, and a timezone pair
 * at index 2.
 */
package app.ui.datetime;

import com.syvorix.android.femaentities.entities.TimePrecision;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import org.threeten.bp.LocalDateTime;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TimeInfoFromListFunction extends Lambda implements Function2 {
    public TimeInfoFromListFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$rawTransformSync, Object list) {
        List<Loaded<Object>> loadedList = (List) list;
        Object values = loadedList.get(0).value;
        Object values2 = loadedList.get(1).value;
        Pair values3 = (Pair) loadedList.get(2).value;
        // Null values at indexes 0 and 2 pass through unchanged; the value at index 1 has a method
        // called on it, so the list must carry a non-null precision there.
        return new ConsumedEntityTimeInfo(
                (LocalDateTime) values,
                ((TimePrecision) values2).toTemporalPrecision(),
                values3
        );
    }
}
