/*
 * Builds a show's screen from the inherited show streams, so every field is set only after
 * super(...) returns. The title and header image follow the loaded show, read per account. The
 * explore feed is rebuilt from the account/show pair and the explore params whenever either emits.
 * The two factory methods supply the details binder and the explore block loader, both bound to
 * the host context.
 */
package com.syvorix.android.everyfad.screen.simpleScreens;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreStackItem;
import com.syvorix.android.femaentities.entities.Show;

import java.util.List;

import app.account.UserAccount;
import app.core2.TaggedData;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.dataflow.Field2;
import app.entity.request.EntityBasedRequest;
import app.entity.request.ShowRequest;
import app.explore.ExploreFeed;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreParams;
import app.image.request.Image2;
import app.menu.icons.ImageAttributesKt;
import app.resources.SelectionManager;
import app.ui.explore.ExploreBlockLoader;
import app.ui.media.list.ShowAdapter;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import data.result.transform.FlowKt;
import kotlin.Pair;

/**
 * The screen of a TV show in an app that has no show screen of its own: the show's details
 * (ShowAdapter) above the show's explore feed. Opened with the arguments of SHOW_ARGS_BUILDER.
 */
public final class SimpleShowStackItem extends EntityInfoWithExploreStackItem<Show, ShowAdapter, ExploreBlockLoader> {
    public static final ShowArgsBuilder SHOW_ARGS_BUILDER = new ShowArgsBuilder();
    public static final Class<? extends StackScreen> SHOW_CLASS = SimpleShowStackItem.class;

    public final Observable<CharSequence> titleStream;
    public final Observable<Image2> imageStream;
    public final Field2<ExploreFeedViewModel> exploreFeed;

    public SimpleShowStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
        // Reads the name through the show's own account, so the title follows both the show and
        // the account it was loaded with.
        titleStream = entityStream.flatMap((WorkContext w, TaggedData<Show> show) -> show.data.getName(show.user));
        // Uses the show's main landscape image and wraps the stream as an image attribute for the
        // header.
        imageStream = ImageAttributesKt.toImageAttribute(entityStream.flatMap(
                (WorkContext w, TaggedData<Show> show) -> show.data.getMainLandscapeImage(show.user)));
        // With the ASYNC strategy the lambda runs again each time the pair or the params emit,
        // yielding a new view model each time.
        exploreFeed = FlowKt.combineAttributes(new Observable[]{entitySource, ExploreParams.paramsFlow}, FlowStrategies.ASYNC,
                (WorkContext w, List<? extends Loaded<?>> list) -> {
                    // Index 0 is the account/show pair, index 1 the explore params.
                    Pair<UserAccount, Show> pair = (Pair<UserAccount, Show>) list.get(0).value;
                    ExploreFeedViewModel ret = new ExploreFeedViewModel(pair.getFirst(),
                            new ExploreFeed(ExploreFeed.ExploreType.SHOW, pair.getSecond().getUid()), (ExploreParams) list.get(1).value);
                    // Each new model is refreshed against the host context before it is returned.
                    ret.refresh(getHostContext(), 5);
                    return ret;
                }).toFlow();
    }

    @Override
    public ShowAdapter createBinder(RecyclerView recyclerView, SelectionManager exploreContext) {
        return new ShowAdapter(getHostContext(), entityStream);
    }

    @Override
    public ExploreBlockLoader createAdapter(RecyclerView recyclerView, SelectionManager exploreContext) {
        return new ExploreBlockLoader(getHostContext(), exploreContext);
    }

    /**
     * Returns the single feed field built in the constructor, so every caller shares one stream
     * instead of building a new combination.
     */
    @Override
    public Field2<ExploreFeedViewModel> getSpacing() {
        return exploreFeed;
    }

    @Override
    public Observable<CharSequence> getTitleStream() {
        return titleStream;
    }

    /** Pull-to-refresh reloads the show with show/get. */
    @Override
    public EntityBasedRequest<Show> createItemMapper(Show item) {
        return new ShowRequest(item);
    }

    /**
     * The header image is the landscape image stream, not an image of the user.
     */
    @Override
    public Observable<Image2> getUserStream() {
        return imageStream;
    }

    @Override
    public boolean hasExtraTools() {
        return true;
    }

    /**
     * All three methods call createArgs with the same show, so they return equivalent bundles;
     * callers may use any of them.
     */
    public static final class ShowArgsBuilder extends EntityInfoWithExploreStackItem.ArgsBuilder<Show> {
        public Bundle build(Show show) {
            return createArgs(show);
        }

        public Bundle buildArgs(Show show) {
            return createArgs(show);
        }

        public Bundle buildBundle(Show show) {
            return createArgs(show);
        }
    }
}
