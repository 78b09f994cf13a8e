/*
 * Keeps an adapter's current list in step with submitted lists and sends RecyclerView change
 * notifications for each accepted submission. submitList bumps a generation counter under the
 * object's lock and picks a route. Clearing, or filling from empty, is applied as a plain remove
 * or insert on the main-thread executor. Other changes are uniquified and diffed by a DiffComputer
 * on the background executor, and the result returns as a ResultRunnable. Every route re-checks
 * the generation under the same lock before touching currentList, so only the newest submission is
 * applied.
 */
package app.list.async;

import java.util.List;
import java.util.concurrent.Executor;

import app.view.main.MainThread;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AsyncDiffer<T> {
    /**
     * Incremented on every submitList call, including ignored ones, and a pending runnable applies
     * its change only if this still equals the value it captured. Example: submit A (generation 1)
     * starts a diff, then submit B makes it 2, so A's result finds 2 != 1 and is dropped.
     */
    public int generation;
    /**
     * List the adapter is showing; it starts as Kotlin's shared empty list and is replaced only on
     * the main thread inside the lock.
     */
    public List<? extends T> currentList;
    public final ListUpdateCallback updateCallback;
    public final Executor backgroundThreadExecutor;
    public final Executor mainThreadExecutor;
    public final DiffUtil.ItemCallback<T> diffCallback;
    public final Function1<List<? extends T>, List<T>> uniquifier;
    public final Function2<List<? extends T>, List<? extends T>, Unit> onPreElementsChange;
    public final Function2<List<? extends T>, List<? extends T>, Unit> onPostElementsChange;
    public AsyncDiffer(final AsyncAdapter<?> adapter, DiffUtil.ItemCallback<T> diffCallback, Function1<? super List<? extends T>, ? extends List<? extends T>> uniquifier, Executor backgroundThreadExecutor, Function2<? super List<? extends T>, ? super List<? extends T>, Unit> onPreElementsChange, Function2<? super List<? extends T>, ? super List<? extends T>, Unit> onPostElementsChange) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        Intrinsics.checkParameterIsNotNull(diffCallback, "diffCallback");
        Intrinsics.checkParameterIsNotNull(uniquifier, "uniquifier");
        Intrinsics.checkParameterIsNotNull(backgroundThreadExecutor, "backgroundThreadExecutor");
        Intrinsics.checkParameterIsNotNull(onPreElementsChange, "onPreElementsChange");
        Intrinsics.checkParameterIsNotNull(onPostElementsChange, "onPostElementsChange");
        // AdapterListUpdateCallback turns onInserted, onRemoved and diff dispatches into the
        // adapter's item-range notify calls.
        androidx.recyclerview.widget.AdapterListUpdateCallback listUpdateCallback = new androidx.recyclerview.widget.AdapterListUpdateCallback(adapter);
        // Routes main-thread work through AsyncAdapter.post. On the main thread, with no layout in
        // progress, the work runs inline; otherwise it waits for a frame.
        Executor mainExecutor = new Executor() {
            @Override
            public final void execute(Runnable runnable) {
                Intrinsics.checkExpressionValueIsNotNull(runnable, "it");
                adapter.post(runnable);
            }
        };
        Intrinsics.checkParameterIsNotNull(listUpdateCallback, "updateCallback");
        Intrinsics.checkParameterIsNotNull(backgroundThreadExecutor, "backgroundThreadExecutor");
        Intrinsics.checkParameterIsNotNull(mainExecutor, "mainThreadExecutor");
        Intrinsics.checkParameterIsNotNull(diffCallback, "diffCallback");
        Intrinsics.checkParameterIsNotNull(uniquifier, "uniquifier");
        Intrinsics.checkParameterIsNotNull(onPreElementsChange, "onPreElementsChange");
        Intrinsics.checkParameterIsNotNull(onPostElementsChange, "onPostElementsChange");
        this.updateCallback = listUpdateCallback;
        this.backgroundThreadExecutor = backgroundThreadExecutor;
        this.mainThreadExecutor = mainExecutor;
        this.diffCallback = diffCallback;
        this.uniquifier = (Function1<List<? extends T>, List<T>>) (Function1) uniquifier;
        this.onPreElementsChange = (Function2<List<? extends T>, List<? extends T>, Unit>) (Function2) onPreElementsChange;
        this.onPostElementsChange = (Function2<List<? extends T>, List<? extends T>, Unit>) (Function2) onPostElementsChange;
        this.currentList = kotlin.collections.EmptyList.INSTANCE;
    }
    /** Same as {@link #submitList}. */
    public final void submit(final List<? extends T> list) {
        submitList(list);
    }

    /**
     * The whole decision, including the uniquifier and executor.execute, runs while this object's
     * monitor is held. Because the monitor is reentrant, a runnable that mainThreadExecutor runs
     * inline can take the lock again and apply its change before submitList returns.
     */
    public final void submitList(final List<? extends T> list) {
        synchronized (this) {
            // every submission bumps the generation so that stale results are dropped
            final int submitGeneration = this.generation + 1;
            this.generation = submitGeneration;
            // Resubmitting the identical list reference leaves the list untouched, but generation
            // was already bumped, so any earlier diff still in flight is discarded.
            if (list == this.currentList) {
                return;
            }
            Executor executor;
            Runnable runnable;
            // A null or empty submission clears the list: every previous item is reported removed
            // in one range, so 5 old items give onRemoved(0, 5).
            if (list == null || list.isEmpty()) {
                executor = this.mainThreadExecutor;
                runnable = new Runnable() {
                    @Override
                    public final void run() {
                        MainThread.assertMainThread();
                        if (true) {
                            synchronized (AsyncDiffer.this) {
                                if (AsyncDiffer.this.generation == submitGeneration) {
                                    kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
                                    MainThread.assertMainThread();
                                    List<? extends T> previousList = AsyncDiffer.this.currentList;
                                    AsyncDiffer.this.onPreElementsChange.invoke(previousList, emptyList);
                                    // currentList is assigned before the removal notification, so
                                    // anything reading it during the notification sees the empty
                                    // list, while onPreElementsChange still receives the old list.
                                    AsyncDiffer.this.currentList = emptyList;
                                    AsyncDiffer.this.updateCallback.onRemoved(0, previousList.size());
                                    AsyncDiffer.this.onPostElementsChange.invoke(previousList, emptyList);
                                }
                            }
                        } else {
                            if (AsyncDiffer.this.generation == submitGeneration) {
                                kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
                                MainThread.assertMainThread();
                                List<? extends T> previousList = AsyncDiffer.this.currentList;
                                AsyncDiffer.this.onPreElementsChange.invoke(previousList, emptyList);
                                AsyncDiffer.this.currentList = emptyList;
                                AsyncDiffer.this.updateCallback.onRemoved(0, previousList.size());
                                AsyncDiffer.this.onPostElementsChange.invoke(previousList, emptyList);
                            }
                        }
                    }
                };
            } else if (this.currentList.isEmpty()) {
                // Going from empty to non-empty needs no diff: the submitted list is stored as
                // given, without the uniquifier, and reported as one insertion, so 3 items give
                // onInserted(0, 3).
                executor = this.mainThreadExecutor;
                runnable = new Runnable() {
                    @Override
                    public final void run() {
                        MainThread.assertMainThread();
                        if (true) {
                            synchronized (AsyncDiffer.this) {
                                if (AsyncDiffer.this.generation == submitGeneration) {
                                    MainThread.assertMainThread();
                                    List<? extends T> previousList = AsyncDiffer.this.currentList;
                                    AsyncDiffer.this.onPreElementsChange.invoke(previousList, list);
                                    AsyncDiffer.this.currentList = list;
                                    AsyncDiffer.this.updateCallback.onInserted(0, list.size());
                                    AsyncDiffer.this.onPostElementsChange.invoke(previousList, list);
                                }
                            }
                        } else {
                            if (AsyncDiffer.this.generation == submitGeneration) {
                                MainThread.assertMainThread();
                                List<? extends T> previousList = AsyncDiffer.this.currentList;
                                AsyncDiffer.this.onPreElementsChange.invoke(previousList, list);
                                AsyncDiffer.this.currentList = list;
                                AsyncDiffer.this.updateCallback.onInserted(0, list.size());
                                AsyncDiffer.this.onPostElementsChange.invoke(previousList, list);
                            }
                        }
                    }
                };
            } else {
                // Both lists are non-empty here. References to the current list and to the
                // uniquified new list are taken now, under the lock, and the uniquified list, not
                // the submitted one, becomes currentList if the result is applied.
                List<? extends T> oldList = this.currentList;
                List newList = (List) this.uniquifier.invoke(list);
                executor = this.backgroundThreadExecutor;
                runnable = new DiffComputer(oldList, newList, submitGeneration, this, list);
            }
            executor.execute(runnable);
        }
    }
}
