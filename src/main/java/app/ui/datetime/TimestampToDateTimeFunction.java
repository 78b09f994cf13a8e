package app.ui.datetime;

import app.data.async.WorkContext;
import f.f.b.d.d0.h;
import s3.a.a.e;
import s3.a.a.g;
import s3.a.a.r;
import s3.a.a.u;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * The zone comes from r.L() on every call rather than being cached. So each emitted instant uses
 * the value current at that moment.
 */
public final class TimestampToDateTimeFunction extends Lambda implements Function2<WorkContext, e, g> {
    public static final TimestampToDateTimeFunction INSTANCE = new TimestampToDateTimeFunction();

    public TimestampToDateTimeFunction() {
        super(2);
    }

    @Override
    @NotNull
    public final g invoke(@NotNull WorkContext context, @NotNull e it) {
        r systemZoneId = r.L();
        h.b1(it, "instant");
        h.b1(systemZoneId, "zone");
        return u.c0(it.l, it.m, systemZoneId).l;
    }
}
