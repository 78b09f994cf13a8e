/*
 * Builds the click handler for an explore block from four loaded values. Index 0 is passed on as
 * the list of entity types, 1 as the block data, 2 as the block type and 3 as the title. The
 * factory passes itself to ExploreBlockViewAction, which reads expanded when the click opens the
 * screen.
 */
package app.entity.display;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;
import app.util.CommonHelpers;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ExploreBlockActionFactory extends Lambda<ClickHandler> implements Function2<WorkContext, List<? extends Loaded<?>>, ClickHandler> {
	    /**
	     * Forwarded by ExploreBlockViewAction as the second argument when the screen arguments are
	     * created.
	     */
	    public final boolean expanded;

	    public ExploreBlockActionFactory(boolean expanded) {
	        super(2);
	        this.expanded = expanded;
	    }

	    public final ClickHandler invoke(WorkContext rawTransform, List<? extends Loaded<?>> list) {
	        Object blocks = ((Loaded) CommonHelpers.getItemAt(rawTransform, "$this$rawTransform", list, "list", 0)).value;
	        Object entityId = ((Loaded) list.get(1)).value;
	        Object entityType = ((Loaded) list.get(2)).value;
	        return (ClickHandler) ClickHandler.factory.create(new ExploreBlockViewAction((List) blocks, (String) ((Loaded) list.get(3)).value, (ExploreBlockType) entityType, entityId, this));
	    }
	}
