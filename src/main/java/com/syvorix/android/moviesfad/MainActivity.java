/*
 * Hosts the app's stack of screens. On creation it preloads shared view pools. The first screen
 * comes from the launching intent through DeepLinkRouter, and falls back to the home stack item.
 * Intents that arrive later are routed onto the running stack with DesignApplication.startItemOn.
 * showScreen sets the dark-theme flag, switches to the logged-in user with the given uid, then
 * opens a screen. Each step that needs AccountManager or DesignApplication throws
 * MissingApplicationException when that module's instance is null.
 */
package com.syvorix.android.moviesfad;

import android.content.Intent;
import android.os.Bundle;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import app.account.AccountManager;
import app.ui.binding.ViewFactories;
import app.core.MainScreenBase;
import app.ui.card.CertificationBadge;
import app.ui.card.EntityActionButton;
import app.ui.card.ExploreBlockView;
import app.ui.card.CardViews;
import app.ui.card.MediaCard2;
import app.ui.card.ProgressFrame;
import app.ui.card.ReleaseInfoView;
import app.badge.PersonalInfoBar;
import app.movie.detail.MovieCardView;
import app.movie.detail.MovieDetailView;
import app.ui.explore.DeepLinkRouter;
import app.ui.theme.DesignApplication;
import app.base2.BaseApplication;
import app.ui.theme.DesignActivity.StackItem;
import app.ui.stack2.StackScreen;
import app.ui.util.ViewStyles;
import app.view.pool.ViewPools;
import app.data.async.Observable;

public class MainActivity extends MainScreenBase {

	/**
	 * The current user, taken from the account manager's user data. It is assigned once, in the
	 * constructor.
	 */
	public final Observable<User> user;

	/**
	 * Construction fails if the AccountManager module is not registered, so user is never
	 * null once the activity exists.
	 */
	public MainActivity() {
		AccountManager manager = AccountManager.instance;
		if(manager == null) {
			throw new BaseApplication.MissingApplicationException(AccountManager.class);
		} else {
			user = manager.userData.user;
		}

	}

	/**
	 * Runs in a fixed order: theme flag, account switch, then screen start. If AccountManager is
	 * missing, the throw comes after the theme flag has already been written.
	 */
	public final void showScreen(boolean darkTheme, String userUid, Class<? extends StackScreen> destinationClass, Bundle args) {
		ViewStyles.getDarkThemeEnabled().getUnsafeMutable().setValue(darkTheme);
		AccountManager am = AccountManager.instance;
		if(am == null) {
			throw new BaseApplication.MissingApplicationException(AccountManager.class);
		} else {
			AccountManager accounts = AccountManager.instance;
			if(accounts == null) {
				throw new BaseApplication.MissingApplicationException(AccountManager.class);
			} else {
				// The uid is resolved to a logged-in user on the same AccountManager singleton.
				// That user is passed to switchToUser with the flags true and false before the
				// destination opens.
				am.switchToUser(accounts.getLoggedInUser(userUid), true, false);
			}
		}

		DesignApplication littleApplication = DesignApplication.instance;
		if(littleApplication == null) {
			throw new BaseApplication.MissingApplicationException(DesignApplication.class);
		} else {
			// Pushes destinationClass with args onto this activity's stack.
			DesignApplication.startItemOn(littleApplication, this, destinationClass, args, 0, null, 24);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Warm up the shared view pools for this activity
		ViewPools textPools = ViewPools.NONE;
		ViewPools.textViews.preload(this);
		ViewPools imagePools = ViewPools.NONE;
		ViewPools.imageViews.preload(this);
		ViewFactories.fixedRatioImagePool.preload(this);
		app.ui.theme.ViewFactories.imageFxFactory.preload(this);
		PersonalInfoBar.actionPool.preload(this);
		MediaCard2.Companion mediaCard2Companion = MediaCard2.companion;
		MediaCard2.pool.preload(this);
		CardViews.Companion mediaCardCompanion = CardViews.companion;
		CardViews.viewPool.preload(this);
		ReleaseInfoView.pool.preload(this);
		CertificationBadge none = CertificationBadge.NONE;
		CertificationBadge.CREATOR.preload(this);
		EntityActionButton empty = EntityActionButton.EMPTY;
		EntityActionButton.FACTORY.preload(this);
		ExploreBlockView.Companion exploreCompanion = ExploreBlockView.COMPANION;
		ExploreBlockView.fabPool.preload(this);
		ProgressFrame.Companion progressCompanion = ProgressFrame.companion;
		ProgressFrame.prefetcher.preload(this);
		MovieCardView movieCard = MovieCardView.EMPTY;
		MovieCardView.POOL.preload(this);
		MovieDetailView.Companion movieDetailCompanion = MovieDetailView.companion;
		MovieDetailView.creator.preload(this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		StackItem stackItem = DeepLinkRouter.instance.resolveIntent(intent);
		if(stackItem != null) {
			DesignApplication littleApplication = DesignApplication.instance;
			if(littleApplication == null) {
				throw new BaseApplication.MissingApplicationException(DesignApplication.class);
			} else {
				Class stackItemClass = stackItem.stackItemClass;
				DesignApplication.startItemOn(littleApplication, this, stackItemClass, stackItem.arguments, 0, null, 24);
			}
		}

	}

	@Override
	public StackItem getStartItem() {
		// Reads the intent that launched the activity. If no route matches, the home stack item is
		// built from its class alone.
		Intent intent = this.getIntent();
		StackItem stackItem = DeepLinkRouter.instance.resolveIntent(intent);
		return stackItem == null ? new StackItem(MoviesFadHomeStackItem.class) : stackItem;
	}
}
