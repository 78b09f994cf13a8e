/*
 * Loads a list page by page into an observable state field. load checks the current state, marks
 * it LOADING, picks a start offset and count, and calls the subclass's requestData with a fresh
 * token. The subclass answers with updateResult, which ignores any token but the latest, or with
 * setError. applyResult either replaces the list or merges the page into it. Read-modify-write
 * steps lock on the state field, and the new state is published after the lock is released.
 */
package app.ui.util;

import android.content.Context;

import app.dataflow.MutableField;
import app.dataflow.field.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class PagedLoader<T> {

  /**
   * Starts empty, with status OK, no more items flagged and no error.
   */
  public final MutableField<ListState<T>> state = new MutableState<>(new ListState<>(new ArrayList<>(0), LoadStatus.OK, false, null));
  /**
   * Incremented on each load; only a result carrying the latest value is applied, so answers to
   * older requests are dropped.
   */
  public int loadToken;
  /**
   * Records the mode of the latest load so updateResult knows whether to replace or merge.
   */
  public boolean fromStart;

  public abstract void requestData(Context context, int first, int itemCount, int token);

  public static enum LoadStatus {
    LOADING, OK, ERROR
  }

  public static final class ListState<T> {
    public final List<T> elements;
    public final LoadStatus status;
    public final boolean hasMore;
    public final Exception error;

    public ListState(List<? extends T> elements, LoadStatus bottomStatus, boolean hasMore, Exception error) {
      this.elements = (List<T>) elements;
      this.status = bottomStatus;
      this.hasMore = hasMore;
      this.error = error;
    }
  }

  public final void loadWith(Context context, int count, Function1<? super ListState<T>, Boolean> doLoad) {
    load(context, count, false, doLoad);
  }

  public final void refresh(Context context, int count) {
    load(context, count, false, AlwaysTrueFilter.INSTANCE);
  }

  /**
   * doLoad sees the current state and can cancel the load by returning false.
   */
  public final void load(Context context, int count, boolean fromStart, Function1<? super ListState<T>, Boolean> doLoad) {
    ListState<T> local;
    ListState<T> loading;
    int start;
    int token;

    synchronized (state) {
      local = state.getValue();
      if (!doLoad.invoke(local)) return;

      if (!fromStart) {
        if (local.status == LoadStatus.LOADING) return;
        if (local.hasMore) return;
      } else {
        // When reloading from the start, callers must pass -1; the count becomes the current size,
        // but at least 1, so 25 shown items reload as items 0 to 24.
        if (count != -1) throw new IllegalStateException();
        count = Math.max(1, local.elements.size());
      }

      loading = new ListState<>(local.elements, LoadStatus.LOADING, local.hasMore, local.error);
      // Appending continues right after the items already held.
      start = fromStart ? 0 : local.elements.size();
      this.fromStart = fromStart;
      token = ++loadToken;
    }

    state.setValue(loading);
    requestData(context, start, count, token);
  }

  /**
   * Keeps the items and the hasMore flag, and only switches the status to ERROR with the
   * exception.
   */
  public final void setError(Exception e) {
    ListState<T> local = state.getValue();

    state.setValue(new ListState<>(local.elements, LoadStatus.ERROR, local.hasMore, e));
  }

  public final void updateResult(int token, boolean hasMore, int start, List<? extends T> list) {
    if (token != loadToken) return;
    int currentToken = loadToken;
    if (currentToken != currentToken) throw new IllegalArgumentException("Token not valid!");

    applyResult(hasMore, fromStart, start, list);
  }

  public final void applyResult(boolean hasMore, boolean fromStart, int start, List<? extends T> result) {
    ListState<T> loaded;

    synchronized (state) {
      ListState<T> ct = state.getValue();

      if (fromStart) {
        // A reload replaces the whole list, so it must begin at 0.
        if (start != 0) throw new IllegalStateException("start must be 0 when loading from start");
      } else {
        List<T> merged = new ArrayList<>(ct.elements);
        // A start past the end would leave a gap in the list.
        if (start > merged.size()) throw new IllegalStateException("start is > than count! Il download degli explore block deve essere sequenziale.");

        // Overlapping positions are overwritten and the rest appended: with 10 items, start 8 and
        // 5 results, indexes 8 and 9 are replaced and 3 are added, giving 13.
        int min = Math.min(merged.size() - start, result.size());

        for (int i = 0; i < min; i++) {
          merged.set(i + start, result.get(i));
        }

        int size = result.size();

        for (int i = min; i < size; i++) {
          merged.add(result.get(i));
        }

        result = merged;
      }

      // A successful page clears any earlier error.
      loaded = new ListState<>(result, LoadStatus.OK, hasMore, null);
    }

    state.setValue(loaded);
  }
}
