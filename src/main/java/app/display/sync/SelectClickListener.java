/*
 * On click, writes the factory's option into the holder's styleHolder, reached through the
 * factory's StyleBinder host, so the holder's style becomes that option.
 */
package app.display.sync;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
    public final SelectClickFactory factory;

    public SelectClickListener(SelectClickFactory selectClickFactory) {
        this.factory = selectClickFactory;
    }

    @Override
    public final void onClick(View view) {
        SelectClickFactory factory = this.factory;
        factory.host.holder.styleHolder.setValue(factory.option);
    }
}
