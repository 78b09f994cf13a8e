/*
 * A poster card that displays one production company held in a mutable observable. The constructor
 * builds a parent-name text, a website button and an expandable overview inside the inherited text
 * container, switches the poster to logo mode, then binds the views to observables derived from
 * the company: title and logo, parent name with its visibility and click handler, overview, and
 * website URL with its listener and visibility. Callers set a company on productionCompany and the
 * views follow through those bindings, while CompanyViewBinder keeps the transition tags in step.
 */
package app.ui.card;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.ui.binding.ImageBindings;
import app.ui.binding.ViewFactories;
import app.menu.icons.ImageAttributesKt;
import app.ui.gallery.PosterLayout;
import app.ui.card2.ExpandableTextView;
import app.ui.card2.ItemView;
import app.ui.util.Dimens;
import app.ui.theme.ThemeColors;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.NotNullCheck;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactory;


import kotlin.jvm.internal.Intrinsics;

public final class ProductionCompanyView extends PosterLayout {
	
	/**
	 * Shows the parent company's name, not this company's; this company's name goes to the
	 * inherited title view.
	 */
	public final TextView nameView;
	/**
	 * Starts empty; setting a value drives every binding made in the constructor.
	 */
	public final MutableObservable<ProductionCompany> productionCompany;
	public final ExpandableTextView overviewView;
	/**
	 * Shows the website URL and is hidden when there is no URL.
	 */
	public final ItemView websiteButton;
	
	public ProductionCompanyView(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		this.productionCompany = FlowKt.emptyState();
		// One spacing value serves as the bottom, left and right margin of each child and as the
		// overview's padding, so the column lines up.
		int margin = Dimens.spacing;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = margin;
		layoutParams.rightMargin = margin;
		layoutParams.leftMargin = margin;
		
		// The factory creates the view with the provider's context, it is styled, then the
		// provider's action runs on it, before it is added to the container below.
		ViewFactory nameSpec = ViewFactoryKt.fromView(this).textView();
		ViewFactoryProvider nameProvider = nameSpec.provider;
		View nameCreated = (View) nameSpec.create.invoke(nameProvider.context);
		TextView nameText = (TextView) nameCreated;
		ViewStyles.applyTextAppearanceWithDefaults(nameText, null, 2);
		nameProvider.action.invoke(nameCreated);
		this.nameView = nameText;
		this.textContainer.addView(this.nameView, layoutParams);
		
		// Same create, style and action sequence as the name view, here for a material button.
		ViewFactory buttonSpec = ViewFactories.materialButton(ViewFactoryKt.fromView(this));
		ViewFactoryProvider buttonProvider = buttonSpec.provider;
		View buttonCreated = (View) buttonSpec.create.invoke(buttonProvider.context);
		ItemView button = (ItemView) buttonCreated;
		ItemView.initDefault(button, false, 1, null);
		buttonProvider.action.invoke(buttonCreated);
		this.websiteButton = button;
		// A new params object, since the name view still holds the earlier match-parent one and
		// changing it would widen the button path too.
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = margin;
		layoutParams.rightMargin = margin;
		layoutParams.leftMargin = margin;
		this.textContainer.addView(this.websiteButton, layoutParams);
		
		Context viewContext = this.getContext();
		Intrinsics.checkNotNullExpressionValue(viewContext, "getContext()");
		this.overviewView = new ExpandableTextView(viewContext, null, android.R.attr.textAppearanceSmall);
		ViewStyles.applyTextAppearanceWithDefaults(this.overviewView.getTextView(), null, 2);
		// No top padding; side and bottom padding match the margins of the other children.
		this.overviewView.setPadding(margin, 0, margin, margin);
		this.overviewView.setUnderlineColor(ThemeColors.accentColor);
		// Collapsed to three lines, with an accent-colored underline.
		this.overviewView.setMaxLines(3);
		this.textContainer.addView(this.overviewView);
		// Puts the poster into logo mode; the logo image is bound just after.
		this.setupPosterForLogo(true);
		
		TextView textView1 = this.titleView;
		Intrinsics.checkNotNullExpressionValue(textView1, "this.title");
		// The title shows this company's name through the kind 0 selector.
		ImageBindings.setTextWithDefaults(textView1, this.productionCompany.flatMap(CompanyTextSelector.nameSource), false, 2);
		ImageView posterView = this.poster;
		Intrinsics.checkNotNullExpressionValue(posterView, "this.poster");
		ImageBindings.setPosterDefaults(posterView, ImageAttributesKt.toImageAttribute(this.productionCompany.flatMap(CompanyLogoExtractor.instance)), null, 2);
		
		// The name view shows the parent company's name, hidden when it is empty
		Observable parentCompany = this.productionCompany.flatMap(ParentCompanyGetter.instance);
		LoadState strategy = FlowStrategies.SYNC;
		Observable parentName;
		// Falls back to NULL_STATE when either step yields null, so parentName is never null
		// below.
		if (parentCompany == null || (parentName = parentCompany.flatMapWithStrategy(strategy, new CompanyNameOrDefault())) == null) {
			ConstantValueState.Companion companion = ConstantValueState.Companion;
			parentName = ConstantValueState.NULL_STATE;
		}
		ImageBindings.setTextWithDefaults(this.nameView, parentName, false, 2);
		// Visible only for a non-empty name; TRUE is the fallback while no value is present.
		ViewBindingsKt.setVisible(this.nameView, FlowOpsKt.valueOr(parentName.mapTo(NonEmptyStringCheck.instance), Boolean.TRUE));
		// The parent's row opens the parent company, as an item of another entity opens it.
		ViewBindingsKt.setOnClickListener(this.nameView, parentCompany.flatMapWithStrategy(strategy, ParentCompanyOpener.instance).toFlow());
		// Overview text comes from the kind 1 selector.
		ImageBindings.setTextWithDefaults(this.overviewView.getTextView(), this.productionCompany.flatMap(CompanyTextSelector.overviewSource), false, 2);
		
		Observable website = this.productionCompany.flatMap(OfficialWebsiteGetter.instance);
		LoadState websiteStrategy = FlowStrategies.SYNC;
		Observable websiteUrl;
		// Same null fallback as for the parent name, here for the website URL.
		if (website == null || (websiteUrl = website.flatMapWithStrategy(websiteStrategy, new WebsiteUrlOrDefault())) == null) {
			ConstantValueState.Companion companion = ConstantValueState.Companion;
			websiteUrl = ConstantValueState.NULL_STATE;
		}
		ImageBindings.setTextWithDefaults(this.websiteButton.getTextView(), websiteUrl, false, 2);
		// Each URL is mapped to a listener from LinkClickListenerFactory, which keeps the
		// constructor's context.
		ViewBindingsKt.setOnClickListener(this.websiteButton, websiteUrl.mapSafe(new LinkClickListenerFactory(context)).toFlow());
		Intrinsics.checkParameterIsNotNull(websiteUrl, "$this$isNotNull");
		// Hidden unless the URL is non-null; FALSE is the fallback while no value is present.
		ViewBindingsKt.setVisible(this.websiteButton, FlowOpsKt.valueOr(websiteUrl.mapTo(NotNullCheck.INSTANCE), Boolean.FALSE));
		// Registered after all three views the binder touches have been assigned.
		FlowOpsKt.listen(this, this.productionCompany, CompanyViewBinder.instance);
	}
	
	/**
	 * Static accessor that lets CompanyViewBinder reach the poster.
	 */
	public static final ImageView posterOf(ProductionCompanyView view) {
		return view.poster;
	}
	
	public final MutableObservable<ProductionCompany> getProductionCompany() {
		return productionCompany;
	}
}
