package app.ui.consumption;

import com.syvorix.android.femaentities.entities.Movie;

import java.util.Set;

import app.account.UserAccount;
import app.actions.ui.ActionItem;
import app.actions.ui.ActionListBuilder;
import app.actions.ui.ContextViewFactory;
import app.actions.ui.NonEmptyItemsFilter;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.dataflow.FieldOpsKt;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.entity.Entity;
import app.util.ViewUtils;
import data.result.transform.FlowKt;
import kotlin.collections.SetsKt;

/**
 * The home's "now playing" card: the user's viewings playing now or about to start (within 12
 * hours of their start, as the movie screen's card), shown while there is one; its "x" hides the
 * viewings it shows.
 */
public final class NowPlayingAction {
	/**
	 * Keys of the viewings whose card was dismissed; kept while the app runs.
	 */
	public static final WritableField<Set<Entity.EntityKey>> dismissed = new ObservableField<>(SetsKt.emptySet());

	public static ActionItem create(Observable<? extends UserAccount> user) {
		Retryable playing = user.flatMap((context, account) -> ViewUtils.tagObservable(account.user.consumedMovies(account.user), account.user))
				.flatMap(new ActionListBuilder(FlowKt.async(dismissed), org.threeten.bp.Duration.ofHours(12L)));
		return new ActionItem(playing.asFlow().map(NonEmptyItemsFilter.INSTANCE), FieldOpsKt.fieldOf(ActionItem.Priority.HIGH),
				new ContextViewFactory(Movie.Companion, dismissed, playing));
	}
}
