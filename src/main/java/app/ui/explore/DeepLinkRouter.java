/*
 * Turns the data URI of an incoming intent into a screen to open, and builds share links for
 * entities. resolveIntent tries uid links on the hub host, then query-style install links on the
 * links host. If neither yields a target, it tries short-id paths on any host. Uid targets become
 * a stack item through the explore BaseApplication's toStackItem, while short ids go to the
 * website router stack item as bundle extras. entityTypePaths is the single table from entity type
 * to path name, used both to parse paths and to build share URLs. getLinkFor and shareEntity act
 * only on types listed there.
 */
package app.ui.explore;

import app.util.MapUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syvorix.android.everyfad.screen.EveryFadWebsiteRouterStackItem;
import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.MovieCertification;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.ProductionCompany;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.TvCertification;

import app.base2.BaseApplication;
import app.core.AnalyticsApplication;
import app.data.async.LoadState;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import app.entity.Attribute;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;
import app.menu.icons.AttributeLoader;
import app.menu.icons.ClickHandler;
import app.ui.theme.DesignActivity;
import app.util.CommonHelpers;

import app.util.ViewUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkRouter {

	/**
	 * Returns null for a null intent, an intent without data, or a path that fits no pattern.
	 * Every recognised link first logs an app_open_from_uri event carrying the full URI, then
	 * builds the stack item. A missing application singleton throws MissingApplicationException
	 * instead.
	 */
	public final DesignActivity.StackItem resolveIntent(Intent intent) {
		Pair<EntityTypeMetadata, String> req = null;
		Uri uri = intent != null ? intent.getData() : null;
		if (uri != null) {
			String host = uri.getHost();
			List<String> path = uri.getPathSegments();
			Pair<EntityTypeMetadata, String> inlineTarget = null;
			if (Intrinsics.areEqual("media-hub.example", host)) {
				// Certification uid links need four segments because their path name has two
				// parts, e.g. certification/tv/uid/<uid> gives the tv certification type with the
				// last segment as uid. A uid failing isValidUid leaves no target here and is
				// parsed again by the short-id branch.
				if (path.size() == 4 && Intrinsics.areEqual(path.get(0), "certification") && (Intrinsics.areEqual(path.get(1), "tv") || Intrinsics.areEqual(path.get(1), "movie")) && Intrinsics.areEqual(path.get(2), "uid") && Entity.Companion.isValidUid(path.get(3))) {
					if (Intrinsics.areEqual(path.get(1), "tv")) {
						inlineTarget = new Pair<EntityTypeMetadata, String>(TvCertification.COMPANION, path.get(3));
					} else if (Intrinsics.areEqual(path.get(1), "movie")) {
						inlineTarget = new Pair<EntityTypeMetadata, String>(MovieCertification.Metadata, path.get(3));
					} else {
						// Cannot be reached, because the condition above only admits tv or movie.
						throw new IllegalStateException();
					}
				} else if (path.size() == 3 && entityTypePaths.values().contains(path.get(0)) && Intrinsics.areEqual(path.get(1), "uid") && Entity.Companion.isValidUid(path.get(2))) {
					// The contains check and the distinct path names in entityTypePaths mean
					// exactly one entry matches, so neither exception in this search is reached.
					Set<? extends Map.Entry<? extends EntityTypeMetadata, String>> set = entityTypePaths.entrySet();
					Pair<EntityTypeMetadata, String> single = null;
					boolean found = false;
					Iterator<? extends Map.Entry<? extends EntityTypeMetadata, String>> it = set.iterator();
					while (true) {
						if (!it.hasNext()) break;
						Map.Entry<? extends EntityTypeMetadata, String> elem = it.next();
						if (Intrinsics.areEqual(elem.getValue(), path.get(0))) {
							if (found) throw new IllegalArgumentException("Collection contains more than one matching element.");
							if (!found) {
								found = true;
								single = new Pair<EntityTypeMetadata, String>(elem.getKey(), path.get(2));
							}
						}
					}
					if (!found) throw new NoSuchElementException("Collection contains no element matching the predicate.");
					inlineTarget = single;
				}
			} else if (Intrinsics.areEqual("media-links.example", host)) {
				if (path.size() == 1 && Intrinsics.areEqual(path.get(0), "install")) {
					// Install links name the type in the action parameter and carry the uid in a
					// type-specific parameter, e.g. action=openMovie with movie=<uid>. An unknown
					// or missing action leaves no target.
					String action = uri.getQueryParameter("action");
					if (action != null) {
						switch (action) {
							case "openPerson":
								inlineTarget = queryEntity(Person.Companion, uri, "person");
								break;
							case "openMovie":
								inlineTarget = queryEntity(Movie.Companion, uri, "movie");
								break;
							case "openCollection":
								inlineTarget = queryEntity(Collection.Companion, uri, "collection");
								break;
							case "openProductionCompany":
								inlineTarget = queryEntity(ProductionCompany.Companion, uri, "production_company");
								break;
							case "openCountry":
								inlineTarget = queryEntity(Country.Companion, uri, "country");
								break;
							case "openCertification":
								// Certifications also need a type parameter of tv or movie. Any
								// other value, or none, leaves no target and queryEntity is not
								// called.
								String queryParameter = uri.getQueryParameter("type");
								if (queryParameter == null) {
									inlineTarget = null;
									break;
								}
								EntityTypeMetadata entityTypeMetadata = null;
								switch (queryParameter) {
									case "tv":
										entityTypeMetadata = TvCertification.COMPANION;
										break;
									case "movie":
										entityTypeMetadata = MovieCertification.Metadata;
										break;
									default:
										inlineTarget = null;
										break;
								}
								if (entityTypeMetadata != null) {
									inlineTarget = queryEntity(entityTypeMetadata, uri, "certification");
								}
								break;
						}
					}
				}
			}
			// A target found on either host is opened directly from its uid.
			req = inlineTarget;
			if (req != null) {
				AnalyticsApplication analytics = AnalyticsApplication.instance;
				if (analytics == null) {
					throw new BaseApplication.MissingApplicationException(AnalyticsApplication.class);
				}
				analytics.logEvent("app_open_from_uri", CommonHelpers.map("source", uri.toString()));
				app.ui.explore.BaseApplication screenApplication = app.ui.explore.BaseApplication.instance;
				if (screenApplication == null) {
					throw new BaseApplication.MissingApplicationException(app.ui.explore.BaseApplication.class);
				}
				// The metadata is cast to EntityType2 so its getInstance can build the entity from
				// the uid.
				return screenApplication.toStackItem(((EntityType2<?>) req.getFirst()).getInstance(req.getSecond()));
			} else {
				// Short-id links, resolved by the website router screen
				path = uri.getPathSegments();
				inlineTarget = null;
				// Certification short ids span two segments that are rejoined with a slash, e.g.
				// certification/movie/a/b gives the movie certification type with short id a/b.
				if (path.size() == 4 && Intrinsics.areEqual(path.get(0), "certification")) {
					String superType = path.get(1);
					EntityTypeMetadata entityTypeMetadata = null;
					if (superType != null) {
						switch (superType) {
							case "tv":
								entityTypeMetadata = TvCertification.COMPANION;
								break;
							case "movie":
								entityTypeMetadata = MovieCertification.Metadata;
								break;
						}
					}
					if (entityTypeMetadata != null) {
						inlineTarget = new Pair<EntityTypeMetadata, String>(entityTypeMetadata, path.get(2) + '/' + path.get(3));
					}
				}
				if (inlineTarget == null) {
					// Other short-id links have two segments, <path>/<shortId>, e.g. show/abc
					// gives the Show type with short id abc. The same single-match search as the
					// uid branch applies.
					if (path.size() == 2 && entityTypePaths.values().contains(path.get(0))) {
						Set<? extends Map.Entry<? extends EntityTypeMetadata, String>> set = entityTypePaths.entrySet();
						Pair<EntityTypeMetadata, String> single = null;
						boolean found = false;
						Iterator<? extends Map.Entry<? extends EntityTypeMetadata, String>> it = set.iterator();
						while (true) {
							if (!it.hasNext()) break;
							Map.Entry<? extends EntityTypeMetadata, String> elem = it.next();
							if (Intrinsics.areEqual(elem.getValue(), path.get(0))) {
								if (found) throw new IllegalArgumentException("Collection contains more than one matching element.");
								if (!found) {
									found = true;
									single = new Pair<EntityTypeMetadata, String>(elem.getKey(), path.get(1));
								}
							}
						}
						if (!found) throw new NoSuchElementException("Collection contains no element matching the predicate.");
						inlineTarget = single;
					}
				}
				// No pattern matched, so nothing is logged and null is returned.
				if (inlineTarget == null) return null;
				AnalyticsApplication analytics = AnalyticsApplication.instance;
				if (analytics == null) {
					throw new BaseApplication.MissingApplicationException(AnalyticsApplication.class);
				}
				analytics.logEvent("app_open_from_uri", CommonHelpers.map("source", uri.toString()));
				EntityType2 type = (EntityType2) inlineTarget.getFirst();
				String shortId = inlineTarget.getSecond();
				Intrinsics.checkNotNullParameter(type, "entityType");
				Intrinsics.checkNotNullParameter(shortId, "shortId");
				// The short id is not resolved here: the type's uid and the short id travel as
				// extras to the website router stack item.
				Bundle bundle = new Bundle();
				bundle.putString("EXTRA_ENTITY_TYPE", type.getEntityTypeUid());
				bundle.putString("EXTRA_SHORT_ID", shortId);
				return new DesignActivity.StackItem(EveryFadWebsiteRouterStackItem.class, bundle);
			}
		}
		return null;
	}

	/**
	 * Returns a pair of the type and the named query parameter, or null when the parameter is
	 * missing or fails isValidUid.
	 */
	public final Pair<EntityTypeMetadata, String> queryEntity(EntityTypeMetadata entityType, Uri uri, String parameterName) {
		String shortId = uri.getQueryParameter(parameterName);
		return (shortId != null && Entity.Companion.isValidUid(shortId) ?
				new Pair<EntityTypeMetadata, String>(entityType, shortId) :
				null);
	}

	private DeepLinkRouter() {
	}

	public static final DeepLinkRouter instance = new DeepLinkRouter();
	/**
	 * Share URLs built from this table match patterns in resolveIntent. For example, a movie
	 * shared with short id s gives <hub>/movie/s for the two-segment branch. A certification's
	 * path name certification/movie plus a short id a/b gives the four-segment form.
	 */
	public static final Map<? extends EntityTypeMetadata, String> entityTypePaths = (Map) MapsKt.mapOf(new Pair<>((EntityTypeMetadata) Show.Companion, "show"), new Pair<>((EntityTypeMetadata) Movie.Companion, "movie"), new Pair<>((EntityTypeMetadata) Person.Companion, "person"), new Pair<>((EntityTypeMetadata) Collection.Companion, "collection"), new Pair<>((EntityTypeMetadata) ProductionCompany.Companion, "production-company"), new Pair<>((EntityTypeMetadata) Country.Companion, "country"), new Pair<>((EntityTypeMetadata) MovieCertification.Metadata, "certification/movie"), new Pair<>((EntityTypeMetadata) TvCertification.COMPANION, "certification/tv"));

	/**
	 * Returns null for types missing from entityTypePaths, so no share action is offered.
	 * Otherwise the view model holds a click handler that, on each click, builds a short-id
	 * attribute for the entity and hands it to AttributeLoader.
	 */
	public final ShareActionViewModel getLinkFor(final Entity entity) {
		Intrinsics.checkNotNullParameter(entity, "entity");
		return entityTypePaths.get(entity.getEntityTypeMetadata()) != null ? new ShareActionViewModel(FlowKt.attributeOfValue(ClickHandler.Companion.of(new Function2<Context, View, Unit>() {
			@Override
			public Unit invoke(Context context, View view) {
				Intrinsics.checkNotNullParameter(context, "context");
				Observable uidObs = FlowKt.attributeOfValue(entity);
				Observable femaShortId;
				// Most types supply a stored short id. Countries supply their ISO 3166-1 alpha-3
				// code, and certifications a value combined from their country's code and their
				// own value.
				if (entity instanceof Show) {
					femaShortId = ((Show) entity).getFemaShortId();
				} else if (entity instanceof Movie) {
					femaShortId = ((Movie) entity).getFemaShortId();
				} else if (entity instanceof Person) {
					femaShortId = ((Person) entity).getFemaShortId();
				} else if (entity instanceof Collection) {
					femaShortId = ((Collection) entity).getFemaShortId();
				} else if (entity instanceof ProductionCompany) {
					femaShortId = ((ProductionCompany) entity).getFemaShortId();
				} else if (entity instanceof Country) {
					femaShortId = ((Country) entity).getIso3166_1Alpha3();
				} else if (entity instanceof Certification) {
					Certification certification = (Certification) entity;
					Observable country = certification.getCountry().flatMap(new app.movie.util.CountryIsoCodeSelector());
					Attribute<String> value = certification.getValue();
					LoadState strategy = FlowStrategies.COMBINE;
					// The two attributes are merged with the COMBINE strategy through
					// CertificationIdCombiner into one id attribute.
					femaShortId = FlowKt.combineAttributes(new Observable[]{country, value}, strategy, new CertificationIdCombiner());
				} else {
					// Types not matched above get a constant null attribute.
					femaShortId = ConstantValueState.NULL_STATE;
				}

				// Both handlers get the context and the entity attribute. The loader also receives
				// the short-id attribute, the clicked view and two long values.
				AttributeLoader.INSTANCE.load(femaShortId, context, view,
						500L, 2000L,
						new ShareTextHandler(context, uidObs),
						new ShareActionRunner(context, uidObs));
				return Unit.INSTANCE;
			}
		})))
				: null;
	}

	/**
	 * Does nothing for a null entity or an unlisted type. Otherwise logs a share event and shares
	 * a hub URL: <path>/<shortId> when a short id is given, else <path>/uid/<latest uid>. Both
	 * forms match patterns that resolveIntent parses.
	 */
	public static final void shareEntity(DeepLinkRouter router, final Context context, final Entity entity, final String shortId) {
		if (entity != null) {
			String pathName = entityTypePaths.get(entity.getEntityTypeMetadata());
			if (pathName != null) {
				AnalyticsApplication analytics = AnalyticsApplication.instance;
				if (analytics == null) {
					throw new BaseApplication.MissingApplicationException(AnalyticsApplication.class);
				}
				analytics.logEvent("share", MapUtils.map("content_type", entity.getEntityTypeName(), "content", entity.getLatestUid()));
				String url = shortId != null ?
						"https://media-hub.example/" + pathName + '/' + shortId :
						CommonHelpers.newBuilderWithTriple("https://media-hub.example/", pathName, "/uid/").append(entity.getLatestUid()).toString();
				ViewUtils.shareText(context, url);
			}
		}
	}
}
