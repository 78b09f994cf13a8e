/*
 * Describes the related apps, each with a package name, drawable and string resources, an ARGB
 * colour and a service, and opens them from this app. openInStore shows an app's store listing.
 * Launcher.openMovie and openShow pass a movie or show to the movies or series entry's package
 * when it is installed, and return false when nothing was started. currentApp and otherApps are
 * lazy values filled by CurrentAppLookup and OtherAppsLookup, both keyed on the running
 * application's package name.
 */
package app.ui.explore;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.syvorix.android.everyfad.screen.simpleScreens.SimpleMovieStackItem;
import com.syvorix.android.everyfad.screen.simpleScreens.SimpleShowStackItem;
import com.syvorix.android.femaentities.entities.EveryfadService;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Show;

import app.base2.BaseApplication;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.theme.DesignApplication;
import app.ui.util.BrowserLaunchException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtils;

public enum RelatedApp {
	SERIESFAD(
			"fema.serietv2",
			DrawableIds.seriesfad_tv_black_rotated_32dp,
			DrawableIds.seriesfad_200dp,
			StringResources2.everyfad_apps_seriesfad_name,
			StringResources2.everyfad_apps_seriesfad_tagline,
			StringResources2.everyfad_drawer_tv_series,
			0xFFB71C1C,
			EveryfadService.StaticEveryfadService.SERIESFAD),
	MOVIESFAD(
			"fema.moviesfad",
			DrawableIds.moviesfad_ciak_black_rotated_32dp,
			DrawableIds.moviesfad_200dp,
			StringResources2.everyfad_apps_moviesfad_name,
			StringResources2.everyfad_apps_moviesfad_tagline,
			StringResources2.everyfad_drawer_movies,
			0xFF00796B,
			EveryfadService.StaticEveryfadService.MOVIESFAD);

	/**
	 * The one Launcher holding the static operations. isRelatedApp also delegates to it.
	 */
	public static final Launcher Companion = new Launcher();
	/** Another name callers read the Launcher by. */
	public static final Launcher launcher = Companion;
	/**
	 * The first read runs CurrentAppLookup and keeps its result. The lookup's
	 * IllegalStateException reaches every getCurrent caller.
	 */
	public static final Lazy currentApp = LazyKt.lazy(CurrentAppLookup.INSTANCE);
	/**
	 * Built from getCurrent, so it fails in the same cases.
	 */
	public static final Lazy otherApps = LazyKt.lazy(OtherAppsLookup.INSTANCE);

	/**
	 * Compared with the running application's package name and looked up in the package manager.
	 * Two constants with the same value would make CurrentAppLookup throw.
	 */
	public final String packageName;
	public final int imageResId;
	public final int nameResId;
	public final int taglineResId;
	public final int colorValue;
	public final EveryfadService.StaticEveryfadService service;
	/** The small glyph of the app, for rows and menus. */
	public final int icon;
	/** The app's large logo (the same image as imageResId). */
	public final int logo;
	/** The app's ARGB colour (colorValue). */
	public final int color;

	public final String getName() {
		return ViewUtils.getString(nameResId);
	}

	/**
	 * Tries a market: URI first. Only when that start throws ActivityNotFoundException does it
	 * open the store web page through ViewUtils.openUrl, which may throw BrowserLaunchException.
	 */
	public final void openInStore() throws BrowserLaunchException {
		BaseApplication application = BaseApplication.getInstance();
		String packageName = this.packageName;
		try {
			Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
			ViewUtils.startActivity(application, intent2, true);
		} catch (ActivityNotFoundException ignored) {
			ViewUtils.openUrl(application, "https://play.google.com/store/apps/details?id=" + packageName);
		}
	}

	RelatedApp(String packageName, int logoResId, int imageResId, int nameResId, int taglineResId, int drawerTitleResId, int colorValue, EveryfadService.StaticEveryfadService service) {
		this.packageName = packageName;
		this.imageResId = imageResId;
		this.nameResId = nameResId;
		this.taglineResId = taglineResId;
		this.colorValue = colorValue;
		this.service = service;
		this.icon = logoResId;
		this.logo = imageResId;
		this.color = colorValue;
	}

	public final String getNameStr() {
		return getName();
	}

	/**
	 * Opens the movie in MoviesFad when it is installed (Launcher.openMovie); true when it was
	 * opened there, so the caller opens no screen of its own.
	 */
	public static boolean isRelatedApp(Movie movie) {
		return Companion.openMovie(movie);
	}

	public static final class Launcher {
		/**
		 * Throws IllegalStateException when the running package matches no constant or more than
		 * one.
		 */
		public final RelatedApp getCurrent() {
			return (RelatedApp) currentApp.getValue();
		}

