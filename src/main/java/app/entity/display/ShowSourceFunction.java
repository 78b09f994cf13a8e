/*
 * Turns each TVDB show id emitted for a show into a click handler that runs ShowOpenAction.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ShowSourceFunction extends Lambda<ClickHandler> implements Function2<WorkContext, Long, ClickHandler> {

    public final Show show;

    public ShowSourceFunction(Show show) {
        super(2);
        this.show = show;
    }

    @Override
    public ClickHandler invoke(WorkContext $this$mapSafe, Long itemId) {
        // Passes this function, which carries the show, together with the id, so the action can
        // reach both.
        return ClickHandler.factory.createAction(new ShowOpenAction(this, itemId));
    }
}
