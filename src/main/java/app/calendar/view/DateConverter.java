package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;
import s3.a.a.o;

public final class DateConverter extends Lambda implements Function1<g, o> {
    public static final DateConverter INSTANCE = new DateConverter();

    public DateConverter() {
        super(1);
    }

    @Override
    public final o invoke(g dateTime) {
        return dateTime != null ? o.E(dateTime) : null;
    }
}
