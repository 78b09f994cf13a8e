/*
 * Shows a section of colored buttons, one per external link, each driven by an Observable value. A
 * bind method pairs an Observable with a Renderer through register, which stores the pair in
 * renderers, subscribes this object to the observable's flow and schedules a first refreshView.
 * When a flow changes, onChanged finds the matching observable and schedules another refreshView,
 * which asks the renderer for a view, swaps it into the FlowLayout and keeps the views map and the
 * section's visibility in step. A button click logs an analytics event through trackLinkOpened and
 * opens a URL built from the value captured at render time. clear undoes every registration and
 * empties the layout.
 */
package app.ui.explore;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.WikipediaArticleGroup;

import app.core.AnalyticsApplication;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.WorkContext;
import app.dataflow.Field2;
import f.a.c.observer.ChangeListener;
import app.entity.Entity;
import app.menu.icons.AttributeLoader;
import app.ui.binding.ImageBindings;
import app.ui.binding.ViewFactories;
import app.ui.card2.ItemView;
import app.ui.util.Dimens;
import app.ui.widget.InfoSectionBase;
import app.ui.widget2.FlowLayout;
import app.util.CommonHelpers;
import app.base2.BaseApplication.NotInitializedException;
import app.view.main.MainThread;
import app.ui.util.SpannableFormatter;
import ui.view.factory.ViewFactoryKt;
import view.binding.ViewBindingsKt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

public class ExternalLinksView extends InfoSectionBase.Section<FlowLayout> implements ChangeListener {
	/**
	 * Maps each registered observable to the renderer that turns its value into a button; every
	 * read and write in this class locks on the map itself, and onChanged copies the keys under
	 * that lock before iterating.
	 */
	public final Map<Observable, Renderer> renderers = new HashMap<>();
	/**
	 * Holds the button currently shown for each observable, so the next refresh can hand it back
	 * to the renderer for reuse; refreshView updates it after each render and clear empties it.
	 */
	public final Map<Observable, View> views = new HashMap<>();
	/**
	 * Read by trackLinkOpened to add content_type and content to each event; when null the event
	 * carries only the destination.
	 */
	public Entity entity;
	/** The context the official website button is obtained in. */
	public final Context context;

	/**
	 * Selects the path in openImdb: PERSON uses the name path, while MOVIE, SHOW and EPISODE all
	 * share the title path.
	 */
	public enum ImdbIdType {
		PERSON, MOVIE, SHOW, EPISODE
	}

	/**
	 * Selects the series or episode path in openTvdb.
	 */
	public enum TvdbIdType {
		SHOW, EPISODE
	}

	/**
	 * Selects the shows or movies path in openTrakt.
	 */
	public enum TraktIdType {
		MOVIE, SHOW
	}

	/**
	 * Selects the path in openTmdb; EPISODE has no path there, so clicking a button bound with it
	 * throws IllegalStateException.
	 */
	public enum TmdbIdType {
		PERSON, MOVIE, GENRE, SHOW, EPISODE, COLLECTION, COMPANY, NETWORK
	}

	public ExternalLinksView(Context context) {
		// Uses the default external-links header icon and title, with spaces inserted between
		// sections.
		this(context, DrawableIds.website_black_24dp, true, StringResources2.everyfad_common_external_links);
	}

	public ExternalLinksView(Context context, int headerIcon, boolean insertSpacesBetweenSections,
							 int headerTitle) {
		// The layout comes from a static helper because constructor arguments to super cannot use
		// instance members.
		super(false, flowLayoutFor(context), headerIcon, insertSpacesBetweenSections, headerTitle);
		this.context = context;
	}

	private static FlowLayout flowLayoutFor(Context context) {
		final FlowLayout flowLayout = new FlowLayout(context);
		// Buttons get the DP4 margin and rows are arranged with the layout's balanced algorithm.
		flowLayout.setMargin(Dimens.DP4);
		flowLayout.setFlowAlgorithm(FlowLayout.BALANCED_ALGORITHM);
		return flowLayout;
	}

