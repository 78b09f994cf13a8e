package app.screen.entityselect;

import com.syvorix.android.everyfad.screen.AbstractCastCrewStackItem;

/**
 * Runs when the cast source changes and pushes the new value into the adapter.
 */
public final class CastRefreshAction extends p3.u.c.k implements p3.u.b.a<p3.m> {
    public final AbstractCastCrewStackItem.CastAdapter adapter;

    public CastRefreshAction(AbstractCastCrewStackItem.CastAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override // p3.u.b.a
    public p3.m invoke() {
        AbstractCastCrewStackItem.CastAdapter adapter = this.adapter;
        // The state must be copied before refresh() so the refresh sees the latest cast data.
        adapter.castState = adapter.castSource.getValue();
        this.adapter.refresher.refresh();
        return p3.m.a;
    }
}
