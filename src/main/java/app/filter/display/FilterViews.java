/*
 * Builds the views used to edit and show a filter. The AND/OR row binds its explanation text and
 * its two joined buttons to one boolean field, the OR button using a field derived from it through
 * LogicalNegation, so the text, tints and activated states follow that single value. The label
 * binds both its text and its alpha to one observable string, with a fallback string and dimming
 * when the value is null. A static initializer also builds a boolean preference flow from the
 * default shared preferences, defaulting to true.
 */
package app.filter.display;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.theme.ItemBackgroundDrawable;
import app.ui.theme.ThemeColors;
import app.core.StringResources2;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.ui.util.ColorScheme;
import app.ui.binding.ImageBindings;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.data.async.Observable;
import app.dataflow.operators.LogicalNegation;
import app.dataflow.operators.ParcelUtil;
import app.dataflow.operators.SelectByFlag;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.prefs.FlowProvider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contains static utility methods for displaying a filter.
 */
public final class FilterViews {
	public static final FilterViews INSTANCE = null;
	/** The same (static-only) holder under the name the filters read it by. */
	public static final FilterViews instance = INSTANCE;
	/**
	 * Boolean preference flow for the group-sorted setting, built once when the class is first
	 * loaded.
	 */
	public static final FlowProvider<Boolean> groupSortedPreference;

	static {
		// Runs at class load and needs BaseApplication.get() to return the application, so the
		// application must exist before FilterViews is first used.
		String key = ViewUtils.getString(StringResources2.everyfad_preference_key_group_sorted_items);
		BaseApplication app = BaseApplication.get();
		Intrinsics.checkNotNullExpressionValue(app, "BaseApplication.get()");
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
		groupSortedPreference = ViewUtils.booleanPreference(sharedPreferences, key, true);
	}

