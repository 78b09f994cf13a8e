/*
 * Singleton two-argument function, used by Temporal.toLocalYearString through mapTo, that writes a
 * LocalDateTime's year as a decimal string and ignores the WorkContext receiver.
 */
package com.syvorix.android.femaentities.entities;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;

public final class LocalYearStringMapper extends Lambda<String> implements Function2<WorkContext, LocalDateTime, String> {
    public static final LocalYearStringMapper INSTANCE;

    @Override
    public final String invoke(WorkContext $receiver, LocalDateTime ldt) {
        // String.valueOf on the int year adds no zero padding, so year 987 yields "987".
        return String.valueOf(ldt.toLocalDate().getYear());
    }

    public LocalYearStringMapper() {
        super(2);
    }

    static {
        INSTANCE = new LocalYearStringMapper();
    }
}
