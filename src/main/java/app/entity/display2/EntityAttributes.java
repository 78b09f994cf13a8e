package app.entity.display2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.ImageType;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserKt;
import com.syvorix.android.femaentities.entities.UserPreferredImage;

import app.entity.accessor.AddTimeProvider;
import app.entity.accessor.CertificationProvider;
import app.entity.accessor.ColorProvider;
import app.entity.accessor.LogoProvider;
import app.entity.accessor.MainLandscapeImageProvider;
import app.entity.accessor.MainPortraitImageProvider;
import app.entity.accessor.NameProvider;
import app.entity.accessor.OverviewProvider;
import app.entity.accessor.ReleaseDateProvider;
import app.entity.accessor.RuntimeProvider;
import app.entity.accessor.SubtitleProvider;
import app.entity.accessor.TaglineProvider;
import app.entity.accessor.YearProvider;
import app.actions.performable.PerformableActionSet;
import app.menu.icons.ClickHandler;
import app.menu.icons.ImageAttributesKt;
import app.menu.icons.TemporalFormatter;
import app.menu.icons.ToNullableFormatter;
import app.rating.group.RatingGroup;
import app.entities.userdata.AccessFirstForUserData;
import app.entities.userdata.ImageAttributes;
import app.entities.userdata.PreferredColorsCache;
import app.entity.Entity;
import app.dataflow.Field2;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import app.image.request.Image2;
import app.dataflow.operators.ParcelUtil;
import java.util.Arrays;

import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** An object capable of extracting attributes from an entity. */
public class EntityAttributes<E> implements PropertyModel<E> {



	/** Returns the logo of the entity, replaced by the image the user prefers for it when there is one. */
	@Override
	public Observable<Image2> getBadge(@Nullable User user, E e) {
		return resolveImage(user,e,new ImageType[]{ImageType.StaticImageType.LOGO.getEntity()}, ()->{
			LogoProvider lep = e instanceof LogoProvider ? ((LogoProvider)e) : null;
			if (lep!=null) {
				Observable<Image> logo = lep.getLogo(user);
				return logo == null ? null : ImageAttributesKt.toImageAttribute(logo);
			}else {
				return null;
			}
		});
 	}

	/** Returns the main landscape image of the entity, replaced by the backdrop or still
	 * the user prefers for it when there is one.
	 *
	 * @param user the user
	 * @param e the entity to use
	 * @return the landscape image attribute
	 * */
	@Override
	public Observable<Image2> getCountBadge(@Nullable User user, E e) {
		// Both backdrop and still preferences are looked up, so either can replace the landscape
		// image.
		return resolveImage(user,e, new ImageType[]{ImageType.StaticImageType.BACKDROP.getEntity(),
				ImageType.StaticImageType.STILL.getEntity()}, ()->{
			MainLandscapeImageProvider mip = e instanceof MainLandscapeImageProvider ? (MainLandscapeImageProvider) e : null;
			if (mip!=null) {
				Observable<Image> generic = mip.getMainLandscapeImage(user);
				return generic == null ? null : ImageAttributesKt.toImageAttribute(generic);
			}else {
				return null;
			}
		});
	}

	/** Returns the main portrait image of the entity, replaced by the poster or profile
	 * the user prefers for it when there is one.
	 *
	 * @param user the user
	 * @param e the entity to use
	 * @return the portrait image attribute
	 * */
	@Override
	public Observable<Image2> getProgressBadge(@Nullable User user, E e) {
		// Both poster and profile preferences are looked up, so either can replace the portrait
		// image.
		return resolveImage(user,e, new ImageType[]{ImageType.StaticImageType.POSTER.getEntity(),
				ImageType.StaticImageType.PROFILE.getEntity()}, ()->{
			MainPortraitImageProvider mip = e instanceof MainPortraitImageProvider ? (MainPortraitImageProvider) e : null;
			if (mip!=null) {
				Observable<Image> generic = mip.getMainPortraitImage(user);
				return generic == null ? null : ImageAttributesKt.toImageAttribute(generic);
			}else {
				return null;
			}
		});
	}
	/** Returns a fixed image for the entity; none by default.
	 *
	 * @param e the entity to use
	 * @return the image attribute
	 * */
	@Override
	public Image2 getEntityBadge(E e) { return null; }


	/** Return the name of the entity, if it provides one */
	@Override
	public Observable<CharSequence> getSummary(@Nullable User user, E e) {
		// Returns null, not an empty observable, when the entity does not provide a name. The
		// other provider-based accessors do the same.
		return e instanceof NameProvider ? ((NameProvider)e).getName(user) : null;
	}