	/**
	 * Returns a horizontal row holding a weighted explanation text followed by the AND button and
	 * then the OR button; the order matters because each button squares only its inner corners to
	 * form one segmented control.
	 */
	public static final View createAndOrRow(Context context, MutableField<Boolean> isAnd) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(isAnd, "isAnd");
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setMinimumHeight(Dimens.DP56);
		ViewUtils.setHorizontalPadding(layout, Dimens.DP16);
		layout.setClipToPadding(false);
		ViewStyles.applyBackgroundStyleWithDefaults(layout, null, 2);
		// Taps on the row outside the buttons invert the field; getValue is unboxed here, so the
		// field must hold a non-null value.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//Clicking the row toggles between AND and OR
				isAnd.setValue(!isAnd.getValue());
			}
		});
		// Width 0 with weight 1 makes the explanation take all width left over after the two
		// buttons.
		PrefetchViewFactory newTextView = ViewFactoryKt.addWithLayoutParams(layout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F)).newTextView();
		ViewFactoryProvider viewFactoryProvider = newTextView.viewCreator;

		TextView textView = (TextView) newTextView.creator.invoke(viewFactoryProvider.context);
		ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
		textView.setMinimumHeight(Dimens.DP56);
		ViewUtils.setVerticalPadding(textView, Dimens.DP8);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		String andExplanation = ViewUtils.getString(StringResources2.everyfad_filter_and_explaination);
		String orExplanation = ViewUtils.getString(StringResources2.everyfad_filter_or_explaination);
		Intrinsics.checkParameterIsNotNull(isAnd, "$this$transform");
		// SelectByFlag chooses between the AND and OR explanation strings according to the current
		// isAnd value, so the text updates whenever the field changes.
		ViewBindingsKt.setText(textView, (Field2) isAnd.map(new SelectByFlag(andExplanation, orExplanation)));
		viewFactoryProvider.action.invoke(textView);
		String andText = ViewUtils.getString(StringResources2.everyfad_filter_and);
		layout.addView(new FilterButton(context, andText, true, isAnd));
		String orText = ViewUtils.getString(StringResources2.everyfad_filter_or);
		Intrinsics.checkParameterIsNotNull(isAnd, "$this$not");
		// The OR button is bound to the field derived through LogicalNegation, so it is active
		// when isAnd is false.
		MutableField<Boolean> mutableField = isAnd.update(LogicalNegation.INSTANCE);
		layout.addView(new FilterButton(context, orText, false, mutableField));
		return layout;
	}

	/**
	 * Returns a full-width text view with 8dp padding and a 40dp minimum height whose text and
	 * alpha are both derived from the same observable string.
	 */
	public static final TextView createLabel(Context context, Observable<String> text) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(text, "text");
		PrefetchViewFactory newTextView = ViewFactoryKt.fromContext(context).newTextView();
		ViewFactoryProvider viewFactoryProvider = newTextView.viewCreator;
		TextView textView = (TextView) newTextView.creator.invoke(viewFactoryProvider.context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		int padding = Dimens.DP8;
		Intrinsics.checkParameterIsNotNull(textView, "$this$setPadding");
		textView.setPadding(padding, padding, padding, padding);
		ViewStyles.applyBackgroundStyleWithDefaults(textView, null, 2);
		textView.setMinimumHeight(Dimens.DP40);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
		// Alpha is 1.0 for text and 0.5 for null, and valueOr supplies 1.0 when the mapped
		// observable has no value.
		ViewBindingsKt.setAlpha(textView, FlowOpsKt.valueOr(text.mapSafe(AlphaIfNotNull.INSTANCE), 1.0F), true);
		// A null value is shown as the everyfad_anything string through TextOrDefault.
		ImageBindings.setTextWithDefaults(textView, text.mapSafe(TextOrDefault.INSTANCE), false, 2);
		viewFactoryProvider.action.invoke(textView);
		return textView;
	}

	/**
	 * One half of the AND/OR segmented control: a bold, all-caps text button on an item background
	 * with 8dp rounded corners, whose tint, text color and activated state are all bound to the
	 * active field.
	 */
	public static final class FilterButton extends TextView {
		public FilterButton(Context context, String buttonText, boolean isAnd, MutableField<Boolean> active) {
			super(context);
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(buttonText, "text");
			Intrinsics.checkNotNullParameter(active, "active");
			setText(buttonText);
			setGravity(Gravity.CENTER);
			setAllCaps(true);
			setTypeface(Typeface.DEFAULT_BOLD);
			setMinimumHeight(Dimens.DP40);
			setMinimumWidth(Dimens.DP48);
			ItemBackgroundDrawable background = ViewUtils.applyItemBackground(this);
			background.setRadius(Dimens.dpToPxFloat(8.0F));
			// AND sits on the left, so its right corners are flattened; OR sits on the right, so
			// its left corners are flattened, letting the two meet edge to edge.
			if (isAnd) {
				background.setBottomRightRadius(0.0F);
				background.setTopRightRadius(0.0F);
			} else {
				background.setBottomLeftRadius(0.0F);
				background.setTopLeftRadius(0.0F);
			}
			// The tint is the accent color while active and the theme tint state list otherwise,
			// as chosen by ActiveTintFunction.
			Field2 tintField = ParcelUtil.combineTwoFields(active, ThemeColors.getTintStateList(), new ActiveTintFunction(context));
			background.tintValue.bindTo(tintField);
			// The text color is -1, which as an ARGB int is opaque white, while active, and the
			// surface color otherwise.
			ViewBindingsKt.setTextColor(this, ParcelUtil.combineTwoFields(active, ColorScheme.DefaultColorScheme.INSTANCE.surface(), OpaqueIfActive.INSTANCE));
			ViewBindingsKt.setActivated(this, active);
			// A tap only ever sets active to true, so tapping the button that is already active
			// changes nothing.
			setOnClickListener(new ActivateOnClick(active));
		}
	}
}
