package app.movie.detail;

import android.content.Context;
import android.view.View;

import app.data.async.WorkContext;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class ClickListenerFactory extends k implements p<WorkContext, Long, View.OnClickListener> {
    public final Context $context;

    public ClickListenerFactory(Context context) {
        super(2);
        this.$context = context;
    }

    /**
     * A null value yields no listener at all. Otherwise each call builds a new listener holding
     * this factory and the value.
     */
    @Override
    public final View.OnClickListener invoke(WorkContext workContext, Long value) {
        j.e(workContext, "$receiver");
        if (value == null) {
            return null;
        }
        return new MovieDetailView$BechdelTestClickListener(this, value);
    }
}
