/*
 * Builds a stack screen that offers ways to support the app: a hero image, a toolbar title, a
 * premium unlock section, two wishlist link rows and one purchase row per TipTier. createView
 * builds all the scrollable content in one pass. The helpers addTitleAndDescription,
 * addItemRowFromResource and addItemRow append views to the parent they are given, in the order
 * they are called, so the screen order matches the call order. Before adding the tip rows,
 * createView hands a query for every tier's in-app SKU to the premium application's
 * whenBillingReady, and each tip button then shows that tier's price field.
 */
package com.syvorix.android.everyfad.screen.tipsAndGifts;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;

import app.ui.card2.ItemView;
import app.ui.binding.ImageBindings;
import app.core.DrawableIds;
import app.core.StringResources2;
import f.a.a.a.tips.billing.ActionClickListener;
import f.a.a.a.tips.billing.NoOpAction;
import f.a.a.a.tips.billing.PriceOrDefault;
import f.a.a.a.tips.billing.PurchaseTipAction;
import f.a.a.a.tips.billing.QueryInAppSkus;
import f.a.a.a.tips.billing.TipTier;
import f.a.a.a.tips.billing.UnlockAppAction;
import app.premium.PremiumApplication;
import app.premium.PremiumStatus;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.pager.parallax.PaddedScrollView;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.NotInitializedException;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import view.binding.ViewBindingsKt;
import app.ui.binding.ViewFactories;
import app.dataflow.operators.ParcelUtil;
import data.result.transform.FlowKt;
import ui.view.factory.NoOpViewAction;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import app.image.request.IdentifiedImage;
import app.image.request.Image2;
import app.image.source.LocalSource;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;


import unnamed.WishlistLinkOpener;

public final class TipsStackItem extends BaseStackItem {

	/**
	 * Multi-resolution background for the hero view, built once per instance in the constructor
	 * and bound in createHeroView.
	 */
	public final Image2 background;

	public TipsStackItem(StackManager layoutStackManager) {
		super(layoutStackManager);
		// Four local sources of the same drawable at falling widths, each close to 3:2, from
		// 2048x1365 down to 768x512. RGB_565 stores 2 bytes per pixel with no alpha, so the
		// largest decoded bitmap takes 2048*1365*2 bytes, about 5.6 MB.
		List<LocalSource> sources = CollectionsKt.listOf(new LocalSource[]{
				new LocalSource(DrawableIds.support_us_background_2048, 2048, 1365, Bitmap.Config.RGB_565),
				new LocalSource(DrawableIds.support_us_background_1536, 1536, 1024, Bitmap.Config.RGB_565),
				new LocalSource(DrawableIds.support_us_background_1024, 1024, 683, Bitmap.Config.RGB_565),
				new LocalSource(DrawableIds.support_us_background_768, 768, 512, Bitmap.Config.RGB_565)});
		// The identifier groups all four sources as one image.
		background = new IdentifiedImage("local://support_us_background", sources);
	}

	@Override
	public boolean isContentPersistent() {
		return false;
	}

	@Override
	public void onInitialize(Bundle savedInstanceState) {
		//Nothing to do, no data to refresh here
	}

	@Override
	public ToolbarStatusHolder createToolbarView() {
		ToolbarStatusHolder ret = super.createToolbarView();
		// Only the title changes; the rest of the toolbar comes from the superclass.
		ret.getWrappedView().getToolbar().setTitle(StringResources2.everyfad_tips_and_gifts);
		return ret;
	}

