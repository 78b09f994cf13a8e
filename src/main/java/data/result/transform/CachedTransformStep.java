/*
 * Rebuilds per-element data each time a new source iterable arrives, reusing the previous build
 * kept in a shared ObjectRef. invoke passes the source, the last IterableData and a
 * BuilderSourceQuery to IterableData.of. It stores the result back so the next call can build on
 * it. It then maps the result's SnapshotField through LoadedSnapshotSignal to get one observable.
 * That nested function folds the per-element signals: errors take precedence over loading, and
 * loading takes precedence over loaded.
 */
package data.result.transform;

import app.data.async.LoadState;
import app.data.async.WorkContext;
import iterable.snapshot.SnapshotField;
import app.data.async.Error;
import app.data.async.Loaded;
import app.data.async.NotLoaded;
import app.data.async.Signal;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import iterable.snapshot.IterableData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class CachedTransformStep extends Lambda implements Function2 {
    /**
     * Holds the IterableData from the last call. Each call reads it and then replaces it, so the
     * order of calls decides what each rebuild starts from.
     */
    public final ObjectRef cacheRef;
    /**
     * Gives the Observable for each element; BuilderSourceQuery reads this field on every call.
     */
    public final Function1 keySelector;
    public final LoadState options;

    public final Object invoke(WorkContext $receiver, Iterable sourceValues) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // builds on the previous data kept in cacheRef and stores the new one there
        IterableData data = IterableData.of(sourceValues, (IterableData) this.cacheRef.element, new BuilderSourceQuery(this));
        this.cacheRef.element = data;
        // One observable over the snapshot of every element's signal, loaded once all are.
        return FlowKt.asAttribute(new SnapshotField(data).map(LoadedSnapshotSignal.INSTANCE));
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (Iterable) input);
    }

    public CachedTransformStep(ObjectRef cacheRef, Function1 keySelector, LoadState options) {
        super(2);
        this.cacheRef = cacheRef;
        this.keySelector = keySelector;
        this.options = options;
    }

    /**
     * Turns a snapshot of per-element signals into one signal of the snapshot of their values:
     * Loaded once every element is loaded, the merged errors when any element failed, otherwise the
     * first element still loading.
     */
    public static final class LoadedSnapshotSignal extends Lambda implements Function1 {
        public static final LoadedSnapshotSignal INSTANCE = new LoadedSnapshotSignal();

        public LoadedSnapshotSignal() {
            super(1);
        }

        @Override
        public Object invoke(Object arg) {
            IterableSnapshot snapshot = (IterableSnapshot) arg;
            // Holds only the entries whose signal is Loaded. It is used only when no element
            // failed and none is still loading.
            Map<Object, Object> values = new HashMap<>(snapshot.snapshots.size());
            List<Error<Object>> errors = new ArrayList<>();
            // Keeps just the first NotLoaded signal met in the snapshot map's iteration order;
            // later ones are ignored.
            NotLoaded loading = null;
            for (Object entryObject : snapshot.snapshots.entrySet()) {
                Map.Entry entry = (Map.Entry) entryObject;
                Signal signal = (Signal) entry.getValue();
                if (signal instanceof Loaded) {
                    values.put(entry.getKey(), ((Loaded) signal).value);
                } else if (signal instanceof Error) {
                    errors.add((Error<Object>) signal);
                } else if (loading == null) {
                    loading = (NotLoaded) signal;
                }
            }
            // Errors take precedence over loading: one Error entry plus one NotLoaded entry give
            // the merged error, not the loading signal.
            if (!errors.isEmpty()) {
                return FlowKt.mergeErrors(errors, null);
            }
            if (loading != null) {
                // Reached only when no element failed. The first loading signal passes through
                // copyAs and stands for the whole snapshot.
                return loading.copyAs();
            }
            // Every entry is loaded, so the new snapshot keeps the original iterable and maps each
            // key to its loaded value. An empty snapshot also reaches this line and yields Loaded.
            return new Loaded(new IterableSnapshot(snapshot.originalIterable, values));
        }
    }
}
