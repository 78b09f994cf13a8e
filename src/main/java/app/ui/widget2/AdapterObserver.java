/*
 * Forwards change and invalidation events from a wrapped PagerAdapter to its wrapper. It passes
 * true so the wrapper does not notify the delegate back and loop.
 */
package app.ui.widget2;

import android.database.DataSetObserver;

public class AdapterObserver extends DataSetObserver {
    public final PagerView.PagerAdapterWrapper owner;
    public AdapterObserver(PagerView.PagerAdapterWrapper owner) {
        this.owner = owner;
    }
    @Override public void onChanged() {
        owner.onSourceChanged(true);
    }
    @Override public void onInvalidated() {
        owner.onSourceChanged(true);
    }
}
