/*
 * Shows a terms-of-service screen as a stack item: a padded root holds a centered card, and the
 * card holds a content view that fetches terms for the account's configured service id and renders
 * them as HTML. The content view starts its first request from its constructor and shows a spinner
 * while its loading flag is set. When the callback arrives it renders the generic terms followed
 * by the service-specific terms, or shows an error view with retry and cancel actions. The OK and
 * cancel actions both remove the item from the stack.
 */
package com.syvorix.android.cloud.screen;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvorix.android.cloud.api.exceptions.service.InvalidServiceException;
import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;

import app.account.AccountManager;
import app.account.BackgroundSources;
import app.account.StringResources;
import app.net.tos.TosRequest;
import app.accounts.CenteredFrameLayout;
import app.accounts.StatusView;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.pager.parallax.PaddedFrameLayout;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.base2.BaseApplication;
import app.animation.reveal.CircularRevealVisibility;
import fema.io.pool.Strings;

import app.util.ViewUtils;

import kotlin.Unit;

public class TOSStackItem extends BaseStackItem {

	/**
	 * Starts this item through the application's simple start helper, passing no arguments.
	 */
	public static void open(Context context) {
		DesignApplication.getInstance().startItemSimple(context, TOSStackItem.class, null);
	}

	public TOSStackItem(StackManager stackManager) {
		super(stackManager);
	}

	@Override
	public void onInitialize(Bundle savedInstanceState) {
	}

	@Override
	public boolean isContentPersistent() {
		return false;
	}

	@Override
	public ToolbarStatusHolder createToolbarView() {
		ToolbarStatusHolder view = super.createToolbarView();
		view.getWrappedView().getToolbar().setTitle(StringResources.users_common_tos);
		return view;
	}

