/*
 * Singleton two-argument function, used by Temporal.toLocalYear through mapTo, that turns a
 * LocalDateTime into its Year and ignores the WorkContext receiver.
 */
package com.syvorix.android.femaentities.entities;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;

public final class LocalYearMapper extends Lambda<Year> implements Function2<WorkContext, LocalDateTime, Year> {
    public static final LocalYearMapper INSTANCE;

    @Override
    public final Year invoke(WorkContext $receiver, LocalDateTime y) {
        // Year.from reads only the year field, so the month, day and time are dropped.
        return Year.from(y);
    }

    public LocalYearMapper() {
        super(2);
    }

    static {
        INSTANCE = new LocalYearMapper();
    }
}
