/*
 * Card-styled vertical view showing an eye icon and the name of the selected privacy level;
 * tapping it opens a list dialog of all levels. Callers fill allPrivacyLevels with the choices and
 * read or set privacyLevel. The label is bound to privacyLevel. Each row built by
 * PrivacyLevelItemBinder writes the picked level back into privacyLevel and dismisses the dialog
 * through a shared ref.
 */
package app.accounts;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.core.DrawableIds;
import app.account.StringResources;
import app.data.async.MutableObservable;
import app.data.async.Signal;
import f.a.c.o.state.MutableStateValue;
import app.dataflow.Field2;
import app.ui.binding.ImageBindings;
import ui.binding.adapter.BindingAdapter;
import app.ui.util.ViewStyles;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

import com.syvorix.android.femaentities.entities.PrivacyLevel;

import data.result.transform.FlowKt;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.List;

public final class PrivacyLevelPicker extends LinearLayout implements View.OnClickListener {

	/**
	 * Starts empty; set by callers or by a click on a dialog row.
	 */
	public final MutableObservable<PrivacyLevel> privacyLevel = FlowKt.emptyState();
	/**
	 * Source for the dialog rows; read each time the dialog opens.
	 */
	public final MutableObservable<List<PrivacyLevel>> allPrivacyLevels = FlowKt.emptyState();
	public final ImageView icon;
	public final TextView label;

	public PrivacyLevelPicker(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		setOrientation(VERTICAL);
		ViewStyles.applyCardStyleWithDefaults(this, null, 2);
		icon = new ImageView(getContext());
		ViewStyles.applyImageTintWithDefaults(icon, null, 2);
		icon.setImageResource(DrawableIds.ic_visibility_black_24dp);
		LinearLayout.LayoutParams il = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		il.gravity = Gravity.CENTER;
		addView(icon, il);

		// The label is built through the view factory: the creator makes the view with the
		// factory's context, and the factory's action runs only after the text view is configured
		// and bound.
		PrefetchViewFactory provider = ViewFactoryKt.fromView(this).newTextView();
		ViewFactoryProvider factory = provider.viewCreator;
		View view = (View) provider.creator.invoke(factory.context);
		TextView textView = (TextView) view;
		ViewStyles.applyTextAppearanceWithDefaults(textView, null, 2);
		textView.setSingleLine(false);
		// Long names wrap onto up to three lines and end with an ellipsis after that.
		textView.setMaxLines(3);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(12.0F);
		// The label follows the selected level's name: flatMap switches to the new level's name
		// observable whenever privacyLevel changes.
		ImageBindings.setTextWithDefaults(textView, privacyLevel.flatMap(PrivacyLevelNameFunction.INSTANCE), false, 2);
		factory.action.invoke(view);
		label = textView;
		addView(label, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "v");
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
		builder.setTitle(StringResources.users_privacy_level_selector_title);
		// Created empty before the binder so the rows can capture it; it gets the dialog once
		// builder.create() returns.
		ObjectRef<Dialog> objectRef = new ObjectRef<>();
		objectRef.element = null;
		// If no level list has been set, the dialog shows an empty list.
		Field2 privacyLevels = FlowKt.orEmptyList(allPrivacyLevels.toFlow());
		Context context1 = getContext();
		Intrinsics.checkNotNullExpressionValue(context1, "context");
		PrivacyLevelItemBinder privacyLevelItemBinder = new PrivacyLevelItemBinder(this, objectRef);
		// Each row uses the platform's simple list item layout and is bound by
		// PrivacyLevelItemBinder.
		BindingAdapter bindingAdapter = new BindingAdapter(privacyLevels, context1, android.R.layout.simple_list_item_1, 0, privacyLevelItemBinder, 8);
		NoOpDialogClickListener instance = NoOpDialogClickListener.INSTANCE;
		// The dialog's own item listener does nothing; selection is handled by the listener each
		// row's binder sets on the row view.
		builder.setAdapter(bindingAdapter, instance);
		Dialog dialog = builder.create();
		objectRef.element = dialog;
		Intrinsics.checkNotNull(dialog);
		dialog.show();
	}

	public final MutableObservable<List<PrivacyLevel>> getAllPrivacyLevels() {
		return allPrivacyLevels;
	}

	public final MutableObservable<PrivacyLevel> getPrivacyLevel() {
		return privacyLevel;
	}

}
