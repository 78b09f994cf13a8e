/*
 * A tab description for an entity screen with explore content: it creates a page frame, fills it
 * with the screen's explore view, and manages a toolbar menu presenter. onPrepareMenu builds a
 * presenter, binds it to the movie's attribute state and stores it in the toolbar's tag map under
 * the movie item's lock object. updateMenu removes this tab's menu group, then finds the stored
 * presenter by the same key, clears its items, listener and attachment, and drops the tag. Both
 * menu methods cast item to MovieStackItem, so any other screen type throws ClassCastException
 * there.
 */
package explore.feed;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreTabbedStackItem;
import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import app.consumed.filter.ActionMenuItemCallback;
import app.consumed.filter.MovieAttributeSelector;
import app.consumed.filter.StackItemClassFilter;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.menu.icons.MenuPresenter;
import app.menu.icons.TrueFilter;
import f.a.c.observer.ListenerHolder;
import app.ui.widget.PageFrame;
import app.util.ViewUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ExploreToolbarItem extends BaseTabbedStackItem.TabInfo {

    @Override
    public View createView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new PageFrame(context);
    }

    @Override
    public void updateMenu(Context context, Toolbar toolbar, Menu menu) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The menu group is cleared first, so this tab's own entries go whether or not a presenter
        // is found.
        menu.removeGroup(getMenuGroupId());
        MovieStackItem movieItem = ((MovieStackItem) item);
        // A null item ends in a NullPointerException from throw null.
        if (movieItem == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Detach the presenter that onPrepareMenu registered on the toolbar for this item
        Object tagged = ViewUtils.getTag(toolbar, movieItem.lock);
        // A tag under the key that is not a MenuPresenter is ignored, and nothing is detached.
        MenuPresenter presenter = tagged instanceof MenuPresenter ? (MenuPresenter) tagged : null;
        if (presenter != null) {
            ViewUtils.removeItems(
                    presenter.view,
                    presenter,
                    TrueFilter.INSTANCE);
            // Unhooking the listener stops later changes to the items from reaching this
            // presenter.
            presenter.itemsWithIcons.asFlow().getListeners().remove(presenter.attachListener);
            // When an attachment exists, it is detached and also removed from its owner.
            ListenerHolder attachment = presenter.attachment;
            if (attachment != null) {
                attachment.detach();
                attachment.detachFromOwner();
            }
            // Tag map changes lock on the toolbar, as in onPrepareMenu, so the store there and
            // this removal cannot interleave.
            synchronized (toolbar) {
                ViewUtils.getTagMap(toolbar).remove(movieItem.lock);
            }
        }
    }

    @Override
    public void onViewCreated(View view) {
        PageFrame frame = ((PageFrame) view);
        Intrinsics.checkNotNullParameter(frame, "view");
        // The explore view is built once the page frame exists and is set as the frame's child.
        frame.setChild(item.createExploreView());
    }

    @Override
    public void onPrepareMenu(Context context, Toolbar toolbar, Menu menu, int colour) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(menu, "menu");
        MovieStackItem movieItem = ((MovieStackItem) item);
        if (movieItem == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(menu, "menu");
        Context itemContext = movieItem.getContext();
        Intrinsics.checkNotNullExpressionValue(itemContext, "context");
        // A new presenter is built on every call; the tag-map check below decides whether it is
        // stored.
        MenuPresenter presenter = new MenuPresenter(itemContext, toolbar, colour, false, 8);
        ActionMenuItemCallback actionMenuItemCallback = ActionMenuItemCallback.INSTANCE;
        Intrinsics.checkParameterIsNotNull(actionMenuItemCallback, "value");
        // Clicks on the presenter's items go to the shared ActionMenuItemCallback.
        presenter.onItemClick = actionMenuItemCallback;
        presenter.refreshMenu();
        presenter.setFilter(StackItemClassFilter.INSTANCE);
        Observable showTypeInfo = movieItem.showTypeInfo;
        LoadState strategy = FlowStrategies.SYNC;
        Observable itemState;
        // If showTypeInfo is missing or the flatMap yields null, the constant null state is bound, so
        // the presenter always gets an observable.
        if (showTypeInfo == null || (itemState = showTypeInfo.flatMapWithStrategy(strategy, new MovieAttributeSelector())) == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            itemState = ConstantValueState.NULL_STATE;
        }
        presenter.setValue(itemState);
        Object key = movieItem.lock;
        synchronized (toolbar) {
            Map<Object, Object> tags = ViewUtils.getTagMap(toolbar);
            // The presenter is stored only when the key is absent. A second onPrepareMenu before
            // updateMenu therefore keeps the first presenter, and that first one is what
            // updateMenu detaches.
            if (tags.get(key) == null) {
                tags.put(key, presenter);
            }
        }
    }

    public ExploreToolbarItem(EntityInfoWithExploreTabbedStackItem item) {
        super();
        this.item = item;
    }

    /**
     * The screen this tab belongs to: the menu methods cast it to MovieStackItem, and
     * onViewCreated asks it for the explore view.
     */
    public final EntityInfoWithExploreTabbedStackItem item;
}
