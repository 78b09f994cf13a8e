/*
 * Unwraps a ConsumedOptionsSource into the options flow it holds, so ConsumedOptionsView can
 * flatMap its source state into optionsFlow; the WorkContext receiver is ignored.
 */
package app.ui.consumption2;

import app.consumption.creator.ConsumedOptionsSource;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ConsumedOptions;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedOptionsMapper extends Lambda<Observable<? extends ConsumedOptions>> implements Function2<WorkContext, ConsumedOptionsSource, Observable<? extends ConsumedOptions>> {
    /**
     * One shared stateless instance, passed to flatMap instead of building a new mapper.
     */
    public static final ConsumedOptionsMapper INSTANCE = new ConsumedOptionsMapper();

    @Override
    public Observable<? extends ConsumedOptions> invoke(WorkContext receiver, ConsumedOptionsSource it) {
        return it.getOptions();
    }

    public ConsumedOptionsMapper() {
        super(2);
    }
}
