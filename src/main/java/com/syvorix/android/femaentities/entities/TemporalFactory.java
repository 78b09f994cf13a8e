/*
 * Factory registered in Temporal.Companion: any request to build a Temporal from a uid fails with
 * IllegalStateException, because Temporal is abstract and only its subclasses can exist.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TemporalFactory extends Lambda<Temporal> implements Function1<String, Temporal> {
    public static final TemporalFactory INSTANCE;

    @Override
    public final Temporal invoke(String it) {
        throw new IllegalStateException("Cannot instantiate a Temporal");
    }

    public TemporalFactory() {
        super(1);
    }

    static {
        INSTANCE = new TemporalFactory();
    }
}