	public void bindOfficialWebsite(Observable<String> value) {
		// The method reference becomes the renderer; register calls it with the observable and the
		// previously shown view.
		register(value, this::createOfficialWebsiteView);
	}

	public void bindFacebook(Observable<String> facebook) {
		register(facebook, this::createFacebookView);
	}

	public void bindTwitter(Observable<String> twitter) {
		register(twitter, this::createTwitterView);
	}

	public void bindImdb(Observable<String> imdb, ImdbIdType imdbIdType) {
		// The lambda fixes imdbIdType so the three-argument creator fits the two-argument Renderer
		// shape.
		register(imdb, (value, view) -> createImdbView(imdbIdType, value, view));
	}

	public void bindInstagram(Observable<String> instagram) {
		register(instagram, this::createInstagramView);
	}

	public void bindTmdb(Observable<Long> tmdb, TmdbIdType tmdbIdType) {
		// Same adaptation as bindImdb: tmdbIdType is captured and reused on every render and
		// click.
		register(tmdb, (value, view) -> createTmdbView(tmdbIdType, value, view));
	}

	public void bindTrakt(Observable<? extends Long> trakt, TraktIdType traktIdType) {
		// The wildcard lets callers bind an Observable of Long or a subtype; createTraktView reads
		// the value as Long.
		register(trakt, (value, view) -> createTraktView(traktIdType, value, view));
	}

	public void bindEntity(Observable<TaggedData<Entity>> entity) {
		// flatMap turns each tagged entity into the entity itself for admins and null otherwise,
		// so createAdminView shows the button only to admins.
		register(entity.flatMap(ExternalLinksView::entityIfAdmin), this::createAdminView);
	}

	public static Observable<Entity> entityIfAdmin(WorkContext ctx, TaggedData<Entity> it) {
		final User user = it.user;
		// The tagged user is asked whether it is an admin, and that answer is mapped into the
		// entity or null.
		return user.isAdmin(user).mapTo((context, isAdmin) -> adminEntity(it, context, isAdmin));
	}

	public static Entity adminEntity(TaggedData<Entity> it, WorkContext ctx, Boolean isAdmin) {
		// Example: isAdmin true yields it.data; false yields null, which createAdminView treats as
		// no button.
		return isAdmin ? it.data : null;
	}

	public void clear() {
		// Listeners are detached before the map is emptied, because afterwards the observables
		// needed to reach their flows are gone; detached flows no longer call onChanged.
		synchronized (renderers) {
			for (Observable observable : renderers.keySet()) {
				observable.asFlow().listenerSet().remove(this);
			}
			renderers.clear();
		}
		views.clear();
		// Buttons are removed directly rather than through renderers, then updateVisibility hides
		// the now empty section.
		getContentView().removeAllViews();
		updateVisibility();
	}

	public final void updateVisibility() {
		// The section is visible exactly when the layout holds at least one child, so if every
		// renderer returns null the section hides.
		visible.setValue(getContentView().getChildCount() > 0);
	}

	public final void refreshView(Observable observable) {
		final Renderer renderer;
		synchronized (renderers) {
			// Only the lookup holds the lock; rendering and layout changes run after it is
			// released.
			renderer = renderers.get(observable);
		}
		// A refresh scheduled before clear ran finds no renderer and does nothing.
		if (renderer != null) {
			final View toRemove = views.get(observable);
			// The renderer gets the previous view, or null the first time, and may return it
			// again, a new view, or null to show nothing.
			final View newView = renderer.render(observable, toRemove);
			// Example: a Twitter handle "a" is shown and changes to "": the renderer returns null,
			// so the old button is removed, nothing is added, the entry is dropped and the section
			// hides if that was its only child.
			if (toRemove != null && toRemove != newView) {
				getContentView().removeView(toRemove);
			}
			// A reused view is already a child, so adding it again is skipped.
			if (newView != null && newView != toRemove) {
				getContentView().addView(newView);
			}
			// The map keeps the view shown now, so a null result drops the old entry.
			if (newView != null) {
				views.put(observable, newView);
			} else {
				views.remove(observable);
			}
			updateVisibility();
		}
	}

