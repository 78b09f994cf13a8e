/*
 * Provides the recently-watched tab. From an observable user account it derives a retryable
 * DisplayInfoHolder of that user's consumed movies and shows it in a ConsumedListView inside a
 * PageFrame. Each emitted account builds a new holder and a SettingsDisplayInfo over it, and the
 * previous SettingsDisplayInfo is paused first; the resume and pause hooks act on whichever one is
 * current. onViewCreated casts its view to PageFrame, so it relies on createView having made that
 * view. The list, its placeholder and the menu all read the same consumedMovies source.
 */
package app.movies.explore;

import app.util.ViewUtils;
import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.WorkContext;
import app.display.sync.DisplayInfoHolder;
import app.display.sync.ListRowStyle;
import app.display.sync.SettingsDisplayInfo;
import app.ui.card.ConsumedListView;
import app.ui.widget.PageFrame;
import fema.moviesfad.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMoviesTab extends BaseTabbedStackItem.TabInfo {
    /**
     * Rebuilt each time the user observable emits; view, placeholder and menu all bind to it.
     */
    public final Retryable<DisplayInfoHolder<ConsumedEntity>> consumedMovies;
    /**
     * Null until the first account is mapped, which is why every reader checks it before use.
     */
    public SettingsDisplayInfo playback;
    public final Observable<UserAccount> userSource;

    @Override
    public View createView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new PageFrame(context);
    }

    public ConsumedMoviesTab(Observable<? extends UserAccount> observable) {
        Intrinsics.checkNotNullParameter(observable, "user");
        this.userSource = (Observable<UserAccount>) observable;
        // Builds the holder for the user's consumed movies, replacing the previous display info
        final class HolderFactory extends Lambda<DisplayInfoHolder<ConsumedEntity>> implements Function2<WorkContext, UserAccount, DisplayInfoHolder<ConsumedEntity>> {
            HolderFactory() {
                super(2);
            }

            @Override
            public DisplayInfoHolder<ConsumedEntity> invoke(WorkContext workContext, UserAccount account) {
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(account, "u");
                User user = account.user;
                Intrinsics.checkNotNullExpressionValue(user, "u.user");
                User owner = account.user;
                Observable movies = owner.consumedMovies(owner);
                // ExploreItemSecond selects the consumption sorter, and a ConsumedMoviesFlow bound
                // to this account maps each consumed entry to its entity list.
                DisplayInfoHolder<ConsumedEntity> holder = new DisplayInfoHolder<>(user, movies, ExploreItemSecond.INSTANCE, new ConsumedMoviesFlow(account), ListRowStyle.DEFAULT, false);
                // The old settings info is paused before the field is pointed at the new one;
                // after the assignment it can no longer be reached.
                SettingsDisplayInfo previous = ConsumedMoviesTab.this.playback;
                if (previous != null) {
                    previous.pause();
                }
                ConsumedMoviesTab.this.playback = new SettingsDisplayInfo(holder);
                return holder;
            }
        }
        this.consumedMovies = observable.mapTo(new HolderFactory());
        // The title comes from a string resource once and does not change with the account.
        this.titleBase.setValue(ViewUtils.getString(R.string.everyfad_consumed_video_recently_watched));
    }

    @Override
    public void onViewCreated(View view) {
        // The view is expected to be the PageFrame from createView; any other type throws
        // ClassCastException here.
        Intrinsics.checkNotNullParameter((PageFrame) view, "view");
        Context context = ((PageFrame) view).getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        ConsumedListView consumedListView = new ConsumedListView(context, this.consumedMovies);
        // The placeholder follows the holder's entity collection: empty gives the
        // no-movies-watched text, non-empty gives the filter-too-strict text.
        consumedListView.getPlaceholderMessage().bindTo(this.consumedMovies.flatMap(ConsumedEntitiesSelector.INSTANCE).mapTo(EmptyMessageSelector.INSTANCE).toFlow());
        ((PageFrame) view).setChild(consumedListView);
    }

    @Override
    public void onPrepareMenu(Context context, Toolbar toolbar, Menu menu, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The menu binds to the same retryable source as the list, and i is passed through
        // unchanged.
        ViewUtils.bindMenu(this.consumedMovies, context, menu, i);
    }

    @Override
    public void onResume() {
        // Before any account has been mapped the field is null and nothing happens.
        SettingsDisplayInfo settingsDisplayInfo = this.playback;
        if (settingsDisplayInfo != null) {
            settingsDisplayInfo.pause();
        }
    }

    @Override
    public void onPause() {
        // Reads the field once, so the null check and the call act on the same object.
        SettingsDisplayInfo settingsDisplayInfo = this.playback;
        if (settingsDisplayInfo != null) {
            settingsDisplayInfo.applyIfPending();
        }
    }
}
