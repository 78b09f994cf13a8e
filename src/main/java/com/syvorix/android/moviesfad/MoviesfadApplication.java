/*
 * Sets up process-wide behaviour through AppSetup's factory hooks. It adds a movie repository and
 * an ads module to the registered modules. It builds the account sign-in configuration, the design
 * application hosted by MainActivity with two theme styles, the premium provider with its product
 * key, and the set of sync types. It also supplies the notification icons and a default
 * WorkManager configuration. MultiDex is installed once the base context is attached.
 */
package com.syvorix.android.moviesfad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import androidx.multidex.MultiDex;

import com.syvorix.android.moviesfad.settings.SettingsActivity;

import fema.moviesfad.R;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import app.account.AccountManager;
import app.account.AccountSignInConfig;
import app.account.UserAccount;
import app.external.ExternalAccountKind;
import app.core.AppSetup;
import app.core.UserDefaults;
import app.ads.banner.AdsApplication;
import app.ui.card.ImportTutorialView;
import app.sync.SyncStatusView;
import app.sync.SyncApplication.SyncType;
import app.movie.util.MovieEntityRepository;
import app.premium.PremiumApplication;
import app.ui.theme.DesignApplication;
import app.base2.ApplicationModule;
import app.base2.BaseApplication;

public final class MoviesfadApplication extends AppSetup implements androidx.work.Configuration.Provider {

	/**
	 * Settings screen class exposed to the shared setup code. The constructor fixes it to
	 * SettingsActivity.
	 */
	public final Class<SettingsActivity> settingsActivityClass;

	public MoviesfadApplication() {
		this.settingsActivityClass = SettingsActivity.class;
	}

	/**
	 * The small icon of the app's notifications: the plain black clapperboard.
	 */
	public int getNotificationIcon() {
		return R.drawable.moviesfad_ciak_black_rotated_32dp;
	}

	/**
	 * The large icon of the app's notifications: the app's logo.
	 */
	public Bitmap getNotificationLargeIcon(Context context) {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.moviesfad_200dp);
	}

    @Override
    public void registerInterfaces(List<ApplicationModule> interfaces) {
		// super runs first, so the base modules come before the repository and ads modules in the
		// list.
		super.registerInterfaces(interfaces);
		interfaces.add(new MovieEntityRepository(this));
		interfaces.add(new AdsApplication(this));
    }

	/**
	 * WorkManager's configuration (PeriodicSyncer), for when WorkManager starts on first use
	 * rather than through its start provider.
	 */
	@Override
	public androidx.work.Configuration getWorkManagerConfiguration() {
		// A builder with no options set, so WorkManager runs with its default settings.
		return new androidx.work.Configuration.Builder().build();
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Called after super.attachBaseContext, because MultiDex needs the attached base context
		// to load its secondary dex files.
		MultiDex.install(this);
	}

	@Override
	public AccountSignInConfig.Builder createAdRequestBuilder(UserDefaults localUserDataManager) {
		AccountSignInConfig.Builder builder = new AccountSignInConfig.Builder("everyfad", "moviesfad_android");
		builder.withUserDataManager(localUserDataManager);
		// Trakt is the only external account kind added here.
		builder.includeExternalAccountTypes(ExternalAccountKind.TRAKTTV.getKey());
		// Extra views for a user: sync status for non-local accounts, then the import tutorial
		builder.withAdditionalUserViews((ctx, u) -> {
			// Holds two slots. The sync status view goes in only when the account is found and is
			// not local. listOfNotNull drops the empty slot, so a local or unknown account gets a
			// one-element list holding only the import tutorial.
			LinearLayout[] layouts = new LinearLayout[2];
			AccountManager manager = AccountManager.instance;
			if(manager == null) {
				throw new BaseApplication.MissingApplicationException(AccountManager.class);
			} else {
				UserAccount account = manager.findUser(u.getUid());
				layouts[0] = account != null && !account.isLocal() ? new SyncStatusView(ctx, u) : null;
				layouts[1] = new ImportTutorialView(ctx);
				return CollectionsKt.listOfNotNull(layouts);
			}
		});
		return builder;
	}

	@Override
	public DesignApplication createLayoutStack() {
		// MainActivity is passed as the host activity, together with two theme style resources.
		return new DesignApplication(this, MainActivity.class, R.style.com_syvorix_android_design_dark_MovieTheme, R.style.com_syvorix_android_design_MovieTheme);
	}

	@Override
	public PremiumApplication createSyncProvider() {
		return new PremiumApplication(this, "com.syvorix.moviesfad.premium");
	}

    @Override
    public Set<SyncType> createAdSlots() {
		// A single sync type, MOVIESFAD.
		return SetsKt.setOf(SyncType.MOVIESFAD);
    }
    
}