	@Override
	public void onChanged(Field2 field, Object value) {
		final HashSet<Observable> set;
		synchronized (renderers) {
			// The keys are copied under the lock so the loop never iterates the live map while
			// register or clear changes it.
			set = new HashSet<>(renderers.keySet());
		}
		for (Observable observable : set) {
			// Observables are matched by the identity of their flow; the break means only the
			// first observable sharing a flow is refreshed.
			if (observable.asFlow() == field) {
				// The refresh goes through MainThread.runWhenViewReady with the content view
				// instead of running inline in the listener.
				MainThread.runWhenViewReady(getContentView(), true, () -> refreshView(observable));
				break;
			}
		}
	}

	/**
	 * Registering an observable that is already present replaces its renderer. The first refresh
	 * is scheduled right away so a value that already exists shows without waiting for a change.
	 */
	@SuppressWarnings("unchecked")
	public <T> void register(Observable<T> observable, Renderer<T, ?> renderer) {
		synchronized (renderers) {
			renderers.put(observable, renderer);
		}
		//noinspection unchecked
		observable.asFlow().listenerSet().add(this);
		MainThread.runWhenViewReady(getContentView(), true, () -> refreshView(observable));
	}

	// Actually render the view
	public View createFacebookView(Observable<String> facebookValue, View view) {
		// Null or empty values produce no button; colors and label are set only when a new button
		// is made, while the click listener is reattached on every render so it captures the
		// latest value.
		final String facebook = facebookValue.getCurrent();
		if (facebook == null || facebook.length() == 0) return null;
		final ItemView facebookView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			facebookView = (ItemView) created;
			facebookView.setFlatStyle(false);
			CommonHelpers.setColorAndText(facebookView, (int) 4282013087L, "Facebook");
			facebookView.getTextView().setTextColor(-1);
		} else facebookView = (ItemView) view;
		facebookView.setOnClickListener(v -> openFacebook(facebook, v));
		return facebookView;
	}

	// Actually render the view
	public View createRottenTomatoesView(Observable<String> rottenTomatoesValue, View view) {
		// Same rule as the Facebook button: null or an empty string means no button.
		final String rottenTomatoes = rottenTomatoesValue.getCurrent();
		if (rottenTomatoes == null || rottenTomatoes.length() == 0) return null;
		final ItemView rottenTomatoesView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			rottenTomatoesView = (ItemView) created;
			rottenTomatoesView.setFlatStyle(false);
			CommonHelpers.setColorAndText(rottenTomatoesView, (int) 4294586890L, "Rotten Tomatoes");
			rottenTomatoesView.getTextView().setTextColor(-1);
		} else rottenTomatoesView = (ItemView) view;
		rottenTomatoesView.setOnClickListener(v -> openRottenTomatoes(rottenTomatoes, v));
		return rottenTomatoesView;
	}

	// Actually render the view
	public View createGoogleMapsView(Observable<Pair<Double, Double>> googleMapsValue, View view) {
		final Pair<Double, Double> googleMaps = googleMapsValue.getCurrent();
		// Both halves of the pair must be present; a pair with either value null shows no button.
		if (googleMaps == null || googleMaps.getFirst() == null || googleMaps.getSecond() == null) return null;
		final ItemView googleMapsView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			googleMapsView = (ItemView) created;
			googleMapsView.setFlatStyle(false);
			CommonHelpers.setColorAndText(googleMapsView, (int) 4280064343L, "Google Maps");
			// Unlike the Facebook button, the text color is applied as a color state list and the
			// label is bold.
			ViewBindingsKt.setTextColor(googleMapsView.getTextView(), CommonHelpers.colorStateListOf(-1));
			googleMapsView.getTextView().setTypeface(null, Typeface.BOLD);
		} else googleMapsView = (ItemView) view;
		googleMapsView.setOnClickListener(v -> openGoogleMaps(googleMaps, v));
		return googleMapsView;
	}

	// Actually render the view
	public View createGeoNamesView(Observable<Long> geoNamesValue, View view) {
		final Long geoNames = geoNamesValue.getCurrent();
		// Only null hides this button; any id, including 0, gets a link.
		if (geoNames == null) return null;
		final ItemView geoNamesView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			geoNamesView = (ItemView) created;
			geoNamesView.setFlatStyle(false);
			CommonHelpers.setColorAndText(geoNamesView, (int) 4281558579L, "GeoNames");
			ViewBindingsKt.setTextColor(geoNamesView.getTextView(), CommonHelpers.colorStateListOf(-1));
			geoNamesView.getTextView().setTypeface(null, Typeface.BOLD);
		} else geoNamesView = (ItemView) view;
		geoNamesView.setOnClickListener(v -> openGeoNames(geoNames, v));
		return geoNamesView;
	}

	// Actually render the view
	public View createTwitterView(Observable<String> twitterValue, View view) {
		final String twitter = twitterValue.getCurrent();
		// An empty handle counts as absent, just like null.
		if (twitter == null || twitter.length() == 0) return null;
		final ItemView twitterView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			twitterView = (ItemView) created;
			twitterView.setFlatStyle(false);
			CommonHelpers.setColorAndText(twitterView, (int) 4280132082L, "Twitter");
			ViewBindingsKt.setTextColor(twitterView.getTextView(), CommonHelpers.colorStateListOf(-1));
			twitterView.getTextView().setTypeface(null, Typeface.BOLD);
		} else twitterView = (ItemView) view;
		twitterView.setOnClickListener(v -> openTwitter(twitter, v));
		return twitterView;
	}

	// Actually render the view
	public View createImdbView(ImdbIdType imdbIdType, Observable<String> imdbValue, View view) {
		final String imdb = imdbValue.getCurrent();
		if (imdb == null || imdb.length() == 0) return null;
		final ItemView imdbView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			imdbView = (ItemView) created;
			imdbView.setFlatStyle(false);
			CommonHelpers.setColorAndText(imdbView, (int) 4293310750L, "IMDb");
			ViewBindingsKt.setTextColor(imdbView.getTextView(), CommonHelpers.colorStateListOf(-16777216));
			imdbView.getTextView().setTypeface(null, Typeface.BOLD);
		} else imdbView = (ItemView) view;
		// The click lambda captures both imdbIdType and the id read on this render, so a reused
		// button opens the latest value.
		imdbView.setOnClickListener(v -> openImdb(imdbIdType, imdb, v));
		return imdbView;
	}

	// Actually render the view
	public View createAdminView(Observable<Entity> entityValue, View view) {
		final Entity entity = entityValue.getCurrent();
		// A null entity, which entityIfAdmin yields for non-admin users, removes the button.
		if (entity == null) return null;
		final ItemView adminView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			adminView = (ItemView) created;
			adminView.setFlatStyle(false);
			CommonHelpers.setColorAndText(adminView, (int) 4282622023L, "Studio Admin");
			adminView.getTextView().setTextColor(-1);
		} else adminView = (ItemView) view;
		adminView.setOnClickListener(v -> openAdmin(entity, v));
		return adminView;
	}

	// Actually render the view
	public View createTmdbView(TmdbIdType tmdbIdType, Observable<Long> tmdbValue, View view) {
		final Long tmdb = tmdbValue.getCurrent();
		// Only null counts as absent here, whereas the TVDB and Netflix renderers also drop 0.
		if (tmdb == null) return null;
		final ItemView tmdbView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			tmdbView = (ItemView) created;
			tmdbView.setFlatStyle(false);
			CommonHelpers.setColorAndText(tmdbView, (int) 4278244211L, "The Movie Db");
			ViewBindingsKt.setTextColor(tmdbView.getTextView(), CommonHelpers.colorStateListOf(-16245724));
			tmdbView.getTextView().setTypeface(null, Typeface.BOLD);
		} else tmdbView = (ItemView) view;
		tmdbView.setOnClickListener(v -> openTmdb(tmdbIdType, tmdb, v));
		return tmdbView;
	}

	// Actually render the view
	public View createTraktView(TraktIdType traktIdType, Observable<? extends Long> traktValue, View view) {
		final Long trakt = traktValue.getCurrent();
		// Only null hides the button; the id type chosen at bind time travels with the click.
		if (trakt == null) return null;
		final ItemView traktView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			traktView = (ItemView) created;
			traktView.setFlatStyle(false);
			CommonHelpers.setColorAndText(traktView, (int) 4293729316L, "Trakt");
			traktView.getTextView().setTextColor(-16777216);
		} else traktView = (ItemView) view;
		traktView.setOnClickListener(v -> openTrakt(traktIdType, trakt, v));
		return traktView;
	}

	// Actually render the view
	public View createInstagramView(Observable<String> instagramValue, View view) {
		final String instagram = instagramValue.getCurrent();
		// Colors and label are fixed at creation; reused buttons keep them and only get a new
		// click listener.
		if (instagram == null || instagram.length() == 0) return null;
		final ItemView instagramView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			instagramView = (ItemView) created;
			instagramView.setFlatStyle(false);
			CommonHelpers.setColorAndText(instagramView, (int) 4292358016L, "Instagram");
			instagramView.getTextView().setTextColor(-1);
		} else instagramView = (ItemView) view;
		instagramView.setOnClickListener(v -> openInstagram(instagram, v));
		return instagramView;
	}

	// Actually render the view
	public View createMetacriticView(Observable<String> metacriticValue, View view) {
		final String metacritic = metacriticValue.getCurrent();
		// Null or empty means no button; the string is later appended to a fixed base on click.
		if (metacritic == null || metacritic.length() == 0) return null;
		final ItemView metacriticView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			metacriticView = (ItemView) created;
			metacriticView.setFlatStyle(false);
			CommonHelpers.setColorAndText(metacriticView, (int) 4281611316L, "Metacritic");
			metacriticView.getTextView().setTextColor(-78798);
		} else metacriticView = (ItemView) view;
		metacriticView.setOnClickListener(v -> openMetacritic(metacritic, v));
		return metacriticView;
	}

	// Actually render the view
	public View createTvdbView(TvdbIdType tvdbIdType, Observable<Long> tvdbValue, View view) {
		final Long tvdb = tvdbValue.getCurrent();
		// 0 is treated like null: an id of 0 returns null here and refreshView removes any earlier
		// button.
		if (tvdb == null || tvdb == 0) return null;
		final ItemView tvdbView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			tvdbView = (ItemView) created;
			tvdbView.setFlatStyle(false);
			CommonHelpers.setColorAndText(tvdbView, (int) 4280057406L, "TheTVDB");
			ViewBindingsKt.setTextColor(tvdbView.getTextView(), CommonHelpers.colorStateListOf(-1));
			tvdbView.getTextView().setTypeface(null, Typeface.BOLD);
		} else tvdbView = (ItemView) view;
		tvdbView.setOnClickListener(v -> openTvdb(tvdbIdType, tvdb, v));
		return tvdbView;
	}

	// Actually render the view
	public View createTelegramView(Observable<String> telegramValue, View view) {
		final String telegram = telegramValue.getCurrent();
		// Null or empty means no button; the value is appended to a fixed base on click.
		if (telegram == null || telegram.length() == 0) return null;
		final ItemView telegramView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			telegramView = (ItemView) created;
			telegramView.setFlatStyle(false);
			CommonHelpers.setColorAndText(telegramView, (int) 4280786899L, "Telegram");
			telegramView.getTextView().setTextColor(-1);
		} else telegramView = (ItemView) view;
		telegramView.setOnClickListener(v -> openTelegram(telegram, v));
		return telegramView;
	}

	// Actually render the view
	public View createRedditView(Observable<String> redditValue, View view) {
		final String reddit = redditValue.getCurrent();
		// The value is placed after the subreddit path when clicked, so it should be the subreddit
		// name only.
		if (reddit == null || reddit.length() == 0) return null;
		final ItemView redditView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			redditView = (ItemView) created;
			redditView.setFlatStyle(false);
			CommonHelpers.setColorAndText(redditView, (int) 4294919424L, "Reddit");
			redditView.getTextView().setTextColor(-1);
		} else redditView = (ItemView) view;
		redditView.setOnClickListener(v -> openReddit(reddit, v));
		return redditView;
	}

	// Actually render the view
	public View createNetflixView(Observable<Long> netflixValue, View view) {
		final Long netflix = netflixValue.getCurrent();
		// Same rule as TVDB: null or 0 means no button.
		if (netflix == null || netflix == 0) return null;
		final ItemView netflixView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			netflixView = (ItemView) created;
			netflixView.setFlatStyle(false);
			CommonHelpers.setColorAndText(netflixView, (int) 4293200148L, "Netflix");
			netflixView.getTextView().setTextColor(-1);
		} else netflixView = (ItemView) view;
		netflixView.setOnClickListener(v -> openNetflix(netflix, v));
		return netflixView;
	}

	// Actually render the view
	public View createWikipediaView(Observable<WikipediaArticleGroup> wikipediaGroup, View view) {
		final WikipediaArticleGroup group = wikipediaGroup.getCurrent();
		// Only the group must exist here; whether it has an article is settled on click.
		if (group == null) return null;
		final ItemView wikipediaView;
		if (view == null) {
			final View created = ViewFactories.materialButton(ViewFactoryKt.fromContext(getContext())).create();
			wikipediaView = (ItemView) created;
			wikipediaView.setFlatStyle(false);
			CommonHelpers.setColorAndText(wikipediaView, (int) 4282664004L, "Wikipedia");
			wikipediaView.getTextView().setTextColor(-1);
		} else wikipediaView = (ItemView) view;
		// The label is written on every render, including for reused buttons.
		wikipediaView.getTextView().setText("Wikipedia");
		// The article url may still be loading when the link is clicked, so it is awaited on click
		final Observable<String> wikipediaUrl = group.getArticle().flatMap((ctx, article) -> article == null ? ObservableExtensionsKt.empty() : article.getUrl());
		// loadInView gets the url observable, the content view, 500L and a callback that passes
		// each url it receives to openWikipedia, which ignores null.
		wikipediaView.setOnClickListener(v -> AttributeLoader.INSTANCE.loadInView(wikipediaUrl, getContentView(), 500L, url -> openWikipedia((String) url)));
		return wikipediaView;
	}

	// Actually render the view
	public View createOfficialWebsiteView(Observable<String> officialWebsiteValue, View view) {
		final String officialWebsite = officialWebsiteValue.getCurrent();
		if (officialWebsite == null || officialWebsite.length() == 0) return null;
		final ItemView officialWebsiteView;
		// Reused buttons keep their style; new ones are taken from a shared pool using the context
		// field rather than getContext().
		if (view != null) {
			officialWebsiteView = (ItemView) view;
		} else {
			officialWebsiteView = ViewFactories.materialButtonPool.obtain(context);
			ItemView.setFlatStyle$default(officialWebsiteView, false, 1, null);
		}
		// The label is bound to the observable itself, so the button shows the website value
		// instead of a fixed name.
		ImageBindings.setText(officialWebsiteView.getTextView(), officialWebsiteValue);
		officialWebsiteView.setOnClickListener(v -> openOfficialWebsite(officialWebsite, v));
		return officialWebsiteView;
	}

	/**
	 * Logs that an external link was opened, along with the shown entity if any
	 */
	public final void trackLinkOpened(String externalLink) {
		// Each open method that logs does so before opening, so without an initialized analytics
		// application the NotInitializedException stops the link from opening.
		final AnalyticsApplication application = AnalyticsApplication.instance;
		if (application == null) {
			throw new NotInitializedException(AnalyticsApplication.class);
		}
		final Entity entity = this.entity;
		// Example: a Twitter click with an entity set logs destination "twitter" plus the entity's
		// type name and latest uid; without an entity only destination is sent.
		HashMap map = CommonHelpers.map("destination", externalLink);
		if (entity != null) {
			map.put("content_type", entity.getEntityTypeName());
			map.put("content", entity.getLatestUid());
		}
		application.logEvent("external_link_opened", map);
	}

	// Important actions to open the corresponding links

	public void openFacebook(String facebook, View v) {
		trackLinkOpened("facebook");
		// The stored value is appended to a fixed base, so it must be just the path part rather
		// than a full URL.
		SpannableFormatter.openLink("https://www.facebook.com/" + facebook, v);
	}

	public void openImdb(ImdbIdType imdbIdType, String imdbId, View v) {
		trackLinkOpened("imdb");
		// PERSON opens the name path; the three title kinds share one title path.
		switch (imdbIdType) {
			case PERSON:
				SpannableFormatter.openLink("https://www.imdb.com/name/" + imdbId, v);
				break;
			case MOVIE:
			case SHOW:
			case EPISODE:
				SpannableFormatter.openLink("https://www.imdb.com/title/" + imdbId, v);
				break;
			default:
				throw new IllegalArgumentException("Unknown imdbIdType " + imdbIdType);
		}
	}

	public void openRottenTomatoes(String rottenTomatoes, View v) {
		trackLinkOpened("rottenTomatoes");
		SpannableFormatter.openLink("https://www.rottentomatoes.com/" + rottenTomatoes, v);
	}

	public void openTwitter(String twittername, View v) {
		trackLinkOpened("twitter");
		SpannableFormatter.openLink("https://twitter.com/" + twittername, v);
	}

	public void openInstagram(String instagram, View v) {
		trackLinkOpened("instagram");
		SpannableFormatter.openLink("https://www.instagram.com/" + instagram, v);
	}

	public void openMetacritic(String metacritic, View v) {
		trackLinkOpened("metacritic");
		SpannableFormatter.openLink("https://www.metacritic.com/" + metacritic, v);
	}

	public void openGeoNames(Long geoNames, View v) {
		trackLinkOpened("geoNames");
		// The numeric id is appended in decimal form by string concatenation.
		SpannableFormatter.openLink("http://www.geonames.org/" + geoNames, v);
	}


	public void openGoogleMaps(Pair<Double, Double> googleMaps, View v) {
		trackLinkOpened("googleMaps");
		// Example: a pair of 1.5 and 2.0 gives the query ll=1.5,2.0&z=5, with first before second
		// and the zoom always 5.
		SpannableFormatter.openLink(new StringBuilder()
			.append("https://maps.google.com/maps?ll=")
			.append(googleMaps.getFirst())
			.append(",")
			.append(googleMaps.getSecond())
			.append("&z=")
			.append(5)
			.toString(), v);
	}

	public void openAdmin(Entity entity, View v) {
		// Unlike the other open methods, no analytics event is logged; the link ends with the
		// entity's latest uid.
		SpannableFormatter.openLink(new StringBuilder()
			.append("http://admin.studio.example/entity/uid/")
			.append(entity.getLatestUid())
			.toString(), v);
	}

	public void openTvdb(TvdbIdType tvdbIdType, Long tvdb, View v) {
		trackLinkOpened("tvdb");
		// SHOW opens the series path and EPISODE the episode path, each followed by the numeric
		// id.
		switch (tvdbIdType) {
			case SHOW:
				SpannableFormatter.openLink("https://www.thetvdb.com/dereferrer/series/" + tvdb, v);
				break;
			case EPISODE:
				SpannableFormatter.openLink("https://www.thetvdb.com/dereferrer/episode/" + tvdb, v);
				break;
			default:
				throw new IllegalArgumentException("Unknown tvdbIdType " + tvdbIdType);
		}
	}

	public void openTrakt(TraktIdType traktIdType, Long trakt, View v) {
		// Logging happens inside each case, so the default branch throws without logging.
		switch (traktIdType) {
			case SHOW:
				trackLinkOpened("trakt");
				SpannableFormatter.openLink("https://trakt.tv/shows/" + trakt, v);
				break;
			case MOVIE:
				trackLinkOpened("trakt");
				SpannableFormatter.openLink("https://trakt.tv/movies/" + trakt, v);
				break;
			default:
				throw new IllegalStateException();
		}
	}

	public void openTmdb(TmdbIdType tmdbIdType, Long tmdb, View v) {
		trackLinkOpened("tmdb");
		// The event is logged before the switch, so the EPISODE case has already logged when it
		// throws.
		switch (tmdbIdType) {
			case PERSON:
				SpannableFormatter.openLink("https://www.themoviedb.org/person/" + tmdb, v);
				break;
			case MOVIE:
				SpannableFormatter.openLink("https://www.themoviedb.org/movie/" + tmdb, v);
				break;
			case GENRE:
				SpannableFormatter.openLink("https://www.themoviedb.org/genre/" + tmdb, v);
				break;
			case SHOW:
				SpannableFormatter.openLink("https://www.themoviedb.org/tv/" + tmdb, v);
				break;
			case EPISODE:
				throw new IllegalStateException("Tmdb episodes doesn't have a direct link");
			case COLLECTION:
				SpannableFormatter.openLink("https://www.themoviedb.org/collection/" + tmdb, v);
				break;
			case COMPANY:
				SpannableFormatter.openLink("https://www.themoviedb.org/company/" + tmdb, v);
				break;
			case NETWORK:
				SpannableFormatter.openLink("https://www.themoviedb.org/network/" + tmdb, v);
				break;
			default:
				throw new IllegalArgumentException("Unknown tmdbIdType " + tmdbIdType);
		}
	}

	public Unit openWikipedia(String url) {
		// The url arrives from loadInView's callback; null means nothing is logged or opened. No
		// clicked view is available, so the content view is passed to openLink.
		if (url != null) {
			trackLinkOpened("wikipedia");
			SpannableFormatter.openLink(url, getContentView());
		}
		// Unit.INSTANCE is returned because the callback given to loadInView expects a Unit
		// result.
		return Unit.INSTANCE;
	}

	public void openOfficialWebsite(String official, View v) {
		trackLinkOpened("officialWebsite");
		// The stored value is used as the whole link, unlike the other buttons, which prepend a
		// base.
		SpannableFormatter.openLink(official.toString(), v);
	}

	public void openTelegram(String telegram, View v) {
		trackLinkOpened("telegram");
		// The value is appended to the base as is.
		SpannableFormatter.openLink("https://t.me/" + telegram, v);
	}

	public void openReddit(String reddit, View v) {
		trackLinkOpened("reddit");
		SpannableFormatter.openLink("https://www.reddit.com/r/" + reddit, v);
	}

	public void openNetflix(Long netflix, View v) {
		trackLinkOpened("netflix");
		// A nonzero id is guaranteed here because createNetflixView returns no button for 0.
		SpannableFormatter.openLink("https://netflix.com/title/" + netflix, v);
	}

	/**
	 * Contract used by register and refreshView: render receives the observable and the view it
	 * returned last time, or null at first, and returns the view to show, which may be that same
	 * view, a new one, or null to show nothing.
	 */
	public interface Renderer<T, V extends View> {
		V render(Observable<T> observable, V view);
	}
}
