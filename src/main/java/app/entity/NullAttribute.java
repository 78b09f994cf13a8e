/*
 * A singleton Error with null fields that stays itself when copied, cleared, or merged only with
 * others of its kind.
 */
package app.entity;

import app.data.async.Error;
import app.data.async.NotLoaded;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NullAttribute extends Error {
    public static final NullAttribute INSTANCE = new NullAttribute();

    @Override
    public NotLoaded copyAs() {
        return this;
    }

    /**
     * Merging only NullAttribute errors (or none) yields NullAttribute again.
     */
    @Override
    public Error mergeErrors(List errors, Function0 cb) {

        // This expression reduces to errors.isEmpty(); a non-empty list is then scanned. Example:
        // two NullAttribute entries give INSTANCE, while a NullAttribute plus any other Error goes
        // to the superclass merge with cb. An element that is not an Error throws
        // ClassCastException.
        boolean hasNull = errors.isEmpty() || !(errors.isEmpty() ^ true);

        if (!hasNull) {
            Iterator iterator = errors.iterator();

            do {
                if (!iterator.hasNext()) {
                    hasNull = true;
                    break;
                }

                Object e = iterator.next();
                if (!(((Error)e) instanceof NullAttribute)) {
                    hasNull = false;
                    break;
                }
            } while(true);
        }

        return hasNull ? (Error)INSTANCE : super.mergeErrors(errors, cb);
    }

    @Override
    public Error clearEmpty() {
        return this;
    }


    public NullAttribute() {
        super((String)null, (String)null, (Function0<Unit>)null);
    }
}