	/** Return the tagline of the entity, if it provides one */
	@Override
	public Observable<CharSequence> getDescription(@Nullable User user, E e) {
		return e instanceof TaglineProvider ? ((TaglineProvider)e).getTagline(user) : null;
	}

	@Override
	public Field2<String> getPosterUrl(@Nullable User user, E e) {
		// Every text accessor in this class keys its field by getUid. For one entity they all pass
		// the same key, and for a non-Entity the key is null.
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}


	
	@Override
	public Field2<String> getBackdropUrl(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}
 

	/**
	 * Keys are weakly held, and the Pair built in getRelatedItems is referenced only by this map.
	 * An entry can therefore be cleared by garbage collection at any time, after which the actions
	 * are loaded again. kotlin.Pair compares by value, so an equal tag and an equal entity find
	 * the same entry.
	 */
	public final WeakHashMap<Pair<String, E>, Observable<PerformableActionSet>> cache = new WeakHashMap<>();
	/**
	 * Get the actions related to this entity.
	 * The result is cached per user tag and entity, so that {@link #loadActions(User, Object)}
	 * is not called again while the cached entry is kept.
	 *
	 * @param user the user
	 * @param e the entity to use
	 * @return the actions related to the entity
	 */
	@Override
	public Observable<PerformableActionSet> getRelatedItems(@Nullable User user, E e) {
		// WeakHashMap is not thread-safe, so lookup and insert share one lock on the map.
		// loadActions runs while that lock is held.
		synchronized (cache) {
			Map<Pair<String, E>, Observable<PerformableActionSet>> map = cache;

			String tag = UserKt.getTag(user);
			Pair<String, E> key = new Pair<>(tag, e);

			Observable<PerformableActionSet> v = map.get(key);
			// A null result from loadActions is stored, but get then returns null again. With the
			// default loadActions, every call loads again.
			if (v == null) {
				v = loadActions(user,e);
				map.put(key,v);
			}
			return v;
		}
	}

	/** Return the release date of the entity, formatted for display */
	@Override
	public Observable<TemporalFormatter> getActionList(@Nullable User user, E e) {
		// The observable from getReleaseDate is dereferenced here, so a ReleaseDateProvider must
		// not return null.
		return e instanceof ReleaseDateProvider ? ((ReleaseDateProvider)e).getReleaseDate(user).mapSafe(ToNullableFormatter.INSTANCE) : null;
	}

	/** @see #getRelatedItems(User, Object)
	 * Loads the actions that are then stored into cache; none by default.
	 * @param user the user
	 * @param e the entity to use
	 * @return the actions related to the entity */
	public Observable<PerformableActionSet> loadActions(@Nullable User user, E e) {
		// Subclasses override this to supply actions. getRelatedItems caches whatever this
		// returns.
		return null;
	}

	@Override
	public Observable<CharSequence> getDisplayName(@Nullable User user, E e) {
		return null;
	}

	/** Return the consumption date of the entity; none by default */
	@Override
	public Observable<Temporal> getConsumptionDate(@Nullable User user, E e) {
		return null;
	}

	@Override
	public Field2<String> getReleaseDateText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	/** No text stands in for a logo by default */
	@Override
	public Observable<CharSequence> getLogoText(@Nullable User user, E e) {
		return null;
	}

	/** Returns the latest uid of the entity, or null if it is not an {@link Entity} */
	@Override
	public String getUid(@Nullable User user, E e) {
		// The key follows the latest uid, so text fields looked up before and after a uid change
		// use different keys.
		return e instanceof Entity ? ((Entity)e).getLatestUid() : null;
	}

	/** Return the overview of the entity, if it provides one */
	@Override
	public Observable<CharSequence> getSubtitleText(@Nullable User user, E e) {
		return e instanceof OverviewProvider ? ((OverviewProvider)e).getOverview(user) : null;
	}

	/** Return the subtitle of the entity, if it provides one */
	public Observable<CharSequence> getSubtitle(@Nullable User user, E e) {
		return e instanceof SubtitleProvider ? ((SubtitleProvider)e).getSubtitle(user) : null;
	}

