/*
 * Shows a RecyclerView list of sections that appear in order as their loading conditions clear.
 * Sections are built up to and including the first one still loading, and that section is shown as
 * a single placeholder row. Every section's loading and hide fields are observed through
 * stateListener, which marks the adapter dirty and queues a ReloadAction. refresh then rebuilds
 * the section list, recomputes the states map and notifies the list. Position methods read only
 * states and getSectionCount, so they reflect the last refresh.
 */
package app.ui.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.ConstantState;
import app.dataflow.field.MutableState;
import f.a.c.observer.ChangeListener;
import app.list.async.AsyncAdapter;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedLoadAdapter extends AsyncAdapter {
    /**
     * True while any built section is LOADING; written once at the end of each refresh pass.
     */
    public final MutableField<Boolean> loading = new MutableState<>(false);
    /**
     * Shared by the fields of every Section. A change marks the adapter dirty, so a refresh
     * already running loops again, and it queues a ReloadAction for when none is running.
     */
    public final ChangeListener<Boolean> stateListener = new ChangeListener<Boolean>() {
        @Override
        public void onChanged(@NonNull Field2<? extends Boolean> source, Boolean value) {
            dirty = true;
            runWhenNotComputing(new ReloadAction(PagedLoadAdapter.this));
        }
    };
    /**
     * Built sections in index order. Only the last one can be loading, because rebuildSections
     * stops after the first loading section.
     */
    public final List<Section> sections = new ArrayList<>();
    /**
     * Holds only non-OK states, keyed by section index. An absent key means OK, so a fully visible
     * list leaves this empty.
     */
    public final androidx.collection.SparseArrayCompat<LoadState> states = new androidx.collection.SparseArrayCompat<>(10);
    /**
     * dirty asks for another refresh pass, needsRebuild makes the next pass drop all sections, and
     * updating stops ReloadAction from re-entering refresh.
     */
    public boolean dirty = true;
    public boolean needsRebuild = true;
    public boolean updating;

    public abstract void bindSection(RecyclerView.ViewHolder holder, int index);

    public abstract int getSectionCount();

    public abstract long getSectionId(int index);

    public abstract int getSectionViewType(int index);

    public abstract Field2<Boolean> getLoadingCondition(int index);

    public abstract Field2<Boolean> getHideCondition(int index);

    public void refresh() {
        updating = true;
        try {
            // Listeners can fire during a pass, for example when a hide field is first created,
            // and set dirty again. ReloadAction skips refresh while updating is true, so this loop
            // is what picks up those changes.
            while (dirty) {
                dirty = false;
                rebuildSections(needsRebuild);
                needsRebuild = false;
                states.clear();
                boolean loading = false;
                for (Section section : sections) {
                    LoadState state;
                    // Because this is an else-if, a loading section's hide field is never read.
                    // Its lazy field and listener are not created until the section stops loading,
                    // and loading takes precedence over hide.
                    if (section.isLoading.getValue())
                        state = LoadState.LOADING;
                    else if (section.hide.getValue().getValue())
                        state = LoadState.HIDE;
                    else
                        state = LoadState.OK;

                    if (state != LoadState.OK)
                        states.put(section.index, state);

                    loading = loading || (state == LoadState.LOADING);
                }
                this.loading.setValue(loading);
                notifyDataSetChanged();
            }
        } finally {
            updating = false;
        }
    }

    /**
     * Walks section indices from 0, counting only OK sections and skipping HIDE ones. It returns
     * -1 if it reaches a LOADING section first, which marks the placeholder row. With states {1:
     * HIDE, 3: LOADING}, position 0 gives 0, position 1 gives 2 and position 2 gives -1.
     */
    public final int getSectionIndex(int position) {
        int index = 0;
        int i = 0;
        do {
            LoadState state = states.get(index, LoadState.OK);
            if (state == LoadState.OK) {
                if (i++ == position) {
                    return index;
                }
            } else if (state == LoadState.LOADING) {
                return -1;
            }
            index++;
        } while (true);
    }

    /**
     * Without reset, existing sections are kept and only new ones are appended. With reset,
     * stateListener is first detached from every field, so discarded sections stop triggering
     * refreshes.
     */
    public final void rebuildSections(boolean reset) {
        if (reset) {
            for (Section section : sections) {
                section.isLoading.getListeners().remove(stateListener);
                // Checks isInitialized so that removing the listener does not create the lazy hide
                // field, since creating it would register the listener.
                if (section.hide.isInitialized()) {
                    section.hide.getValue().getListeners().remove(stateListener);
                }
            }
            sections.clear();
        }

        if (!sections.isEmpty() && kotlin.collections.CollectionsKt.last(sections).isLoading.getValue()) {
            return;
        }

        // Sections are added up to and including the first one that is still loading
        for (int i = sections.size(), c = getSectionCount(); i < c; i++) {
            final int index = i;
            Field2<Boolean> isLoading = getLoadingCondition(i);
            // A null condition is treated as never loading, and a null hide condition below as
            // never hidden.
            if (isLoading == null) {
                isLoading = ConstantState.FALSE_STATE;
            }
            sections.add(new Section(i,
                    isLoading,
                    new Function0<Field2<Boolean>>() {
                        @Override
                        public Field2<Boolean> invoke() {
                            Field2<Boolean> hide = getHideCondition(index);
                            if (hide == null) {
                                hide = ConstantState.FALSE_STATE;
                            }
                            return hide;
                        }
                    }));

            if (kotlin.collections.CollectionsKt.last(sections).isLoading.getValue()) {
                break;
            }
        }
    }

    /**
     * Makes the next refresh discard every section and rebuild from index 0.
     */
    public final void reset() {
        dirty = true;
        needsRebuild = true;
        runWhenNotComputing(new ReloadAction(this));
    }

    @Override
    public int getItemCount() {
        // Counts OK sections, plus one row for the first LOADING section, and then stops; HIDE
        // sections add nothing. With 5 sections and states {1: HIDE, 3: LOADING}, the count is 3:
        // sections 0 and 2, then the placeholder.
        int count = 0;
        int i = 0;
        for (int sectionCount = getSectionCount(); i < sectionCount; i++) {
            LoadState state = states.get(i, LoadState.OK);
            if (state == LoadState.OK) {
                count++;
            } else if (state == LoadState.LOADING) {
                count++;
                break;
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The placeholder row (-1) gets NO_ID, view type 0 and no binding.
        int index = getSectionIndex(position);
        if (index >= 0) {
            return getSectionId(index);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        int index = getSectionIndex(position);
        if (index >= 0) {
            return getSectionViewType(index);
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = getSectionIndex(position);
        if (index >= 0) {
            bindSection(holder, index);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public enum LoadState {
        OK, LOADING, HIDE
    }

    public final class Section {

        public final int index;
        public final Field2<Boolean> isLoading;
        /**
         * Lazy, so the hide field and its listener registration are created only when refresh
         * first reads them.
         */
        public final Lazy<Field2<Boolean>> hide;

        public Section(int index, Field2<Boolean> isLoading, Function0<Field2<Boolean>> hide) {
            this.index = index;
            this.isLoading = isLoading;
            // Created lazily; the listener is registered on first access
            this.hide = kotlin.LazyKt.lazy(new Function0<Field2<Boolean>>() {
                @Override
                public Field2<Boolean> invoke() {
                    Field2<Boolean> field = hide.invoke();
                    field.getListeners().addListener(stateListener);
                    return field;
                }
            });
            // Registered eagerly, unlike hide; rebuildSections removes it on reset.
            this.isLoading.getListeners().addListener(stateListener);
        }
    }
}
