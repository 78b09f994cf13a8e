package app.consumption.creator;

import android.content.Context;
import android.view.View;

import app.ui.util.TaskRunner;

import java.util.Collection;

public final class JustStartedAction extends p3.u.c.k implements p3.u.b.s {
    public final ConsumptionDialogs.ConsumptionCreator creator;

    @Override
    public Object c(Object context, Object view, Object perks, Object hadSubcategories, Object off) {
        invoke((Context) context, (View) view, (Collection) perks, ((Boolean) hadSubcategories).booleanValue(), (p3.u.b.l) off);
        return p3.m.a;
    }

    public final void invoke(Context ctx, View view,
    Collection perks, boolean hadSubcategories, p3.u.b.l off) {
        // Creation runs on the executor, so this returns before the consumption exists. Only off
        // learns that it was added.
        TaskRunner.runOnExecutor(new ConsumptionAddedRunnable(this, perks, off));
    }

    public JustStartedAction(ConsumptionDialogs.ConsumptionCreator creator) {
        super(5);
        this.creator = creator;
    }

}
