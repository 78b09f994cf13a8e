/*
 * Holds one attribute of an entity as a reactive state whose value is a Signal: a Loaded value, a
 * Loading state, an Error, or one of several source markers that applyDerivedValue turns into a
 * value on demand. Most mutators follow one pattern: pick a new signal and accept it only if its
 * stamp is newer, or equal under the rule each method sets. They then store it through
 * trySetValue, record the change with ViewUtils, notify listeners or defer them to
 * ActiveAttributeStack, and move the node into or out of the default subscription. Writers that
 * persist pass the result to EntityPool.current.saveAttribute; if no pool is set,
 * MissingApplicationException is thrown. Reads through getValue resolve a pending source first and
 * may queue a background download when the refresh interval has passed.
 */
package app.entity;

import app.dataflow.Field2;
import app.data.async.Marked;
import app.data.async.Error;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.WorkContext;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.Retryable;
import app.entity.LoadState;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.field.MutableState;
import app.view.binding.FlowOpsKt;
import app.base2.BaseApplication.MissingApplicationException;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

/**
 * Extends MutableState for storage and listener bookkeeping (trySetValue, notifyListeners, the
 * inherited lastNonEmpty flag) and implements Attribute, so the node can be combined with the
 * stream operators below.
 */
public abstract class ValueNode<T> extends MutableState implements Attribute<T> {

    /**
     * Owning entity; read for its load state, its fake and dropped flags, setIsUsed on reads, and
     * naming in toString.
     */
    public final Entity entity;

    /**
     * Type metadata: supplies refreshInterval, nullable, getLoadedByDefault and the typeManager
     * that converts stored values.
     */
    public final AttributeTypeMetadata<T> descriptor;

    /**
     * Stamp of the last accepted change; every stamped mutator compares the incoming stamp with
     * it. Stored 100 and incoming 101 always applies, while incoming 99 applies only when it
     * replaces a Loading state with a non-Loading one.
     */
    public long updatedAt;

    /**
     * Mirrors membership in Attribute.Defaults.defaultSubscription, so enqueue and dequeue never
     * add the node twice or remove it when it is absent.
     */
    public boolean scheduled;

    /**
     * Set by getValue the first time it returns a Loaded value while this is false; later reads
     * skip the prefetch check while it stays true.
     */
    public boolean observed;

    /**
     * The initial state follows the entity. A loaded entity starts from DefaultValueSource or
     * EmptyValueSource, chosen by getLoadedByDefault. Any other load state starts from
     * NullValueSource, which makes setRawValue keep its input unconverted and setLastModified
     * build a LongAttributeSource.
     */
    public ValueNode(Entity entity, AttributeTypeMetadata descriptor, DefaultConstructorMarker marker) {
        this.entity = entity;
        this.descriptor = descriptor;
        super.trySetInitial(entity.getLoadingState() == LoadState.LOADED ? this.descriptor.getLoadedByDefault() ? DefaultValueSource.INSTANCE : EmptyValueSource.INSTANCE : NullValueSource.INSTANCE);
    }

    /**
     * Runs after a change that stores anything but an Error, so a node whose Error is replaced
     * leaves the default subscription; the flag stops a second unsubscribe.
     */
    public static final void dequeue(ValueNode<?> node) {
        if (node.scheduled) {
            node.scheduled = false;
            Attribute.Defaults.defaultSubscription.unsubscribe(node);
        }
    }

    /**
     * Runs when a change stores an Error, and always from setSavedAt and setTimestamp; the flag
     * keeps the node subscribed only once.
     */
    public static final void enqueue(ValueNode<?> node) {
        if (!node.scheduled) {
            node.scheduled = true;
            Attribute.Defaults.defaultSubscription.subscribe(node);
        }
    }

    // True when the change does not need to be reported to listeners.
    public static final boolean isSameKind(ValueNode<?> node, Signal<?> oldValue, Signal<?> newValue) {
        // Loaded to NullAttribute, Loading to Loading, and equal signals count as silent. For
        // example, a second Loading replacing a first, or setSavedAt on a Loaded node, changes the
        // state without telling listeners.
        return ((oldValue instanceof Loaded) && (newValue instanceof NullAttribute)) || ((oldValue instanceof Loading) && (newValue instanceof Loading)) || Intrinsics.areEqual(oldValue, newValue);
    }

