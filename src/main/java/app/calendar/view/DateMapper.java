package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;
import s3.a.a.o;

/**
 * Converts a limit for DateRangePickerView. Both indexes apply C(1) and then V(). The input must
 * not be null, unlike HalfYearOffsetMapper.
 */
public final class DateMapper extends Lambda implements Function1<o, g> {
    public final int getIndex;
    public final Object thiz;

    @Override
    public final g invoke(o year) {
        switch (this.getIndex) {
            case 0:
                return year.C(1).V();
            case 1:
                return year.C(1).V();
            default:
                throw null;
        }
    }

    public DateMapper(int index, Object target) {
        super(1);
        this.getIndex = index;
        this.thiz = target;
    }
}