		/** Other names callers use for getCurrent(). */
		public final RelatedApp current() {
			return getCurrent();
		}

		public final RelatedApp getCurrentApp() {
			return getCurrent();
		}

		public final RelatedApp getInstance() {
			return getCurrent();
		}

		public final RelatedApp get() {
			return getCurrent();
		}

		/**
		 * Opens the show in SeriesFad when it can (openShow); true when it was opened there, so
		 * the caller opens no screen of its own.
		 */
		public final boolean isSameShow(Show show, Long id) {
			return openShow(show, id);
		}

		/**
		 * Returns false and starts nothing when the movies entry's package is not installed.
		 * Otherwise it starts that package's main activity with extras naming the movie stack item
		 * and the movie's argument bundle, and returns true.
		 */
		public final boolean openMovie(Movie movie) {
			Intrinsics.checkNotNullParameter(movie, "movie");
			RelatedApp moviesApp = MOVIESFAD;
			boolean installed = false;
			try {
				Application application = BaseApplication.getInstance();
				Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
				// Used only as an install check: NameNotFoundException leaves installed false.
				application.getPackageManager().getApplicationInfo(moviesApp.packageName, 0);
				installed = true;
			} catch (PackageManager.NameNotFoundException ignored) {
			}
			if (installed) {
				Application application = BaseApplication.getInstance();
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.addFlags(268435456);
				// The explicit component sends the intent to that package's main activity alone.
				intent.setComponent(new ComponentName(MOVIESFAD.packageName, "com.syvorix.android.moviesfad.MainActivity"));
				// Checked before the bundle is built, so a missing DesignApplication throws before
				// any activity starts.
				DesignApplication designApplication = DesignApplication.instance;
				if (designApplication == null) {
					throw new BaseApplication.MissingApplicationException(DesignApplication.class);
				}
				SimpleMovieStackItem.MovieArgsBuilder builder = SimpleMovieStackItem.MOVIE_ARGS_BUILDER;
				Intrinsics.checkNotNullParameter(movie, "movie");
				Bundle bundle = builder.createArgs(movie);
				Intrinsics.checkParameterIsNotNull(intent, "intent");
				Intrinsics.checkParameterIsNotNull("com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem", "stackItemClassName");
				designApplication.putExtras(intent, "com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem", bundle, 0, null, null);
				application.startActivity(intent);
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Picks the target by the installed version code. Version 260 or above opens the show
		 * stack item through the main activity. A lower version opens the legacy activity only
		 * when id is non-null, e.g. version 250 with a null id returns false. A missing package
		 * also returns false.
		 */
		public final boolean openShow(Show show, Long id) {
			Intrinsics.checkNotNullParameter(show, "show");
			RelatedApp seriesApp = SERIESFAD;
			Integer versionCode = null;
			try {
				Application application = BaseApplication.getInstance();
				Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
				// versionCode stays null when the package is missing, which tells not-installed
				// apart from an old version.
				versionCode = application.getPackageManager().getPackageInfo(seriesApp.packageName, 0).versionCode;
			} catch (PackageManager.NameNotFoundException ignored) {
			}
			if (versionCode != null) {
				if (versionCode >= 260) {
					Application application = BaseApplication.getInstance();
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.addFlags(268435456);
					intent.setComponent(new ComponentName(SERIESFAD.packageName, "com.syvorix.android.seriesfad.MainActivity"));
					DesignApplication designApplication = DesignApplication.instance;
					if (designApplication == null) {
						throw new BaseApplication.MissingApplicationException(DesignApplication.class);
					}
					// The stack item is given by class name in the extras, with the show's bundle
					// from SHOW_ARGS_BUILDER as its arguments.
					Bundle bundle = SimpleShowStackItem.SHOW_ARGS_BUILDER.buildBundle(show);
					Intrinsics.checkParameterIsNotNull(intent, "intent");
					Intrinsics.checkParameterIsNotNull("com.syvorix.android.seriesfad.screen.show.ShowStackItem", "stackItemClassName");
					designApplication.putExtras(intent, "com.syvorix.android.seriesfad.screen.show.ShowStackItem", bundle, 0, null, null);
					application.startActivity(intent);
					return true;
				} else if (id != null) {
					// Older versions of the app only understand the legacy activity with a numeric id
					Application application = BaseApplication.getInstance();
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.addFlags(268435456);
					intent.setComponent(new ComponentName("fema.serietv2", "fema.serietv2.ActivitySerieTV"));
					intent.putExtra("id", id.longValue());
					application.startActivity(intent);
					return true;
				}
			}
			return false;
		}
	}
}