	@Override
	public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
		WrappedViewLayout<? extends MatrixImageView> view = super.createHeroView();
		MatrixImageView imageView = view.getWrappedView();
		ImageBindings.setImageValue(imageView, BackgroundSources.cloudBackground);
		return view;
	}

	@Override
	public View createView() {
		PaddedFrameLayout root = new PaddedFrameLayout(getHostContext());
		root.setClipToPadding(false);
		root.setClipChildren(false);
		root.setApplyDefaultBehaviorInLayoutManager(true);

		// A card in middle holds our content view
		CenteredFrameLayout cardWrapper = new CenteredFrameLayout(getHostContext());
		root.addView(cardWrapper);
		FrameLayout card = new FrameLayout(getHostContext());
		// The card's bottom padding equals the navigation bar height, read once when the view is
		// built.
		ViewUtils.setPaddingBottom(card, stack.container.getNavigationBarHeight().getValue());
		ItemBackgroundDrawable outline = ViewUtils.outline(card);
		// Only the top corners of the card outline stay rounded; both bottom corners get a zero
		// radius.
		outline.setBottomLeftRadius(0f);
		outline.setBottomRightRadius(0f);
		cardWrapper.addView(card);

		//Finally setup TOS content view
		AccountManager accountManager = AccountManager.instance;
		// Fails at once when the account manager singleton is unset, because the service id below
		// comes from its cloud settings.
		if (accountManager == null) {
			throw new BaseApplication.NotInitializedException(AccountManager.class);
		}
		String serviceIds = accountManager.cloudSettings.serviceId;
		card.addView(new TosContentView(serviceIds), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return root;
	}

	/**
	 * View container containing tos. Displayed inside middle card area of {@link TOSStackItem#createView()}
	 */
	public class TosContentView extends FrameLayout {
		/** View showing progress bar before the TOS request completes */
		public final FrameLayout progressContainer;
		/** View containing tos (both generic and fetched from serviceIds) */
		public final ScrollView scrollView;
		/** View showing TOS text */
		public final TextView termsText;
		/** Container holding progress view, tos view and tos OK button */
		public final LinearLayout contentLayout = new LinearLayout(getContext());
		/** View showing error loading tos */
		public final StatusView errorView;

		/** Whether tos are currently loading */
		public boolean loading = false;

		/** The services we're fetching tos for */
		public final String serviceIds;

		/** Error message to show for generic error */
		public final String errorMessage;

		/**
		 * Views are added in order: content column, progress area, scrolling terms, button row.
		 * The error view is added last to this frame, so it draws over the column. reload runs
		 * only after every final field is assigned, because reload and showTerms read them.
		 */
		public TosContentView(String services) {
			super(getHostContext());
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			addView(contentLayout);

			// Setup progress view
			progressContainer = new FrameLayout(getContext());
			// The progress area and the scroll view both use zero height with weight 1, so while
			// both are visible they split the free height equally. The button row keeps its
			// natural height at the bottom.
			contentLayout.addView(progressContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
			final ProgressBar progressBar = new ProgressBar(getContext());
			progressContainer.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

			// Setup main tos content view
			final int p = Dimens.DP24;
			scrollView = new ScrollView(getContext());
			contentLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
			termsText = new TextView(getContext());
			ViewStyles.applyTextStyle(termsText);
			termsText.setPadding(p, p, p, 0);
			// Makes links inside the rendered HTML respond to taps.
			termsText.setMovementMethod(new LinkMovementMethod());
			scrollView.addView(termsText);

			// Setup ok button
			LinearLayout buttonsContainer = new LinearLayout(getContext());
			buttonsContainer.setPadding(p, 0, p, 0);
			buttonsContainer.setGravity(Gravity.END);
			Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
			ViewStyles.applyTextStyle(button);
			button.setText(android.R.string.ok);
			button.setOnClickListener(v -> {
				requestRemoval();
			});
			buttonsContainer.addView(button);
			contentLayout.addView(buttonsContainer);

			// Setup error state
			this.serviceIds = services;
			errorView = new StatusView(getContext(), null);
			errorView.setStatus(StatusView.StatusLevel.ERROR);
			// Built once per view: the generic error string is formatted with an address joined by
			// '/' whose query carries the service ids.
			errorMessage = getResources().getString(StringResources.users_tos_error_generic, Strings.joinSegments('/',
					"https://users.example", "tos/get?services=" + serviceIds));
			// Retry calls reload, which does nothing while a request is already in flight.
			errorView.addTertiaryRunnable(StringResources.utils_common_retry, this::reload);
			errorView.addPrimaryRunnable(android.R.string.cancel, TOSStackItem.this::requestRemoval);
			addView(errorView);

			// Finally, do a load
			reload();
		}

		/**
		 * Returns at once while loading, so repeated retries never start overlapping requests.
		 * Otherwise it shows the spinner, hides the error view, sets the flag and sends the
		 * request. Visibility changes are animated only on API 19 and later, where
		 * TransitionManager exists.
		 */
		public final void reload() {
			if (loading)
				return;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				TransitionManager.beginDelayedTransition(this, new CircularRevealVisibility(0.5f, 0.5f));
			progressContainer.setVisibility(VISIBLE);
			errorView.setVisibility(GONE);
			loading = true;
			// The callback result is cast to TosResponse before it is handed to showTerms.
			new TosRequest(serviceIds).execute(res -> showTerms((TosRequest.TosResponse) res));
		}

		/**
		 * Clears the loading flag before anything can throw, so a later retry works whether the
		 * load succeeded or failed.
		 */
		public Unit showTerms(TosRequest.TosResponse content) {
			progressContainer.setVisibility(GONE);
			loading = false;
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
					TransitionManager.beginDelayedTransition(this);
				// The result is discarded; the call is made only so that an error it raises
				// reaches the catch blocks below.
				content.getResponse();
				// Concatenates the generic terms with the map entry keyed by this view's service
				// ids.
				String html = content.getGenericTOS() + content.getServicesTOS().get(serviceIds);
				// For an opening li or ul tag the handler appends a line break, so list entries
				// start on new lines; closing tags and other tags add nothing.
				Html.TagHandler tagHandler = (opening, tag, output, xmlReader) -> {
					if (opening) {
						if (tag.equals("li") || tag.equals("ul")) {
							output.append("\n");
						}
					}
				};
				// API 24 and later use the overload that takes FROM_HTML_MODE_LEGACY; older
				// versions use the three-argument form. Neither passes an image getter.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					termsText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, tagHandler));
				} else {
					termsText.setText(Html.fromHtml(html, null, tagHandler));
				}
				contentLayout.setVisibility(VISIBLE);
			} catch (GenericError | ConnectionError | AbortedError | UnexpectedResponseError errorMessage) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
					TransitionManager.beginDelayedTransition(this, new CircularRevealVisibility(0.5f, 0.5f));
				errorView.setVisibility(VISIBLE);
				// Example message: the generic text, a blank line, then the error's own
				// description.
				errorView.setMessageText(this.errorMessage + "\n\n" + errorMessage.toErrorString(getContext()));
			} catch (InvalidServiceException e) {
				// An invalid service is rethrown unchecked rather than shown in the error view.
				throw new IllegalStateException(e);
			}
			// Returns Unit.INSTANCE so this method fits a Kotlin callback that returns Unit.
			return Unit.INSTANCE;
		}
	}

}
