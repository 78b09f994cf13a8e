/*
 * Builds a statistics stack screen for the active user account, with a toolbar year chip, a toggle
 * between two icons, and an example-data mode. The constructor wires AccountManager's active-user
 * observable and the given holders into a StatsViewModel. createView sorts and maps the model's
 * selected holders into list entries that feed both the recycler adapter and the content adapter.
 * The model's defaultFlag is shared state: the launch extra or the example-data button sets it,
 * the back button clears it, and it hides the year chip while showing a bottom example bar.
 * createView must run before onContentAttached, because only createView sets the list reference
 * and onContentRemoved clears it.
 */
package com.syvorix.android.everyfad.screen.statsScreen;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import app.prefs.PreferenceField;
import app.recycler.fields.FieldRecyclerAdapter;
import app.dataflow.operators.BooleanInverse;
import app.data.async.Marked;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.field.MutableState;
import app.account.AccountManager;
import app.account.UserAccount;
import app.account.UserPickerView;
import app.calendar.view.DateTimeModel;
import app.calendar.view.DateWheelPicker;
import app.calendar.view.PickerAdapter;
import app.core.DrawableIds;
import app.core.StringResources;
import app.stats.panel.ClearStatClickListener;
import app.stats.panel.EmptyListCheck;
import app.stats.panel.EntryToCountMapper;
import app.stats.panel.PriceSelectClickListener;
import app.stats.panel.ResetPreferCountListener;
import app.stats.panel.ScrollToTopListener;
import app.stats.panel.StatEntryMapper;
import app.stats.panel.StatsHolders;
import app.stats.panel.StatsStackAdapter;
import app.stats.panel.StatsViewModel;
import app.stats.panel.YearPickCallback;
import app.ui.theme.DesignApplication;
import app.ui.entrance.ChildEntranceAnimator;
import app.ui.entrance.RecyclerIdProvider;
import app.ui.entrance.SlideEntranceAction;
import app.ui.stack2.StackManager;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.ui.util.CalendarUnit;
import app.ui.util.ColorScheme;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.ui.list.GridSpacingDecoration;
import app.ui.widget2.StatusView;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.gallery.BaseListView;
import ui.view.factory.ViewFactoryProvider;
import fema.moviesfad.R;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;

public abstract class StatsStackItem extends BaseStackItem {

	/**
	 * Boolean preference in the default SharedPreferences, keyed by a string resource; it is built
	 * once, when the class loads, by the static block below.
	 */
	public static final PreferenceField<Boolean> preferCountPref;

	static {
		// BaseApplication.get() must already return the application when this class loads, because
		// the static block runs before any instance exists.
		BaseApplication application = BaseApplication.get();
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
		preferCountPref = ViewUtils.preferenceField(defaultSharedPreferences, ViewUtils.getString(StringResources.everyfad_preference_key_prefer_count_statistics));
	}

	/**
	 * Supplied by the subclass; the toolbar toggle flips it and its observer swaps the toggle's
	 * icon.
	 */
	public final MutableField<Boolean> preferCountStatistics;

	public final Observable<UserAccount> userObservable;
	public final StatsViewModel statsViewModel;
	/**
	 * Set only by createView, read by onContentAttached and reset to null by onContentRemoved.
	 */
	public PaddedRecyclerView recyclerView;

	public StatsStackItem(StackManager layoutStackManager, StatsHolders holders, MutableField<Boolean> preferCountStatistics) {
		super(layoutStackManager);
		this.preferCountStatistics = preferCountStatistics;
		AccountManager accountManager = AccountManager.instance;
		// AccountManager must be set up before any stats item is built, or construction fails
		// here.
		if (accountManager == null) {
			throw new BaseApplication.NotInitializedException(AccountManager.class);
		}
		userObservable = accountManager.data.activeUser;
		statsViewModel = new StatsViewModel(userObservable, holders);
		keepToolbarVisible.setValue(Boolean.TRUE);
	}

