/*
 * Kotlin function object that copies the cast adapter's source value into its cast state and then
 * asks the adapter's refresher to redraw.
 */
package app.screen.entityselect;

import com.syvorix.android.everyfad.screen.AbstractCastCrewStackItem;

public final class CastRefreshAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final AbstractCastCrewStackItem.CastAdapter adapter;

    public CastRefreshAction(AbstractCastCrewStackItem.CastAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public kotlin.Unit invoke() {
        AbstractCastCrewStackItem.CastAdapter adapter = this.adapter;
        // The new value has to be stored before refresh() runs, because the refresh then reads
        // castState.
        adapter.castState = adapter.castSource.getValue();
        this.adapter.refresher.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
