/*
 * Turns a works summary into badge text. The WorkContext is ignored and totalEntityCount is
 * rendered in decimal, so 42 becomes "42".
 */
package app.ui.home.adapter;

import app.data.async.WorkContext;
import app.person.mapping.WorksInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountToString extends Lambda<String> implements Function2<WorkContext, WorksInfo, String> {

    public static final CountToString INSTANCE = new CountToString();

    public CountToString() {
        super(2);
    }

    @Override
    public String invoke(WorkContext workContext, WorksInfo worksInfo) {
        return String.valueOf(worksInfo.totalEntityCount);
    }

}
