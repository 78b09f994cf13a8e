package com.syvorix.android.femaentities.entities;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;

/**
 * Stateless mapper. The work context is ignored, and field l of field l is turned into text by
 * String.valueOf, with no padding or locale formatting added.
 */
public final class LocalYearStringMapper extends Lambda implements Function2<WorkContext, g, String> {
    public static final LocalYearStringMapper INSTANCE;

    @Override
    public final String invoke(WorkContext $receiver, g ldt) {
        return String.valueOf(ldt.l.l);
    }

    public LocalYearStringMapper() {
        super(2);
    }

    static {
        LocalYearStringMapper mapper = new LocalYearStringMapper();
        INSTANCE = mapper;
    }
}
