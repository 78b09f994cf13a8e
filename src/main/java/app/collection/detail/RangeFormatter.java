package app.collection.detail;

import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import s3.a.a.o;

/**
 * A null first gives null text. A null second gives first alone. Otherwise the output is "first —
 * second", joined by an em dash.
 */
public final class RangeFormatter extends Lambda implements Function2<WorkContext, Pair<? extends o, ? extends o>, String> {
    public static final RangeFormatter INSTANCE = new RangeFormatter();

    @Override
    public String invoke(WorkContext receiver, Pair<? extends o, ? extends o> range) {
        o first = range.getFirst();
        o second = range.getSecond();
        return first == null ? null : second == null ? first.toString() : first + " \u2014 " + second;
    }

    public RangeFormatter() {
        super(2);
    }
}
