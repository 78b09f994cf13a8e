/*
 * Keeps a list's local display choices (filter, sorter and view style) in step with the display
 * options stored for a subject entity. The local fields are combined into a Snapshot. The subject
 * is flat-mapped into an OnlineInfo that holds the remote snapshot, the subject and its
 * EntitiesDisplayOptions. Remote changes reach the local models through refreshSource. Local edits
 * set pending and ask the SyncTimer, which later runs applyPending to push them through the
 * abstract apply. Both paths lock on the syncer instance.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.EntitiesDisplayOptions;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.ViewStyle;

import app.entity.Entity;
import app.filter.Filter2;
import app.filter.display.EntityListModel;
import app.sorting.sorter.Sorter;
import app.sorting.sorter.SorterState;
import app.filter.rating.Sorter2;
import app.throttle.Throttler;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.operators.ParcelUtil;
import f.a.c.observer.ChangeListener;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sincronizza le opzioni di visualizzazione del subject con il DisplayInfoHolder passato
 */
public abstract class DisplayOptionsSyncer<S extends Entity> {

	public final Observable<S> subject;
	public final DisplayInfoHolder<?> infoHolder;
	public final SyncTimer syncer;//Usato per "throttlare" la sincronizzazione
	/**
	 * Recomputed by SnapshotCombiner whenever the filter field, the sorter field or the style
	 * holder changes.
	 */
	public final Field2<Snapshot> snapshotObservable;
	/**
	 * Holds NULL_STATE when there is no subject, or when the subject has no display options.
	 */
	public final Observable<OnlineInfo<S>> onlineInfoObservable;

	/**
	 * A value type: equality and hashing over all three fields let the syncer tell whether the
	 * local state and the remote state differ.
	 */
	public static final class Snapshot {
		public final Filter2 filter;
		public final Sorter2 sorter;
		public final ViewStyle viewStyle;