    /**
     * Resolves a source marker: when the current signal is a ValueSource, createValue(this)
     * produces the signal to store in its place. Any other state is left alone. It is called from
     * getValue, onListenersChanged and clear.
     */
    public final void applyDerivedValue() {
        Signal oldValue = peekValue();
        if (oldValue instanceof ValueSource) {
            // Stamp before createValue, compared with the stamp read after it, so a stamp change
            // made while deriving decides whether the result still applies.
            long updatedAt = this.updatedAt;
            Signal oldValue2 = peekValue();
            if (oldValue2 instanceof ValueSource) {
                Signal newValue2 = ((ValueSource) oldValue2).createValue(this);
                long nextTime = this.updatedAt;
                // With unchanged stamps (100 and 100) the result applies unless source and result
                // are both Loaded. If createValue raised the stamp past the saved one, only a
                // Loading to non-Loading change applies; if it lowered it, the result applies.
                boolean updated = nextTime < updatedAt || ((oldValue2 instanceof Loading) && !(newValue2 instanceof Loading));
                if (!((oldValue2 instanceof Loaded) && (newValue2 instanceof Loaded))) {
                    updated = updated || nextTime == updatedAt;
                }
                if (updated) {
                    // The lock covers only the identity check and the store, not createValue or
                    // the notification steps that follow.
                    synchronized (this) {
                        // Another thread may have replaced the source meanwhile under the same stamp
                        // (clear() once the entity has loaded): the value derived from the old source
                        // would undo that, and a LoadIfNeededLoader would then wait for a load that
                        // is already done, so it is dropped.
                        if (peekValue() != oldValue2) {
                            return;
                        }
                        // Stores the stamp read before createValue, so the derived value carries
                        // its source's stamp.
                        this.updatedAt = updatedAt;
                        super.trySetValue(true, nextEditTick(), true, false, newValue2);
                    }
                    // Recording and notification run outside the lock, after the new signal is in
                    // place.
                    ViewUtils.recordChange(this, oldValue2, newValue2, updatedAt, false);
                    if (!isSameKind(this, oldValue2, newValue2)) {
                        // When a collecting list is present, the node is added to it and its
                        // listeners are told later through onResolved; otherwise they are told at
                        // once. The same step recurs in every mutator.
                        List list = ActiveAttributeStack.STACK.get();
                        if (list != null) {
                            list.add(this);
                        } else {
                            notifyListeners();
                        }
                    }
                    // An Error result puts the node in the default subscription; any other result
                    // takes it out.
                    if (newValue2 instanceof Error) {
                        enqueue(this);
                    } else {
                        dequeue(this);
                    }
                    // Only a new instance that is an AttributeVisitor is visited, so storing the
                    // same instance again does not run visit twice.
                    if (oldValue2 != newValue2 && (newValue2 instanceof AttributeVisitor)) {
                        ((AttributeVisitor) newValue2).visit(this);
                    }
                }
            }
        }
    }

    /**
     * Resets a NullValueSource, or the LoadIfNeededLoader it resolved to, to its default or empty
     * source, and a ValueLookupSource to FakeValueLoader. Any other state is left as is.
     */
    public final void clear() {
        Signal newValue;
        // Both stamps come from the field, so the equal-stamp rule decides: a NullValueSource
        // replaced at 100 and 100 goes through unless old and new are both Loaded.
        long updatedAt = this.updatedAt;
        Signal oldValue = peekValue();
        // A LoadIfNeededLoader is reset the same way as NullValueSource, to the descriptor's
        // default or empty source.
        if (oldValue instanceof NullValueSource || oldValue instanceof LoadIfNeededLoader) {
            if (this.descriptor.getLoadedByDefault()) {
                newValue = DefaultValueSource.INSTANCE;
            } else {
                newValue = EmptyValueSource.INSTANCE;
            }
        } else if (oldValue instanceof ValueLookupSource) {
            newValue = FakeValueLoader.INSTANCE;
        } else {
            return;
        }
        long nextTime = this.updatedAt;
        boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
        if (!((oldValue instanceof Loaded) && (newValue instanceof Loaded))) {
            updated = updated || nextTime == updatedAt;
        }
        if (updated) {
            this.updatedAt = updatedAt;
            super.trySetValue(true, nextEditTick(), true, false, newValue);
            ViewUtils.recordChange(this, oldValue, newValue, updatedAt, false);
            if (!isSameKind(this, oldValue, newValue)) {
                List list = ActiveAttributeStack.STACK.get();
                if (list != null) {
                    list.add(this);
                } else {
                    notifyListeners();
                }
            }
            if (newValue instanceof Error) {
                enqueue(this);
            } else {
                dequeue(this);
            }
            if (oldValue != newValue && (newValue instanceof AttributeVisitor)) {
                ((AttributeVisitor) newValue).visit(this);
            }
            // An observed node resolves its new source at once, as onListenersChanged does.
            if (this.lastNonEmpty) {
                applyDerivedValue();
            }
        }
    }