	// Shows a dialog to pick the year the statistics refer to
	public static final void showYearPicker(StatsStackItem item) {
		// A null year means no year is chosen, so the picker opens with no selection; for example,
		// Year 2019 becomes 2019-01-01T00:00.
		Year value = item.statsViewModel.dateFlow.getValue();
		LocalDateTime startDate = value != null ? value.atDay(1).atStartOfDay() : null;
		MutableState<LocalDateTime> selectedDate = new MutableState<>(startDate);
		// YEAR precision makes the date model work in whole years.
		MutableState<CalendarUnit> precision = new MutableState<>(CalendarUnit.YEAR);
		DateTimeModel dtm = new DateTimeModel(selectedDate, precision, null);
		// Selectable range runs from 1 January 1900 to the present moment.
		dtm.minDate.setValue(Year.of(1900).atDay(1).atStartOfDay());
		dtm.maxDate.setValue(LocalDateTime.now());

		Context context = item.getContext();
		androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.alertDialogBuilder(context, null, 2);
		builder.setTitle(StringResources.everyfad_choose_year);
		// The OK button gets the item and the selectedDate state that the picker edits, and the
		// neutral button gets the item through ClearStatClickListener.
		builder.setPositiveButton(android.R.string.ok, new PriceSelectClickListener(item, selectedDate));
		builder.setNeutralButton(StringResources.everyfad_stats_since_the_beginning, new ClearStatClickListener(item));
		androidx.appcompat.app.AlertDialog dialog = builder.create();

		PickerAdapter picker = new DateWheelPicker(item.getContext(), dtm);
		// The callback needs the built dialog, so the dialog is created before the picker's
		// listener is set.
		picker.setOnItemSelected(new YearPickCallback<>(dialog, item, dtm));

		dialog.setView(picker);

		dialog.show();
	}

	@Override public void onInitialize(Bundle arguments) {
		// Only a true boolean under this key turns example mode on; a missing key or false leaves
		// defaultFlag as it was.
		if (arguments != null && arguments.containsKey("EXTRA_FORCE_FAKE_DATA") && arguments.getBoolean("EXTRA_FORCE_FAKE_DATA"))
			statsViewModel.defaultFlag.setValue(true);
	}

	@Override public boolean onBackPressed() {
		// In example mode the first back press only leaves that mode and consumes the event;
		// otherwise false lets the stack handle the back press.
		if (statsViewModel.defaultFlag.getValue()) {
			statsViewModel.defaultFlag.setValue(false);
			return true;
		}
		return false;
	}