		public Snapshot(Filter2 filter, Sorter2 sorter, ViewStyle viewStyle) {
			this.filter = filter;
			this.sorter = sorter;
			this.viewStyle = viewStyle;
		}

		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof Snapshot) {
					Snapshot snapshot = (Snapshot)other;
					if (Intrinsics.areEqual(this.filter, snapshot.filter) && Intrinsics.areEqual(this.sorter, snapshot.sorter) && Intrinsics.areEqual(this.viewStyle, snapshot.viewStyle)) {
						return true;
					}
				}
				return false;
			}
			return true;
		}

		public int hashCode() {
			Filter2 filter = this.filter;
			// Null fields count as 0 and each step multiplies by 31, so a snapshot with all fields
			// null hashes to 0.
			int result = (filter != null ? filter.hashCode() : 0) * 31;
			Sorter2 sorter = this.sorter;
			result = (result + (sorter != null ? sorter.hashCode() : 0)) * 31;
			ViewStyle viewStyle = this.viewStyle;
			return result + (viewStyle != null ? viewStyle.hashCode() : 0);
		}

		public String toString() {
			return "Snapshot(filter=" + this.filter + ", sorter=" + this.sorter + ", viewStyle=" + this.viewStyle + ")";
		}
	}

	/**
	 * The snapshot and the subject must be non-null; edo may be null.
	 */
	public static final class OnlineInfo<S extends Entity> {
		public final Snapshot snapshot;
		public final S subject;
		public final EntitiesDisplayOptions edo;

		public OnlineInfo(Snapshot snapshot, S subject, EntitiesDisplayOptions edo) {
			Intrinsics.checkNotNullParameter(snapshot, "snapshot");
			Intrinsics.checkNotNullParameter(subject, "subject");
			this.snapshot = snapshot;
			this.subject = subject;
			this.edo = edo;
		}

		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof DisplayOptionsSyncer.OnlineInfo) {
					DisplayOptionsSyncer.OnlineInfo info = (DisplayOptionsSyncer.OnlineInfo)other;
					if (Intrinsics.areEqual(this.snapshot, info.snapshot) && Intrinsics.areEqual(this.subject, info.subject) && Intrinsics.areEqual(this.edo, info.edo)) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}

		public int hashCode() {
			Snapshot snapshot = this.snapshot;
			int result = (snapshot != null ? snapshot.hashCode() : 0) * 31;
			Entity subject = this.subject;
			result = (result + (subject != null ? subject.hashCode() : 0)) * 31;
			EntitiesDisplayOptions edo = this.edo;
			return result + (edo != null ? edo.hashCode() : 0);
		}

		public String toString() {
			return "OnlineInfo(snapshot=" + this.snapshot + ", subject=" + this.subject + ", edo=" + this.edo + ")";
		}
	}

	/**
	 * Pushes a local snapshot for the subject. edo is the last loaded remote options, or null if
	 * none were loaded.
	 */
	public abstract void apply(
			User u,
			S subject,
			Filter2 filter,
			Sorter2 sorter,
			ViewStyle viewStyle,
			EntitiesDisplayOptions edo
	);

	/**
	 * May return null, which the loader treats the same as having no options.
	 */
	public abstract Observable<EntitiesDisplayOptions> getDisplayOptions(S subject);

	public DisplayOptionsSyncer(Observable<? extends S> subject, DisplayInfoHolder<?> infoHolder) {
		Intrinsics.checkNotNullParameter(subject, "subject");
		Intrinsics.checkNotNullParameter(infoHolder, "infoHolder");
		this.subject = (Observable)subject;
		this.infoHolder = infoHolder;
		// 10000 ms is used for both throttler arguments. The thread name is stored for later
		// workers and also set on any worker that already exists.
		SyncTimer syncTimer = new SyncTimer(this, 10000L);
		syncTimer.threadName = "EntitiesDisplayOptionsSyncer";
		Thread thread = syncTimer.worker;
		if (thread != null) {
			thread.setName("EntitiesDisplayOptionsSyncer");
		}
		this.syncer = syncTimer;
		DisplayInfoHolder<?> holder = this.infoHolder;
		EntityListModel<?> listModel = holder.listModel;
		// The order of this list matters: SnapshotCombiner reads index 0 as the filter, 1 as the
		// sorter and 2 as the style.
		this.snapshotObservable = ParcelUtil.combineFields((java.util.List) kotlin.collections.CollectionsKt.listOf(new Field2[]{listModel.filterModel.filterField, listModel.sortingModel.sorterField, holder.styleHolder}), new SnapshotCombiner());
		Observable<S> currentSubject = this.subject;
		LoadState strategy = FlowStrategies.SYNC;
		Observable loaded;
		// Carica le opzioni di visualizzazione online del subject corrente
		final class OnlineInfoLoader extends Lambda<Observable<? extends OnlineInfo<S>>> implements Function2<WorkContext, S, Observable<? extends OnlineInfo<S>>> {
			OnlineInfoLoader() {
				super(2);
			}

			@Override
			public Observable<? extends OnlineInfo<S>> invoke(WorkContext receiver, S value) {
				Intrinsics.checkParameterIsNotNull(receiver, "$this$then");
				Object result;
				if (value != null) {
					Entity entity = (Entity)value;
					Observable<EntitiesDisplayOptions> displayOptions = DisplayOptionsSyncer.this.getDisplayOptions((S)entity);
					LoadState syncStrategy = FlowStrategies.SYNC;
					if (displayOptions == null || (result = displayOptions.flatMapWithStrategy(syncStrategy, new OptionsMapper(entity, new ClickContext(DisplayOptionsSyncer.this)))) == null) {
						ConstantValueState.Companion companion = ConstantValueState.companion;
						result = ConstantValueState.NULL_STATE;
					}
					if (result != null) {
						return (Observable)result;
					}
				}

				ConstantValueState.Companion companion = ConstantValueState.companion;
				result = ConstantValueState.NULL_STATE;
				return (Observable)result;
			}
		}
		if (currentSubject == null || (loaded = currentSubject.flatMapWithStrategy(strategy, new OnlineInfoLoader())) == null) {
			ConstantValueState.Companion companion = ConstantValueState.companion;
			loaded = ConstantValueState.NULL_STATE;
		}

		this.onlineInfoObservable = loaded;
		// initializing stays true while the listeners are attached and the first refreshSource
		// copies remote values into the local fields. This keeps snapshotListener from marking
		// those writes as pending local edits.
		this.initializing = true;
		Throttler throttler = this.syncer;
		throttler.schedule(false, false);
		this.onlineInfoObservable.asFlow().getListeners().addListener(this.fieldsListener);
		this.snapshotObservable.getListeners().addListener(this.snapshotListener);
		this.refreshSource();
		this.initializing = false;
	}

	/**
	 * A local change marks the state dirty and asks the throttler for a sync. Changes made during
	 * initialization are ignored.
	 */
	public final ChangeListener<Object> snapshotListener = new ChangeListener<Object>() {
		@Override
		public void onChanged(Field2<? extends Object> source, Object valueAsObject) {
			Intrinsics.checkParameterIsNotNull(source, "source");
			DisplayOptionsSyncer<S> syncer = DisplayOptionsSyncer.this;
			if (!syncer.initializing) {
				syncer.pending = true;
				syncer.syncer.request();//Chiede una sincronizzazione dopo 10 secondi
			}

		}
	};

	/**
	 * Each change of remote info tries to copy it into the local models. refreshSource skips this
	 * while local edits are pending.
	 */
	public final ChangeListener<Object> fieldsListener = new ChangeListener<Object>() {
		@Override
		public void onChanged(Field2<? extends Object> source, Object valueAsObject) {
			Intrinsics.checkParameterIsNotNull(source, "source");
			DisplayOptionsSyncer.this.refreshSource();
		}
	};

	public final void applyPending() {
		// pending is cleared before the lock is taken, so a local edit made while apply runs sets
		// it again and requests another round.
		pending = false;
		synchronized(DisplayOptionsSyncer.this) {
			Snapshot snapshot = snapshotObservable.getValue();
			OnlineInfo<S> onlineInfo = onlineInfoObservable.getCurrent();
			Entity subjectToUseForSync;
			// Falls back to the live subject when no remote info is loaded yet.
			if (onlineInfo == null || (subjectToUseForSync = onlineInfo.subject) == null) {
				subjectToUseForSync = subject.getCurrent();
			}
			//Applica le modifiche anche se onlineInfo è null
			if (!Intrinsics.areEqual(snapshot, onlineInfo != null ? onlineInfo.snapshot : null)) {
				// Runs only when the local snapshot differs from the remote one. If no remote info
				// is loaded, a non-null snapshot is always applied.
				apply(
						infoHolder.user,
						(S)subjectToUseForSync,
						snapshot.filter,
						snapshot.sorter,
						snapshot.viewStyle,
						onlineInfo != null ? onlineInfo.edo : null
				);
			}
		}
	}

	/**
	 * Stops the timer's worker thread and flushes any pending local change at once, instead of
	 * waiting for the interval.
	 */
	public final void pause() {
		Throttler throttler = this.syncer;
		Thread thread = throttler.worker;
		if (thread != null) {
			thread.interrupt();
			throttler.worker = null;
		}
		applyIfPending();
	}

	public final void applyIfPending() {
		if (pending) applyPending();
	}

	public final void refreshSource() {
		synchronized(DisplayOptionsSyncer.this) {
			Snapshot bestCurrentSnapshot = snapshotObservable.getValue();
			Signal<OnlineInfo<S>> networkSubjectSignal = onlineInfoObservable.getValue();
			// Aggiorna i valori locali solo se le informazioni online sono caricate e non ci sono modifiche in attesa
			if (networkSubjectSignal instanceof Loaded && !pending) {
				OnlineInfo networkSubject = (OnlineInfo)((Loaded)networkSubjectSignal).value;
				Snapshot networkSnapshot = networkSubject != null ? networkSubject.snapshot : null;
				if (!Intrinsics.areEqual(bestCurrentSnapshot, networkSnapshot)) {
					// A null remote snapshot or filter is passed on as a null filter selection.
					infoHolder.listModel.filterModel.selectFilter(networkSnapshot != null ? networkSnapshot.filter : null);
					SorterState sortingModel = infoHolder.listModel.sortingModel;
					Sorter2 networkSorter;
					if (networkSnapshot != null) {
						networkSorter = networkSnapshot.sorter;
					} else {
						networkSorter = null;
					}

					Sorter option;
					// Linear search for the first local Sorter whose applyTo accepts the remote
					// Sorter2. If none matches, the candidate is null.
					if (networkSorter != null) {
						Iterator<Sorter> iterator = sortingModel.sorterHolder.allSorters.iterator();

						while(true) {
							Object candidate;
							if (iterator.hasNext()) {
								candidate = iterator.next();
								if (!((Sorter)candidate).applyTo(networkSorter)) {
									continue;
								}
							} else {
								candidate = null;
							}

							option = (Sorter)candidate;
							break;
						}
					} else {
						option = null;
					}

					MutableField<Sorter> selectedSorter;
					// If there is no remote sorter or no matching local sorter, the default sorter
					// is reset and then selected.
					if (option == null) {
						sortingModel.defaultSorter.reset();
						selectedSorter = sortingModel.selectedSorter;
						option = sortingModel.defaultSorter;
					} else {
						selectedSorter = sortingModel.selectedSorter;
					}
					selectedSorter.setValue(option);

					infoHolder.applyViewStyle(networkSnapshot != null ? networkSnapshot.viewStyle : null);
				}

			}
		}
	}

	/**
	 * True only while the constructor is wiring listeners and loading initial values.
	 */
	public boolean initializing;
	/**
	 * Set by local edits and cleared by applyPending. While it is true, refreshSource leaves the
	 * local fields untouched.
	 */
	public boolean pending;
}