    /**
     * True when the refresh interval has run out since updatedAt. For example, updatedAt 1000 and
     * refreshInterval 500 give expiry 1500, due once the clock reads 1501 or later. A zero or
     * negative interval, or a dropped or fake entity, gives false.
     */
    public final boolean isPrefetchDue() {
        long ttl = this.descriptor.refreshInterval;
        if (ttl <= 0 || this.entity.isDropped() || this.entity.isFake()) {
            return false;
        }
        long expiryTime = this.updatedAt + ttl;
        EntityPool pool = EntityPool.current;
        // An installed EntityPool is required here; without one, MissingApplicationException is
        // thrown before the time is compared.
        if (pool == null) {
            throw new MissingApplicationException(EntityPool.class);
        }
        // Compared with the current time.
        return expiryTime < System.currentTimeMillis();
    }

    /**
     * Transforms the current loaded value: mapper receives the value inside Loaded and returns the
     * signal to store. Nothing happens unless the node is Loaded. An equal stamp suffices even for
     * Loaded to Loaded, so reapplying at stamp 100 over 100 replaces the value; an older stamp is
     * rejected, since the old state is never Loading.
     */
    @Override
    public void loadRange(long updatedAt, boolean write, Function1<? super T, ? extends Signal<? extends T>> mapper) {
        Intrinsics.checkNotNullParameter(mapper, "f");
        Signal oldValue = peekValue();
        if (oldValue instanceof Loaded) {
            Signal newValue = (Signal) mapper.invoke((T) ((Loaded) oldValue).value);
            long nextTime = this.updatedAt;
            boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
            updated = updated || nextTime == updatedAt;
            if (updated) {
                this.updatedAt = updatedAt;
                super.trySetValue(true, nextEditTick(), true, false, newValue);
                ViewUtils.recordChange(this, oldValue, newValue, updatedAt, write);
                if (!isSameKind(this, oldValue, newValue)) {
                    List list = ActiveAttributeStack.STACK.get();
                    if (list != null) {
                        list.add(this);
                    } else {
                        notifyListeners();
                    }
                }
                // With write set, the result is persisted through the pool at the stamp just
                // stored.
                if (write) {
                    EntityPool pool = EntityPool.current;
                    if (pool == null) {
                        throw new MissingApplicationException(EntityPool.class);
                    }
                    pool.saveAttribute(this, this.updatedAt, newValue);
                }
                if (newValue instanceof Error) {
                    enqueue(this);
                } else {
                    dequeue(this);
                }
                if (oldValue != newValue && (newValue instanceof AttributeVisitor)) {
                    ((AttributeVisitor) newValue).visit(this);
                }
            }
        }
    }

    /**
     * Replaces the current value with AttributeLoaderSetter, which loads it again from the local database. The stamps compared are equal, so it
     * applies unless both old and new are Loaded.
     */
    @Override
    public void flush() {
        Signal newValue;
        // Both stamps are read from the field, so the change goes through unless old and new are
        // both Loaded.
        long updatedAt = this.updatedAt;
        Signal oldValue = peekValue();
        newValue = AttributeLoaderSetter.INSTANCE;
        long nextTime = this.updatedAt;
        boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
        if (!((oldValue instanceof Loaded) && (newValue instanceof Loaded))) {
            updated = updated || nextTime == updatedAt;
        }
        if (updated) {
            this.updatedAt = updatedAt;
            super.trySetValue(true, nextEditTick(), true, false, newValue);
            ViewUtils.recordChange(this, oldValue, newValue, updatedAt, false);
            if (!isSameKind(this, oldValue, newValue)) {
                List list = ActiveAttributeStack.STACK.get();
                if (list != null) {
                    list.add(this);
                } else {
                    notifyListeners();
                }
            }
            if (newValue instanceof Error) {
                enqueue(this);
            } else {
                dequeue(this);
            }
            // newValue is always AttributeLoaderSetter here, so the cast holds.
            if (oldValue != newValue) {
                ((AttributeLoaderSetter) newValue).visit(this);
            }
        }
    }

    /**
     * Invalidates the value at the given stamp. A node with lastNonEmpty set gets FakeValueLoader,
     * so it loads again; otherwise it gets DefaultValueSource. Equal or newer stamps apply with no
     * Loaded check, and the result is always persisted.
     */
    public void setUpdatedAt(long updatedAt) {
        Signal newValue;
        Signal oldValue = peekValue();
        if (this.lastNonEmpty) {
            newValue = FakeValueLoader.INSTANCE;
        } else {
            newValue = DefaultValueSource.INSTANCE;
        }
        long nextTime = this.updatedAt;
        boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
        updated = updated || nextTime == updatedAt;
        if (updated) {
            this.updatedAt = updatedAt;
            super.trySetValue(true, nextEditTick(), true, false, newValue);
            // Recorded as a write, matching the save through the pool that follows.
            ViewUtils.recordChange(this, oldValue, newValue, updatedAt, true);
            if (!isSameKind(this, oldValue, newValue)) {
                List list = ActiveAttributeStack.STACK.get();
                if (list != null) {
                    list.add(this);
                } else {
                    notifyListeners();
                }
            }
            EntityPool pool = EntityPool.current;
            if (pool == null) {
                throw new MissingApplicationException(EntityPool.class);
            }
            pool.saveAttribute(this, this.updatedAt, newValue);
            if (newValue instanceof Error) {
                enqueue(this);
            } else {
                dequeue(this);
            }
            if (oldValue != newValue && (newValue instanceof AttributeVisitor)) {
                ((AttributeVisitor) newValue).visit(this);
            }
        }
    }

