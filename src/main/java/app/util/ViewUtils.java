package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.dataflow.Field2;
import app.util.function.Action;
import app.view.main.MainThread;
import f.a.c.observer.ChangeListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.view.MenuItem;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dataflow.field.MutableState;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.menu.icons.ClickHandler;
import app.pager.parallax.PaddedView;
import app.ui.util.ColorScheme;
import app.ui.util.ViewStyles;
import java.util.LinkedHashMap;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.User;
import java.util.LinkedHashSet;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import app.entity.display2.PropertyModel;
import app.view.binding.FlowOpsKt;
import app.usage.series.UsageSeries;
import data.result.transform.FlowKt;
import kotlin.Pair;
import app.ui.binding.display.ImageHolderFactory;
import app.ui.binding.display.ImageSetterAlt;
import app.ui.binding.display.TextViewDisplayerFactory;
import app.ui.binding.display.ViewAttributeDisplayer;
import kotlin.InitializedLazyImpl;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import view.binding.ViewProperty;
import app.base2.BaseApplication;
import app.prefs.BooleanPrefReader;
import app.prefs.BooleanPrefWriter;
import app.prefs.FlowProvider;
import app.prefs.IntPrefReader;
import app.prefs.IntPrefWriter;
import app.prefs.PrefDelegate;
import app.prefs.PreferenceField;
import app.prefs.SharedPrefField;
import app.prefs.StringPrefReader;
import app.prefs.StringPrefWriter;
import app.ui.theme.ItemBackgroundDrawable;

/**
 * The maker's view, resource and data helpers, which the files call under many package names.
 */
public final class ViewUtils {

	// resources

	public static String getString(int resId) {
		return BaseApplication.getInstance().getString(resId);
	}

	public static String getString(int resId, Object... formatArgs) {
		return BaseApplication.getInstance().getString(resId, formatArgs);
	}

	public static CharSequence getText(int resId) {
		return BaseApplication.getInstance().getText(resId);
	}

	public static String getQuantityString(int resId, int quantity, Object... formatArgs) {
		return BaseApplication.getInstance().getResources().getQuantityString(resId, quantity, formatArgs);
	}

	public static Typeface loadFont(Context context, int fontRes) {
		return ResourcesCompat.getFont(context, fontRes);
	}

	/** The theme's dimension for attr, in pixels, or defaultValue when the theme has none. */
	public static int getDimensionPixelSize(Context context, int attr, int defaultValue) {
		TypedArray array = context.obtainStyledAttributes(new int[]{attr});
		try {
			return array.getDimensionPixelSize(0, defaultValue);
		} finally {
			array.recycle();
		}
	}

	// text

	/** Two texts as one label, separated by a space. */
	public static CharSequence concatText(CharSequence first, CharSequence second) {
		return new StringBuilder(first).append(' ').append(second);
	}

	public static String join(String first, String second) {
		return first + " " + second;
	}

	/** A value after its label, for example "ISO 3166 Alpha 2: IT". */
	public static String formatLabeledValue(String label, String value) {
		return label + ": " + value;
	}

	public static String generateUUID() {
		return UUID.randomUUID().toString();
	}

	// dimensions

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int dpToPx(View view, int dp) {
		return dpToPx(view.getContext(), dp);
	}

	public static float dpToPx(View view, float dp) {
		return dp * view.getResources().getDisplayMetrics().density;
	}

	public static int pxToDp(DisplayMetrics metrics, int px) {
		return Math.round(px / metrics.density);
	}

	public static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	// padding and margins

	public static void setPaddingAll(View view, int padding) {
		view.setPadding(padding, padding, padding, padding);
	}

