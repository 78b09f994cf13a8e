/*
 * Supplies display properties for a consumed movie by forwarding nearly every getter to the
 * property model of the movie it points to, through bindMovieValue for general values and
 * bindMovieText for string fields. Each forwarder resolves the movie with the user it was given
 * and passes that same user on to the movie model's matching getter. loadActions is the exception:
 * it merges the base class's actions with the related-item actions of the consumed entity, after
 * dropping ListRowModel entries from the latter. getEntityBadge also stays local and returns the
 * shared movie placeholder image.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import java.util.List;

import app.actions.performable.PerformableActionSet;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Retryable;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.Field2;
import app.entity.Entity;
import app.util.ViewUtils;
import app.entity.display.ConsumedEntityLabels;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.list.actions2.EntryKeyPredicate;
import app.list.actions2.GroupMergeFunction;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;
import app.util.CommonHelpers;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import data.result.transform.MapFilterByEntry;
import kotlin.jvm.functions.Function2;

public final class ConsumedMovieFieldResolver extends ConsumedEntityLabels.ConsumedEntityRating<ConsumedMovie> {

    /**
     * Only the resolved movie, not the consumed entry, reaches the movie model's getActions.
     */
    @Override
    public Observable getActions(User user, ConsumedMovie value) {
        return bindMovieValue(value, user, (model, movie) -> model.getActions(user, movie));
    }

    @Override
    public Field2<String> getNameText(User user, ConsumedMovie value) {
        return bindMovieText(value, user, (model, movie) -> model.getNameText(user, movie));
    }

    @Override
    public Field2<String> getOverviewText(User user, ConsumedMovie value) {
        return bindMovieText(value, user, (model, movie) -> model.getOverviewText(user, movie));
    }

    @Override
    public Field2<String> getTaglineText(User user, ConsumedMovie value) {
        return bindMovieText(value, user, (model, movie) -> model.getTaglineText(user, movie));
    }

    @Override
    public Observable getSubtitleText(User user, ConsumedMovie value) {
        return bindMovieValue(value, user, (model, movie) -> model.getSubtitleText(user, movie));
    }

    @Override
    public Observable getDateRange(User user, ConsumedMovie value) {
        return bindMovieValue(value, user, (model, movie) -> model.getDateRange(user, movie));
    }

    @Override
    public Observable<PerformableActionSet> loadActions(User myUser, ConsumedMovie value) {

        // The base class's actions, passed through orDefaultFlow, become index 0 of the combined
        // inputs, which the cast of the first list element below relies on.
        Observable ownerActions = FlowOpsKt.orDefaultFlow(super.loadActions(myUser, value));
        // entity(myUser) may return null; that case is replaced by NULL_VALUE further down so the
        // combine still gets two inputs.
        Observable objectRetryable = value.entity(myUser);
        if (objectRetryable != null) {
            final LoadState loadState = FlowStrategies.SYNC;
            // Chained with the SYNC strategy: once the entity loads, it is replaced by its
            // related-item actions from the application-wide property model, and a null entity or
            // a null result maps to NULL_VALUE.
            objectRetryable = objectRetryable.flatMapWithStrategy(loadState, (loadContext, it) -> {
                if (it != null) {
                    BaseApplication actionsModule = BaseApplication.instance;
                    // The property model is reached through the application singleton, so running
                    // before it is set throws NotInitializedException instead of quietly yielding
                    // no actions.
                    if (actionsModule == null) {
                        throw new NotInitializedException(BaseApplication.class);
                    }
                    Observable actions = actionsModule.getPropertyModel().getRelatedItems(myUser, (Entity) it);
                    if (actions != null) {
                        return actions;
                    }
                }
                return ConstantValueState.NULL_VALUE;
            });
        }
        // Keeps the input array at two elements, so the combiner can read list.get(1) even when
        // the entity gives no actions source.
        final Observable nonNullObjectRetryable = objectRetryable != null ? objectRetryable : ConstantValueState.NULL_VALUE;
        // Combined with ASYNC; the combiner gets both inputs as Loaded values in array order,
        // owner actions first and entity actions second.
        Observable retryable = FlowKt.combineAttributes(new Observable[]{ownerActions, nonNullObjectRetryable}, FlowStrategies.ASYNC, (loadContext, it) -> {
            List list = (List) it;
            // Index 0 holds the owner set; its Loaded value may be null, which the case table
            // below handles.
            PerformableActionSet ownerSet = (PerformableActionSet) ((Loaded) CommonHelpers.getItemAt(loadContext, "$this$rawTransform", list, "list", 0)).value;
            PerformableActionSet objectActionSet = (PerformableActionSet) ((Loaded) list.get(1)).value;

            // Drop ListRowModel actions from the entity's own action set
            PerformableActionSet filteredObjectActionSet;
            if (objectActionSet != null) {
                EntryKeyPredicate predicate = new EntryKeyPredicate(ActionFilter.INSTANCE);
                // The filter runs over the set's actionCounts flow with the DEFAULT load state, so
                // the new set wraps a derived flow and not the original counts.
                Retryable filtered = FlowKt.mapWith(objectActionSet.actionCounts, LoadState.DEFAULT, new MapFilterByEntry(predicate));
                filteredObjectActionSet = new PerformableActionSet(filtered);
            } else {
                filteredObjectActionSet = null;
            }
            PerformableActionSet actionSet;
            // Neither set yields null, a single set is returned as is, and two sets have their
            // actionCounts merged by GroupMergeFunction into a new set; for example, an owner set
            // alone comes back as the same instance.
            if (ownerSet == null && filteredObjectActionSet == null) {
                actionSet = null;
            } else if (filteredObjectActionSet == null) {
                actionSet = ownerSet;
            } else if (ownerSet == null) {
                actionSet = filteredObjectActionSet;
            } else {
                Retryable actionCounts = FlowKt.combineAttributesDefault(new Observable[]{ownerSet.actionCounts, filteredObjectActionSet.actionCounts}, new GroupMergeFunction());
                actionSet = new PerformableActionSet(actionCounts);
            }

            // refreshAll runs on whichever set is returned, including an owner set passed through
            // unchanged; only the null case skips it.
            if (actionSet != null) actionSet.refreshAll();
            return actionSet;
        });
        return retryable;
    }

    @Override
    public Field2<String> getPosterUrl(User user, ConsumedMovie value) {
        return bindMovieText(value, user, (model, movie) -> model.getPosterUrl(user, movie));
    }

    @Override
    public Observable getWatchStatus(User user, ConsumedMovie consumedMovie) {
        return bindMovieValue(consumedMovie, user, (model, movie) -> model.getWatchStatus(user, movie));
    }

    @Override
    public Field2<String> getSelectedText(User user, ConsumedMovie value) {
        return bindMovieText(value, user, (model, movie) -> model.getSelectedText(user, movie));
    }

    @Override
    public Observable getCountBadge(User user, ConsumedMovie consumedMovie) {
        return bindMovieValue(consumedMovie, user, (model, movie) -> model.getCountBadge(user, movie));
    }

    @Override
    public Observable getProgressBadge(User user, ConsumedMovie consumedMovie) {
        return bindMovieValue(consumedMovie, user, (model, movie) -> model.getProgressBadge(user, movie));
    }

    @Override
    public Field2<String> getAddTimeText(User user, ConsumedMovie value) {
        return bindMovieText(value, user, (model, movie) -> model.getAddTimeText(user, movie));
    }

    @Override
    public Field2<String> getRatingText(User user, ConsumedMovie value) {
        return bindMovieText(value, user, (model, movie) -> model.getRatingText(user, movie));
    }

    @Override
    public Field2<String> getStatusText(User user, ConsumedMovie value) {
        return bindMovieText(value, user, (model, movie) -> model.getStatusText(user, movie));
    }

    @Override
    public Observable getDescription(User user, ConsumedMovie value) {
        return bindMovieValue(value, user, (model, movie) -> model.getDescription(user, movie));
    }

    @Override
    public Observable getYearValue(User user, ConsumedMovie value) {
        return bindMovieValue(value, user, (model, movie) -> model.getYearValue(user, movie));
    }

    @Override
    public Field2<String> getGenresText(User user, ConsumedMovie value) {
        return bindMovieText(value, user, (model, movie) -> model.getGenresText(user, movie));
    }

    /**
     * Does not consult the movie: every consumed movie gets the same placeholder image held
     * statically by ConsumedMovieSourceFactory.
     */
    @Override
    public Image2 getEntityBadge(ConsumedMovie consumedEntity) {
        return ConsumedMovieSourceFactory.placeholderImage;
    }

    @Override
    public Observable getActionList(User user, ConsumedMovie consumedMovie) {
        return bindMovieValue(consumedMovie, user, (model, movie) -> model.getActionList(user, movie));
    }

    @Override
    public Field2<String> getOpenActionText(User user, ConsumedMovie value) {
        return bindMovieText(value, user, (model, movie) -> model.getOpenActionText(user, movie));
    }

    @Override
    public Observable getCertifications(User user, ConsumedMovie value) {
        return bindMovieValue(value, user, (model, movie) -> model.getCertifications(user, movie));
    }

    /**
     * Here the user parameter is named fetchContext; it both resolves the movie and is passed on
     * to the movie model.
     */
    @Override
    public Observable getTimeInterval(User fetchContext, ConsumedMovie item) {
        return bindMovieValue(item, fetchContext, (model, movie) -> model.getTimeInterval(fetchContext, movie));
    }

    @Override
    public Observable getSummary(User user, ConsumedMovie value) {
        return bindMovieValue(value, user, (model, movie) -> model.getSummary(user, movie));
    }

    // Reads a property through the model of the consumed entity's movie
    public final <T> Observable<T> bindMovieValue(ConsumedMovie consumedMovie, User user,
            Function2<? super PropertyModel<? super Movie>, ? super Movie, ? extends Observable<? extends T>> getter) {
        // The movie is resolved with movie(user) on every call, and the getter is cast to a raw
        // Function2 so its wildcard bounds fit delegateEntity; a null consumedMovie throws
        // NullPointerException here.
        return ViewUtils.delegateEntity(this, consumedMovie.movie(user), (Function2) getter);
    }

    // Reads a text property through the model of the consumed entity's movie
    public final Field2<String> bindMovieText(ConsumedMovie consumedMovie, User user,
            Function2<? super PropertyModel<? super Movie>, ? super Movie, ? extends Field2<String>> getter) {
        // Same path as bindMovieValue but through delegateEntityText, which yields a Field2 of
        // String for text properties.
        return ViewUtils.delegateEntityText(this, consumedMovie.movie(user), (Function2) getter);
    }
}