    /**
     * AttributeSet2.isDirty of a single attribute, and what AttributeList asks of each tagged one:
     * frees the value as unload does, true when it was dropped (Entity.freeMemory counts these).
     */
    public boolean isDirty() {
        return unload();
    }

    /**
     * Tells the listeners of a change that was held back while the active attribute stack
     * collected the nodes (see ActiveAttributeStack).
     */
    public final void onResolved() {
        notifyListeners();
    }

    /**
     * When lastNonEmpty is clear, a Loaded or ValueLookupSource value drops to EmptyValueSource
     * and true is returned; otherwise false. It skips the stamp check and keeps updatedAt, and it
     * does not itself call recordChange or notifyListeners.
     */
    public final boolean unload() {
        if (!this.lastNonEmpty) {
            Signal oldValue = peekValue();
            if ((oldValue instanceof Loaded) || (oldValue instanceof ValueLookupSource)) {
                super.trySetValue(true, nextEditTick(), true, false, EmptyValueSource.INSTANCE);
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the entity used and resolves any pending source before reading. peekValue reads the
     * same state without these side effects.
     */
    @Override
    public Signal<T> getValue() {
        this.entity.setIsUsed();
        applyDerivedValue();
        if ((peekValue() instanceof Loaded) && !this.observed) {
            this.observed = true;
            // On the first Loaded read the node checks staleness and, when a refresh is due,
            // queues a download with an IsFlagSet condition built on this node.
            if (isPrefetchDue()) {
                EntityPool pool = EntityPool.current;
                if (pool == null) {
                    throw new MissingApplicationException(EntityPool.class);
                }
                pool.getAttributeDownloader().queueDownload(this, true, new IsFlagSet(this));
            }
        }
        return (Signal) super.getValue();
    }

    @Override
    public T getCurrent() {
        return FlowOpsKt.resolve(this);
    }

    /**
     * Like clear, but it also resets LongAttributeSource and AttributeLoaderSetter, and a
     * NullValueSource always goes to the default source.
     */
    @Override
    public void clearValue() {
        Signal newValue;
        // Example: a LongAttributeSource at stamp 200 becomes FakeValueLoader, keeping stamp 200;
        // a Loaded state returns early with nothing changed.
        long updatedAt = this.updatedAt;
        Signal oldValue = peekValue();
        if (oldValue instanceof NullValueSource) {
            newValue = DefaultValueSource.INSTANCE;
        } else if ((oldValue instanceof ValueLookupSource) || (oldValue instanceof LongAttributeSource) || (oldValue instanceof AttributeLoaderSetter)) {
            newValue = FakeValueLoader.INSTANCE;
        } else {
            return;
        }
        long nextTime = this.updatedAt;
        boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
        if (!((oldValue instanceof Loaded) && (newValue instanceof Loaded))) {
            updated = updated || nextTime == updatedAt;
        }
        if (updated) {
            this.updatedAt = updatedAt;
            super.trySetValue(true, nextEditTick(), true, false, newValue);
            ViewUtils.recordChange(this, oldValue, newValue, updatedAt, false);
            if (!isSameKind(this, oldValue, newValue)) {
                List list = ActiveAttributeStack.STACK.get();
                if (list != null) {
                    list.add(this);
                } else {
                    notifyListeners();
                }
            }
            if (newValue instanceof Error) {
                enqueue(this);
            } else {
                dequeue(this);
            }
            if (oldValue != newValue && (newValue instanceof AttributeVisitor)) {
                ((AttributeVisitor) newValue).visit(this);
            }
        }
    }

    /**
     * When the listener set changes and lastNonEmpty is set, any pending source is resolved right
     * away, not on the next read.
     */
    @Override
    public void onListenersChanged() {
        if (this.lastNonEmpty) {
            applyDerivedValue();
        }
    }

    /**
     * Resets the value on reload only for a nullable attribute, the ones whose stored columns
     * LocaleSaver clears when the locales change.
     */
    public final void setLoadedAt(long updatedAt) {
        Signal newValue;
        // Non-nullable attributes keep their state and stamp unchanged.
        if (this.descriptor.nullable) {
            Signal oldValue = peekValue();
            if (this.lastNonEmpty) {
                newValue = FakeValueLoader.INSTANCE;
            } else {
                newValue = DefaultValueSource.INSTANCE;
            }
            long nextTime = this.updatedAt;
            boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
            if (!((oldValue instanceof Loaded) && (newValue instanceof Loaded))) {
                updated = updated || nextTime == updatedAt;
            }
            if (updated) {
                this.updatedAt = updatedAt;
                super.trySetValue(true, nextEditTick(), true, false, newValue);
                ViewUtils.recordChange(this, oldValue, newValue, updatedAt, false);
                if (!isSameKind(this, oldValue, newValue)) {
                    List list = ActiveAttributeStack.STACK.get();
                    if (list != null) {
                        list.add(this);
                    } else {
                        notifyListeners();
                    }
                }
                if (newValue instanceof Error) {
                    enqueue(this);
                } else {
                    dequeue(this);
                }
                if (oldValue != newValue && (newValue instanceof AttributeVisitor)) {
                    ((AttributeVisitor) newValue).visit(this);
                }
            }
        }
    }

    /**
     * Stores the given signal unless the node already holds a Loaded value, which this method
     * never replaces. Equal or newer stamps apply. An older one applies only when a current
     * Loading gives way to a non-Loading signal, for example stored 100, incoming 90.
     */
    @Override
    public void setValueAt(long updatedAt, Signal error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Signal oldValue = peekValue();
        if (oldValue instanceof Loaded) {
            return;
        }
        long nextTime = this.updatedAt;
        boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(error instanceof Loading));
        updated = updated || nextTime == updatedAt;
        if (updated) {
            this.updatedAt = updatedAt;
            super.trySetValue(true, nextEditTick(), true, false, error);
            ViewUtils.recordChange(this, oldValue, error, updatedAt, false);
            if (!isSameKind(this, oldValue, error)) {
                List list = ActiveAttributeStack.STACK.get();
                if (list != null) {
                    list.add(this);
                } else {
                    notifyListeners();
                }
            }
            if (error instanceof Error) {
                enqueue(this);
            } else {
                dequeue(this);
            }
            if (oldValue != error && (error instanceof AttributeVisitor)) {
                ((AttributeVisitor) error).visit(this);
            }
        }
    }

    /**
     * Invalidates the value only when condition accepts the current signal, then acts like
     * setUpdatedAt: FakeValueLoader or DefaultValueSource by lastNonEmpty, with equal or newer
     * stamps, persisted and recorded as a write.
     */
    @Override
    public void filter(long updatedAt, Function1<? super Signal<? extends T>, Boolean> condition) {
        Signal newValue;
        Intrinsics.checkNotNullParameter(condition, "condition");
        Signal oldValue = peekValue();
        if (condition.invoke((Signal<? extends T>) oldValue).booleanValue()) {
            if (this.lastNonEmpty) {
                newValue = FakeValueLoader.INSTANCE;
            } else {
                newValue = DefaultValueSource.INSTANCE;
            }
            long nextTime = this.updatedAt;
            boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
            updated = updated || nextTime == updatedAt;
            if (updated) {
                this.updatedAt = updatedAt;
                super.trySetValue(true, nextEditTick(), true, false, newValue);
                ViewUtils.recordChange(this, oldValue, newValue, updatedAt, true);
                if (!isSameKind(this, oldValue, newValue)) {
                    List list = ActiveAttributeStack.STACK.get();
                    if (list != null) {
                        list.add(this);
                    } else {
                        notifyListeners();
                    }
                }
                EntityPool pool = EntityPool.current;
                if (pool == null) {
                    throw new MissingApplicationException(EntityPool.class);
                }
                pool.saveAttribute(this, this.updatedAt, newValue);
                if (newValue instanceof Error) {
                    enqueue(this);
                } else {
                    dequeue(this);
                }
                if (oldValue != newValue && (newValue instanceof AttributeVisitor)) {
                    ((AttributeVisitor) newValue).visit(this);
                }
            }
        }
    }

    /**
     * Direct assignment is refused: after the non-null check it always throws
     * IllegalStateException, so values enter only through the stamped setters.
     */
    @Override
    public void setValue(Object value) {
        Intrinsics.checkNotNullParameter((Signal) value, "<anonymous parameter 0>");
        throw new IllegalStateException();
    }

    /**
     * Renders the entity's latest uid, a space, then the entity type name (or Entity? when there
     * is no metadata), a dot and the attribute name.
     */
    @Override
    public String toString() {
        return this.entity.getLatestUid() + " " + ((getEntity().hasEntityTypeMetadata() ? getEntity().getEntityTypeMetadata().getName() : "Entity?") + "." + getAttributeType().name);
    }

    /**
     * Accepts a value as read from storage at a positive stamp; a zero or negative stamp throws
     * IllegalStateException before any state is read.
     */
    @Override
    public void setRawValue(Object value, long updatedAt) {
        Signal newValue;
        if (!(updatedAt > 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Signal oldValue = peekValue();
        // While the node is still NullValueSource, the raw input is kept unconverted in
        // ValueLookupSource. Otherwise it is converted through the descriptor's typeManager.
        if (!(oldValue instanceof NullValueSource)) {
            // A stored NULL is a null value.
            T casted = value == null ? null : this.descriptor.typeManager.fromDatabase(value);
            // Reuses a shared Loaded from ConstantValueState.constants whose value equals the
            // converted one, null matching null; otherwise it wraps the value in a new Loaded.
            // Storing the same constant again then counts as equal in isSameKind.
            newValue = null;
            for (ConstantValueState<Object> constant : ConstantValueState.constants) {
                Signal<Object> state = constant.value;
                if (state instanceof Loaded && Intrinsics.areEqual(((Loaded) state).value, casted)) {
                    newValue = state;
                    break;
                }
            }
            if (newValue == null) {
                newValue = new Loaded<>(casted);
            }
        } else {
            // The raw input stays unconverted until setLastModified, clear, clearValue or unload
            // replaces this ValueLookupSource.
            newValue = new ValueLookupSource<>(value);
        }
        long nextTime = this.updatedAt;
        boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
        // Loaded to Loaded at the same stamp is ignored: reading storage at 100 when 100 is
        // already stored leaves the value and listeners untouched.
        if (!((oldValue instanceof Loaded) && (newValue instanceof Loaded))) {
            updated = updated || nextTime == updatedAt;
        }
        if (updated) {
            this.updatedAt = updatedAt;
            super.trySetValue(true, nextEditTick(), true, false, newValue);
            ViewUtils.recordChange(this, oldValue, newValue, updatedAt, false);
            if (!isSameKind(this, oldValue, newValue)) {
                List list = ActiveAttributeStack.STACK.get();
                if (list != null) {
                    list.add(this);
                } else {
                    notifyListeners();
                }
            }
            if (newValue instanceof Error) {
                enqueue(this);
            } else {
                dequeue(this);
            }
            if (oldValue != newValue && (newValue instanceof AttributeVisitor)) {
                ((AttributeVisitor) newValue).visit(this);
            }
        }
    }

    /**
     * Advances the two pre-load states only. NullValueSource becomes a LongAttributeSource holding
     * the stamp, and ValueLookupSource becomes AttributeLoaderSetter; any other state returns
     * early.
     */
    @Override
    public void setLastModified(long updatedAt) {
        Signal newValue;
        Signal oldValue = peekValue();
        if (oldValue instanceof NullValueSource) {
            newValue = new LongAttributeSource(updatedAt);
        } else if (oldValue instanceof ValueLookupSource) {
            newValue = AttributeLoaderSetter.INSTANCE;
        } else {
            return;
        }
        long nextTime = this.updatedAt;
        boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
        if (!((oldValue instanceof Loaded) && (newValue instanceof Loaded))) {
            updated = updated || nextTime == updatedAt;
        }
        if (updated) {
            this.updatedAt = updatedAt;
            super.trySetValue(true, nextEditTick(), true, false, newValue);
            ViewUtils.recordChange(this, oldValue, newValue, updatedAt, false);
            if (!isSameKind(this, oldValue, newValue)) {
                List list = ActiveAttributeStack.STACK.get();
                if (list != null) {
                    list.add(this);
                } else {
                    notifyListeners();
                }
            }
            if (newValue instanceof Error) {
                enqueue(this);
            } else {
                dequeue(this);
            }
            if (oldValue != newValue && (newValue instanceof AttributeVisitor)) {
                ((AttributeVisitor) newValue).visit(this);
            }
        }
    }

    /**
     * Stores NullAttribute and enqueues the node whatever the result, instead of choosing by Error
     * as the other setters do.
     */
    public final void setSavedAt(long updatedAt) {
        Signal newValue = NullAttribute.INSTANCE;
        Signal oldValue = peekValue();
        long nextTime = this.updatedAt;
        boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
        if (!((oldValue instanceof Loaded) && (newValue instanceof Loaded))) {
            updated = updated || nextTime == updatedAt;
        }
        if (updated) {
            this.updatedAt = updatedAt;
            super.trySetValue(true, nextEditTick(), true, false, newValue);
            ViewUtils.recordChange(this, oldValue, newValue, updatedAt, false);
            if (!isSameKind(this, oldValue, newValue)) {
                List list = ActiveAttributeStack.STACK.get();
                if (list != null) {
                    list.add(this);
                } else {
                    notifyListeners();
                }
            }
            enqueue(this);
            if (oldValue != newValue && (newValue instanceof AttributeVisitor)) {
                ((AttributeVisitor) newValue).visit(this);
            }
        }
    }

    /**
     * This and the other one-line operator overrides below hand this node to a helper in
     * ObservableExtensionsKt. The helper names differ from the override names, so check the helper
     * each one calls before changing it.
     */
    @Override
    public Marked<T> sampleWith(Function2<? super Signal<? extends T>, ? super Signal<? extends T>, Long> delayFunction, Long timeout, boolean leading) {
        return ObservableExtensionsKt.asDelayedAttribute(this, delayFunction, timeout, leading);
    }

    @Override
    public Marked<T> delayFor(long delay, Long timeout) {
        return ObservableExtensionsKt.timeout(this, delay, timeout);
    }

    @Override
    public <O> Retryable<O> flatMap(Function2<? super WorkContext, ? super T, ? extends Observable<? extends O>> mapper) {
        return ObservableExtensionsKt.mapValues(this, mapper);
    }

    @Override
    public <O> Retryable<O> mapWithStrategy(app.data.async.LoadState scheduler, Function2<? super WorkContext, ? super T, ? extends O> mapper) {
        return ObservableExtensionsKt.flowWithStrategy(this, scheduler, mapper);
    }

    @Override
    public Marked<T> distinctBy(Function2<? super Signal<? extends T>, ? super Signal<? extends T>, Long> delayFunction) {
        return ObservableExtensionsKt.delayUntil(this, delayFunction);
    }

    @Override
    public Marked<T> timeoutAfter(long delay, Long timeout, boolean leading) {
        return ObservableExtensionsKt.delayWith(this, delay, timeout, leading);
    }

    /**
     * getDefinition and getEntity both return the same owning entity.
     */
    @Override
    public final Entity getDefinition() {
        return this.entity;
    }

    public final Entity getEntity() {
        return this.entity;
    }

    @Override
    public Field2<T> toFlow() {
        return ObservableExtensionsKt.extractValues(this);
    }

    @Override
    public <O> Retryable<O> flatMapWithStrategy(app.data.async.LoadState scheduler, Function2<? super WorkContext, ? super T, ? extends Observable<? extends O>> mapper) {
        return ObservableExtensionsKt.flowWith(this, scheduler, mapper);
    }

    @Override
    public <O> Retryable<O> flatMapFlow(Function2<? super WorkContext, ? super T, ? extends Field2<? extends O>> mapper) {
        return ObservableExtensionsKt.flatMapValues(this, mapper);
    }

    @Override
    public Marked<T> filterBy(Function2<? super Signal<? extends T>, ? super Signal<? extends T>, Long> delayFunction, Long timeout) {
        return ObservableExtensionsKt.delayWhile(this, delayFunction, timeout);
    }

    @Override
    public Signal<T> getBlockingFor(long timeout) throws InterruptedException {
        return ObservableExtensionsKt.getBlockingWithin(this, timeout);
    }

    @Override
    public Marked<T> delayBy(long delay) {
        return ObservableExtensionsKt.delay(this, delay);
    }

    @Override
    public Signal<T> getBlockingValue() throws InterruptedException {
        return ObservableExtensionsKt.getBlocking(this);
    }

    @Override
    public Field2<Boolean> isEmptyFlow() {
        return ObservableExtensionsKt.errorOnly(this);
    }

    /**
     * Same read as peekValue: no derivation, no setIsUsed and no prefetch.
     */
    @Override
    public Signal<T> getValue2() {
        return peekValue();
    }

    /**
     * Raw read of the stored signal, used by the mutators to see the current state without side
     * effects.
     */
    public Signal<T> peekValue() {
        return (Signal) super.getValue();
    }

    @Override
    public Field2<Boolean> isLoading() {
        return ObservableExtensionsKt.readyOnly(this);
    }

    /**
     * Refused like setValue: after the non-null check it always throws IllegalStateException.
     */
    @Override
    public void updateWith(Function1 valueComputer) {
        Intrinsics.checkNotNullParameter(valueComputer, "valueComputer");
        throw new IllegalStateException();
    }

    @Override
    public final AttributeTypeMetadata<T> getAttributeType() {
        return this.descriptor;
    }

    /**
     * Returns this node itself viewed as a Field2 of signals; no wrapper object is created.
     */
    @Override
    public Field2<Signal<T>> asFlow() {
        return (Field2<Signal<T>>) (Field2) this;
    }

    @Override
    public <O> Observable<Pair<T, O>> zip(Observable<? extends O> right) {
        return ObservableExtensionsKt.mergeWith(this, right);
    }

    @Override
    public <O> Retryable<O> mapSafe(Function2<? super WorkContext, ? super T, ? extends O> mapper) {
        return ObservableExtensionsKt.mapLatest(this, mapper);
    }

    @Override
    public <O> Retryable<O> mapTo(Function2<? super WorkContext, ? super T, ? extends O> mapper) {
        return ObservableExtensionsKt.mapFirst(this, mapper);
    }

    @Override
    public Field2<Boolean> isReady() {
        return ObservableExtensionsKt.valueOnly(this);
    }

    @Override
    public Observable<String> asString() {
        return ObservableExtensionsKt.asStrings(this);
    }

    @Override
    public Field2<Boolean> isError() {
        return ObservableExtensionsKt.pendingOnly(this);
    }

    /**
     * Marks the value for refresh at the stamp. It stores a DeferredResult whose action queues a
     * download, or one with no action for a fake entity. The result is persisted, recorded as a
     * write, and the node is always enqueued.
     */
    @Override
    public void setTimestamp(long updatedAt) {
        Signal newValue;
        Signal oldValue = peekValue();
        // Requests a fresh download of this attribute when invoked.
        final class Refresh extends Lambda<Unit> implements Function0<Unit> {
            public Refresh() {
                super(0);
            }

            @Override
            public Unit invoke() {
                ValueNode<T> node = ValueNode.this;
                // The entity is checked again when the action runs; if it is fake by then,
                // IllegalStateException is thrown.
                if (node.entity.isFake()) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                EntityPool pool = EntityPool.current;
                if (pool == null) {
                    throw new MissingApplicationException(EntityPool.class);
                }
                // Queued with false and AlwaysTrue, unlike the prefetch in getValue, which passes
                // true and an IsFlagSet condition.
                pool.getAttributeDownloader().queueDownload(node, false, AlwaysTrue.INSTANCE);
                return Unit.INSTANCE;
            }
        }
        if (this.entity.isFake()) {
            newValue = new DeferredResult(null);
        } else {
            newValue = new DeferredResult(new Refresh());
        }
        long nextTime = this.updatedAt;
        boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(newValue instanceof Loading));
        updated = updated || nextTime == updatedAt;
        if (updated) {
            this.updatedAt = updatedAt;
            super.trySetValue(true, nextEditTick(), true, false, newValue);
            ViewUtils.recordChange(this, oldValue, newValue, updatedAt, true);
            if (!isSameKind(this, oldValue, newValue)) {
                List list = ActiveAttributeStack.STACK.get();
                if (list != null) {
                    list.add(this);
                } else {
                    notifyListeners();
                }
            }
            EntityPool pool = EntityPool.current;
            if (pool == null) {
                throw new MissingApplicationException(EntityPool.class);
            }
            pool.saveAttribute(this, this.updatedAt, newValue);
            enqueue(this);
            if (oldValue != newValue && (newValue instanceof AttributeVisitor)) {
                ((AttributeVisitor) newValue).visit(this);
            }
        }
    }

    /**
     * Stores a plain value at a positive stamp; zero or negative throws IllegalStateException. A
     * shared constant Loaded is reused when one holds an equal value.
     */
    @Override
    public void setValue3(T value, long updatedAt, boolean write) {
        if (!(updatedAt > 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Signal oldValue = peekValue();
        Signal fakeValue = null;
        for (ConstantValueState<Object> constant : ConstantValueState.constants) {
            Signal<Object> state = constant.value;
            if (state instanceof Loaded && Intrinsics.areEqual(((Loaded) state).value, value)) {
                fakeValue = state;
                break;
            }
        }
        if (fakeValue == null) {
            fakeValue = new Loaded<>(value);
        }
        long nextTime = this.updatedAt;
        boolean updated = nextTime < updatedAt || ((oldValue instanceof Loading) && !(fakeValue instanceof Loading));
        // With write set, an equal stamp replaces even Loaded with Loaded, so a local edit at 100
        // overwrites a loaded value already at 100; without write that case is ignored.
        if (!((oldValue instanceof Loaded) && (fakeValue instanceof Loaded)) || write) {
            updated = updated || nextTime == updatedAt;
        }
        if (updated) {
            this.updatedAt = updatedAt;
            super.trySetValue(true, nextEditTick(), true, false, fakeValue);
            ViewUtils.recordChange(this, oldValue, fakeValue, updatedAt, write);
            if (!isSameKind(this, oldValue, fakeValue)) {
                List list = ActiveAttributeStack.STACK.get();
                if (list != null) {
                    list.add(this);
                } else {
                    notifyListeners();
                }
            }
            // Only writes are persisted, at the stamp just stored.
            if (write) {
                EntityPool pool = EntityPool.current;
                if (pool == null) {
                    throw new MissingApplicationException(EntityPool.class);
                }
                pool.saveAttribute(this, this.updatedAt, fakeValue);
            }
            if (fakeValue instanceof Error) {
                enqueue(this);
            } else {
                dequeue(this);
            }
            if (oldValue != fakeValue && (fakeValue instanceof AttributeVisitor)) {
                ((AttributeVisitor) fakeValue).visit(this);
            }
        }
    }
}
