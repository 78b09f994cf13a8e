package com.syvorix.android.everyfad.screen.searchScreen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.AppPreferences;
import app.core2.TaggedData;
import app.data.async.Loaded;
import app.entity.Entity;
import app.explore.SearchTask;
import app.pager.parallax.PaddedLinearLayout;
import app.ui.card.NoResultsView;
import app.ui.search.EntityCardView;
import app.ui.search.ResultsReadyPredicate;
import app.ui.search.SearchBar;
import app.ui.search.SearchListener;
import app.ui.search.tips.SearchTipsBuilder;
import app.ui.stack2.StackManager;
import app.ui.theme.DesignActivity;
import app.ui.theme.DesignApplication;
import app.ui.util.Dimens;
import app.ui.util.PagedLoader;
import app.util.ViewUtils;
import kotlin.Unit;

/**
 * The search screen: a search bar over the results of the live search (at most 20, in the
 * server's order) for the app's search context. While there is no query it shows the search tips.
 * EXTRA_QUERY starts it with a query.
 */
public abstract class SearchStackItem extends BaseStackItem<View> {
    public static final String EXTRA_QUERY = "com.syvorix.android.everyfad.screen.searchScreen.SearchStackItem.EXTRA_QUERY";

    /** The search context sent with each query (e.g. "MOVIESFAD"). */
    public final String searchContext;
    public final List<SearchTipsBuilder> tips;
    public String query = "";
    public SearchTask task;
    public NoResultsView noResultsView;

    public SearchStackItem(StackManager layoutStackManager, String searchContext, List<SearchTipsBuilder> tips) {
        super(layoutStackManager);
        this.searchContext = searchContext;
        this.tips = tips;
    }

    @Override
    public void onInitialize(Bundle args) {
        if (args != null && args.getString(EXTRA_QUERY) != null) {
            query = args.getString(EXTRA_QUERY);
        }
    }

    @Override
    public View createView() {
        Context context = getContext();
        // Padded as the other list screens: under the toolbar, which reads its visual top, and off the sides.
        PaddedLinearLayout root = new PaddedLinearLayout(context);
        root.setApplyDefaultBehaviorInLayoutManager(true);
        root.setOrientation(LinearLayout.VERTICAL);
        SearchBar searchBar = new SearchBar(context);
        root.addView(searchBar);
        LinearLayout tipsView = createTipsView(context);
        root.addView(tipsView);
        RecyclerView results = new RecyclerView(context);
        results.setLayoutManager(new LinearLayoutManager(context));
        // The rows' sides at 16 dp, as the other lists' (the root pads 8 dp on a phone).
        ViewUtils.setHorizontalPadding(results, Dimens.DP8);
        ResultsAdapter adapter = new ResultsAdapter();
        results.setAdapter(adapter);
        root.addView(results, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        noResultsView = new NoResultsView(context);
        root.addView(noResultsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        searchBar.searchListener = new SearchListener() {
            @Override
            public void onQueryChanged(String newQuery, int token) {
                search(results, adapter, tipsView, newQuery);
            }

            @Override
            public void onQuerySubmitted(String submitted) {
                search(results, adapter, tipsView, submitted);
            }
        };
        if (!query.isEmpty()) {
            searchBar.editText.setText(query);
        }
        search(results, adapter, tipsView, query);
        return root;
    }

    /** The tip groups: each heading followed by its examples. */
    public LinearLayout createTipsView(Context context) {
        LinearLayout tipsView = new LinearLayout(context);
        tipsView.setOrientation(LinearLayout.VERTICAL);
        for (SearchTipsBuilder group : tips) {
            TextView heading = new TextView(context);
            heading.setText(group.tipName);
            tipsView.addView(heading);
            for (CharSequence tip : group.tips) {
                TextView line = new TextView(context);
                line.setText(tip);
                tipsView.addView(line);
            }
        }
        return tipsView;
    }

    /**
     * Starts a new search for the query (the results of an older one are dropped by SearchTask's
     * token); an empty query clears the results and shows the tips.
     */
    public void search(RecyclerView results, ResultsAdapter adapter, View tipsView, String newQuery) {
        query = newQuery == null ? "" : newQuery.trim();
        tipsView.setVisibility(query.isEmpty() ? View.VISIBLE : View.GONE);
        noResultsView.setVisibility(View.GONE);
        noResultsView.setSearchQuery(query);
        if (query.isEmpty()) {
            task = null;
            adapter.setResults(new ArrayList<>());
            return;
        }
        Boolean adult = AppPreferences.adultContentPref.getValue();
        SearchTask newTask = new SearchTask(query, searchContext, Locale.getDefault().toLanguageTag(), adult != null && adult, null);
        task = newTask;
        ViewUtils.bindFlowWithValue(results, newTask.state, this, (PagedLoader.ListState<Entity> state) -> {
            if (task == newTask) {
                adapter.setResults(state.elements);
                // A search that found nothing shows the no-results view, as the search bar does.
                noResultsView.setVisibility(ResultsReadyPredicate.INSTANCE.invoke(state) ? View.VISIBLE : View.GONE);
            }
            return Unit.INSTANCE;
        });
        newTask.refresh(getContext(), 20);
    }

    @Override
    public boolean isContentPersistent() {
        return false;
    }

    /** One EntityCardView per result; a tap opens the entity's screen. */
    public static final class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<? extends Entity> results = new ArrayList<>();

        public void setResults(List<? extends Entity> results) {
            this.results = results;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            EntityCardView card = new EntityCardView(parent.getContext(), null, 2);
            card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.DP64));
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Entity entity = results.get(position);
            EntityCardView card = (EntityCardView) holder.itemView;
            UserAccount account = AccountManager.instance.data.activeUserValue.getValue();
            // Bound through the card's controller, as the explore cards are.
            app.entity.display2.PropertyBinder<Entity> controller = card.getController();
            controller.setEnabled(false);
            controller.reset();
            controller.setModel(app.ui.explore.BaseApplication.get().getPropertyModel());
            controller.state.setValue(new TaggedData<>(account.user, entity));
            controller.setEnabled(true);
            card.setOnClickListener(v -> {
                DesignActivity.StackItem item = app.ui.explore.BaseApplication.instance.toStackItem(entity);
                DesignApplication.startItemOn$default(DesignApplication.instance, v.getContext(), item.stackItemClass, item.arguments, 0, null, 24);
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