	public static void setHorizontalPadding(View view, int padding) {
		view.setPaddingRelative(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
	}

	public static void setVerticalPadding(View view, int padding) {
		view.setPaddingRelative(ViewCompat.getPaddingStart(view), padding, ViewCompat.getPaddingEnd(view), padding);
	}

	public static void setPaddingLeft(View view, int padding) {
		view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
	}

	public static void setPaddingTop(View view, int padding) {
		view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
	}

	public static void setPaddingRight(View view, int padding) {
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), padding, view.getPaddingBottom());
	}

	public static void setPaddingBottom(View view, int padding) {
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
	}

	public static void setPaddingStart(View view, int padding) {
		view.setPaddingRelative(padding, view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
	}

	public static void setPaddingEnd(View view, int padding) {
		view.setPaddingRelative(ViewCompat.getPaddingStart(view), view.getPaddingTop(), padding, view.getPaddingBottom());
	}

	/** Padding inside a container: the content keeps the padding and may scroll under it. */
	public static void setContentPadding(ViewGroup view, int padding) {
		setPaddingAll(view, padding);
		view.setClipToPadding(false);
	}

	/** Space at the end of a text, kept free of the text (for example under a badge). */
	public static void setEndInset(TextView view, int inset) {
		setPaddingEnd(view, inset);
	}

	public static void setDrawablePadding(TextView view, int padding) {
		view.setCompoundDrawablePadding(padding);
	}

	static ViewGroup.MarginLayoutParams marginParams(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		ViewGroup.MarginLayoutParams margins;
		if (params instanceof ViewGroup.MarginLayoutParams) {
			margins = (ViewGroup.MarginLayoutParams) params;
		} else if (params != null) {
			margins = new ViewGroup.MarginLayoutParams(params);
		} else {
			margins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		return margins;
	}

	public static void setMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = marginParams(view);
		params.setMargins(margin, margin, margin, margin);
		params.setMarginStart(margin);
		params.setMarginEnd(margin);
		view.setLayoutParams(params);
	}

	public static void setStartMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = marginParams(view);
		params.setMarginStart(margin);
		view.setLayoutParams(params);
	}

	public static void setEndMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = marginParams(view);
		params.setMarginEnd(margin);
		view.setLayoutParams(params);
	}

	public static void setTopMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = marginParams(view);
		params.topMargin = margin;
		view.setLayoutParams(params);
	}

	public static void applySpacing(View view, int spacing) {
		setMargin(view, spacing);
	}

	/** Spacing between the children of a layout: each child but the first gets it before itself. */
	public static void setChildSpacing(LinearLayout layout, int spacing) {
		boolean vertical = isVertical(layout);
		for (int i = 1; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (vertical) {
				setTopMargin(child, spacing);
			} else {
				setStartMargin(child, spacing);
			}
		}
	}

	public static void matchWidth(ViewGroup.LayoutParams params) {
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	public static void setSize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(width, height);
		} else {
			params.width = width;
			params.height = height;
		}
		view.setLayoutParams(params);
	}

	// layouts

	public static boolean isRtl(View view) {
		return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
	}

	public static boolean isVertical(View view) {
		return view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.VERTICAL;
	}

	public static void setVertical(LinearLayout layout, boolean vertical) {
		layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
	}

	/** Whether the view is wider than it is tall, as on a tablet or in landscape. */
	public static boolean isWideLayout(View view) {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return metrics.widthPixels > metrics.heightPixels;
	}

	/** Whether the layout spans the whole width: true when it is not next to other views in a row. */
	public static boolean useFullWidth(View view) {
		return !(view.getParent() instanceof LinearLayout) || isVertical((LinearLayout) view.getParent());
	}

	public static LinearLayout verticalLinearLayout(Context context, View... children) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (View child : children) {
			layout.addView(child);
		}
		return layout;
	}

	public static void setEnabledRecursively(View view, boolean enabled) {
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setEnabledRecursively(group.getChildAt(i), enabled);
			}
		}
	}

	public static boolean isAttachedToWindow(View view) {
		return ViewCompat.isAttachedToWindow(view);
	}

	// view tags

	/** The view's keyed tag that holds its tag map, so the map (whose values may hold the view) lives and dies with the view. */
	static final int TAG_MAP = fema.moviesfad.R.id.viewTagMap;
	static final Object VIEW_TAG = new Object();

	/** A map kept for the view, made on first use, for data that lives as long as the view. */
	@SuppressWarnings("unchecked")
	public static Map<Object, Object> getTagMap(View view) {
		synchronized (VIEW_TAG) {
			Map<Object, Object> map = (Map<Object, Object>) view.getTag(TAG_MAP);
			if (map == null) {
				map = new HashMap<>();
				view.setTag(TAG_MAP, map);
			}
			return map;
		}
	}

	public static Object getTag(View view, Object key) {
		return getTagMap(view).get(key);
	}

	public static Object getTag(View view, int id) {
		return view.getTag(id);
	}

	/** The object that the view shows, as setViewTag stored it. */
	public static Object getTag(View view) {
		return getTag(view, VIEW_TAG);
	}

	public static void setViewTag(View view, Object value) {
		getTagMap(view).put(VIEW_TAG, value);
	}

	// contexts and intents

	public static Activity getRootActivity(Context context) {
		Context current = context;
		while (current instanceof ContextWrapper) {
			if (current instanceof Activity) {
				return (Activity) current;
			}
			current = ((ContextWrapper) current).getBaseContext();
		}
		throw new IllegalStateException("The context " + context + " is not an activity's");
	}

	/** The innermost context that is not a wrapper other than an activity. */
	public static Context unwrapContext(Context context) {
		Context current = context;
		while (current instanceof ContextWrapper && !(current instanceof Activity) && ((ContextWrapper) current).getBaseContext() != null) {
			current = ((ContextWrapper) current).getBaseContext();
		}
		return current;
	}

	public static void startActivity(Context context, Intent intent, boolean newTask) {
		if (newTask || !(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void openUrl(Context context, String url) {
		try {
			startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), false);
		} catch (ActivityNotFoundException e) {
			// No browser: the callers show BrowserLaunchException's toast.
			throw new app.ui.util.BrowserLaunchException(e, null);
		}
	}

	/** The store's page of the given developer. */
	public static void openDeveloperPage(Context context, String developer) {
		try {
			startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + developer)), false);
		} catch (ActivityNotFoundException e) {
			openUrl(context, "https://play.google.com/store/apps/dev?id=" + developer);
		}
	}

	public static void sendEmail(Context context, String address, String subject, String text) throws app.ui.util.WrappedException {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
		if (subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		if (text != null) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		// Without an e-mail client the callers show their own message.
		try {
			startActivity(context, Intent.createChooser(intent, null), false);
		} catch (android.content.ActivityNotFoundException e) {
			throw new app.ui.util.WrappedException(e, null);
		}
	}

	public static void shareText(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(context, Intent.createChooser(intent, null), false);
	}

	// preferences

	public static SharedPreferences preferencesOf(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static FlowProvider<Boolean> booleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
		return new PrefDelegate<>(new SharedPrefField<>(preferences, key, new BooleanPrefReader(), new BooleanPrefWriter()), preferences, key, defaultValue);
	}

	public static FlowProvider<Integer> intPreference(SharedPreferences preferences, String key, int defaultValue) {
		return new PrefDelegate<>(new SharedPrefField<>(preferences, key, new IntPrefReader(), new IntPrefWriter()), preferences, key, defaultValue);
	}

	/** A string preference; null while it is not set. */
	public static PreferenceField<String> stringPreference(SharedPreferences preferences, String key) {
		return new SharedPrefField<>(preferences, key, new StringPrefReader(), new StringPrefWriter());
	}

	public static PreferenceField<Boolean> preferenceField(SharedPreferences preferences, String key) {
		return new SharedPrefField<>(preferences, key, new BooleanPrefReader(), new BooleanPrefWriter());
	}

	/** The preference, read as defaultValue while it is not set. */
	public static <T> FlowProvider<T> orDefault(PreferenceField<T> field, T defaultValue) {
		SharedPrefField<T> shared = (SharedPrefField<T>) field;
		return new PrefDelegate<>(field, shared.preferences, shared.key, defaultValue);
	}

	public static <T> FlowProvider<T> withDefault(PreferenceField<T> field, T defaultValue) {
		return orDefault(field, defaultValue);
	}

	// colors and drawables

	public static boolean intToBoolean(int value) {
		return value != 0;
	}

	/** Whether text on this color should be dark: the color's luminance is above one half. */
	public static boolean isLightColor(int color) {
		double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
		return luminance > 0.5;
	}

	public static boolean isDark(int color) {
		return !isLightColor(color);
	}

	/** Colors for the disabled, the pressed or checked, and every other state. */
	public static ColorStateList colorStateList(int normal, int pressed, int disabled) {
		return new ColorStateList(new int[][]{
				new int[]{-android.R.attr.state_enabled},
				new int[]{android.R.attr.state_pressed},
				new int[]{android.R.attr.state_checked},
				new int[]{}
		}, new int[]{disabled, pressed, pressed, normal});
	}

	/** A scrim that fades the color out from the gravity's edge, in the given number of steps. */
	public static Drawable scrimGradient(int color, int numStops, int gravity) {
		int stops = Math.max(numStops, 2);
		int[] colors = new int[stops];
		int alpha = Color.alpha(color);
		for (int i = 0; i < stops; i++) {
			float x = i / (float) (stops - 1);
			// cubic ease: most of the color stays near the edge
			float opacity = (float) Math.pow(1 - x, 3);
			colors[i] = Color.argb(Math.round(alpha * opacity), Color.red(color), Color.green(color), Color.blue(color));
		}
		GradientDrawable.Orientation orientation;
		switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.TOP:
				orientation = GradientDrawable.Orientation.TOP_BOTTOM;
				break;
			case Gravity.BOTTOM:
				orientation = GradientDrawable.Orientation.BOTTOM_TOP;
				break;
			default:
				orientation = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT;
				break;
		}
		return new GradientDrawable(orientation, colors);
	}

	/** A rounded shape of the color: radius in dp, minimum size in dp, with the given alpha of a white stroke. */
	public static Drawable circle(int color, int strokeDp, int sizeDp, float strokeAlpha) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.OVAL);
		drawable.setColor(color);
		float density = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
		drawable.setStroke(Math.round(strokeDp * density), Color.argb(Math.round(255 * strokeAlpha), 255, 255, 255));
		drawable.setSize(Math.round(sizeDp * density), Math.round(sizeDp * density));
		return drawable;
	}

	/** The view's background color, if its background is a plain color. */
	public static Integer getBackgroundColor(View view) {
		Drawable background = view.getBackground();
		if (background instanceof ColorDrawable) {
			return ((ColorDrawable) background).getColor();
		}
		if (background instanceof PaintDrawable) {
			return ((PaintDrawable) background).getPaint().getColor();
		}
		return null;
	}

	/** The first plain background color found on the view or its parents. */
	public static Integer getDominantBackgroundColor(View view) {
		for (Object current = view; current instanceof View; current = ((View) current).getParent()) {
			Integer color = getBackgroundColor((View) current);
			if (color != null) {
				return color;
			}
		}
		return null;
	}

	/** Puts an item background behind the view and returns it, so its color and corners can be set. */
	public static ItemBackgroundDrawable applyItemBackground(View view) {
		ItemBackgroundDrawable background = new ItemBackgroundDrawable(view);
		view.setBackground(background);
		return background;
	}

	// collections

	public static <T> LinkedHashSet<T> setOf(T a) {
		LinkedHashSet<T> set = new LinkedHashSet<>();
		set.add(a);
		return set;
	}

	public static <T> LinkedHashSet<T> setOf(T a, T b) {
		LinkedHashSet<T> set = setOf(a);
		set.add(b);
		return set;
	}

	/** Orders items by their position in order; items not in it go last. */
	public static <T> Comparator<T> arrayOrderComparator(T[] order) {
		final List<T> list = Arrays.asList(order);
		return (a, b) -> Integer.compare(rank(list, a), rank(list, b));
	}

	static <T> int rank(List<T> order, T item) {
		int index = order.indexOf(item);
		return index < 0 ? order.size() : index;
	}

	/** The column's value as the cursor holds it: null, a long, a double, a string or a blob. */
	public static Object cursorValue(Cursor cursor, int column) {
		switch (cursor.getType(column)) {
			case Cursor.FIELD_TYPE_NULL:
				return null;
			case Cursor.FIELD_TYPE_INTEGER:
				return cursor.getLong(column);
			case Cursor.FIELD_TYPE_FLOAT:
				return cursor.getDouble(column);
			case Cursor.FIELD_TYPE_BLOB:
				return cursor.getBlob(column);
			default:
				return cursor.getString(column);
		}
	}

	// bindings of fields to views

	/**
	 * Follows a field while the view is attached: the callback gets the view and the field's current value on
	 * the main thread, and the current value on every attach when initial is set. A binding under the
	 * same key on the same view replaces the previous one.
	 */
	static final class Binding<V extends View, T> implements ChangeListener<T>, View.OnAttachStateChangeListener {
		final V view;
		final Field2<? extends T> field;
		final boolean initial;
		final Function2<? super V, ? super T, Unit> callback;
		boolean listening;
		/** Set once replaced: an attach that the view was already dispatching (to a copy of its listeners) must not revive it. */
		boolean stopped;

		Binding(V view, Field2<? extends T> field, boolean initial, Function2<? super V, ? super T, Unit> callback) {
			this.view = view;
			this.field = field;
			this.initial = initial;
			this.callback = callback;
		}

		void start() {
			view.addOnAttachStateChangeListener(this);
			if (ViewCompat.isAttachedToWindow(view)) {
				onViewAttachedToWindow(view);
			}
		}

		void stop() {
			stopped = true;
			view.removeOnAttachStateChangeListener(this);
			onViewDetachedFromWindow(view);
		}

		@Override
		public void onChanged(Field2<? extends T> source, final T value) {
			MainThread.runOnMainThread(() -> {
				if (listening) {
					callback.invoke(view, field.getValue());
				}
			});
		}

		@Override
		public void onViewAttachedToWindow(View v) {
			if (!listening && !stopped) {
				listening = true;
				field.listenerSet().addListener(this);
				if (initial) {
					// A binding started on a worker thread (a view state applied there) still
					// touches its view on the main thread.
					MainThread.runOnMainThread(() -> {
						if (listening) {
							callback.invoke(view, field.getValue());
						}
					});
				}
			}
		}

		@Override
		public void onViewDetachedFromWindow(View v) {
			if (listening) {
				listening = false;
				field.listenerSet().remove(this);
			}
		}
	}

	@SuppressWarnings("unchecked")
	static <V extends View, T> void bindKeyed(V view, Object key, Field2<? extends T> field, boolean initial, Function2<? super V, ? super T, Unit> callback) {
		Binding<V, T> binding = new Binding<>(view, field, initial, callback);
		Map<Object, Object> tags = getTagMap(view);
		Object previous;
		synchronized (tags) {
			previous = key != null ? tags.put(key, binding) : null;
		}
		if (previous instanceof Binding) {
			((Binding<?, ?>) previous).stop();
		}
		binding.start();
	}

	public static <V extends View, T> void observe(V view, Field2<? extends T> field, boolean initial, Function2<? super V, ? super T, Unit> callback) {
		bindKeyed(view, null, field, initial, callback);
	}

	public static <V extends View, T> void observe(V view, Field2<? extends T> field, boolean initial, final Action<? super T> callback) {
		bindKeyed(view, null, field, initial, (Function2<V, T, Unit>) (v, value) -> {
			callback.accept(value);
			return Unit.INSTANCE;
		});
	}

	public static <V extends View, T> void observe(V view, Field2<? extends T> field, Function2<? super V, ? super T, Unit> callback) {
		observe(view, field, true, callback);
	}

	public static <V extends View, T> void bind(V view, Field2<? extends T> field, Function2<? super V, ? super T, Unit> binder) {
		observe(view, field, true, binder);
	}

	/** Binds the field under the key, replacing what was bound under it before. */
	public static <V extends View, T> void bindValue(V view, Field2<? extends T> field, Object key, Function2<? super V, ? super T, Unit> writer) {
		bindKeyed(view, key, field, true, writer);
	}

	/** Applies each value through the view's animator while attached, and directly when animate is off or the view is not shown. */
	public static <V extends View, T> void bindAnimated(V view, Object key, Field2<? extends T> field, boolean animate,
			final Function2<? super V, ? super T, Unit> applier, final Function2<? super android.view.ViewPropertyAnimator, ? super T, Unit> animator) {
		bindKeyed(view, key, field, true, (Function2<V, T, Unit>) (v, value) -> {
			if (animate && v.isShown()) {
				animator.invoke(v.animate(), value);
			} else {
				applier.invoke(v, value);
			}
			return Unit.INSTANCE;
		});
	}

	/** Passes each loaded value of the field's signals to the setter. */
	public static <V extends View, T> void subscribeTo(V view, Field2<? extends Signal<? extends T>> field, final Function2<? super V, ? super T, Unit> setter) {
		bindKeyed(view, null, field, true, (Function2<V, Signal<? extends T>, Unit>) (v, signal) -> {
			if (signal instanceof Loaded) {
				setter.invoke(v, ((Loaded<? extends T>) signal).value);
			}
			return Unit.INSTANCE;
		});
	}

	// padded views

	/** Whether a padded view around this one already applies the property, so this one must not. */
	public static boolean anyPropertyApplied(PaddedView view, Function1<? super PaddedView, Boolean> isPropertyApplied) {
		for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof PaddedView && isPropertyApplied.invoke((PaddedView) parent)) {
				return true;
			}
		}
		return false;
	}

	static boolean padsVertically(PaddedView view) {
		return view.isPaddingApplicable() && view.isVerticalPaddingEnabled();
	}

	static boolean padsHorizontally(PaddedView view) {
		return view.isPaddingApplicable() && view.isHorizontalPaddingEnabled();
	}

	static final Object BINDS_TOP = new Object(), BINDS_START = new Object();

	/** Notes that the padded view binds the side: the padded views ask shouldPad* just before they bind it. */
	static boolean binds(PaddedView view, Object side, boolean binds) {
		if (binds) getTagMap((View) view).put(side, Boolean.TRUE);
		return binds;
	}

	/** A padded ancestor counts for a side only where it binds that side (InfiniteListView binds none, ParallaxViewPager no top). */
	public static boolean shouldPadTop(PaddedView view) {
		return binds(view, BINDS_TOP, padsVertically(view) && !view.anyPropertyApplied(p -> getTagMap((View) p).containsKey(BINDS_TOP)));
	}

	public static boolean shouldPadStart(PaddedView view) {
		return binds(view, BINDS_START, padsHorizontally(view) && !view.anyPropertyApplied(p -> getTagMap((View) p).containsKey(BINDS_START)));
	}

	public static boolean shouldPadEnd(PaddedView view) {
		return shouldPadStart(view);
	}

	/**
	 * Where the padded layout's content starts, from its own top (as PaddedRecyclerView's visual top): its top padding
	 * less its scroll, plus the visual top of its first child that gives one; following every layout and scroll.
	 */
	public static MutableState<Float> visualTopOf(final ViewGroup view) {
		final MutableState<Float> top = new MutableState<>(0f);
		final android.view.ViewTreeObserver.OnPreDrawListener listener = () -> {
			float y = view.getPaddingTop() - view.getScrollY() + app.pager.parallax.FirstVisibleViewVisualTop.INSTANCE.invoke(listOf(view)).getValue();
			Float current = top.getValue();
			if (current == null || current != y) {
				top.setValue(y);
			}
			return true;
		};
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				v.getViewTreeObserver().addOnPreDrawListener(listener);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				v.getViewTreeObserver().removeOnPreDrawListener(listener);
			}
		});
		if (ViewCompat.isAttachedToWindow(view)) {
			view.getViewTreeObserver().addOnPreDrawListener(listener);
		}
		return top;
	}

	public static int widthOf(View view) {
		return view.getWidth();
	}

	// children

	public static Set<View> getChildViews(ViewGroup group) {
		Set<View> views = new LinkedHashSet<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			views.add(group.getChildAt(i));
		}
		return views;
	}

	public static Collection<View> getAdapterViews(ViewGroup group) {
		return getChildViews(group);
	}

	public static List<View> listOf(ViewGroup group) {
		return new ArrayList<>(getChildViews(group));
	}

	/** The bounds {left, top, right, bottom} in the list of the item views at the given adapter positions; only shown ones when visibleOnly. */
	public static Map<Integer, int[]> getItemRects(RecyclerView list, Set<Integer> positions, boolean visibleOnly) {
		HashMap<Integer, int[]> rects = new HashMap<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			int position = list.getChildAdapterPosition(child);
			if (positions.contains(position) && (!visibleOnly || child.getVisibility() == View.VISIBLE)) {
				rects.put(position, new int[]{child.getLeft(), child.getTop(), child.getRight(), child.getBottom()});
			}
		}
		return rects;
	}

	/** The offsets {left, top} of the children at the given positions of the group; only shown ones when visibleOnly. */
	public static Map<Integer, int[]> findChildPositions(ViewGroup group, Set<Integer> positions, boolean visibleOnly) {
		LinkedHashMap<Integer, int[]> offsets = new LinkedHashMap<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (positions.contains(i) && (!visibleOnly || child.getVisibility() == View.VISIBLE)) {
				offsets.put(i, new int[]{child.getLeft() - group.getScrollX(), child.getTop() - group.getScrollY()});
			}
		}
		return offsets;
	}

	/** Drops what is kept for the key on the view, if the filter accepts it. */
	public static void removeItems(View view, Object key, Function1<Object, Boolean> filter) {
		Map<Object, Object> map = getTagMap(view);
		synchronized (map) {
			Object value = map.get(key);
			if (value != null && filter.invoke(value)) {
				map.remove(key);
			}
		}
	}

	/** A new holder's view takes the parent's width, as list items do. */
	public static void attachToParent(RecyclerView.ViewHolder holder, ViewGroup parent) {
		holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	// styles of whole views

	/** The common look of a custom view: the card style of the default colors. */
	public static void setupView(View view) {
		ViewStyles.applyCardStyle(view);
	}

	/** Text set up for one line, ellipsized, unless maxLines is positive. */
	public static void configureText(TextView view, int maxLines) {
		if (maxLines > 0) {
			view.setMaxLines(maxLines);
		} else {
			view.setSingleLine(true);
		}
		view.setEllipsize(android.text.TextUtils.TruncateAt.END);
	}

	/** A hero image: cropped to fill, over the given background color (none by default). */
	public static void configureImage(ImageView view, ImageView.ScaleType scaleType, Integer backgroundColor, int defaults) {
		view.setScaleType((defaults & 1) != 0 || scaleType == null ? ImageView.ScaleType.CENTER_CROP : scaleType);
		if ((defaults & 2) == 0 && backgroundColor != null) {
			view.setBackgroundColor(backgroundColor);
		}
	}

	public static void configureImage(ImageView view) {
		configureImage(view, null, null, 3);
	}

	public static void setClickAction(View view, ClickHandler handler) {
		if (handler == null) {
			view.setOnClickListener(null);
			view.setClickable(false);
		} else {
			view.setOnClickListener(handler.createClickListener(true));
		}
	}

	// menus

	public static void setMenuIconTint(MenuItem item, int iconRes, ColorScheme scheme) {
		Drawable icon = ContextCompat.getDrawable(BaseApplication.getInstance(), iconRes);
		if (icon != null) {
			icon = icon.mutate();
			Integer color = scheme.icon().getValue();
			if (color != null) {
				icon.setTint(color);
			}
		}
		item.setIcon(icon);
	}

	public static void setMenuIcon(MenuItem item, int iconRes, ColorScheme scheme, int defaults) {
		setMenuIconTint(item, iconRes, (defaults & 2) != 0 || scheme == null ? ColorScheme.DefaultColorScheme.INSTANCE : scheme);
	}

	/** The item's icon, tinted by the toolbar's theme whenever it changes. */
	public static void setToolbarIcon(final MenuItem item, View toolbar, final int iconRes, Field2<? extends ColorScheme> theme) {
		bind(toolbar, theme, (Function2<View, ColorScheme, Unit>) (v, scheme) -> {
			setMenuIconTint(item, iconRes, scheme != null ? scheme : ColorScheme.DefaultColorScheme.INSTANCE);
			return Unit.INSTANCE;
		});
	}

	/** Follows the tint list, applying its default color through the given tint function. */
	public static <V extends View> void updateTint(V view, Field2<ColorStateList> tintList, final Function2<? super V, ? super Integer, Unit> tint) {
		bind(view, tintList, (Function2<V, ColorStateList, Unit>) (v, list) -> tint.invoke(v, list != null ? list.getDefaultColor() : Color.TRANSPARENT));
	}

	// entity views

	/** The view's displayer for the property, one of its own. */
	@SuppressWarnings("unchecked")
	public static <T> Displayer<T> getDisplayer(EntityView<?> view, PropertyKey property) {
		Displayer<?> displayer;
		switch (property) {
			case NAME: displayer = view.getNameDisplayer(); break;
			case OVERVIEW: displayer = view.getOverviewDisplayer(); break;
			case POSTER: displayer = view.getPosterDisplayer(); break;
			case BACKDROP: displayer = view.getBackdropDisplayer(); break;
			case YEAR: displayer = view.getYearRangeDisplayer(); break;
			case RUNTIME: displayer = view.getRuntimeDisplayer(); break;
			case SUBTITLE: displayer = view.getSubtitleDisplayer(); break;
			case LOGO: displayer = view.getLogoDisplayer(); break;
			case TAGLINE: displayer = view.getTaglineDisplayer(); break;
			case CERTIFICATION: displayer = view.getCertificationDisplayer(); break;
			case RATING: displayer = view.getRatingDisplayer(); break;
			case RELEASE_DATE: displayer = view.getReleaseDateDisplayer(); break;
			case CONSUMPTION_DATE: displayer = view.getConsumptionDateDisplayer(); break;
			case ADD_TIME: displayer = view.getAddTimeDisplayer(); break;
			case STATUS: displayer = view.getStatusDisplayer(); break;
			case SELECTED: displayer = view.getSelectionDisplayer(); break;
			case COLOR: displayer = view.getColorDisplayer(); break;
			case ACTIONS: displayer = view.getActionsDisplayer(); break;
			case OPEN_ACTION: displayer = view.getOpenActionPerformer(); break;
			default: displayer = null;
		}
		return (Displayer<T>) displayer;
	}

	/** Shows the current data of the view's controller again. */
	public static void refreshView(EntityView<?> view) {
		((PropertyBinder<?>) (Object) view.getController()).refresh();
	}

	/** Clears what the view's controller shows. */
	public static void resetView(EntityView<?> view) {
		((PropertyBinder<?>) (Object) view.getController()).reset();
	}

	// click handlers

	public static View.OnClickListener createClickListener(ClickHandler handler, boolean passView, int defaults, Object marker) {
		return handler.createClickListener((defaults & 1) == 0 && passView);
	}

	public static Retryable<View.OnClickListener> toClickListeners(Observable<? extends ClickHandler> handlers, final boolean passView, final int defaults) {
		return handlers.mapTo((WorkContext context, ClickHandler handler) -> handler != null ? createClickListener(handler, passView, defaults, null) : null);
	}

	// data of a user

	public static <T> TaggedData<T> tagWithUser(T data, User user) {
		return new TaggedData<>(user, data);
	}

	public static <T> TaggedData<T> taggedData(User user, T data) {
		return new TaggedData<>(user, data);
	}

	public static <T> List<TaggedData<T>> tagEach(Collection<? extends T> items, User user) {
		List<TaggedData<T>> tagged = new ArrayList<>(items.size());
		for (T item : items) {
			tagged.add(new TaggedData<>(user, item));
		}
		return tagged;
	}

	public static <T> Retryable<TaggedData<T>> tagObservable(Observable<? extends T> observable, final User user) {
		return observable.mapTo((WorkContext context, T value) -> new TaggedData<>(user, value));
	}

	public static <T> Retryable<List<TaggedData<T>>> tagList(Observable<? extends Iterable<? extends T>> observable, final User user) {
		return observable.mapTo((WorkContext context, Iterable<? extends T> items) -> {
			List<TaggedData<T>> tagged = new ArrayList<>();
			if (items != null) {
				for (T item : items) {
					tagged.add(new TaggedData<>(user, item));
				}
			}
			return tagged;
		});
	}

	public static <T> Retryable<Set<TaggedData<T>>> tagSet(Observable<? extends Iterable<? extends T>> observable, final User user) {
		return observable.mapTo((WorkContext context, Iterable<? extends T> items) -> {
			Set<TaggedData<T>> tagged = new LinkedHashSet<>();
			if (items != null) {
				for (T item : items) {
					tagged.add(new TaggedData<>(user, item));
				}
			}
			return tagged;
		});
	}

	/** The subject, tagged with whoever the current user is. */
	public static <T> Retryable<TaggedData<T>> tagWithCurrentUser(Observable<? extends User> currentUser, final T subject) {
		return currentUser.mapTo((WorkContext context, User user) -> new TaggedData<>(user, subject));
	}

	// properties of entity models

	/** The model's text for the property, or null for properties that have none. */
	public static <E> Field2<String> getPropertyText(PropertyModel<E> model, PropertyKey property, User user, E entity) {
		switch (property) {
			case NAME: return model.getNameText(user, entity);
			case OVERVIEW: return model.getOverviewText(user, entity);
			case TAGLINE: return model.getTaglineText(user, entity);
			case YEAR: return model.getYearText(user, entity);
			case RUNTIME: return model.getRuntimeText(user, entity);
			case RELEASE_DATE: return model.getReleaseDateText(user, entity);
			case POSTER: return model.getPosterUrl(user, entity);
			case BACKDROP: return model.getBackdropUrl(user, entity);
			case CERTIFICATION: return model.getCertificationText(user, entity);
			case RATING: return model.getRatingText(user, entity);
			case STATUS: return model.getStatusText(user, entity);
			case SELECTED: return model.getSelectedText(user, entity);
			case ADD_TIME: return model.getAddTimeText(user, entity);
			case OPEN_ACTION: return model.getOpenActionText(user, entity);
			default: return null;
		}
	}

	/** The model's value for the property; null for SELECTED, which the binder takes from the selection. */
	@SuppressWarnings("unchecked")
	public static <E, T> Observable<T> getProperty(PropertyModel<E> model, PropertyKey property, User user, E entity) {
		Observable<?> value;
		// The model's getters carry shrunk names: each property reads the getter whose value type
		// and documented meaning match its displayer (EntityView).
		switch (property) {
			case NAME: value = model.getSummary(user, entity); break;
			case OVERVIEW: value = model.getSubtitleText(user, entity); break;
			case TAGLINE: value = model.getDescription(user, entity); break;
			case SUBTITLE: value = model.getLogoText(user, entity); break;
			case STATUS: value = model.getDisplayName(user, entity); break;
			case LOGO: value = model.getBadge(user, entity); break;
			case BACKDROP: value = model.getCountBadge(user, entity); break;
			case POSTER: value = model.getProgressBadge(user, entity); break;
			case COLOR: value = model.getYearValue(user, entity); break;
			case ADD_TIME: value = model.getColor(user, entity); break;
			case RUNTIME: value = model.getTimeInterval(user, entity); break;
			case RELEASE_DATE: value = model.getActionList(user, entity); break;
			case CERTIFICATION: value = model.getCertifications(user, entity); break;
			case RATING: value = model.getWatchStatus(user, entity); break;
			case CONSUMPTION_DATE: value = model.getConsumptionDate(user, entity); break;
			case YEAR: value = model.getDateRange(user, entity); break;
			case ACTIONS: value = model.getRelatedItems(user, entity); break;
			case OPEN_ACTION: value = model.getActions(user, entity); break;
			default: value = null;
		}
		return (Observable<T>) value;
	}

	// animations

	/** A spring without bounce and of low stiffness, so values glide to their target. */
	public static void applySpringDefaults(SpringAnimation animation) {
		SpringForce spring = animation.getSpring();
		if (spring == null) {
			spring = new SpringForce();
			animation.setSpring(spring);
		}
		spring.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
		spring.setStiffness(SpringForce.STIFFNESS_LOW);
	}

	// values of observables and fields

	public static <T> T currentValue(Field2<? extends T> field) {
		return field.getValue();
	}

	public static <T> T currentValue(Observable<? extends T> observable) {
		return observable.valueOrNull();
	}

	/** The value once it is loaded, waiting for it; an observable that fails gives an IllegalStateException. */
	@SuppressWarnings("unchecked")
	public static <T> T waitForLoaded(Observable<? extends T> observable) {
		Signal<? extends T> signal;
		try {
			signal = observable.getBlockingValue();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
		if (signal instanceof Loaded) {
			return ((Loaded<? extends T>) signal).value;
		}
		throw new IllegalStateException("Not loaded: " + signal);
	}

	/** The logged in user; there must be one. */
	public static <T> T requireUser(Observable<? extends T> user) {
		T value = user.valueOrNull();
		if (value == null) {
			throw new IllegalStateException("No user is logged in");
		}
		return value;
	}

	public static <T> Set<T> toSet(Observable<? extends Collection<? extends T>> observable) {
		Collection<? extends T> value = observable.valueOrNull();
		return value != null ? new LinkedHashSet<>(value) : new LinkedHashSet<>();
	}

	/** The data of the tagged values, without the user. */
	public static <T> Retryable<T> toRetryable(Observable<? extends TaggedData<? extends T>> tagged) {
		return tagged.mapTo((WorkContext context, TaggedData<? extends T> data) -> data != null ? data.data : null);
	}

	public static <T> Retryable<T> asRetryable(Observable<? extends TaggedData<? extends T>> tagged) {
		return toRetryable(tagged);
	}

	public static <T> Retryable<T> retryable(Observable<? extends TaggedData<? extends T>> tagged) {
		return toRetryable(tagged);
	}

	@SuppressWarnings("unchecked")
	public static <T> Observable<T> asViewSource(Observable<? extends T> observable) {
		return (Observable<T>) observable;
	}

	@SuppressWarnings("unchecked")
	public static <T> Observable<T> asObservable(Observable<? extends T> observable) {
		return (Observable<T>) observable;
	}

	@SuppressWarnings("unchecked")
	public static <T> Observable<T> toObservable(Observable<? extends T> observable) {
		return (Observable<T>) observable;
	}

	/**
	 * The pairs, most first: by count when preferCount is set or a series has no runtime, by runtime
	 * otherwise. preferCount is read each time the pairs change.
	 */
	public static <T> Observable<List<T>> sortedByInfo(Observable<? extends Iterable<? extends T>> pairs, final Field2<Boolean> preferCount,
			final Function1<? super T, ? extends UsageSeries.Info<?>> selector) {
		return FlowOpsKt.sortedByDescending(pairs, (T pair) -> {
			UsageSeries.Info<?> info = selector.invoke(pair);
			boolean count = Boolean.TRUE.equals(preferCount.getValue()) || info.runtime == null;
			return count ? info.count.mapTo((WorkContext context, Long value) -> (Comparable) value)
					: info.runtime.mapTo((WorkContext context, org.threeten.bp.Duration value) -> (Comparable) value);
		});
	}

	// packages

	/** The application labels of the packages, in their order. */
	public static List<CharSequence> getLabels(Context context, List<PackageInfo> packages) {
		PackageManager manager = context.getPackageManager();
		List<CharSequence> labels = new ArrayList<>(packages.size());
		for (PackageInfo info : packages) {
			labels.add(info.applicationInfo != null ? manager.getApplicationLabel(info.applicationInfo) : info.packageName);
		}
		return labels;
	}

	// displayers of entity properties

	/** The view property that the factory gives, if it gives one. */
	@SuppressWarnings("unchecked")
	static <V extends View> ViewProperty<? super V> propertyOf(Function0<?> factory) {
		Object property = factory != null ? factory.invoke() : null;
		return property instanceof ViewProperty ? (ViewProperty<? super V>) property : null;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> Displayer<T> imageDisplayer(ImageView view, Function0<?> holder) {
		return (Displayer) new ImageHolderFactory(view, holder != null ? holder : app.ui.binding.display.NullProvider.INSTANCE).invoke();
	}

	public static <T> Displayer<T> imageDisplayer(ImageView view) {
		return imageDisplayer(view, null);
	}

	/** The tag of the keyed image displayer that shows its image on the view in the current binding. */
	static final Object SHOWN_IMAGE = new Object();

	/**
	 * An image displayer kept on the view under the key, so the image can be found again for a transition. The keyed
	 * displayers of one view (a card's poster, backdrop and logo) take turns: the binder hides them all, then binds
	 * them in order of priority, and the first one given an image shows it; a later one, or one given none, leaves it.
	 */
	public static <T> Displayer<T> imageDisplayer(final ImageView view, String key, Function0<?> holder) {
		final Displayer<T> displayer = imageDisplayer(view, holder);
		getTagMap(view).put(key, displayer);
		return new Displayer<T>() {
			@Override
			public void setText(Field2<String> text) {
				displayer.setText(text);
			}

			@Override
			public void setValue(Observable<? extends T> value) {
				Object shown = getTagMap(view).get(SHOWN_IMAGE);
				if (shown != null && shown != this) return;
				displayer.setValue(value);
				getTagMap(view).put(SHOWN_IMAGE, value != null ? this : null);
			}

			@Override
			public void reset() {
				displayer.reset();
			}

			@Override
			public void hide() {
				getTagMap(view).remove(SHOWN_IMAGE);
				displayer.hide();
			}
		};
	}

	/** An image displayer of a view that is made only when an image is shown. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> Displayer<T> imageDisplayer(View host, Lazy<? extends ImageView> view, Function0<?> factory) {
		return (Displayer) new ViewAttributeDisplayer<>(view, (ViewProperty) propertyOf(factory), (Function2) ImageSetterAlt.INSTANCE);
	}

	public static <T> Displayer<T> createDisplayer(View host, Lazy<? extends ImageView> view, Function0<?> factory) {
		return imageDisplayer(host, view, factory);
	}

	public static <T> Displayer<T> createDisplayer(EntityView<?> view, PropertyKey property) {
		return getDisplayer(view, property);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Displayer<CharSequence> textDisplayer(TextView view, Object ignored, boolean fadeIn, Function0<?> property) {
		return (Displayer) new TextViewDisplayerFactory(view, property != null ? property : app.ui.binding.display.NullSupplierFirst.INSTANCE, fadeIn).invoke();
	}

	public static Displayer<CharSequence> textDisplayer(TextView view, boolean fadeIn, int defaults) {
		return textDisplayer(view, null, (defaults & 1) == 0 && fadeIn, null);
	}

	/** A text displayer of the view that shows texts without fading them in. */
	public static Displayer<CharSequence> textDisplayer(TextView view) {
		return textDisplayer(view, false, 1);
	}

	/** A text displayer of a view that is made only when a text is shown. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Displayer<CharSequence> textDisplayer(ViewGroup host, Lazy<? extends TextView> view, boolean fadeIn, Function0<?> property) {
		return (Displayer) new ViewAttributeDisplayer<>(view, (ViewProperty) propertyOf(property), (Function2) new app.ui.binding.display.TextSetter(fadeIn));
	}

	public static Displayer<CharSequence> textDisplayer(ViewGroup host, Lazy<? extends TextView> view, boolean fadeIn, Function0<?> property, int defaults) {
		return textDisplayer(host, view, (defaults & 1) == 0 && fadeIn, property);
	}

	public static <T> Lazy<T> lazyValue(Function0<? extends T> initializer) {
		return kotlin.LazyKt.lazy(initializer);
	}

	/** Follows a field while the view is attached, calling back with the value alone. */
	public static <V extends View, T> void observe(V view, Field2<? extends T> field, Action<? super T> callback) {
		observe(view, field, true, callback);
	}

	// ratings

	/**
	 * Two ratings of an entity as one: distributions with the same star levels add up star by
	 * star; otherwise the mean of both, weighted by their counts, on a's scale.
	 */
	public static app.rating.group.Rating mergeRatings(app.rating.group.Rating a, app.rating.group.Rating b) {
		if (a instanceof app.rating.group.RatingDistribution && b instanceof app.rating.group.RatingDistribution
				&& a.getStarLevels() == b.getStarLevels()) {
			return ((app.rating.group.RatingDistribution) a).plus((app.rating.group.RatingDistribution) b);
		}
		long count = a.getCount() + b.getCount();
		if (count == 0L) {
			return a;
		}
		double bValue = b.getValue() * a.getStarLevels() / b.getStarLevels();
		double value = (a.getValue() * a.getCount() + bValue * b.getCount()) / count;
		return new app.rating.group.RatingValue(value, count, a.getStarLevels());
	}

	// entities

	/**
	 * The ids the entity is known by, as the keys of per-user data: its uids, the latest first.
	 */
	public static Observable<Set<String>> idsOf(app.entity.Entity entity) {
		List<String> uids = entity.getKey().getUids();
		LinkedHashSet<String> ids = new LinkedHashSet<>();
		for (int i = uids.size() - 1; i >= 0; i--) {
			ids.add(uids.get(i));
		}
		return FlowKt.attributeOfValue(ids);
	}

	/** Records a value change of an entity attribute: logged at VERBOSE (tag "EntityChange"); nothing else keeps it. */
	public static <T> void recordChange(app.entity.ValueNode<T> node, Signal<?> oldValue, Signal<?> newValue, long updatedAt, boolean write) {
		if (android.util.Log.isLoggable("EntityChange", android.util.Log.VERBOSE)) {
			android.util.Log.v("EntityChange", node.descriptor.name + " of " + node.entity + ": " + oldValue + " -> " + newValue
					+ " at " + updatedAt + (write ? " (written)" : ""));
		}
		// A reference that moves from one entity to another moves the node's entity between their
		// reverse sets (e.g. a list aggregation's User and that user's Lists), where those are loaded.
		Object oldEntity = oldValue instanceof Loaded ? ((Loaded<?>) oldValue).value : null;
		Object newEntity = newValue instanceof Loaded ? ((Loaded<?>) newValue).value : null;
		if (oldEntity == newEntity) return;
		String tag = node instanceof app.entity.TaggedAttribute ? ((app.entity.TaggedAttribute<?>) node).getTag() : "";
		for (app.entity.AttributeTypeMetadata<?> dependent : node.descriptor.getDependentAttributes()) {
			if (oldEntity instanceof app.entity.Entity && ((app.entity.Entity) oldEntity).isSubTypeOf(dependent.entityType)) {
				((app.entity.Entity) oldEntity).getAttribute((app.entity.AttributeTypeMetadata) dependent).getAttribute(tag).loadRange(updatedAt, false, new app.entity.RemoveEntityFromSet(node, updatedAt));
			}
			if (newEntity instanceof app.entity.Entity && ((app.entity.Entity) newEntity).isSubTypeOf(dependent.entityType)) {
				((app.entity.Entity) newEntity).getAttribute((app.entity.AttributeTypeMetadata) dependent).getAttribute(tag).loadRange(updatedAt, false, new app.entity.AddEntityToSet(node, updatedAt));
			}
		}
	}

	/** All the entities of the type: the allEntities list of the EntityType entity that describes it. */
	public static <E extends app.entity.Entity> Observable<List<E>> getAll(app.entity.EntityTypeMetadata type) {
		return entityType(type).allEntities();
	}

	/** The EntityType entity that describes the entity type (same uid). */
	public static com.syvorix.android.femaentities.entities.EntityType entityType(app.entity.EntityTypeMetadata type) {
		return com.syvorix.android.femaentities.entities.EntityType.Companion.getInstance(type.getEntityTypeUid());
	}

	/** The subject of a note, tagged with the user whose note it is. */
	public static <T> TaggedData<T> noteStateOf(User user, T subject) {
		return taggedData(user, subject);
	}

	/** The persons of tagged persons (the data, without the user). */
	public static Retryable<Object> extractPersons(Observable<? extends TaggedData<?>> tagged) {
		return ((Observable<TaggedData<?>>) tagged).mapTo(app.core2.TaggedDataGetter.INSTANCE);
	}

	/** The set of ids an entity is known by (as {@link #idsOf}). */
	public static Observable<Set<String>> toEntitySet(app.entity.Entity entity) {
		return idsOf(entity);
	}

	/**
	 * A property of the entity the observable gives, read through the app's property model (which
	 * serves every entity class); null while there is no entity.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> Observable<T> delegateEntity(PropertyModel<?> owner, Observable<? extends app.entity.Entity> entity,
			Function2<? super PropertyModel<? super app.entity.Entity>, ? super app.entity.Entity, ? extends Observable<? extends T>> getter) {
		return ((Observable<app.entity.Entity>) entity).<T>flatMap((WorkContext context, app.entity.Entity e) -> {
			if (e == null) return f.a.c.o.state.ConstantValueState.NULL_STATE;
			Observable<? extends T> value = getter.invoke(app.ui.explore.BaseApplication.get().getPropertyModel(), e);
			return value != null ? value : f.a.c.o.state.ConstantValueState.NULL_STATE;
		});
	}

	/** A text property of the entity the observable gives (as {@link #delegateEntity}); null while there is none. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Field2<String> delegateEntityText(PropertyModel<?> owner, Observable<? extends app.entity.Entity> entity,
			Function2<? super PropertyModel<? super app.entity.Entity>, ? super app.entity.Entity, ? extends Field2<String>> getter) {
		return ((Observable<app.entity.Entity>) entity).<String>flatMapFlow((WorkContext context, app.entity.Entity e) -> {
			Field2<String> text = e == null ? null : getter.invoke(app.ui.explore.BaseApplication.get().getPropertyModel(), e);
			return text != null ? text : (Field2<String>) app.dataflow.field.ConstantState.NULL_STATE;
		}).toFlow();
	}

	/** The image of the view follows the image observable, drawn through the transformation. */
	public static void bindImage(ImageView view, Observable<? extends app.image.request.Image2> image, Observable<? extends app.image.request.Transformation2> transformation) {
		app.ui.binding.ImageBindings.setImage(view, image, transformation);
	}

	/** The hero image of a screen (as {@link #bindImage}). */
	public static void bindHeroImage(ImageView view, Observable<? extends app.image.request.Image2> image, Observable<? extends app.image.request.Transformation2> transformation) {
		bindImage(view, image, transformation);
	}

	/** The image state of the view (as {@link #bindImage}). */
	public static void bindState(ImageView view, Observable<? extends app.image.request.Image2> image, Observable<? extends app.image.request.Transformation2> transformation) {
		bindImage(view, image, transformation);
	}

	/**
	 * A field that follows the target with a spring: each change of the target moves the spring's
	 * final position (on the main thread); configure sets up the spring (stiffness, damping, start).
	 */
	public static Field2<Float> springFollowing(Field2<Float> target, Function1<? super SpringAnimation, Unit> configure) {
		Float start = target.getValue();
		final app.dataflow.field.ObservableField<Float> value = new app.dataflow.field.ObservableField<>(start != null ? start : 0f);
		SpringAnimation animation = new SpringAnimation(value, new app.ui.explore.MutableFloatProperty(value));
		configure.invoke(animation);
		app.ui.explore.SpringAnimationViewModel follower = new app.ui.explore.SpringAnimationViewModel(animation, target, target);
		// Whoever reads the result follows the target too, which moves the spring.
		return FlowKt.transform((Field2<Object>) follower, (Object ignored) -> value);
	}

	/** The thumbnail of a video: its stored image, else the YouTube thumbnails of its video id. */
	public static Observable<? extends app.image.request.Image2> getVideoIcon(com.syvorix.android.femaentities.entities.VideoSource source) {
		if (source instanceof com.syvorix.android.femaentities.entities.YoutubeVideoSource) {
			return source.getImages().flatMap(new app.ui.explore.YoutubeThumbnailResolver((com.syvorix.android.femaentities.entities.YoutubeVideoSource) source));
		}
		return f.a.c.o.state.ConstantValueState.NULL;
	}

	/** The kind of an external account type (the kind whose token is one of the type's uids), or null. */
	public static app.external.ExternalAccountKind toExternalAccountKind(com.syvorix.android.femaentities.entities.ExternalAccountType type) {
		if (type == null) return null;
		List<String> uids = type.getKey().getUids();
		for (app.external.ExternalAccountKind kind : app.external.ExternalAccountKind.values()) {
			if (uids.contains(kind.token)) return kind;
		}
		return null;
	}

	/**
	 * Resolves the error once the user logs in again: when the account's token changes to a new
	 * one, callback hears of it (with opaque). Without a user nothing resolves it.
	 */
	public static <T extends Exception & app.download.api.error.Resolvable> void registerResolvedListener(
			app.download.api.error.Resolvable.ResolvedCallback callback, Object opaque, final T error, app.account.UserAccount user) {
		if (user == null || user.token == null) return;
		final String oldToken = user.token.getValue();
		ChangeListener<String> listener = (source, token) -> {
			if (token != null && !token.equals(oldToken)) callback.onResolved(error, opaque);
		};
		// The callback keeps the listener while it waits.
		callback.setResultListener(listener);
		user.token.getListeners().addListener(listener);
	}

	/**
	 * Runs the action with the entity changes it makes collected: their listeners hear of them
	 * once it ends (unless an outer run collects them already).
	 */
	public static void runInTransaction(Function0<Unit> action) {
		boolean outer = app.entity.ActiveAttributeStack.STACK.get() == null;
		if (outer) app.entity.ActiveAttributeStack.STACK.set(new ArrayList<>());
		try {
			action.invoke();
		} finally {
			if (outer) {
				List<app.entity.ValueNode<?>> changed = app.entity.ActiveAttributeStack.STACK.get();
				app.entity.ActiveAttributeStack.STACK.set(null);
				for (app.entity.ValueNode<?> node : changed) node.notifyListeners();
			}
		}
	}

	/** A new uid for the local (not logged in) user: a fake uid. */
	public static String getLocalUserId() {
		return EntityUtils.generateFakeId();
	}

	/**
	 * The kind of device: 1 phone, 2 tablet, 3 tv, 4 watch, 5 car, 6 computer (Chromebook and other
	 * PCs).
	 */
	public static int getDeviceType(Context context) {
		android.app.UiModeManager uiModeManager = (android.app.UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
		int mode = uiModeManager != null ? uiModeManager.getCurrentModeType() : android.content.res.Configuration.UI_MODE_TYPE_NORMAL;
		if (mode == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) return 3;
		if (mode == android.content.res.Configuration.UI_MODE_TYPE_WATCH) return 4;
		if (mode == android.content.res.Configuration.UI_MODE_TYPE_CAR) return 5;
		PackageManager packageManager = context.getPackageManager();
		if (packageManager.hasSystemFeature("android.hardware.type.pc") || packageManager.hasSystemFeature("org.chromium.arc.device_management")) return 6;
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
	}

	/** The theme colour of the tint observable, the context's accent colour while it has none (or there is no tint). */
	public static Field2<Integer> toField(Observable<Integer> tint, Context context) {
		if (tint == null) return app.dataflow.operators.ParcelUtil.findOrCreateField(app.ui.util.ColorUtils.getAccentColor(context));
		return FlowOpsKt.valueOr(tint, app.ui.util.ColorUtils.getAccentColor(context));
	}

	/**
	 * The toolbar colour of what the observable gives: a colour itself, or a tagged entity's colour
	 * (ColorProvider); the context's primary colour while there is none.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Field2<Integer> toolbarColorOf(Observable<?> source, Context context) {
		Observable<Integer> color = ((Observable<Object>) source).<Integer>flatMap((WorkContext work, Object value) -> {
			Object data = value instanceof TaggedData ? ((TaggedData<?>) value).data : value;
			if (data instanceof Integer) return FlowKt.attributeOfValue((Integer) data);
			if (data instanceof app.entity.accessor.ColorProvider) {
				Observable<Integer> entityColor = ((app.entity.accessor.ColorProvider) data).getColor(value instanceof TaggedData ? ((TaggedData<?>) value).user : null);
				if (entityColor != null) return entityColor;
			}
			return f.a.c.o.state.ConstantValueState.NULL;
		});
		// An entity without a colour of its own (loaded as null) keeps the theme's colour too.
		final int primary = app.ui.util.ColorUtils.getPrimaryColor(context);
		return FlowOpsKt.valueOr(color, primary).map(c -> c != null ? c : primary);
	}

	/** The theme colour of a screen's tagged entity (as {@link #toolbarColorOf}). */
	public static Field2<Integer> toViewValue(Observable<?> entityStates, Context context) {
		return toolbarColorOf(entityStates, context);
	}

	/** The options menu item of an entity list: it opens the style pager of the list once the holder is loaded. */
	public static void bindMenu(Observable<? extends app.display.sync.DisplayInfoHolder<?>> holder, Context context, android.view.Menu menu, int groupId) {
		MenuItem item = menu.add(groupId, 0, 0, app.core.StringResources2.everyfad_change_style);
		setMenuIconTint(item, app.core.DrawableIds.ic_style_black_24dp, ColorScheme.DefaultColorScheme.INSTANCE);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		final app.display.sync.MenuClickBinder binder = new app.display.sync.MenuClickBinder(item, context, new app.holder.IntCell(0));
		item.setOnMenuItemClickListener(clicked -> {
			Signal<?> state = holder.getValue();
			return state instanceof Loaded && new app.display.sync.MenuItemDialogClickListener(binder, state).onMenuItemClick(clicked);
		});
	}

	/** Calls back with each value of the field while the view is attached. */
	public static <T> void bindFlow(View view, Field2<? extends T> field, Function1<? super T, Unit> callback) {
		observe(view, field, true, (View v, T value) -> callback.invoke(value));
	}

	/** As {@link #bindFlow}, under the key: it replaces what the view had bound under that key. */
	public static <T> void bindFlowWithValue(View view, Field2<? extends T> field, Object key, Function1<? super T, Unit> callback) {
		bindValue(view, field, key, (View v, T value) -> callback.invoke(value));
	}

	/**
	 * Registers the callback on the signals of the flow in the view's lifecycle owner under the key
	 * (replacing what the view had under it): it runs while the view is attached, on the main thread.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T, V extends View> f.a.c.observer.ListenerHolder<Signal<T>> listenKeyed(final V view, Field2<? extends Signal<? extends T>> flow, Object key, boolean callImmediately,
			final Function2<? super V, ? super Signal<? extends T>, Unit> callback) {
		return (f.a.c.observer.ListenerHolder) f.a.c.observer.ObserverHelpers.observe(app.dataflow.android.LifecycleOwners.getAsViewLifecycleOwner(view), flow, key, callImmediately,
				(Signal<? extends T> signal) -> { MainThread.runOnMainThread(() -> callback.invoke(view, flow.getValue())); return Unit.INSTANCE; });
	}

	/** The owner's listeners, called on the main thread of the context. */
	public static f.a.c.observer.ObserverRegistry deferredOnUIThread(f.a.c.observer.ObserverRegistry owner, Context context) {
		return new f.a.c.observer.ExecutorRegistry(owner, ContextCompat.getMainExecutor(context));
	}

	/** The same spacing between the children of the layout (as {@link #setChildSpacing}). */
	public static void setSpacing(LinearLayout layout, int spacing) {
		setChildSpacing(layout, spacing);
	}

	/** Lets a SwipeRefreshLayout around the view see its scrolling (nested scrolling on). */
	public static void swipeRefreshLayoutCompatible(View view) {
		ViewCompat.setNestedScrollingEnabled(view, true);
	}

	/** The card background of the view, whose corner radii can be changed (see ItemBackgroundDrawable). */
	public static ItemBackgroundDrawable outline(View view) {
		return applyItemBackground(view);
	}

	/** The card background of the view, whose corner radii can be changed (see ItemBackgroundDrawable). */
	public static ItemBackgroundDrawable roundedCorners(View view) {
		return applyItemBackground(view);
	}

	/** The style of a view: the app's colour scheme (the mask only marks the default argument). */
	public static ColorScheme defaultStyle(View view, int mask) {
		return ColorScheme.DefaultColorScheme.INSTANCE;
	}

	/** The card look of the colour scheme. */
	public static void applyStyle(View view, ColorScheme style) {
		ViewStyles.applyCardStyle(view, style);
	}

	/**
	 * A card of a column of cards: only the first has its top corners rounded and only the last
	 * its bottom ones, so the column reads as one card.
	 */
	public static void bindCard(View view, int index, int count) {
		Drawable background = view.getBackground();
		ItemBackgroundDrawable card = background instanceof ItemBackgroundDrawable ? (ItemBackgroundDrawable) background : applyItemBackground(view);
		float radius = dpToPx(view, 2f);
		float top = index == 0 ? radius : 0f;
		float bottom = index == count - 1 ? radius : 0f;
		card.setRadii(top, top, top, top, bottom, bottom, bottom, bottom);
	}

	/** A list inside a scrolling page: it draws under its padding and leaves the scrolling to the page. */
	public static void applyListDefaults(RecyclerView list) {
		list.setClipToPadding(false);
		list.setNestedScrollingEnabled(false);
	}

	/** A text row of the provider that lists the texts (", " between them); hidden while there are none. */
	public static TextView addTextList(ui.view.factory.ViewFactoryProvider provider, Observable<? extends List<? extends String>> texts) {
		TextView view = provider.newTextView().creator.invoke(provider.context);
		Retryable<CharSequence> joined = ((Observable<List<? extends String>>) texts).mapTo((WorkContext work, List<? extends String> list) ->
				list == null || list.isEmpty() ? null : android.text.TextUtils.join(", ", list));
		app.ui.binding.ImageBindings.setText(view, joined);
		view.setVisibility(View.GONE);
		observe(view, joined.toFlow(), true, (TextView v, CharSequence text) -> {
			v.setVisibility(text == null ? View.GONE : View.VISIBLE);
			return Unit.INSTANCE;
		});
		provider.action.invoke(view);
		return view;
	}

	// attributes of the entity types, as the entity classes declare them (builders in EntityAttributeBuilders.kt)

	/** A reference to one entity of the target type (EntityTypeAttributeKt.entityAttribute; mask bits 4-8 take the defaults of nullable, indexed, weight, remoteName, dropOnDelete). */
	public static <T extends app.entity.Entity> app.entity.AttributeTypeMetadata<T> entityAttribute(app.entity.EntityTypeMetadata owner, String name, app.entity.EntityType2<T> target, long refreshInterval, String jsonPath,
			boolean nullable, boolean indexed, double weight, String remoteName, boolean dropOnDelete, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.entityAttribute(owner, name, target, refreshInterval, jsonPath, nullable, indexed, weight, remoteName, dropOnDelete, mask);
	}

	/** A reference to one entity of the target type (EntityTypeAttributeKt.entityAttribute; mask bits 4-8 take the defaults of nullable, indexed, weight, remoteName, dropOnDelete). */
	public static <T extends app.entity.Entity> app.entity.AttributeTypeMetadata<T> referenceAttribute(app.entity.EntityTypeMetadata owner, String name, app.entity.EntityType2<T> target, long refreshInterval, String jsonPath,
			boolean nullable, boolean indexed, double weight, String remoteName, boolean dropOnDelete, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.entityAttribute(owner, name, target, refreshInterval, jsonPath, nullable, indexed, weight, remoteName, dropOnDelete, mask);
	}

	/** A reference to one entity of the target type (EntityTypeAttributeKt.entityAttribute; mask bits 4-8 take the defaults of nullable, indexed, weight, remoteName, dropOnDelete). */
	public static <T extends app.entity.Entity> app.entity.AttributeTypeMetadata<T> createAttributeType(app.entity.EntityTypeMetadata owner, String name, app.entity.EntityType2<T> target, long refreshInterval, String jsonPath,
			boolean nullable, boolean indexed, double weight, String remoteName, boolean dropOnDelete, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.entityAttribute(owner, name, target, refreshInterval, jsonPath, nullable, indexed, weight, remoteName, dropOnDelete, mask);
	}

	/** A reference to one entity of the target type (EntityTypeAttributeKt.entityAttribute; mask bits 4-8 take the defaults of nullable, indexed, weight, remoteName, dropOnDelete). */
	public static <T extends app.entity.Entity> app.entity.AttributeTypeMetadata<T> createAttributeWithFlag(app.entity.EntityTypeMetadata owner, String name, app.entity.EntityType2<T> target, long refreshInterval, String jsonPath,
			boolean nullable, boolean indexed, double weight, String remoteName, boolean dropOnDelete, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.entityAttribute(owner, name, target, refreshInterval, jsonPath, nullable, indexed, weight, remoteName, dropOnDelete, mask);
	}

	/** A reference to one entity of the target type (EntityTypeAttributeKt.entityAttribute; mask bits 4-8 take the defaults of nullable, indexed, weight, remoteName, dropOnDelete). */
	public static <T extends app.entity.Entity> app.entity.AttributeTypeMetadata<T> obligatory(app.entity.EntityTypeMetadata owner, String name, app.entity.EntityType2<T> target, long refreshInterval, String jsonPath,
			boolean nullable, boolean indexed, double weight, String remoteName, boolean dropOnDelete, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.entityAttribute(owner, name, target, refreshInterval, jsonPath, nullable, indexed, weight, remoteName, dropOnDelete, mask);
	}

	/** A reference to one entity of the target type (EntityTypeAttributeKt.entityAttribute without dropOnDelete; mask as there). */
	public static <T extends app.entity.Entity> app.entity.AttributeTypeMetadata<T> createAttribute(app.entity.EntityTypeMetadata owner, String name, app.entity.EntityType2<T> target, long refreshInterval, String jsonPath,
			boolean nullable, boolean indexed, double weight, String remoteName, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.entityAttribute(owner, name, target, refreshInterval, jsonPath, nullable, indexed, weight, remoteName, mask);
	}

	/** A reference to one entity of the target type (EntityTypeAttributeKt.entityAttribute without dropOnDelete; mask as there). */
	public static <T extends app.entity.Entity> app.entity.AttributeTypeMetadata<T> ro(app.entity.EntityTypeMetadata owner, String name, app.entity.EntityType2<T> target, long refreshInterval, String jsonPath,
			boolean nullable, boolean indexed, double weight, String remoteName, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.entityAttribute(owner, name, target, refreshInterval, jsonPath, nullable, indexed, weight, remoteName, mask);
	}

	/** A reference to one entity of the target type (EntityTypeAttributeKt.entityAttribute without dropOnDelete; mask as there). */
	public static <T extends app.entity.Entity> app.entity.AttributeTypeMetadata<T> basicReferenceAttribute(app.entity.EntityTypeMetadata owner, String name, app.entity.EntityType2<T> target, long refreshInterval, String jsonPath,
			boolean nullable, boolean indexed, double weight, String remoteName, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.entityAttribute(owner, name, target, refreshInterval, jsonPath, nullable, indexed, weight, remoteName, mask);
	}

	/** A reference to one entity of any of the given types (EntityTypeAttributeKt.polymorphicEntityAttribute; mask as entityAttribute's). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static app.entity.AttributeTypeMetadata<app.entity.Entity> entityAttribute(app.entity.EntityTypeMetadata owner, String name, long refreshInterval, String jsonPath, Lazy types,
			boolean nullable, boolean indexed, double weight, String remoteName, boolean dropOnDelete, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.polymorphicEntityAttribute(owner, name, refreshInterval, jsonPath, (Lazy) types, nullable, indexed, weight, remoteName, dropOnDelete, mask);
	}

	/** A reference to one entity of any of the given types (EntityTypeAttributeKt.polymorphicEntityAttribute; mask as entityAttribute's). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static app.entity.AttributeTypeMetadata<app.entity.Entity> anyEntityAttribute(app.entity.EntityTypeMetadata owner, String name, long refreshInterval, String jsonPath, Lazy types,
			boolean nullable, boolean indexed, double weight, String remoteName, boolean dropOnDelete, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.polymorphicEntityAttribute(owner, name, refreshInterval, jsonPath, (Lazy) types, nullable, indexed, weight, remoteName, dropOnDelete, mask);
	}

	/** The set of the entities whose targetAttribute references this one (EntityTypeAttributeKt.aggregationSetAttribute; mask bits 4-5: weight, remoteName). */
	public static <X extends app.entity.Entity> app.entity.AttributeTypeMetadata<Set<X>> reverseSetAttribute(app.entity.EntityTypeMetadata owner, String name, app.entity.AttributeTypeMetadata<?> targetAttribute, long refreshInterval,
			String jsonPath, double weight, String remoteName, int mask) {
		return com.syvorix.android.femaentities.entities.EntityTypeAttributeKt.aggregationSetAttribute(owner, name, targetAttribute, refreshInterval, jsonPath, weight, remoteName, mask);
	}

	/** The allowed entity types of a reference, computed once on first use. */
	public static <T> Lazy<T> entitiesFromConstraints(Function0<? extends T> types) {
		return kotlin.LazyKt.lazy(types);
	}
}