	@Override public ToolbarStatusHolder createToolbarView() {
		ToolbarStatusHolder toolbar = super.createToolbarView();

		//Title
		toolbar.getWrappedView().getToolbar().titleText.setValue(ViewUtils.getString(StringResources.everyfad_stats_title));

		//Year Picker
		final String chooseDateStr = toolbar.getResources().getQuantityString(StringResources.utils_datetime_year, 1);

		final Menu toolbarMenu = toolbar.getWrappedView().getToolbar().getMenu();
		//Use a textView to show it

		final MenuItem placeholderMenuItem = toolbarMenu.add(chooseDateStr);
		placeholderMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		FrameLayout placeholderItemLayout = new FrameLayout(toolbar.getContext());
		// The year chip is visible only while example data is not shown.
		ViewBindingsKt.setVisible(placeholderItemLayout, FlowKt.not(statsViewModel.defaultFlag));
		placeholderItemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ViewUtils.setHorizontalPadding(placeholderItemLayout, Dimens.DP16);
		placeholderItemLayout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				showYearPicker(StatsStackItem.this);
			}
		});

		ViewStyles.applyCardStyleWithDefaults(placeholderItemLayout, null, 2);
		ViewFactory factory = ViewFactoryKt.fromView(placeholderItemLayout).textView();
		ViewFactoryProvider scope = factory.scope;
		// The factory builds the TextView; it is styled first, then scope.onCreated runs, and only
		// then is it added to the layout.
		View placeholderView = (View) factory.create.invoke(scope.context);
		TextView placeholder = (TextView) placeholderView;
		ViewBindingsKt.setText(placeholder, statsViewModel.dateFlow.map(new Function1<Year, String>() {
			@Override public String invoke(Year date) {
				// For example, Year 2021 shows "2021", and null falls back to the singular year
				// label.
				return (date != null) ? String.valueOf(date.getValue()) : chooseDateStr;
			}
		}));
		placeholder.setTextSize(18);
		placeholder.setMaxLines(1);
		// Shadow radius is DP8 but at most 25 px, drawn as a translucent dark halo behind the
		// white text.
		placeholder.setShadowLayer(Math.min(25, Dimens.DP8), 0.0f, 0.0f, 0xa0000000);
		placeholder.setEllipsize(TextUtils.TruncateAt.END);
		placeholder.setTextColor(0xffffffff);
		placeholder.setAllCaps(true);
		scope.onCreated.invoke(placeholderView);
		placeholderItemLayout.addView(placeholderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		placeholderMenuItem.setActionView(placeholderItemLayout);

		// Group 0, id 0 and order 0; the title is only a label, since the observer below sets its
		// icon.
		final MenuItem preferCountItem = toolbarMenu.add(0, 0, 0, StringResources.everyfad_statistics_prefer_runtime);
		preferCountItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		ViewUtils.observe(toolbar.getWrappedView(), preferCountStatistics, new Function2<ToolbarContainer, Boolean, Unit>() {
			@Override
			public Unit invoke(ToolbarContainer toolbarContainer, Boolean aBoolean) {
				// true selects the filled time icon and false the two-tone one, both tinted for
				// the dark scheme.
				ViewUtils.setMenuIconTint(preferCountItem, aBoolean ? DrawableIds.ic_time_black_24dp : DrawableIds.ic_twotone_access_time_black_24dp, ColorScheme.DarkColorScheme.INSTANCE);
				return Unit.INSTANCE;
			}
		});
		preferCountItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Each click inverts the current value, and the observer above then updates the
				// icon.
				preferCountStatistics.updateWith(BooleanInverse.INSTANCE);
				return true;
			}
		});

		return toolbar;
	}

	@Override public View createView() {

		// Holders are sorted by the EntryToCountMapper key, each is mapped through
		// StatEntryMapper, and emissions are delayed by 250 ms.
		final Marked entries = FlowOpsKt.map(FlowOpsKt.sortedBy(statsViewModel.selectedHolders, EntryToCountMapper.INSTANCE), StatEntryMapper.INSTANCE).delayBy(250L);

		// The recycler view
		PaddedRecyclerView rv = new PaddedRecyclerView(getContext());
		rv.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
		rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));

		DesignApplication designApplication = DesignApplication.instance;
		// DesignApplication must be set up before the view is built, since the vertical padding
		// comes from it.
		if (designApplication == null) {
			throw new BaseApplication.NotInitializedException(DesignApplication.class);
		}
		ViewUtils.setVerticalPadding(rv, designApplication.largePadding);

		ViewUtils.setHorizontalPadding(rv, Dimens.DP16);
		rv.addItemDecoration(new GridSpacingDecoration(Dimens.DP16));

		new ChildEntranceAnimator<>(rv, new RecyclerIdProvider(), new SlideEntranceAction(), false);
		rv.setApplyDefaultBehaviorInLayoutManager(true);

		// Until entries emits, valueOr gives the adapter an empty list instead of no value.
		FieldRecyclerAdapter recyclerAdapter = new FieldRecyclerAdapter<>(FlowOpsKt.valueOr(entries, kotlin.collections.EmptyList.INSTANCE), null);
		// ScrollToTopListener is attached to this recycler so it runs on every adapter change.
		recyclerAdapter.setOnChanged(new ScrollToTopListener(rv));
		rv.setAdapter(recyclerAdapter);

		// Kept so onContentAttached can register it; onContentRemoved sets it back to null.
		this.recyclerView = rv;

		// The content view for this stack item, wrapping the list
		final StatsStackAdapter adapter = new StatsStackAdapter(this, rv, getContext());
		adapter.addView(rv);
		// The content adapter watches the same entries, and EmptyListCheck decides when its
		// placeholder replaces the list.
		adapter.getAttribute().bindTo(entries);
		adapter.getShowPlaceholderFunction().setValue(EmptyListCheck.INSTANCE);

		// Bar shown at the bottom while the example data is displayed
		FrameLayout example = new FrameLayout(getContext());
		LinearLayout exampleBar = new LinearLayout(example.getContext());
		exampleBar.setGravity(Gravity.CENTER_VERTICAL);
		DrawerContainerLayout layoutManager = stack.layoutManager;
		Field2<Integer> navigationBarHeight = layoutManager.getNavigationBarHeight();
		// Bottom padding follows the navigation bar height, so the bar's content sits above the
		// system navigation.
		ViewBindingsKt.setPaddingBottom(exampleBar, navigationBarHeight);
		exampleBar.setBackgroundColor(ColorUtils.resolveColor(exampleBar.getContext(), R.color.md_grey_800));
		ViewBindingsKt.setVisible(exampleBar, statsViewModel.defaultFlag);
		// setElevation exists only from API 21, so older devices get a flat bar.
		if (Build.VERSION.SDK_INT >= 21)
			exampleBar.setElevation(Dimens.DP16);

		TextView exampleText = new TextView(exampleBar.getContext());
		exampleText.setPadding(Dimens.DP8, Dimens.DP8, Dimens.DP8, Dimens.DP8);
		exampleText.setTextColor(0xffffffff);
		exampleText.setText(StringResources.everyfad_stats_example_data);
		// Zero width with weight 1 lets the text fill the space left over, which pushes the back
		// button to the end.
		exampleBar.addView(exampleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

		Button backButton = new Button(exampleBar.getContext(), null, android.R.attr.borderlessButtonStyle);
		backButton.setText(StringResources.everyfad_stats_example_data_back);
		backButton.setTextColor(ColorUtils.getAccentColor(backButton.getContext()));
		// ResetPreferCountListener receives this item, the list and the same entries stream.
		backButton.setOnClickListener(new ResetPreferCountListener(this, rv, entries));
		exampleBar.addView(backButton);

		example.addView(exampleBar);
		FrameLayout.LayoutParams exampleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		exampleParams.gravity = Gravity.BOTTOM;
		// Added after the list with bottom gravity, so the bar overlays the bottom of the list.
		adapter.addView(example, exampleParams);

		return adapter;
	}

	@Override public void onContentAttached(View contentView) {
		// The cast requires the content to be a BaseListView, and recyclerView must have been set
		// by a createView run since the last removal.
		super.onContentAttached((BaseListView) contentView);
		bindScroll(recyclerView);
		bindVisualTop(recyclerView);
	}

	/**
	 * After this, onContentAttached needs a fresh createView before it can register the list again.
	 */
	@Override public void onContentRemoved(View previousContentView) {
		super.onContentRemoved((BaseListView) previousContentView);
		this.recyclerView = null;
	}

	/**
	 * Returning false matches onContentRemoved dropping the list reference.
	 */
	@Override public boolean isContentPersistent() {
		return false;
	}

	@Override public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
		WrappedViewLayout<? extends MatrixImageView> heroView = super.createHeroView();
		// Configures the hero image view with null sources and the option value 3.
		ViewUtils.configureImage((ImageView) heroView.getWrappedView(), null, null, 3);

		return heroView;
	}

	@Override public WrappedViewLayout<? extends MatrixImageView> newPrimaryView() {
		// Calls super.createHeroView rather than this class's override, so it applies the same
		// image setup itself.
		WrappedViewLayout<? extends MatrixImageView> heroView = super.createHeroView();
		ViewUtils.configureImage((ImageView) heroView.getWrappedView(), null, null, 3);

		return heroView;
	}

	@Override public View newSecondaryView() {
		// Each call builds a new toolbar, adding the year chip and toggle menu items again.
		return createToolbarView();
	}

	/**
	 * Non-static inner class: it reads the enclosing item's statsViewModel, so it can only be
	 * built through an existing StatsStackItem.
	 */
	public final class EmptyStatsView extends StatusView {

		public EmptyStatsView(final Context context) {
			super(context);

			setIcon(DrawableIds.ic_statistics_black_192dp);
			setBig(true);

			// The message switches between the must-log-in text and the not-enough-data text as
			// preferCount changes.
			ViewBindingsKt.setText(getMessage(), FlowKt.betweenValues(statsViewModel.preferCount, ViewUtils.getString(StringResources.everyfad_statistics_must_be_logged_in_message), ViewUtils.getString(StringResources.everyfad_statistics_not_enough_data_in_account)));

			Button loginButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
			loginButton.setText(StringResources.users_common_log_in_action);
			loginButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the user picker dialog, passing true as its flag.
					UserPickerView.showUserPickerDialog(context, true);
				}
			});
			// The log-in button follows preferCount, so it appears and disappears together with
			// the message change above.
			ViewBindingsKt.setVisible(loginButton, statsViewModel.preferCount);
			// Minimum width is 128 dp converted to pixels, the same for all three buttons.
			loginButton.setMinimumWidth(Dimens.dpToPx(128));
			addView(loginButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			Button exampleDataButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
			exampleDataButton.setText(StringResources.everyfad_stats_example_data_action);
			exampleDataButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Setting this shows the example bar and hides the year chip; the next
					// onBackPressed call clears it again.
					statsViewModel.defaultFlag.setValue(true);
				}
			});
			exampleDataButton.setMinimumWidth(Dimens.dpToPx(128));
			addView(exampleDataButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			Button chooseAnotherYearButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
			// Shown only while a date is selected.
			ViewBindingsKt.setVisible(chooseAnotherYearButton, statsViewModel.dateFlow.isNotNull());
			chooseAnotherYearButton.setText(StringResources.everyfad_choose_another_year);
			chooseAnotherYearButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the same picker as the toolbar chip, starting from the year currently
					// selected.
					showYearPicker(StatsStackItem.this);
				}
			});
			chooseAnotherYearButton.setMinimumWidth(Dimens.dpToPx(128));
			addView(chooseAnotherYearButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
}
