/*
 * Shows an explore block of movies as an endless, auto-column grid of media cards. The list source
 * combines the shared explore params, the user account and the block description through
 * ExploreViewModelCombiner, so a new value from any of the three produces a new ExploreViewModel.
 * The title either follows that view model or stays fixed at the given name. The recycler view and
 * adapter are built on demand by the factory overrides, and building the recycler view needs
 * DesignApplication to be initialized.
 */
package app.movies.explore;

import android.content.Context;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

import app.account.UserAccount;
import app.dataflow.Field2;
import app.data.async.Observable;
import app.flow.source.MultiSourceFlow;
import data.result.transform.FlowKt;
import app.dataflow.FieldOpsKt;
import app.explore.ExploreBlock2;
import app.explore.ExploreContext;
import app.explore.ExploreParams;
import app.explore.ExploreViewModel;
import app.menu.icons.InfiniteListTabItem;
import app.resources.SelectionManager;
import app.ui.card.MediaCard2;
import app.ui.explore.ExploreAdapter;
import app.ui.list.GridSpacingDecoration;
import app.ui.list.LoadingAdapter;
import app.ui.theme.DesignApplication;
import app.ui.widget.AutoColumnRecyclerView;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExploreMoviesBlock extends InfiniteListTabItem<ExploreContext, ExploreViewModel> {
    /**
     * The SelectionManager given to every adapter that createAdapter builds; the constructor does
     * not check it for null.
     */
    public final SelectionManager adapter;
    public final String defaultName;

    public ExploreMoviesBlock(Observable<? extends UserAccount> observable, SelectionManager selectionManager, Observable<ExploreBlock2> observable2, String str, boolean trackTitle) {
        // The array order fixes the positions the combiner reads: params at 0, user at 1, block at
        // 2. This runs before the argument checks below, because super must come first, so a null
        // source is put into the array before the check can reject it.
        super(((MultiSourceFlow) FlowKt.combineAttributesDefault(new Observable[]{ExploreParams.paramsFlow, observable, observable2}, new ExploreViewModelCombiner())).toFlow());
        Intrinsics.checkNotNullParameter(observable, "user");
        Intrinsics.checkNotNullParameter(observable2, "exploreBlock");
        Intrinsics.checkNotNullParameter(str, "defaultName");
        this.adapter = selectionManager;
        this.defaultName = str;
        // When trackTitle is true, the title tracks the view model and falls back to defaultName while the
        // view model or its name is null. Otherwise both titles are set once to str and never
        // change.
        if (trackTitle) {
            // The block's own name when there is one, the default name otherwise
            final class TitleSelector extends Lambda<Field2<? extends String>> implements Function1<ExploreViewModel, Field2<? extends String>> {
                TitleSelector() {
                    super(1);
                }

                @Override
                public Field2<? extends String> invoke(ExploreViewModel viewModel) {
                    // A null view model or a null name both fall back to a constant field holding
                    // defaultName.
                    if (viewModel != null) {
                        Field2<? extends String> name = viewModel.name;
                        if (name != null) {
                            return name;
                        }
                    }
                    return FieldOpsKt.fieldOf(ExploreMoviesBlock.this.defaultName);
                }
            }
            // One field feeds both titles, so titleBase and title are bound to the same text.
            Field2 titleField = this.listManager.flatMap(new TitleSelector());
            this.titleBase.bindTo(titleField);
            this.title.bindTo(titleField);
        } else {
            this.titleBase.setValue(str);
            this.title.setValue(str);
        }
    }

    @Override
    public PaddedRecyclerView createRecyclerView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The column width is taken from the media card view factory.
        AutoColumnRecyclerView autoColumnRecyclerView = new AutoColumnRecyclerView(context, MediaCard2.viewFactory.getColumnWidth());
        autoColumnRecyclerView.setHasFixedSize(true);
        DesignApplication designApplication = DesignApplication.instance;
        // The grid spacing is read from the application instance, so its absence throws
        // NotInitializedException instead of failing later with a null dereference.
        if (designApplication == null) {
            throw new CommonHelpers.NotInitializedException(DesignApplication.class);
        }
        autoColumnRecyclerView.addItemDecoration(new GridSpacingDecoration(designApplication.gridSpacing));
        autoColumnRecyclerView.startPadding.setValue(Integer.valueOf(0));
        return autoColumnRecyclerView;
    }

    @Override
    public LoadingAdapter<?, ExploreContext, ExploreViewModel> createAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each call builds a new adapter with the NORMAL explore style, sharing the same
        // SelectionManager.
        return new ExploreAdapter<>(context, this.adapter, 25, 10, ExploreAdapter.ExploreStyle.NORMAL);
    }
}
