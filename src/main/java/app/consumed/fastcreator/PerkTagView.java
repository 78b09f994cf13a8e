/*
 * Lays out a horizontal row: a square icon at the start, then a vertical column holding a one-line
 * label and a container of perk tags. The tag container is filled by perkList, which creates each
 * tag with TagViewFactory and binds it with PerkBinder. enabledState starts as true and follows an
 * outside field once setExternallyEnabled binds it.
 */
package app.consumed.fastcreator;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.view.factory.PrefetchViewFactory;
import app.consumption.creator.ConsumptionCreatorItem;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;
import app.dataflow.field.ObservableField;
import app.util.CommonHelpers;
import app.menu.icons.RecyclingViewBinder;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;

import kotlin.jvm.internal.Intrinsics;

public final class PerkTagView extends LinearLayout {
	/**
	 * Starts true, so the view counts as enabled until setExternallyEnabled ties it to another
	 * field.
	 */
	public final WritableField<Boolean> enabledState = new ObservableField<>(true);

	public final ImageView icon;

	public final LinearLayout content;

	public final TextView label;

	public final LinearLayout tagContainer;

	public final RecyclingViewBinder<ConsumptionCreatorItem<?>, ?> perkList;

	public PerkTagView(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		this.setGravity(Gravity.CENTER_VERTICAL);
		ViewStyles.applyBackgroundStyleWithDefaults(this, null, 2);
		PrefetchViewFactory<ImageView> iconCreation = ViewFactoryKt.fromView(this).newImageView();
		ViewFactoryProvider iconHost = iconCreation.viewCreator;
		// The image view is built, then tinted, padded and scaled before iconHost.action receives
		// it, so that action gets it fully configured.
		View iconView = (View) iconCreation.creator.invoke(iconHost.context);
		ImageView imageView = (ImageView) iconView;
		ViewStyles.applyImageTint(imageView);
		int padding = CommonHelpers.dpToPx(imageView, 12);
		imageView.setPadding(padding, padding, padding, padding);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iconHost.action.invoke(iconView);
		icon = imageView;
		// Width and height are both Dimens.rowHeight, giving a square icon as tall as the minimum
		// height set on content below.
		addView(icon, Dimens.rowHeight, Dimens.rowHeight);
		content = new LinearLayout(context);
		this.content.setOrientation(LinearLayout.VERTICAL);
		this.content.setGravity(Gravity.CENTER_VERTICAL);
		this.content.setMinimumHeight(Dimens.rowHeight);
		CommonHelpers.setPaddingStart(this.content, Dimens.contentPadding);
		CommonHelpers.setPaddingEnd(this.content, 0);
		addView(this.content);
		// The label is created through a factory tied to content; unlike the icon, it gets no
		// explicit addView here, only labelHost.action.
		PrefetchViewFactory<TextView> labelCreation = ViewFactoryKt.add(this.content).newTextView();
		ViewFactoryProvider labelHost = labelCreation.viewCreator;
		View labelView = (View) labelCreation.creator.invoke(labelHost.context);
		TextView textView = (TextView) labelView;
		textView.setMaxLines(1);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		labelHost.action.invoke(labelView);
		label = textView;
		// Added to content last, after the label's factory step has run.
		tagContainer = new LinearLayout(context);
		CommonHelpers.setPaddingTop(this.tagContainer, Dimens.smallSpacing);
		perkList = new RecyclingViewBinder<>(tagContainer, new TagViewFactory(context), PerkBinder.INSTANCE);
		this.content.addView(this.tagContainer);
	}

	/**
	 * Replaces the default of true by binding enabledState to the given field; a null field throws
	 * before any binding.
	 */
	public final void setExternallyEnabled(Field2<Boolean> externallyEnabled) {
		Intrinsics.checkNotNullParameter(externallyEnabled, "externallyEnabled");
		enabledState.bindTo(externallyEnabled);
	}
}
