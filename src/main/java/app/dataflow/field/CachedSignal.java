/*
 * Keeps a derived value cached in MutableState and decides when to recompute it from the fields
 * returned by getDependencies. readValue asks isOutdated, which compares each dependency against
 * the version from getDependencyVersion unless dependency changes have been arriving through
 * listeners since before editTick; recompute then refreshes the value. onListenersChanged moves
 * every dependency registration between active, passive and none, according to this signal's own
 * listener state and eager, and onChanged recomputes when a watched dependency fires. The monitor
 * on this guards the subscription flags, and lock is only taken inside it.
 */
package app.dataflow.field;

import app.dataflow.Field2;
import app.concurrent.IndexedIterable;
import app.concurrent.SlottedList;
import f.a.c.observer.ChangeListener;
import app.dataflow.operators.ParcelUtil;
import app.listeners.ListenerCollection;
import app.listeners.WeakListenerSupport;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Caches a value computed by recompute from getDependencies(), and registers itself as a
 * ChangeListener on those dependencies while it has listeners or is eager.
 */
public abstract class CachedSignal<D, T> extends MutableState<T> implements ChangeListener<D> {
    /**
     * Set while dependencies are registered because the signal is eager or has lastNonEmpty
     * without hadListeners; the other two branches of onListenersChanged clear it.
     */
    public boolean subscribedPassively;
    /**
     * Set while dependencies are registered because hadListeners is true; after onListenersChanged
     * returns, at most one of the two subscription flags is set.
     */
    public boolean subscribedActively;
    /**
     * Fixed at construction; an eager signal with no listeners takes the passive branch of
     * onListenersChanged, so that method never unsubscribes it.
     */
    public final boolean eager;
    /**
     * Starts equal to eager; while true, dependency changes reach this signal through onChanged,
     * so the changed-since checks skip polling and isOutdated can trust the value once watching
     * began at or before editTick.
     */
    public boolean watchingDependencies;
    /**
     * Starts at Long.MIN_VALUE, so the validatedAt <= editTick test in isOutdated passes until a
     * larger tick is stored here.
     */
    public long validatedAt;
    /**
     * Tick from ParcelUtil.currentTick at which watching began while a dependency had already
     * changed; while it is greater than editTick, isOutdated still checks dependencies even though
     * they are watched.
     */
    public long watchStartedAt;