	/** Return the color of the entity. When a user is given and the entity is an
	 * {@link Entity}, it is merged with the color kept in the user's data.
	 * @param user the user
	 * @param e the entity to use
	 * @return the color of the given entity
	 */
	@Override
	public Observable<Integer> getYearValue(@Nullable User user, E e) {
		Observable<Integer> gen = e instanceof ColorProvider ? ((ColorProvider)e).getColor(user) : null;
		// The entity's own color is required: when gen is null, null is returned even if a
		// preferred color is stored. The preferred color from the user's data is merged with gen
		// only for a non-null user and an Entity.
		return gen == null ? null : user != null && e instanceof Entity ? (Observable<Integer>) FlowKt.merge((java.util.List) Arrays.asList(new Observable[]{PreferredColorsCache.preferredColorsMap(user).flatMap(new AccessFirstForUserData((Entity) e)), gen})) : gen;
	}


	/** Return the runtime of the given entity. This method returns {@code null} if the given entity
	 * does not provide a runtime */
	@Override
	public Observable<TimeInterval> getTimeInterval(@Nullable User user, E e) {
		return e instanceof RuntimeProvider ? ((RuntimeProvider)e).getRuntime(user) : null;
	}

	
	/** Return the year of the entity as a range that starts and ends with it */
	@Override
	public Observable<Pair<Temporal, Temporal>> getDateRange(@Nullable User user, E e) {
		// getYear must not return null here, since mapTo is called on it. A year y becomes the
		// range (y, y).
		return e instanceof YearProvider ? (Observable) ((YearProvider)e).getYear(user).mapTo(YearRangeTransform.INSTANCE) : null;
	}
	


	@Override
	public Field2<String> getStatusText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	@Override
	public Field2<String> getTaglineText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	/** Return the time the entity was added, if it provides one */
	@Override
	public Observable<org.threeten.bp.Instant> getColor(@Nullable User user, E e) {
		return e instanceof AddTimeProvider ? ((AddTimeProvider)e).getAddTime(user) : null;
	}

	@Override
	public Field2<String> getOpenActionText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	@Override
	public Observable<ClickHandler> getActions(@Nullable User user, E e) {
		return null;
	}

	@Override
	public Field2<String> getGenresText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}


	@Override
	public Observable<RatingGroup> getWatchStatus(@Nullable User user, E e) {
		return null;
	}


	@Override
	public Field2<String> getSelectedText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	/** Return the value of the given property for the entity */
	@Override
	public <T> Observable<T> getProperty(@NonNull PropertyKey key, @Nullable User user, E e) {
		return ViewUtils.getProperty(this, key, user, e);
	}

	@Override
	public Field2<String> getPropertyText(@NonNull PropertyKey key, @Nullable User user, E e) {
		return ViewUtils.getPropertyText(this, key, user, e);
	}


	@Override
	public Observable<Set<Certification>> getCertifications(@Nullable User user, E e) {
		return e instanceof CertificationProvider ? ((CertificationProvider)e).getCertification(user) : null;
	}

	@Override
	public Field2<String> getCertificationText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}




	@Override
	public Field2<String> getRatingText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	@Override
	public Field2<String> getNameText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	@Override
	public Field2<String> getOverviewText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	@Override
	public Field2<String> getRuntimeText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	@Override
	public Field2<String> getAddTimeText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	@Override
	public Field2<String> getYearText(@Nullable User user, E e) {
		return ParcelUtil.findOrCreateField(getUid(user, e));
	}

	/** Returns the generated image; for a known user it is replaced by the image of the given
	 * types that the user prefers for the entity, when there is one. */
	public final Observable<Image2> resolveImage(@Nullable User user, E e, ImageType[] imageTypes, Function0<? extends Observable<? extends Image2>> gen) {
		// The generated image is required. If gen yields null, null is returned even when the user
		// has a preferred image for the entity.
		Observable v = gen.invoke();
		if (v==null) return null;
		// Without a user there is no preferred image to look up, so the generated image is used as
		// it is.
		if (user==null) return v;
		Observable preferred =  (e instanceof Entity
				? FlowKt.then(ImageAttributes.getPreferredImage(user,(Entity)e,imageTypes), FlowStrategies.SYNC, (it, m) -> {
			Observable i = m == null ? null : ((UserPreferredImage) m).image(user);
			if (i != null) return i;
			return ConstantValueState.NULL_STATE;
		})
				: ConstantValueState.NULL_STATE);
		// A null preferred value keeps the generated observable v. Otherwise the preferred image
		// replaces it.
		return preferred.flatMap((context, i) -> i == null ? v : ImageAttributesKt.toImage2((Image) i));
	}
}
