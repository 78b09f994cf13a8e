/*
 * Feeds a RecyclerView a fixed list of three sections for one movie: a card (type 1), an
 * open-in-app row (type 2) and a detail view (type 3). View type 0 yields a progress frame. The
 * constructor derives a Retryable from the movie observable, then calls reset. Each view gets
 * moviesSource or moviesFlow when it is created rather than when it is bound. MovieItemDecoration
 * reads this adapter's view types to decide which rows get spacing.
 */
package app.ui.media.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.entities.Movie;

import app.ui.list.PagedLoadAdapter;
import app.core2.TaggedData;
import app.list.async.ViewHolder;
import app.ui.explore.RelatedApp;
import app.ui.card.OpenOnAppRow;
import app.ui.card.ProgressFrame;
import app.movie.detail.MovieCardView;
import app.movie.detail.MovieDetailView;
import app.dataflow.Field2;
import app.data.async.Observable;
import app.data.async.Retryable;
import view.binding.ViewBindingsKt;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MovieAdapter extends PagedLoadAdapter {
    public final Context context;
    public final Retryable<Movie> moviesFlow;
    public final Observable<TaggedData<Movie>> moviesSource;
    /**
     * Maps section index to view type, so index 0 is type 1, index 1 is type 2 and index 2 is type
     * 3. Its length is the section count, so adding a type here adds a section.
     */
    public static final int[] viewTypes = {1, 2, 3};

    public MovieAdapter(Context context, Observable<TaggedData<Movie>> observable) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(observable, "movie");
        this.context = context;
        this.moviesSource = observable;
        // Derived once from moviesSource. The open-in-app row's click listener and the detail
        // section's loading condition both read it.
        this.moviesFlow = ViewUtils.toRetryable(this.moviesSource);
        // Throws IllegalStateException when the current related app is MOVIESFAD.
        if (!(RelatedApp.Companion.current() != RelatedApp.MOVIESFAD)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // Runs after every field is assigned, so any section method it reaches sees them set.
        reset();
    }

    @Override
    public long getSectionId(int sectionIndex) {
        // Gives each section a negative id: index 0 gives -2, 1 gives -3 and 2 gives -4.
        return (-sectionIndex) - 2;
    }

    @Override
    public int getSectionViewType(int sectionIndex) {
        return viewTypes[sectionIndex];
    }

    @Override
    public int getSectionCount() {
        return viewTypes.length;
    }

    @Override
    public final Field2<Boolean> getHideCondition(int sectionIndex) {
        return null;
    }

    @Override
    public final Field2<Boolean> getLoadingCondition(int sectionIndex) {
        // Only the detail section (type 3) has a loading condition, which MovieDetailView combines
        // from moviesFlow. Every other section returns null.
        return viewTypes[sectionIndex] != 3 ? null : MovieDetailView.companion.combineFields(moviesFlow);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        switch (i) {
            // Type 0 is not in viewTypes. It builds a progress frame through
            // ProgressFrame.prefetcher.
            case 0:
                ProgressFrame.Companion companion = ProgressFrame.companion;
                viewHolder = new ViewHolder<>(ProgressFrame.prefetcher.create(this.context));
                break;
            case 1:
                MovieCardView movieCardView = MovieCardView.CREATOR.create(this.context);
                // The card controller takes moviesSource as its state source. The raw cast fits it
                // to setSource's parameter type.
                movieCardView.getController().state.setSource((Observable) this.moviesSource);
                viewHolder = new ViewHolder<>(movieCardView);
                break;
            case 2:
                OpenOnAppRow openOnAppRow = new OpenOnAppRow(this.context, RelatedApp.MOVIESFAD);
                // The listener is a flow mapped from moviesFlow through MovieClickListenerFactory,
                // so each movie it carries becomes a MovieClickListener for this row.
                ViewBindingsKt.setOnClickListener(openOnAppRow, this.moviesFlow.mapSafe(MovieClickListenerFactory.INSTANCE).toFlow());
                viewHolder = new ViewHolder<>(openOnAppRow);
                break;
            case 3:
                MovieDetailView.Companion companion3 = MovieDetailView.companion;
                MovieDetailView movieDetailView = MovieDetailView.creator.create(this.context);
                movieDetailView.getMovie().bind(this.moviesSource);
                viewHolder = new ViewHolder<>(movieDetailView);
                break;
            default:
                // Any view type outside 0 to 3 fails at once.
                throw new IllegalStateException("Unknown view type " + i);
        }
        ViewUtils.attachToParent(viewHolder, viewGroup);
        return viewHolder;
    }

    @Override
    public final void bindSection(RecyclerView.ViewHolder viewHolder, int sectionIndex) {
        // Nothing to bind, because each section's view got its data source in onCreateViewHolder.
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
    }
}