    /**
     * Forces a read of every non-null dependency by calling getValue and discarding the result.
     * The List and IndexedIterable branches walk by index with the size read once, and any other
     * Iterable is walked with its iterator.
     */
    public static final void evaluateDependencies(CachedSignal signal) {
        Iterable dependencies = signal.getDependencies();
        if (dependencies instanceof List) {
            List list = (List) dependencies;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Field2 dependency = (Field2) list.get(i);
                if (dependency != null) {
                    dependency.getValue();
                }
            }
        } else if (dependencies instanceof IndexedIterable) {
            IndexedIterable indexed = (IndexedIterable) dependencies;
            int size = indexed.size2();
            for (int i = 0; i < size; i++) {
                Field2 dependency = (Field2) indexed.get(i);
                if (dependency != null) {
                    dependency.getValue();
                }
            }
        } else {
            for (Field2 dependency : (Iterable<Field2>) dependencies) {
                if (dependency != null) {
                    dependency.getValue();
                }
            }
        }
    }

    /**
     * Reports whether a dependency changed since the version this signal recorded for it;
     * Long.MIN_VALUE from getDependencyVersion means no version, so the result is true without
     * asking the dependency.
     */
    public final boolean isChangedInSynchronizedContext(Field2<? extends D> dependency) {
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
        long version = getDependencyVersion(dependency);
        if (version != Long.MIN_VALUE) {
            Intrinsics.checkParameterIsNotNull(dependency, "$this$isChangedSinceInSynchronizedContext");
            boolean changed;
            // A MutableState dependency answers through its own synchronized-context check and has
            // its fresh flag cleared when it reports no change; any other Field2 falls back to
            // hasChangedSince.
            if (dependency instanceof MutableState) {
                MutableState state = (MutableState) dependency;
                changed = state.isChangedSinceInSynchronizedContext(version);
                if (!changed) {
                    state.fresh = false;
                }
            } else {
                changed = dependency.hasChangedSince(version);
            }
            if (!changed) {
                return false;
            }
        }
        return true;
    }

    /**
     * Outdated when not initialized or when validatedAt exceeds editTick. Otherwise the signal is
     * current if watching covers editTick, and else each dependency is checked: true uses the
     * synchronized-context check, which may clear fresh flags, and false uses isStaleDependency
     * and stops at the first stale one. Example: initialized, validatedAt MIN_VALUE, editTick 10,
     * watching since tick 4 gives false without touching dependencies; with watchStartedAt 12 the
     * dependencies are checked.
     */
    public final boolean isOutdated(boolean checkInSynchronizedContext) {
        long tick = editTick;
        if (initialized && validatedAt <= tick) {
            // while dependencies are watched since this tick, their changes arrive through listeners
            if (!watchingDependencies || watchStartedAt > tick) {
                // This returns directly, so the per-dependency isStaleDependency loop below is
                // skipped.
                if (checkInSynchronizedContext) {
                    return anyDependencyChangedInSynchronizedContext();
                }
                // The same three-way walk as evaluateDependencies; null entries are skipped, and
                // an empty collection leaves the signal current.
                Iterable<Field2<D>> dependencies = getDependencies();
                if (dependencies instanceof List) {
                    List<Field2<D>> list = (List) dependencies;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Field2<D> dependency = list.get(i);
                        if (dependency != null && isStaleDependency(dependency)) {
                            return true;
                        }
                    }
                } else if (dependencies instanceof IndexedIterable) {
                    IndexedIterable<Field2<D>> indexed = (IndexedIterable) dependencies;
                    int size = indexed.size2();
                    for (int i = 0; i < size; i++) {
                        Field2<D> dependency = indexed.get(i);
                        if (dependency != null && isStaleDependency(dependency)) {
                            return true;
                        }
                    }
                } else {
                    for (Field2<D> dependency : dependencies) {
                        if (dependency != null && isStaleDependency(dependency)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Works out the subscription mode from hadListeners, lastNonEmpty and eager, registers or
     * unregisters this on every dependency, and then notifies the affected dependency listeners
     * and refreshes the value. Registration happens under the monitor on this, so the mode flags
     * change together with the registrations; notification and getValue run after that monitor is
     * released.
     */
    @Override
    public void onListenersChanged() {
        // When isForceRecompute is true, toNotify is never built and every dependency is notified
        // after any counted change; otherwise only the dependencies whose weak listener collection
        // reported an add or remove are notified.
        boolean notifyAll = isForceRecompute();
        SlottedList toNotify = null;
        boolean anyChanged = false;
        // The lock on this is taken before lock, and that order must stay the same to avoid
        // deadlock with other code that takes both.
        synchronized (this) {
            boolean hasListeners;
            boolean hasActive;
            // Both flags are copied under lock, so the branch choice below uses values read
            // together.
            synchronized (lock) {
                hasListeners = this.lastNonEmpty;
                hasActive = hadListeners;
            }
            // Kept so the end of the block can detect a switch from not watching to watching.
            boolean wasWatching = watchingDependencies;
            // Active branch: registration is skipped only when the signal is already active, so a
            // signal moving from passive to active registers again, and an addition counts only
            // when addWeakListener returns true.
            if (hasActive) {
                if (!subscribedActively) {
                    Iterable<Field2<D>> dependencies = getDependencies();
                    if (dependencies instanceof List) {
                        int size = ((List) dependencies).size();
                        for (int i = 0; i < size; i++) {
                            Field2 dependency = (Field2) ((List) dependencies).get(i);
                            if (dependency != null) {
                                ListenerCollection listeners = dependency.getListeners();
                                boolean added;
                                // Only WeakListenerSupport reports whether the add took effect; a
                                // plain ListenerCollection still receives the listener, but that
                                // dependency is neither collected nor allowed to set anyChanged.
                                if (listeners instanceof WeakListenerSupport) {
                                    added = ((WeakListenerSupport) listeners).addWeakListener(this);
                                } else {
                                    listeners.addListener(this);
                                    added = false;
                                }
                                if (added) {
                                    if (!notifyAll) {
                                        toNotify = ParcelUtil.appendLazily(toNotify, dependency);
                                    }
                                    anyChanged = true;
                                }
                            }
                        }
                    } else if (dependencies instanceof IndexedIterable) {
                        int size = ((IndexedIterable) dependencies).size2();
                        for (int i = 0; i < size; i++) {
                            Field2 dependency = (Field2) ((IndexedIterable) dependencies).get(i);
                            if (dependency != null) {
                                ListenerCollection listeners = dependency.getListeners();
                                boolean added;
                                if (listeners instanceof WeakListenerSupport) {
                                    added = ((WeakListenerSupport) listeners).addWeakListener(this);
                                } else {
                                    listeners.addListener(this);
                                    added = false;
                                }
                                if (added) {
                                    if (!notifyAll) {
                                        toNotify = ParcelUtil.appendLazily(toNotify, dependency);
                                    }
                                    anyChanged = true;
                                }
                            }
                        }
                    } else {
                        for (Field2<D> dependency : dependencies) {
                            if (dependency != null) {
                                ListenerCollection listeners = dependency.getListeners();
                                boolean added;
                                if (listeners instanceof WeakListenerSupport) {
                                    added = ((WeakListenerSupport) listeners).addWeakListener(this);
                                } else {
                                    listeners.addListener(this);
                                    added = false;
                                }
                                if (added) {
                                    if (!notifyAll) {
                                        toNotify = ParcelUtil.appendLazily(toNotify, dependency);
                                    }
                                    anyChanged = true;
                                }
                            }
                        }
                    }
                }
                subscribedActively = true;
                subscribedPassively = false;
                watchingDependencies = true;
            } else if (!hasListeners && !eager) {
                watchingDependencies = false;
                Iterable<Field2<D>> dependencies = getDependencies();
                if (dependencies instanceof List) {
                    int size = ((List) dependencies).size();
                    for (int i = 0; i < size; i++) {
                        Field2 dependency = (Field2) ((List) dependencies).get(i);
                        if (dependency != null) {
                            ListenerCollection listeners = dependency.getListeners();
                            boolean removed;
                            if (listeners instanceof WeakListenerSupport) {
                                // A true result from removeFromAll marks the dependency for
                                // notification, the same way a counted add does.
                                removed = ((WeakListenerSupport) listeners).removeFromAll(this);
                            } else {
                                listeners.remove(this);
                                removed = false;
                            }
                            if (removed) {
                                if (!notifyAll) {
                                    toNotify = ParcelUtil.appendLazily(toNotify, dependency);
                                }
                                anyChanged = true;
                            }
                        }
                    }
                } else if (dependencies instanceof IndexedIterable) {
                    int size = ((IndexedIterable) dependencies).size2();
                    for (int i = 0; i < size; i++) {
                        Field2 dependency = (Field2) ((IndexedIterable) dependencies).get(i);
                        if (dependency != null) {
                            ListenerCollection listeners = dependency.getListeners();
                            boolean removed;
                            if (listeners instanceof WeakListenerSupport) {
                                removed = ((WeakListenerSupport) listeners).removeFromAll(this);
                            } else {
                                listeners.remove(this);
                                removed = false;
                            }
                            if (removed) {
                                if (!notifyAll) {
                                    toNotify = ParcelUtil.appendLazily(toNotify, dependency);
                                }
                                anyChanged = true;
                            }
                        }
                    }
                } else {
                    for (Field2<D> dependency : dependencies) {
                        if (dependency != null) {
                            ListenerCollection listeners = dependency.getListeners();
                            boolean removed;
                            if (listeners instanceof WeakListenerSupport) {
                                removed = ((WeakListenerSupport) listeners).removeFromAll(this);
                            } else {
                                listeners.remove(this);
                                removed = false;
                            }
                            if (removed) {
                                if (!notifyAll) {
                                    toNotify = ParcelUtil.appendLazily(toNotify, dependency);
                                }
                                anyChanged = true;
                            }
                        }
                    }
                }
                subscribedPassively = false;
                subscribedActively = false;
            } else {
                if (!subscribedPassively) {
                    Iterable<Field2<D>> dependencies = getDependencies();
                    if (dependencies instanceof List) {
                        int size = ((List) dependencies).size();
                        for (int i = 0; i < size; i++) {
                            Field2 dependency = (Field2) ((List) dependencies).get(i);
                            if (dependency != null) {
                                ListenerCollection listeners = dependency.getListeners();
                                boolean added;
                                if (listeners instanceof WeakListenerSupport) {
                                    added = ((WeakListenerSupport) listeners).addWeakListener(this);
                                } else {
                                    listeners.addListener(this);
                                    added = false;
                                }
                                if (added) {
                                    if (!notifyAll) {
                                        toNotify = ParcelUtil.appendLazily(toNotify, dependency);
                                    }
                                    anyChanged = true;
                                }
                            }
                        }
                    } else if (dependencies instanceof IndexedIterable) {
                        int size = ((IndexedIterable) dependencies).size2();
                        for (int i = 0; i < size; i++) {
                            Field2 dependency = (Field2) ((IndexedIterable) dependencies).get(i);
                            if (dependency != null) {
                                ListenerCollection listeners = dependency.getListeners();
                                boolean added;
                                if (listeners instanceof WeakListenerSupport) {
                                    added = ((WeakListenerSupport) listeners).addWeakListener(this);
                                } else {
                                    listeners.addListener(this);
                                    added = false;
                                }
                                if (added) {
                                    if (!notifyAll) {
                                        toNotify = ParcelUtil.appendLazily(toNotify, dependency);
                                    }
                                    anyChanged = true;
                                }
                            }
                        }
                    } else {
                        for (Field2<D> dependency : dependencies) {
                            if (dependency != null) {
                                ListenerCollection listeners = dependency.getListeners();
                                boolean added;
                                if (listeners instanceof WeakListenerSupport) {
                                    added = ((WeakListenerSupport) listeners).addWeakListener(this);
                                } else {
                                    listeners.addListener(this);
                                    added = false;
                                }
                                if (added) {
                                    if (!notifyAll) {
                                        toNotify = ParcelUtil.appendLazily(toNotify, dependency);
                                    }
                                    anyChanged = true;
                                }
                            }
                        }
                    }
                }
                subscribedPassively = true;
                subscribedActively = false;
                watchingDependencies = true;
            }
            // The dependency scan runs only when watching has just begun, because of
            // short-circuiting. watchStartedAt moves only if some dependency already differs from
            // its recorded version, so isOutdated keeps polling until editTick reaches that tick;
            // otherwise it keeps its old value, Long.MIN_VALUE for a new signal.
            if (!wasWatching && watchingDependencies && anyDependencyChangedInSynchronizedContext()) {
                watchStartedAt = ParcelUtil.currentTick();
            }
        }
        // Nothing is notified unless some weak registration changed, even when plain collections
        // were added to or removed from.
        if (anyChanged) {
            if (notifyAll) {
                // getDependencies is fetched again here, outside the monitor, and every dependency
                // in it gets notifyIfPending.
                notifyDependencyListeners(getDependencies());
            } else if (toNotify != null) {
                notifyDependencyListeners(toNotify);
            }
        }
        // lastNonEmpty is read here outside both locks; when the signal is watched and has
        // listeners, getValue brings the cached value up to date at once.
        if (watchingDependencies && this.lastNonEmpty) {
            getValue();
        }
    }

    /**
     * isOutdated receives the negation of synchronizedContext. recompute must set initialized;
     * otherwise this throws IllegalStateException naming the concrete class.
     */
    @Override
    public T readValue(boolean synchronizedContext) {
        if (isOutdated(!synchronizedContext)) {
            recompute(synchronizedContext, false);
            if (!initialized) {
                String message = getClass().getCanonicalName() + ".recompute() didn't initialize the Field";
                throw new IllegalStateException(message.toString());
            }
        }
        // peek returns the cached value, which recompute has just refreshed if the signal was
        // outdated.
        return peek();
    }

    /**
     * Changed when valueTick is at or after tick. If not, and changes are not arriving through
     * listeners, getValue may recompute and advance valueTick before the second comparison.
     * Example: tick 7, valueTick 5 and not watching, so getValue runs; if valueTick becomes 8, the
     * result is true.
     */
    @Override
    public boolean checkChangedSince(long tick) {
        boolean changed = valueTick >= tick;
        if (!changed && !watchingDependencies) {
            getValue();
            return valueTick >= tick;
        }
        return changed;
    }

    /**
     * Same first test, but without reading the value: an unwatched signal reports a change
     * whenever isOutdated(true) finds a changed dependency through the synchronized-context check.
     */
    @Override
    public boolean isChangedSinceInSynchronizedContext(long tick) {
        boolean changed = valueTick >= tick;
        return !changed && !watchingDependencies ? isOutdated(true) : changed;
    }

    /**
     * Not eager, so the signal is not watching until onListenersChanged subscribes it.
     */
    public CachedSignal() {
        this(false);
    }

    /**
     * Both tick fields start at Long.MIN_VALUE, below any editTick. validatedAt therefore never
     * makes isOutdated report true by itself, and watchStartedAt never blocks the watching
     * shortcut until it is set, so an eager signal trusts its listeners from the start.
     */
    public CachedSignal(boolean eager) {
        this.eager = eager;
        this.watchingDependencies = eager;
        this.validatedAt = Long.MIN_VALUE;
        this.watchStartedAt = Long.MIN_VALUE;
    }

    /**
     * Bit 0 of defaults forces eager to false and other bits are ignored. Example: defaults 1
     * gives a non-eager signal, and defaults 0 keeps eager as passed.
     */
    public CachedSignal(boolean eager, int defaults) {
        this((defaults & 1) != 0 ? false : eager);
    }

    /**
     * Registers this signal on one more dependency only while a subscription mode is set; with
     * neither flag set it does nothing and returns false. The result is true only when a
     * WeakListenerSupport reports the add, and a plain collection receives the listener but the
     * result stays false.
     */
    public final boolean addDependencyListener(Field2<? extends D> dependency) {
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
        boolean added;
        synchronized (this) {
            added = false;
            if (subscribedActively) {
                ListenerCollection listeners = dependency.getListeners();
                if (listeners instanceof WeakListenerSupport) {
                    added = ((WeakListenerSupport) listeners).addWeakListener(this);
                } else {
                    listeners.addListener(this);
                }
            } else if (subscribedPassively) {
                ListenerCollection listeners = dependency.getListeners();
                if (listeners instanceof WeakListenerSupport) {
                    added = ((WeakListenerSupport) listeners).addWeakListener(this);
                } else {
                    listeners.addListener(this);
                }
            }
        }
        return added;
    }

    /**
     * Must leave initialized set when called from readValue. onChanged calls it with
     * both flags true.
     */
    public abstract void recompute(boolean synchronizedContext, boolean dependencyChanged);

    /**
     * Called again by each walk in this class, including the subscribe and unsubscribe loops, so
     * each walk reaches whatever is returned at that moment; null entries are allowed and skipped.
     */
    public abstract Iterable<Field2<D>> getDependencies();

    /**
     * When true, onListenersChanged notifies every dependency after a counted registration change
     * instead of only the ones that changed.
     */
    public boolean isForceRecompute() {
        return false;
    }

    /**
     * Version this signal recorded for a dependency; Long.MIN_VALUE counts as unknown, which makes
     * the dependency count as changed in both staleness checks.
     */
    public abstract long getDependencyVersion(Field2<? extends D> dependency);

    /**
     * Stops at the first changed dependency, so later entries may go unvisited; an empty or
     * all-null collection gives false. Each visited MutableState that reports no change has its
     * fresh flag cleared.
     */
    public final boolean anyDependencyChangedInSynchronizedContext() {
        Iterable<Field2<D>> dependencies = getDependencies();
        if (dependencies instanceof List) {
            List<Field2<D>> list = (List) dependencies;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Field2<D> dependency = list.get(i);
                if (dependency != null && isChangedInSynchronizedContext(dependency)) {
                    return true;
                }
            }
            return false;
        }
        if (dependencies instanceof IndexedIterable) {
            IndexedIterable<Field2<D>> indexed = (IndexedIterable) dependencies;
            int size = indexed.size2();
            for (int i = 0; i < size; i++) {
                Field2<D> dependency = indexed.get(i);
                if (dependency != null && isChangedInSynchronizedContext(dependency)) {
                    return true;
                }
            }
            return false;
        }
        for (Field2<D> dependency : dependencies) {
            if (dependency != null && isChangedInSynchronizedContext(dependency)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counterpart of isChangedInSynchronizedContext that uses hasChangedSince for every dependency
     * type and never touches fresh.
     */
    public final boolean isStaleDependency(Field2<? extends D> dependency) {
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
        long version = getDependencyVersion(dependency);
        return version == Long.MIN_VALUE || dependency.hasChangedSince(version);
    }

    /**
     * Calls notifyIfPending on each non-null dependency whose listener collection is a
     * WeakListenerSupport; dependencies with other collections are skipped without notice.
     */
    public void notifyDependencyListeners(Iterable<? extends Field2<? extends D>> listenersToNotify) {
        Intrinsics.checkParameterIsNotNull(listenersToNotify, "listenersToNotify");
        if (listenersToNotify instanceof List) {
            List list = (List) listenersToNotify;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Field2 dependency = (Field2) list.get(i);
                if (dependency != null) {
                    ListenerCollection listeners = dependency.getListeners();
                    if (!(listeners instanceof WeakListenerSupport)) {
                        listeners = null;
                    }
                    WeakListenerSupport support = (WeakListenerSupport) listeners;
                    if (support != null) {
                        support.notifyIfPending();
                    }
                }
            }
        } else if (listenersToNotify instanceof IndexedIterable) {
            IndexedIterable indexed = (IndexedIterable) listenersToNotify;
            int size = indexed.size2();
            for (int i = 0; i < size; i++) {
                Field2 dependency = (Field2) indexed.get(i);
                if (dependency != null) {
                    ListenerCollection listeners = dependency.getListeners();
                    if (!(listeners instanceof WeakListenerSupport)) {
                        listeners = null;
                    }
                    WeakListenerSupport support = (WeakListenerSupport) listeners;
                    if (support != null) {
                        support.notifyIfPending();
                    }
                }
            }
        } else {
            for (Field2<? extends D> dependency : listenersToNotify) {
                if (dependency != null) {
                    ListenerCollection listeners = dependency.getListeners();
                    if (!(listeners instanceof WeakListenerSupport)) {
                        listeners = null;
                    }
                    WeakListenerSupport support = (WeakListenerSupport) listeners;
                    if (support != null) {
                        support.notifyIfPending();
                    }
                }
            }
        }
    }

    /**
     * Unlike addDependencyListener, removes whatever the subscription flags say and leaves the
     * flags unchanged; returns true only when a WeakListenerSupport reports a removal.
     */
    public final boolean removeDependencyListener(Field2<? extends D> dependency) {
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
        boolean removed;
        synchronized (this) {
            ListenerCollection listeners = dependency.getListeners();
            if (listeners instanceof WeakListenerSupport) {
                removed = ((WeakListenerSupport) listeners).removeFromAll(this);
            } else {
                listeners.remove(this);
                removed = false;
            }
        }
        return removed;
    }

    /**
     * Neither source nor value is used beyond the null check: any change from any dependency calls
     * recompute with both flags true, and recompute decides what to refresh.
     */
    @Override
    public void onChanged(Field2<? extends D> source, D value) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        recompute(true, true);
    }
}
