/*
 * Builds a search screen with a search bar on top and, beneath it, a frame holding a placeholder
 * icon, a no-results card and an infinite result list. Typed text goes into searchQuery, is
 * debounced by 500 ms, and is then combined with the locale tags and explore params into a
 * SearchTask, or null for a blank query. The results field drives everything below the bar: a null
 * task shows the placeholder, and a task whose state passes ResultsReadyPredicate shows the
 * no-results card and hides the list.
 */
package app.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import view.binding.BindingKeys;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import view.binding.ViewStateHolder;
import view.binding.ViewStatesKt;
import app.view.binding.HintColorSetter;
import app.view.binding.HintColorsGetter;
import app.view.binding.NullableColorStateListFactory;
import app.data.async.Refreshable;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.flow.ops.ConstantLong;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import app.core2.CoreApplication;
import app.ui.gallery.InfiniteListView;
import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import fema.moviesfad.R;
import app.core.DrawableIds;
import app.explore.ExploreParams;
import app.explore.SearchTask;
import app.ui.card.NoResultsView;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.ui.list.LoadingAdapter;
import app.base2.BaseApplication.NotInitializedException;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SearchBarView extends LinearLayout {
  public final LoadingAdapter<?, Entity, SearchTask> adapter;
  /**
   * The raw query delayed by 500 ms; the no-results card reads it too, so its text follows the
   * query that produced the current task.
   */
  public final Refreshable<String> debouncedQuery;
  public final EntityTypeMetadata filter;
  public final MutableField<String> searchQuery;
  /**
   * Holds the current SearchTask, or null while the debounced query is blank.
   */
  public final Field2<SearchTask> results;
  public final String searchContext;
  public final SearchBar searchField;
  public final FrameLayout container;

  @Override
  public void onDetachedFromWindow() {
    // Pairs with showKeyboardWhenAttached in the constructor, closing the soft keyboard before the
    // view leaves the window.
    searchField.hideKeyboard();
    super.onDetachedFromWindow();
  }

  public SearchBarView(Context context, String searchContext, EntityTypeMetadata filter, LoadingAdapter<?, Entity, SearchTask> adapter) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(searchContext, "searchContext");
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    this.searchContext = searchContext;
    this.filter = filter;
    this.adapter = adapter;
    // Starts empty, so the first combined value carries a blank query and results begins as null,
    // which shows the placeholder icon.
    searchQuery = new MutableState<>("");
    ConstantLong delay = new ConstantLong(500L);
    debouncedQuery = FlowKt.debounced(searchQuery, delay, null, false);
    CoreApplication coreApplication = CoreApplication.instance;
    // CoreApplication must be initialized before any SearchBarView is built; otherwise
    // construction fails with NotInitializedException.
    if (coreApplication == null) {
      throw new NotInitializedException(CoreApplication.class);
    }
    Observable<List<String>> localeTags = coreApplication.getLocaleTags();
    Observable<ExploreParams> exploreParams = ExploreParams.paramsFlow;
    Observable asyncQuery = FlowKt.async(debouncedQuery);

    // Builds a search task from the first locale, the explore params and the trimmed query; a blank query gives no task
    final class SearchTaskFactory extends Lambda<SearchTask> implements Function2<WorkContext, List<? extends Loaded<?>>, SearchTask> {
      @Override
      public SearchTask invoke(WorkContext $this$rawTransform, List<? extends Loaded<?>> list) {
        // Indices follow the array passed to combineAttributes below: 0 is the locale tags, 1 the
        // explore params and 2 the query. Reordering either side breaks these casts.
        List locales = (List)((Loaded)list.get(0)).value;
        ExploreParams params = (ExploreParams)((Loaded)list.get(1)).value;
        String query = (String)((Loaded)list.get(2)).value;
        // Example: "   " gives null, while "  star  " builds a task for "star"; first(locales)
        // throws NoSuchElementException when the locale list is empty.
        if (kotlin.text.StringsKt.isBlank((CharSequence)query)) {
          return null;
        } else {
          return new SearchTask(kotlin.text.StringsKt.trim((CharSequence)query).toString(), SearchBarView.this.searchContext, (String)kotlin.collections.CollectionsKt.first(locales), params.includeAdults, SearchBarView.this.filter);
        }
      }

      SearchTaskFactory() {
        super(2);
      }
    }

    // The ASYNC strategy and toFlow turn the three sources and the factory into the Field2 that
    // every view below observes.
    results = FlowKt.combineAttributes(new Observable[]{localeTags, exploreParams, asyncQuery}, FlowStrategies.ASYNC, new SearchTaskFactory()).toFlow();
    // Search field on top, result container below.
    setOrientation(LinearLayout.VERTICAL);
    searchField = new SearchBar(context);
    searchField.showKeyboardWhenAttached();
    searchField.setBackgroundColor(ColorUtils.getPrimaryDarkColor(context));
    ViewBindingsKt.setTextColor(searchField.editText, ParcelUtil.findOrCreateField(Color.WHITE));
    ViewBindingsKt.setColorFilterColor(searchField.clearButton, ParcelUtil.findOrCreateField(Color.WHITE));
    EditText editText = searchField.editText;
    Context fieldContext = searchField.getContext();
    Intrinsics.checkNotNullExpressionValue(fieldContext, "context");
    // A light grey resolved against the search bar's own context, bound to the edit text's hint
    // through its state holder as a color state list.
    Field2 hintColor = ParcelUtil.findOrCreateField((Object)ColorUtils.resolveColor(fieldContext, R.color.md_grey_200));
    ViewStateHolder stateHolder = ViewStatesKt.states(editText);
    stateHolder.setState(BindingKeys.HINT_COLOR, ViewProperty.create(BindingKeys.HINT_COLOR, hintColor.map(NullableColorStateListFactory.INSTANCE), HintColorsGetter.INSTANCE, HintColorSetter.INSTANCE));
    searchField.setMinimumHeight(Dimens.DP56);
    searchField.setSearchListener(new SearchListener() {
      @Override
      public void onQueryChanged(String string, int lastAddedInt) {
        Intrinsics.checkNotNullParameter(string, "string");
        // Each keystroke only updates the raw query, and the debounced field waits 500 ms before a
        // new task is built.
        searchQuery.setValue(string);
      }

      @Override
      public void onQuerySubmitted(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        searchQuery.setValue(string);
        // After storing the text, a submit also calls refresh on debouncedQuery, so submitting
        // unchanged text still refreshes the debounced flow.
        debouncedQuery.refresh();
      }
    });
    this.addView(searchField);
    container = new FrameLayout(context);
    // Maps the current task to its list state and then to ResultsReadyPredicate; this drives both
    // the no-results card and the list.
    Field2 resultsReady = FlowKt.transform(results, ResultsSelector.INSTANCE).map(ResultsReadyPredicate.INSTANCE);
    NoResultsView noResultsView = new NoResultsView(context);
    ViewStyles.applyTextStyleWithDefaults(noResultsView.message, null, 2);
    ViewStyles.applyImageTintWithDefaults(noResultsView.icon, null, 2);
    noResultsView.setSearchQuery(debouncedQuery);
    // INVISIBLE rather than GONE keeps the card's 192 dp slot in the frame while it is hidden.
    ViewBindingsKt.setVisibility(noResultsView, FlowKt.betweenValues(resultsReady, (Integer)View.VISIBLE, View.INVISIBLE));
    container.addView(noResultsView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Dimens.dpToPx(192), Gravity.CENTER));
    // Placeholder shown while there is no search task
    ImageView searchIndicator = new ImageView(context);
    searchIndicator.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    searchIndicator.setImageResource(DrawableIds.ic_search_black_192dp);
    ViewStyles.applyImageTint(searchIndicator);
    // Shown only while results holds null, which is the case before any non-blank query.
    ViewBindingsKt.setVisibility(searchIndicator, FlowKt.betweenValues(results.isNull(), (Integer)View.VISIBLE, View.INVISIBLE));
    container.addView(searchIndicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    // The adapter is passed twice together with results, so the list follows whichever SearchTask
    // is current.
    InfiniteListView<Entity, SearchTask> listView = new InfiniteListView<Entity, SearchTask>(context, adapter, adapter, results) {
      @Override
      public PaddedRecyclerView createRecyclerView() {
        PaddedRecyclerView recyclerView = new PaddedRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
      }
    };
    // The list offers no manual refresh, so new results come only from query, locale or
    // explore-param changes.
    listView.setManualRefreshEnabled(false);
    // Visible only when a task exists and its state fails ResultsReadyPredicate, leaving the frame
    // to the placeholder or the no-results card otherwise.
    ViewBindingsKt.setVisible(listView, FlowKt.and(results.isNotNull(), FlowKt.negate(resultsReady)));
    container.addView(listView);
    this.addView(container);
  }
}
