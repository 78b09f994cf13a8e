package com.syvorix.android.femaentities.entities;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;
import s3.a.a.o;

/**
 * Stateless mapper shared through INSTANCE. The work context is ignored, and the result is what
 * o.E returns for the value.
 */
public final class LocalYearMapper extends Lambda implements Function2<WorkContext, g, o> {
    public static final LocalYearMapper INSTANCE;

    @Override
    public final o invoke(WorkContext $receiver, g y) {
        return o.E(y);
    }

    public LocalYearMapper() {
        super(2);
    }

    static {
        LocalYearMapper mapper = new LocalYearMapper();
        INSTANCE = mapper;
    }
}