	@Override
	public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
		WrappedViewLayout<? extends MatrixImageView> ret = super.createHeroView();
		// The cast throws ClassCastException if the wrapped hero view is not an ImageView.
		ImageBindings.setImage((ImageView) ret.getWrappedView(), background, null, 2);
		return ret;
	}

	@Override
	public View newSecondaryView() {
		// Each call builds a new toolbar through the override above, so returned views are not
		// shared between calls.
		return createToolbarView();
	}

	@Override
	public View newPrimaryView() {
		// Like newSecondaryView, each call builds a new hero view with the background bound.
		return createHeroView();
	}

	@Override
	public View createView() {
		final int mediumPadding = Dimens.mediumPadding;
		PaddedScrollView ret = new PaddedScrollView(getHostContext());
		ret.setApplyDefaultBehaviorInLayoutManager(true);
		//Also add extra padding on the bottom
		MutableField paddingBottom = ret.getPaddingHandler().paddingBottom();
		DesignApplication designApplication = DesignApplication.instance;
		// Fails with NotInitializedException when the DesignApplication singleton is absent,
		// before any content is built.
		if (designApplication == null) {
			throw new NotInitializedException(DesignApplication.class);
		}
		paddingBottom.setValue(designApplication.largePadding);

		// Single vertical column that holds all content, with medium padding on all four sides;
		// every later section is appended to it in order.
		LinearLayout b = new LinearLayout(getHostContext());
		b.setPadding(mediumPadding, mediumPadding, mediumPadding, mediumPadding);
		b.setOrientation(LinearLayout.VERTICAL);
		ViewUtils.setupView(b);
		ret.addView(b);

		{
			TextView tv = new TextView(getHostContext(), null, android.R.attr.textAppearanceLarge);
			ViewStyles.applyTextStyle(tv, null, 2);
			tv.setText(StringResources2.everyfad_tips_and_gifts);
			b.addView(tv);
		}

		{
			TextView tv = new TextView(getHostContext());
			ViewStyles.applyTextAppearance(tv, null, 2);
			tv.setText(StringResources2.everyfad_tips_and_gifts_description);
			b.addView(tv);
		}

		{
			final LinearLayout b2 = new LinearLayout(getHostContext());
			b2.setOrientation(LinearLayout.VERTICAL);

			// The premium section has its own container b2 so that one visibility binding covers
			// it. The unlock row passes 0 as its description, which addItemRow turns into an empty
			// string.
			addTitleAndDescription(b2, StringResources2.premium_become_premium,
					StringResources2.everyfad_tips_and_gifts_premium_description);
			addItemRowFromResource(b2, StringResources2.premium_become_premium, 0, new UnlockAppAction(this), true);

			ViewBindingsKt.setVisible(b2, FlowKt.eq(PremiumStatus.lookup.observe(), PremiumStatus.OK));
			b.addView(b2);
		}

		addTitleAndDescription(b, StringResources2.everyfad_tips_and_gifts_amazon_wishlist_title,
				StringResources2.everyfad_tips_and_gifts_amazon_wishlist_description);
		// Both wishlist rows are vertical, with the button above its description, and they differ
		// only in the index given to WishlistLinkOpener.
		addItemRowFromResource(b, StringResources2.everyfad_tips_and_gifts_amazon_wishlist_daily_items,
				StringResources2.everyfad_tips_and_gifts_amazon_wishlist_daily_items_descriptions,
				new WishlistLinkOpener(0, this), false);
		addItemRowFromResource(b, StringResources2.everyfad_tips_and_gifts_amazon_wishlist_server_components,
				StringResources2.everyfad_tips_and_gifts_amazon_wishlist_server_components_descriptions,
				new WishlistLinkOpener(1, this), false);

		addTitleAndDescription(b, StringResources2.everyfad_tips_and_gifts_tip_title, StringResources2.everyfad_tips_and_gifts_tip_description);
		{
			// Collects every TipTier id, in declaration order, for the SKU query.
			ArrayList<String> ids = new ArrayList<>();
			for (TipTier tier : TipTier.values()) {
				ids.add(tier.id);
			}
			PremiumApplication premiumApplication = PremiumApplication.instance;
			if (premiumApplication == null) {
				throw new NotInitializedException(PremiumApplication.class);
			}
			// The query goes to whenBillingReady with a no-op as the second action; the tier rows
			// are added right after this call.
			premiumApplication.whenBillingReady(new QueryInAppSkus(ids), NoOpAction.INSTANCE);

			for (TipTier tier : TipTier.values()) {
				// One horizontal row per tier: the button text is the tier's price field mapped
				// through PriceOrDefault(tier), the description is the tier's title resource, and
				// a click runs PurchaseTipAction for that tier.
				addItemRow(b,
						tier.price.map(new PriceOrDefault(tier)),
						tier.titleResId,
						new PurchaseTipAction(this, tier), true);
			}
		}

		return ret;
	}

	/**
	 * Adds an <u>item row</u>, that is, a "button" with a description next to it.
	 *
	 * @param parent The parent to which add this view
	 * @param text   The button's text
	 * @param r      The description resource id
	 * @param action The button's action, may be null
	 */
	public final void addItemRow(ViewGroup parent,
	                             Field2<? extends CharSequence> text,
	                             int r,
	                             Function0<Unit> action,
	                             boolean horizontal) {
		// A description resource of 0 gives an empty field instead of calling getString(0), which
		// would throw Resources.NotFoundException; the premium unlock row relies on this.
		final Field2<? extends CharSequence> desc = ParcelUtil.findOrCreateField(r == 0 ? "" : getHostContext().getString(r));

		final int miniPadding = Dimens.miniPadding;
		final int mediumPadding = Dimens.mediumPadding;
		LinearLayout b = new LinearLayout(getHostContext());
		b.setGravity(Gravity.CENTER_VERTICAL);
		b.setPadding(0, miniPadding, 0, miniPadding);
		// When horizontal, the description sits to the right of the button; otherwise it sits
		// below it.
		b.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

		//Create button: build the view with the factory, then apply its initializer
		ViewFactory<?> buttonCreator = ViewFactories.materialButton(ViewFactoryKt.fromContext(getHostContext()));
		ViewFactoryProvider buttonFactory = buttonCreator.viewCreator;
		// The factory's creator makes the view from the provider's context, then the provider's
		// action initializes it. The cast to ItemView throws ClassCastException if the factory
		// makes another type.
		View buttonView = (View) buttonCreator.creator.invoke(buttonFactory.context);
		buttonFactory.action.invoke(buttonView);
		ItemView button = (ItemView) buttonView;
		ItemView.applyStyle(button, false, 1, null);
		// With a null action the button gets no click listener.
		if (action != null) {
			button.setOnClickListener(new ActionClickListener(action));
		}

		// The text is a field rather than a fixed string, which lets the tip rows pass a mapped
		// price field.
		ViewBindingsKt.setText(button.getTextView(), text);

		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
		b.addView(button, -2, -2);

		//Create description
		ViewFactory<?> textCreator = new ViewFactoryProvider(getHostContext(), NoOpViewAction.INSTANCE).textView();
		ViewFactoryProvider textFactory = textCreator.viewCreator;
		// The description view is made the same way as the button, but from a plain text view
		// factory with NoOpViewAction.
		View textView = (View) textCreator.creator.invoke(textFactory.context);
		textFactory.action.invoke(textView);
		TextView tv = (TextView) textView;
		ViewStyles.applyTextAppearance(tv, null, 2);
		ViewBindingsKt.setText(tv, desc);
		// The start margin sets the description apart from the button in either orientation.
		ViewUtils.setStartMargin(tv, mediumPadding);

		b.addView(tv, -2, -2);

		// The row is added to the parent only after both children are in place.
		parent.addView(b);
	}

	public final void addTitleAndDescription(ViewGroup parent,
	                                         int titleRes,
	                                         int descriptionRes) {
		final int mediumPadding = Dimens.mediumPadding;

		{
			TextView tv = new TextView(getHostContext(), null, android.R.attr.textAppearanceMedium);
			// The top margin separates each section title from the content above it.
			ViewUtils.setTopMargin(tv, mediumPadding);
			ViewStyles.applyTextStyle(tv, null, 2);
			tv.setText(titleRes);
			parent.addView(tv);
		}

		// A description resource of 0 adds the title alone.
		if (descriptionRes != 0) {
			TextView tv = new TextView(getHostContext());
			ViewStyles.applyTextAppearance(tv, null, 2);
			tv.setText(descriptionRes);
			parent.addView(tv);
		}
	}

	/**
	 * Same method as above, but accepts the title string resource instead
	 */
	public final void addItemRowFromResource(ViewGroup parent,
	                                         int titleRes,
	                                         int descriptionRes,
	                                         Function0<Unit> action,
	                                         boolean horizontal) {
		// Same zero check as for addItemRow's description: a titleRes of 0 gives empty button
		// text.
		Field2<? extends CharSequence> text = ParcelUtil.findOrCreateField(titleRes == 0 ? "" : getHostContext().getString(titleRes));
		addItemRow(parent, text, descriptionRes, action, horizontal);
	}
}
