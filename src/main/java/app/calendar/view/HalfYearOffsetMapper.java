package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;
import s3.a.a.o;

public final class HalfYearOffsetMapper extends Lambda implements Function1<o, g> {
    public static final HalfYearOffsetMapper INSTANCE = new HalfYearOffsetMapper();

    public HalfYearOffsetMapper() {
        super(1);
    }

    @Override
    public final g invoke(o year) {
        return year != null ? year.C(180).V() : null;
    }
}
