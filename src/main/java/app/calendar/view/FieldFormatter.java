package app.calendar.view;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;
import s3.a.a.r;
import s3.a.a.u;

/**
 * Three formatters selected by index. Indexes 0 and 1 pad a date-time field to two digits with
 * padZero. Index 2 formats with the SimpleDateFormat passed as target.
 */
public final class FieldFormatter extends Lambda implements Function1<g, String> {
    public final int getIndex;
    public final Object thiz;

    @Override
    public final String invoke(g dateTime) {
        switch (this.getIndex) {
            case 0:
                return dateTime != null ? DateTimePickerView.padZero((DateTimePickerView) this.thiz, dateTime.l.n, 2) : null;
            case 1:
                return dateTime != null ? DateTimePickerView.padZero((DateTimePickerView) this.thiz, dateTime.m.m, 2) : null;
            case 2:
                // A null date gives "" here but null for indexes 0 and 1.
                if (dateTime == null) {
                    return "";
                }
                SimpleDateFormat simpleDateFormat = (SimpleDateFormat) this.thiz;
                return simpleDateFormat.format(new Date(u.f0(dateTime, r.L()).P().f0()));
            default:
                throw null;
        }
    }

    public FieldFormatter(int index, Object target) {
        super(1);
        this.getIndex = index;
        this.thiz = target;
    }
}
