/*
 * Retry action that reloads and shows the router stack item, using the item, request and loading
 * layout held by the SearchResponseHandler that created it.
 */
package app.screen.entityselect;

import com.syvorix.android.everyfad.screen.EveryFadWebsiteRouterStackItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RouterNavigateAction extends Lambda<Unit> implements Function0<Unit> {

    public final SearchResponseHandler parent;

    public RouterNavigateAction(SearchResponseHandler searchResponseHandler) {
        super(0);
        this.parent = searchResponseHandler;
    }

    public final Unit invoke() {
        // The parent's fields are read on each call, so every retry repeats the same request with
        // the same layout.
        EveryFadWebsiteRouterStackItem.loadAndShow(this.parent.item, this.parent.handler, this.parent.request);
        return Unit.INSTANCE;
    }
}
