/*
 * Gives one show the same three-section layout as MovieAdapter: details (type 1), an
 * open-in-SERIESFAD row (type 2) and a ShowDetailView (type 3), plus a progress frame for type 0.
 * Unlike the movie case, the type 3 view is built once in the constructor and kept in
 * showPresenter, whose hasContent field doubles as that section's loading condition. The
 * open-in-app row hides unless the show's TheTvdb id has loaded with a value. Its click listener
 * exists only once that id is non-null.
 */
package app.ui.media.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.entities.Show;

import app.ui.list.PagedLoadAdapter;
import app.core2.TaggedData;
import app.list.async.ViewHolder;
import app.ui.explore.RelatedApp;
import app.ui.card.OpenOnAppRow;
import app.ui.card.ProgressFrame;
import app.show.detail.ShowDetailView;
import app.show.detail.ShowDetailsView;
import app.dataflow.Field2;
import app.data.async.Observable;
import app.data.async.Retryable;
import view.binding.ViewBindingsKt;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAdapter extends PagedLoadAdapter {
    public final Context context;
    /**
     * Built once and handed to every type 3 holder, with its show already bound to showsSource.
     */
    public final ShowDetailView showPresenter;
    public final Retryable<Show> showsFlow;
    public final Observable<TaggedData<Show>> showsSource;
    public static final int[] viewTypes = {1, 2, 3};

    public ShowAdapter(Context context, Observable<TaggedData<Show>> observable) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(observable, "show");
        this.context = context;
        this.showsSource = observable;
        this.showsFlow = ViewUtils.toRetryable(this.showsSource);
        // Created here so getLoadingCondition can return its hasContent field even before any
        // holder exists.
        ShowDetailView $this$apply = new ShowDetailView(this.context);
        $this$apply.getShow().bind(this.showsSource);
        this.showPresenter = $this$apply;
        // Throws IllegalStateException when the current related app is SERIESFAD.
        if (!(RelatedApp.Companion.current() != RelatedApp.SERIESFAD)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        reset();
    }

    @Override
    public long getSectionId(int sectionIndex) {
        // Uses the same negative ids as MovieAdapter: section 0 gives -2 and section 2 gives -4.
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
        // Only the open-in-app section (type 2) can hide. ShowTvdbIdSelector selects the TheTvdb
        // id through flatMap, and ShowTvdbIdMissingFilter maps it to true unless a non-null value
        // has loaded.
        return viewTypes[sectionIndex] != 2 ? null : this.showsFlow.flatMap(ShowTvdbIdSelector.instance).asFlow().map(ShowTvdbIdMissingFilter.instance);
    }

    @Override
    public final Field2<Boolean> getLoadingCondition(int sectionIndex) {
        int viewType = viewTypes[sectionIndex];
        // Type 2 is loading while the TheTvdb id lookup through ShowTvdbIdSource is loading. Type
        // 3 follows showPresenter.hasContent, and type 1 gets null.
        return viewType != 2 ? viewType != 3 ? null : this.showPresenter.hasContent : this.showsFlow.flatMap(ShowTvdbIdSource.instance).isLoading();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        switch (i) {
            case 0:
                ProgressFrame.Companion companion = ProgressFrame.companion;
                viewHolder = new ViewHolder<>(ProgressFrame.prefetcher.create(this.context));
                break;
            case 1:
                ShowDetailsView showDetailsView = ShowDetailsView.FACTORY.create(this.context);
                // The details controller takes showsSource as its state source. The raw cast fits
                // it to setSource's parameter type.
                showDetailsView.getController().state.setSource((Observable) this.showsSource);
                viewHolder = new ViewHolder<>(showDetailsView);
                break;
            case 2:
                OpenOnAppRow openOnAppRow = new OpenOnAppRow(this.context, RelatedApp.SERIESFAD);
                // The flatMap through ShowClickListenerFactory waits on the show's TheTvdb id, so
                // the row's listener stays null until that id has a value.
                ViewBindingsKt.setOnClickListener(openOnAppRow, this.showsFlow.flatMap(ShowClickListenerFactory.instance).toFlow());
                viewHolder = new ViewHolder<>(openOnAppRow);
                break;
            case 3:
                // Reuses the constructor's showPresenter, already bound to showsSource, instead of
                // creating a new view.
                viewHolder = new ViewHolder<>(this.showPresenter);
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
        // Nothing to bind, because every section view received its source in onCreateViewHolder.
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
    }
}
