/*
 * Opens the explore-block stack screen when a view is clicked. It collects the uid of each entity
 * type in types and builds an ExploreBlock2 from title, the block type's uid, those uids and
 * blockData. It then asks DesignApplication to start the stack item with arguments that also carry
 * the factory's expanded flag. The DesignApplication singleton must be initialized before the
 * click happens.
 */
package app.entity.display;

import android.content.Context;
import android.view.View;
import app.ui.theme.DesignApplication;
import app.explore.ExploreBlock2;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication.SingletonNotInitializedException;
import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.femaentities.entities.EntityType;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExploreBlockViewAction extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final Object blockData;
    public final ExploreBlockType blockType;
    public final String title;
    public final List types;
    public final ExploreBlockActionFactory factory;

    public ExploreBlockViewAction(List types, String title, ExploreBlockType blockType, Object blockData, ExploreBlockActionFactory factory) {
        super(2);
        this.types = types;
        this.title = title;
        this.blockType = blockType;
        this.blockData = blockData;
        this.factory = factory;
    }

    public final Unit invoke(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Iterable typeList = this.types;
        // A LinkedHashSet drops repeated uids but keeps first-seen order, so types with uids a, b,
        // a give {a, b}.
        HashSet<String> uids = new LinkedHashSet<>();
        // Each element is cast to EntityType, so any other element type throws ClassCastException
        // on the click.
        for (Object item : typeList) {
            uids.add(((EntityType) item).getUid());
        }
        DesignApplication application = DesignApplication.instance;
        // With no application instance the click throws SingletonNotInitializedException and
        // starts no screen.
        if (application == null) {
            throw new SingletonNotInitializedException(DesignApplication.class);
        }
        // The ids collected from the clicked view travel with the start request along with the
        // built arguments.
        DesignApplication.startItemOn$default(application, context, EveryfadExploreBlockStackItem.class, EveryfadExploreBlockStackItem.Companion.createArguments(new ExploreBlock2(this.title, this.blockType.getUid(), uids, this.blockData), this.factory.expanded), 0, ViewIdUtils.collectViewIds(view), 8);
        return Unit.INSTANCE;
    }
}
