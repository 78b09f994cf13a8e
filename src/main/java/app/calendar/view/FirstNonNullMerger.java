/*
 * Merges two dates by returning the first when it is non-null and the second otherwise, so two
 * nulls give null; INSTANCE is a shared, stateless copy.
 */
package app.calendar.view;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;

public final class FirstNonNullMerger extends Lambda<LocalDateTime> implements Function2<LocalDateTime, LocalDateTime, LocalDateTime> {

    public static final FirstNonNullMerger INSTANCE = new FirstNonNullMerger();

    public FirstNonNullMerger() {
        super(2);
    }

    @Override
    public final LocalDateTime invoke(LocalDateTime l, LocalDateTime r) {
        return l != null ? l : r;
    }
}
