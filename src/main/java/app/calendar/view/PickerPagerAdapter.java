/*
 * Drives a paged date-time picker. Up to four pages (year wheel, month picker, day grid and time
 * picker) are built on demand. How many are offered is recomputed from DateTimeModel's selected
 * and minimum precision. Page callbacks go through Action and ItemSelectedListener, which either
 * advance the pager or call runPendingAction. The precision field is shared by the time page,
 * precisionSource and the page-count logic. The ListenerStore role is backed by the listeners map
 * returned by getListeners.
 */
package app.calendar.view;

import app.util.ViewUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.calendar.view.time.TimePickerBase;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.android.LifecycleOwners;
import app.dataflow.field.MutableState;
import f.a.c.observer.ListenerHolder;
import f.a.c.observer.ListenerMapUtils;
import f.a.c.observer.ListenerStore;
import f.a.c.observer.ObserverHelpers;
import f.a.c.observer.ObserverRegistry;
import app.dataflow.operators.ParcelUtil;
import app.ui.util.CalendarUnit;
import app.base2.BaseApplication;
import f.a.a.i.parcel.SparseStatePagerAdapter;
import app.ui.widget2.PagerView;
import kotlin.comparisons.ComparisonsKt;
import kotlin.math.MathKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class PickerPagerAdapter extends SparseStatePagerAdapter implements ListenerStore {
	private static final int YEAR = 0;
	private static final int DATE_TIME = 1;
	private static final int MONTH = 2;
	private static final int HOUR = 3;
	private static final int DAY = 4;

	/**
	 * Page count reported by getCount, changed only through setPageIndex. It holds one of the page
	 * constants, so DAY (4) exposes all four pages and DATE_TIME (1) only the year wheel. It stays
	 * 0 until setMaxPrecision first runs.
	 */
	public int precisionIndex;
	public final DateTimeModel config;

	/**
	 * Completion callback invoked by runPendingAction when a page finishes; while it is null,
	 * finishing does nothing.
	 */
	public Runnable pendingAction;

	public final PagerView viewPager;

	public final HashMap<Object, ListenerHolder<?>> listeners = new HashMap<>();
	/**
	 * Precision of the time page, starting at HOUR. setMaxPrecision raises it, selectPageFor sets
	 * it and destroyPage resets it.
	 */
	public final MutableField<CalendarUnit> precision = new MutableState<>(CalendarUnit.HOUR);

	/** Precision belonging to the page at the current pager position. */
	public final Field2<CalendarUnit> precisionSource;

	public PickerPagerAdapter(PagerView viewPager, DateTimeModel config) {
		this.viewPager = viewPager;
		this.config = config;

		precisionSource = viewPager.getPagerPosition().flatMap(new Function1<Float, Field2<? extends CalendarUnit>>() {
			@Override
			public Field2<? extends CalendarUnit> invoke(Float pos) {
				CalendarUnit source;
				// The float position is rounded, so at 2.6 mid-swipe the time page's precision
				// field is already reported. Positions past 3 throw.
				switch (MathKt.roundToInt(pos)) {
					case 0: source = CalendarUnit.YEAR; break;
					case 1: source = CalendarUnit.MONTH; break;
					case 2: source = CalendarUnit.DAY; break;
					case 3: return precision;
					default: throw new IllegalStateException();
				}
				return ParcelUtil.findOrCreateField(source);
			}
		});

		// Recomputes the page count and time precision whenever config.precisionSelector or
		// config.minPrecision delivers a value. It uses a registry from
		// LifecycleOwners.deferredOnUIThread tied to this adapter and the pager.
		ObserverRegistry obs = LifecycleOwners.deferredOnUIThread(this, viewPager);
		obs.observeLatest(config.precisionSelector.pairWith(config.minPrecision), new Function1<Pair<? extends CalendarUnit, ? extends CalendarUnit>, Unit>() {
			@Override
			public Unit invoke(Pair<? extends CalendarUnit, ? extends CalendarUnit> pair) {
				CalendarUnit current = pair.component1();
				CalendarUnit maxPrecision = pair.component2();

				setMaxPrecision(current, maxPrecision);
				return Unit.INSTANCE;
			}
		});
	}

	/**
	 * The second argument is config.minPrecision. A null current precision counts as YEAR and then
	 * steps back one enum position unless it is already first. The lower of that unit and the
	 * minimum picks the page count.
	 */
	private void setMaxPrecision(CalendarUnit currentPrecision, @NotNull CalendarUnit maxPrecision) {
		CalendarUnit pagedPrecision = currentPrecision;
		if (pagedPrecision == null) pagedPrecision = CalendarUnit.YEAR;
		// Use the preceding unit, if there is one
		CalendarUnit prevFromEnum = ArraysKt.getOrNull(CalendarUnit.values(), pagedPrecision.ordinal() - 1);
		if (prevFromEnum != null) pagedPrecision = prevFromEnum;

		CalendarUnit min = ComparisonsKt.minOf(pagedPrecision, maxPrecision);
		// Worked example: a lower unit with ordinal 7 calls setPageIndex(HOUR), giving three pages
		// (year wheel, month picker, day grid). Ordinal 8 gives two pages, and ordinals 9 to 12
		// leave only the year wheel.
		switch (min.ordinal()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				setPageIndex(DAY);
				break;
			case 7:
				setPageIndex(HOUR);
				break;
			case 8:
				setPageIndex(MONTH);
				break;
			case 9:
			case 10:
			case 11:
			case 12:
				setPageIndex(DATE_TIME);
				break;
			default:
				throw new IllegalStateException();
		}
		// Update the current precision
		if (precision.getValue().compareTo(min) < 0) {
			precision.setValue(min.compareTo(CalendarUnit.HOUR) >= 0 ? CalendarUnit.HOUR : min);
		}
	}

	@Override
	public View createItemView(ViewGroup container, int position) {
		String msg;
		ButtonLayout tv;
		switch (position) {
			case YEAR: {
				DateWheelPicker ysv = new DateWheelPicker(container.getContext(), this.config);
				ysv.setOnItemSelected(new ItemSelectedListener<>(YEAR, this));

				tv = new ButtonLayout(ysv);
				tv.addAction(config.unspecifiedDateText, new Action(2, this), null);
				// The OK button's visibility is bound to whether dateTimeStore holds a value.
				tv.addButton(android.R.string.ok, new Action(3, this), config.dateTimeStore.isNotNull());
				msg = "ButtonLayout(ysv)\n      \u2026l()\n                    )";
			}
			break;
			case DATE_TIME: {
				MonthPickerView msv = new MonthPickerView(container.getContext(), config);
				msv.setOnItemSelected(new ItemSelectedListener<>(DATE_TIME, this));

				tv = new ButtonLayout(msv);
				tv.addAction(config.unspecifiedMonthText, new Action(4, this), null);
				tv.addButton(android.R.string.ok, new Action(5, this),
						ParcelUtil.combineTwoFields(this.config.dateTimeStore, this.config.precisionSelector, MonthPredicate.INSTANCE));
				msg = "ButtonLayout(msv)\n      \u2026) }\n                    )";
			}
			break;
			case MONTH: {
				Context context = container.getContext();
				MonthView monthView = new MonthView(context, config);
				// Tapping a day runs Action code 6, which finishes or opens the time page
				// depending on minPrecision.
				monthView.setOnDayOfMonthSelected(new Action(6, this));

				Context context1 = container.getContext();
				ScrollView sv = new ScrollView(context1);
				// fillViewport stretches the grid to the page height while still letting a taller
				// grid scroll.
				sv.setFillViewport(true);
				sv.addView(monthView);

				tv = new ButtonLayout(sv);
				tv.addAction(config.unspecifiedDayText, new Action(7, this), null);
				msg = "ButtonLayout(sv)\n       \u2026                 }, null)";
			}
			break;
			case HOUR: {
				TimePickerView tpv = new TimePickerView(container.getContext(), config, this.precision);

				// Column visibility follows config.minPrecision through PrecisionCallback, while
				// the adapter's precision field is passed to the view itself.
				ViewUtils.bind(tpv, config.minPrecision, new PrecisionCallback(tpv));
				tpv.setOnTimeSetListener(new TimePickerBase.OnTimeSetListener() {
					@Override
					public final void onTimeSet(TimePickerBase view, int hourOfDay, int minute, int second) {
						PickerPagerAdapter.this.runPendingAction();
					}
				});

				tv = new ButtonLayout(tpv);
				tv.addAction(config.unspecifiedTimeText, new Action(0, this), null);
				tv.addButton(android.R.string.ok, new Action(1, this),
						precision.map(MinutePredicate.INSTANCE));
				msg = "ButtonLayout(tv)\n       \u2026) }\n                    )";
			}
			break;
			default: throw new IllegalStateException();
		}
		Intrinsics.checkExpressionValueIsNotNull(tv, msg);
		return tv;
	}

	public final void setPageIndex(int index) {
		// A repeat of the same index does nothing. A change notifies the pager's wrapper only when
		// one is attached, and under RTL the wrapper is detached and reattached around the
		// notification.
		if (precisionIndex != index) {
			precisionIndex = index;

			if (this.viewPager.getAdapter() != null) {
				PagerView.PagerAdapterWrapper adapter = this.viewPager.getAdapter();
				// Unload all the views so the new adapter is reobtained
				if (BaseApplication.get().isRtl()) {
					this.viewPager.setAdapter(null);
					if (adapter == null) {
						Intrinsics.throwNpe();
						throw null;
					}
					adapter.onSourceChanged(false);
					this.viewPager.setAdapter(adapter);
				} else {
					if (adapter == null) {
						Intrinsics.throwNpe();
						throw null;
					}
					adapter.onSourceChanged(false);
				}
			}
		}
	}

	public final void runPendingAction() {
		if (pendingAction != null) {
			if (pendingAction == null) Intrinsics.throwNpe();
			pendingAction.run();
		}
	}

	public final void selectPageFor(@NotNull CalendarUnit staticTimePrecision) {
		Intrinsics.checkParameterIsNotNull(staticTimePrecision, "staticTimePrecision");
		// Picks the page from the unit's ordinal and sets precision first whenever it lands on the
		// time page. Ordinals 2 and 3 map to SECOND, 4 to 6 keep the unit itself, and ordinals
		// outside 2 to 12 throw.
		switch (staticTimePrecision.ordinal()) {
			case 2:
			case 3:
				this.precision.setValue(CalendarUnit.SECOND);
				this.viewPager.setCurrentPage(HOUR, true);
				break;
			case 4:
			case 5:
			case 6:
				this.precision.setValue(staticTimePrecision);
				this.viewPager.setCurrentPage(HOUR, true);
				break;
			case 7:
				// Page constant MONTH (2) holds the day grid and DATE_TIME (1) the month picker,
				// as built in createItemView.
				this.viewPager.setCurrentPage(MONTH, true);
				break;
			case 8:
				this.viewPager.setCurrentPage(DATE_TIME, true);
				break;
			case 9:
			case 10:
			case 11:
			case 12:
				this.viewPager.setCurrentPage(YEAR, true);
				break;
			default:
				throw new IllegalStateException();
		}
	}

	/**
	 * Each ListenerStore method below hands this adapter to a helper from ObserverHelpers,
	 * ListenerMapUtils or ParcelUtil, and this map is exposed to them through getListeners.
	 */
	@NotNull @Override public Map<Object, ListenerHolder<?>> getListeners() { return listeners; }

	@Override
	public boolean isActive() {
		return ObserverHelpers.defaultIsActive(this);
	}

	@Override
	public boolean isEnabled() {
		return ObserverHelpers.defaultIsEnabled(this);
	}

	@Override
	public int getCount() {
		// Returns the index set through setMaxPrecision rather than the number of page constants.
		return precisionIndex;
	}

	@NotNull
	@Override
	public <T> ListenerHolder<T> observe(@NotNull Field2<? extends T> source, @NotNull Object key, boolean sticky, @NotNull Function1<? super T, Unit> listener) {
		return ObserverHelpers.observe(this, source, key, sticky, listener);
	}

	@NotNull
	@Override
	public <T> ListenerHolder<T> observeLatest(@NotNull Field2<? extends T> source, @NotNull Function1<? super T, Unit> listener) {
		return ObserverHelpers.observeLatest(this, source, listener);
	}

	@NotNull
	@Override
	public <T> ListenerHolder<T> observeWithoutKey(@NotNull Field2<? extends T> source, boolean sticky, @NotNull Function1<? super T, Unit> listener) {
		return ObserverHelpers.observeWithoutKey(this, source, sticky, listener);
	}

	@Override
	public boolean removeIfPresent(@NotNull Object key, @NotNull ListenerHolder<?> listenerHolder) {
		return ParcelUtil.isListenerRegistered(this, key, listenerHolder);
	}

	@Nullable @Override
	public ListenerHolder<?> putListener(@NotNull Object key, @NotNull ListenerHolder<?> listenerHolder) {
		return ListenerMapUtils.putIntoMap(this, key, listenerHolder);
	}

	@Nullable @Override
	public ListenerHolder<?> removeListener(@NotNull Object key) {
		return ListenerMapUtils.removeFromMap(this, key);
	}

	@Nullable @Override
	public ListenerHolder<?> replaceListener(@NotNull Object key, @NotNull ListenerHolder<?> listenerHolder) {
		return ListenerMapUtils.removeIfMatches(this, key, listenerHolder);
	}

	@NotNull
	@Override
	public ObserverRegistry withExecutor(@NotNull final Executor executor) {
		return ObserverHelpers.wrapWithExecutor(this, executor);
	}

	@Override
	public void destroyPage(ViewGroup container, int position, @NotNull Object object) {
		// Destroying any of pages 0 to 2 resets the time precision to HOUR.
		if (position < HOUR) {
			this.precision.setValue(CalendarUnit.HOUR);
		}
	}
}
