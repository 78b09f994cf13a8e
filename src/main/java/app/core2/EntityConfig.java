/*
 * Builds, once per process and in its static initializer, the ordered set of entity type metadata
 * and the EntityTypeRegistry made from it. It also creates three developer debug preference
 * holders and a group of millisecond durations. The static block runs first. It creates the single
 * instance, opens the default SharedPreferences of the application from BaseApplication.get(),
 * derives its own duration fields, fills the metadata set, and only then constructs the registry
 * from that set. Field initializers written after the block run after it, so duration fields such
 * as twoDays get their values later than the block's own. The nested Companion class copies some
 * of these durations, and reading those copies forces this class to initialize first.
 */
package app.core2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.base2.BaseApplication;
import app.entity.EntityTypeMetadata;
import app.entity.EntityTypeRegistry;
import app.prefs.FlowProvider;
import app.dataflow.MutableField;

import com.syvorix.android.femaentities.entities.AccountDataProvider;
import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.City;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.ConsumedEntityFood_Aggregation;
import com.syvorix.android.femaentities.entities.ConsumedEpisode;
import com.syvorix.android.femaentities.entities.ConsumedEpisodeOptions;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.ConsumedOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideo;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceCinemaInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceDigitalInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourcePhysicalInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceStreamingInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceTvInfo;
import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Currency;
import com.syvorix.android.femaentities.entities.DateTime;
import com.syvorix.android.femaentities.entities.DefaultListType;
import com.syvorix.android.femaentities.entities.Device;
import com.syvorix.android.femaentities.entities.DeviceType;
import com.syvorix.android.femaentities.entities.EntitiesDisplayOptions;
import com.syvorix.android.femaentities.entities.EntityCertification_Aggregation;
import com.syvorix.android.femaentities.entities.EntityType;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;
import com.syvorix.android.femaentities.entities.EpisodeValsaRex;
import com.syvorix.android.femaentities.entities.EpisodeValsaRexType;
import com.syvorix.android.femaentities.entities.EveryfadService;
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.EveryfadSettings;
import com.syvorix.android.femaentities.entities.ExploreBlock;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import com.syvorix.android.femaentities.entities.ExternalAccountSyncInfo;
import com.syvorix.android.femaentities.entities.ExternalAccountType;
import com.syvorix.android.femaentities.entities.EyeColor;
import com.syvorix.android.femaentities.entities.FemaClient;
import com.syvorix.android.femaentities.entities.Filter;
import com.syvorix.android.femaentities.entities.FilterType;
import com.syvorix.android.femaentities.entities.FoodCategory;
import com.syvorix.android.femaentities.entities.FoodType;
import com.syvorix.android.femaentities.entities.Genre;
import com.syvorix.android.femaentities.entities.Genre_Aggregation;
import com.syvorix.android.femaentities.entities.GeoItem;
import com.syvorix.android.femaentities.entities.GeoItemNeighbour_Aggregation;
import com.syvorix.android.femaentities.entities.GeoItemParentChild_Aggregation;
import com.syvorix.android.femaentities.entities.GeoItemSpokenLocales_Aggregation;
import com.syvorix.android.femaentities.entities.Handedness;
import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.ImageSource;
import com.syvorix.android.femaentities.entities.ImageTag_Aggregation;
import com.syvorix.android.femaentities.entities.ImageType;
import com.syvorix.android.femaentities.entities.Images_Aggregation;
import com.syvorix.android.femaentities.entities.ImmersionLevel;
import com.syvorix.android.femaentities.entities.InfoProvider;
import com.syvorix.android.femaentities.entities.Job;
import com.syvorix.android.femaentities.entities.JobDepartment;
import com.syvorix.android.femaentities.entities.Keyword;
import com.syvorix.android.femaentities.entities.Keywords_Aggregation;
import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.LikeDislikeRating;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.LocalizedSpokenLocales_Aggregation;
import com.syvorix.android.femaentities.entities.MediaColorType;
import com.syvorix.android.femaentities.entities.Medium;
import com.syvorix.android.femaentities.entities.MoneyAmount;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.MovieCertification;
import com.syvorix.android.femaentities.entities.MovieStatus;
import com.syvorix.android.femaentities.entities.MovieVersion;
import com.syvorix.android.femaentities.entities.OperativeSystem;
import com.syvorix.android.femaentities.entities.OriginCountries_Aggregation;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.PlaceType;
import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.PrivacyLevel;
import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;
import com.syvorix.android.femaentities.entities.ProductionCompany;
import com.syvorix.android.femaentities.entities.ProductionCountries_Aggregation;
import com.syvorix.android.femaentities.entities.ProjectionType;
import com.syvorix.android.femaentities.entities.PushType;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import com.syvorix.android.femaentities.entities.ReviewPost;
import com.syvorix.android.femaentities.entities.ScoreRating;
import com.syvorix.android.femaentities.entities.ScreenType;
import com.syvorix.android.femaentities.entities.SeriesfadNextToWatchSortingType;
import com.syvorix.android.femaentities.entities.Sex;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.ShowEpisode;
import com.syvorix.android.femaentities.entities.ShowEpisodeData;
import com.syvorix.android.femaentities.entities.ShowEpisodeDataIdentifier_Aggregation;
import com.syvorix.android.femaentities.entities.ShowEpisodeIdentifier;
import com.syvorix.android.femaentities.entities.ShowEpisodeIdentifierDateName;
import com.syvorix.android.femaentities.entities.ShowEpisodeIdentifierNumbered;
import com.syvorix.android.femaentities.entities.ShowEpisodeIdentifierTmdbNumbered;
import com.syvorix.android.femaentities.entities.ShowEpisodeType;
import com.syvorix.android.femaentities.entities.ShowEpisodeTypeNumbered;
import com.syvorix.android.femaentities.entities.ShowOrdering;
import com.syvorix.android.femaentities.entities.ShowOrderingData;
import com.syvorix.android.femaentities.entities.ShowOrderingDataIdentifier_Aggregation;
import com.syvorix.android.femaentities.entities.ShowOrderingIdentifier;
import com.syvorix.android.femaentities.entities.ShowOrderingSeason_Aggregation;
import com.syvorix.android.femaentities.entities.ShowOrderingType;
import com.syvorix.android.femaentities.entities.ShowOrderingTypeAbsolute;
import com.syvorix.android.femaentities.entities.ShowOrderingTypeDefault;
import com.syvorix.android.femaentities.entities.ShowOrderingTypeOriginalAirDate;
import com.syvorix.android.femaentities.entities.ShowOrderingTypePhysical;
import com.syvorix.android.femaentities.entities.ShowOrderingTypeProduction;
import com.syvorix.android.femaentities.entities.ShowOrderingTypeStoryArc;
import com.syvorix.android.femaentities.entities.ShowOrderingTypeStreaming;
import com.syvorix.android.femaentities.entities.ShowOrderingTypeTvNetwork;
import com.syvorix.android.femaentities.entities.ShowSeason;
import com.syvorix.android.femaentities.entities.ShowSeasonData;
import com.syvorix.android.femaentities.entities.ShowSeasonDataIdentifier_Aggregation;
import com.syvorix.android.femaentities.entities.ShowSeasonEpisode_Aggregation;
import com.syvorix.android.femaentities.entities.ShowSeasonIdentifier;
import com.syvorix.android.femaentities.entities.ShowSeasonIdentifierExtra;
import com.syvorix.android.femaentities.entities.ShowSeasonIdentifierNumbered;
import com.syvorix.android.femaentities.entities.ShowSeasonIdentifierYear;
import com.syvorix.android.femaentities.entities.ShowSeasonType;
import com.syvorix.android.femaentities.entities.ShowSeasonTypeExtra;
import com.syvorix.android.femaentities.entities.ShowSeasonTypeNumbered;
import com.syvorix.android.femaentities.entities.ShowSeasonTypeYear;
import com.syvorix.android.femaentities.entities.ShowStatus;
import com.syvorix.android.femaentities.entities.Sorter;
import com.syvorix.android.femaentities.entities.SorterType;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TenStarsRating;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.TimePrecision;
import com.syvorix.android.femaentities.entities.Timestamp;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.TraktComment;
import com.syvorix.android.femaentities.entities.TraktSyncInfo;
import com.syvorix.android.femaentities.entities.TraktUser;
import com.syvorix.android.femaentities.entities.TvAiringInfo;
import com.syvorix.android.femaentities.entities.TvCertification;
import com.syvorix.android.femaentities.entities.TvNetwork;
import com.syvorix.android.femaentities.entities.TvNetworkEntity_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice;
import com.syvorix.android.femaentities.entities.UserDeviceClient_Aggregation;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;
import com.syvorix.android.femaentities.entities.UserList;
import com.syvorix.android.femaentities.entities.UserPreferredColor;
import com.syvorix.android.femaentities.entities.UserPreferredImage;
import com.syvorix.android.femaentities.entities.UserShowOptions;
import com.syvorix.android.femaentities.entities.UserSpokenLocales_Aggregation;
import com.syvorix.android.femaentities.entities.VideoPhysicalMedia;
import com.syvorix.android.femaentities.entities.VideoResolution;
import com.syvorix.android.femaentities.entities.VideoSource;
import com.syvorix.android.femaentities.entities.VideoSourceType;
import com.syvorix.android.femaentities.entities.VideoStreamingProvider;
import com.syvorix.android.femaentities.entities.VideoType;
import com.syvorix.android.femaentities.entities.ViewStyle;
import com.syvorix.android.femaentities.entities.Website;
import com.syvorix.android.femaentities.entities.WikipediaArticle;
import com.syvorix.android.femaentities.entities.WikipediaArticleGroup;
import com.syvorix.android.femaentities.entities.WikipediaEdition;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;
import com.syvorix.android.femaentities.entities.YoutubeChannel;
import com.syvorix.android.femaentities.entities.YoutubeVideoSource;
import com.syvorix.android.femaentities.entities.ZonedDateTime;

import app.util.ViewUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Holds static state plus one instance. No constructor is declared, so the implicit one only calls
 * Object's constructor, and creating the instance at the start of the static block does nothing
 * else.
 */
public final class EntityConfig {
	/**
	 * Metadata of the registered entity types, kept in the order they are listed in the static
	 * block. It is assigned once, there, and the same set object is passed to the registry
	 * constructor.
	 */
	public static final Set<EntityTypeMetadata> entityClasses;
	/**
	 * Built from entityClasses as the last step of the static block, so it receives the complete
	 * set.
	 */
	public static final EntityTypeRegistry entityRegistry;
	/**
	 * These fields and the ones around them are blank finals. Java requires each to be assigned
	 * exactly once in the static block, so removing or repeating an assignment there stops
	 * compilation.
	 */
	public static final long fifteenDaysMillis;
	public static final long fiveDaysMillis;
	public static final long noDelayMillis;
	public static final long sixtyDaysMillis;
	public static final long twoDaysMillis;
	public static final long twoHoursMillis;
	/**
	 * Holder for the string stored under the developer debug key preference in the default
	 * SharedPreferences file.
	 */
	public static final MutableField<String> debugKey;
	public static final FlowProvider<Boolean> debugEnabled;
	public static final FlowProvider<Boolean> debuggerEnabled;
	/**
	 * Assigned before any other static field, so it is already non-null while the rest of the
	 * static block runs, and INSTANCE later copies the same reference.
	 */
	public static final EntityConfig instance;
	
	/**
	 * Runs the static initializer below if it has not run yet, so the entity types are registered
	 * before the first screen is built (MainScreenBase.onCreate).
	 */
	public static void initialize() {
	}

	static {
		// Created first. Any code reached from the later steps of this block can already see
		// instance, while fields such as entityClasses are still null at that point.
		instance = new EntityConfig();
		
		// Class initialization is lazy and runs only once. Whatever BaseApplication.get() returns
		// when this class is first used becomes the Context for the default SharedPreferences for
		// the rest of the process.
		BaseApplication application = BaseApplication.get();
		SharedPreferences prefs13 = PreferenceManager.getDefaultSharedPreferences(application);
		// All three preference holders are built on the same SharedPreferences object, so they
		// read and write the same default preference file under their separate keys.
		debugKey = ViewUtils.stringPreference(prefs13, "com.syvorix.android.femaentities.developer_debug_key");
		// The final argument differs between the two boolean flags: true is passed here and false
		// for the debugger flag on the next line.
		debugEnabled = ViewUtils.booleanPreference(prefs13, "com.syvorix.android.femaentities.developer_debug_key_eanble", true);
		debuggerEnabled = ViewUtils.booleanPreference(prefs13, "com.syvorix.android.femaentities.developer_enable_debugger", false);
		// Zero, the same value as noDelay, NO_DELAY and Companion.NO_DELAY_MILLIS.
		noDelayMillis = 0L;
		// TimeUnit converts days to milliseconds: 60 × 86,400,000 = 5,184,000,000. That is beyond
		// the int range (2,147,483,647), which is why these fields are long.
		sixtyDaysMillis = TimeUnit.DAYS.toMillis(60);
		// 15 × 86,400,000 = 1,296,000,000 ms, the same value fifteenDays later gets from its own
		// initializer.
		fifteenDaysMillis = TimeUnit.DAYS.toMillis(15);
		// 5 × 86,400,000 = 432,000,000 ms.
		fiveDaysMillis = TimeUnit.DAYS.toMillis(5);
		// 2 × 86,400,000 = 172,800,000 ms, equal to twoDays but computed separately.
		twoDaysMillis = TimeUnit.DAYS.toMillis(2);
		// TimeUnit.HOURS gives 2 × 3,600,000 = 7,200,000 ms.
		twoHoursMillis = TimeUnit.HOURS.toMillis(2);
		TimeUnit.MINUTES.toMillis(5);
		
		// Arrays.asList fixes the order written here and LinkedHashSet keeps it, so iteration
		// starts at User.Companion and ends at ZonedDateTime.Companion. An entry equal to an
		// earlier one is dropped, and the earlier position is kept. Each element must be
		// assignable to EntityTypeMetadata or the assignment does not compile. List, Collection,
		// Locale and Currency resolve to the imported entity classes, and Character is written
		// with its full package because the bare name would mean java.lang.Character. A type
		// absent from this list is not in the set handed to the registry.
		entityClasses = new LinkedHashSet<>(Arrays.asList(
				User.Companion
					,
				AccountDataProvider.Companion
					,
				ActedIn_Aggregation.Companion
					,
				Certification.Companion
					,
				com.syvorix.android.femaentities.entities.Character.Companion
					,
				City.COMPANION
					,
				Collection.Companion
					,
				Country.Companion
					,
				ConsumedEntity.Companion
					,
				ConsumedEntityFood_Aggregation.COMPANION
					,
				ConsumedEpisode.COMPANION
					,
				ConsumedEpisodeOptions.COMPANION
					,
				ConsumedMovie.Companion
					,
				ConsumedMovieOptions.COMPANION
					,
				ConsumedOptions.COMPANION
					,
				ConsumedVideo.COMPANION
					,
				ConsumedVideoOptions.COMPANION,
				ConsumedVideoSourceCinemaInfo.COMPANION
					,
				ConsumedVideoSourceDigitalInfo.COMPANION
					,
				ConsumedVideoSourceInfo.COMPANION
					,
				ConsumedVideoSourcePhysicalInfo.Companion
					,
				ConsumedVideoSourceStreamingInfo.Companion
					,
				ConsumedVideoSourceTvInfo.Companion
					,
				Currency.Companion
					,
				DateTime.Companion
					,
				DefaultListType.Companion
					,
				Device.Companion
					,
				DeviceType.Companion
					,
				EntitiesDisplayOptions.Companion,
				EntityCertification_Aggregation.Companion
					,
				EntityType.Companion
					,
				UserPreferredColor.Companion
					,
				EntityVideo_Aggregation.Companion,
				EpisodeValsaRex.Companion
					,
				EpisodeValsaRexType.Companion
					,
				EveryfadService.Companion
					,
				EveryfadServiceListUser_Aggregation.Companion
					,
				EveryfadServiceSupportedDefaultListType.Companion
					,
				EveryfadSettings.Companion
					,
				ExploreBlock.Companion
					,
				ExploreBlockType.Companion
					,
				ExternalAccountSyncInfo.Companion
					,
				ExternalAccountType.Companion
					,
				EyeColor.Companion
					,
				FemaClient.Companion
					,
				Filter.Companion
					,
				FilterType.Companion
					,
				FoodCategory.Companion
					,
				FoodType.Companion
					,
				Genre.Companion
					,
				Genre_Aggregation.Companion
					,
				GeoItem.Companion
					,
				GeoItemNeighbour_Aggregation.Companion
					,
				GeoItemParentChild_Aggregation.Companion
					,
				GeoItemSpokenLocales_Aggregation.Companion
					,
				Handedness.Companion
					,
				Image.Companion
					,
				Images_Aggregation.Companion
					,
				ImageSource.Companion
					,
				ImageTag_Aggregation.Companion
					,
				ImageType.Companion
					,
				ImmersionLevel.Companion
					,
				InfoProvider.Companion
					,
				Job.Companion
					,
				JobDepartment.Companion
					,
				Keyword.Companion
					,
				Keywords_Aggregation.Companion
					,
				Language.Companion
					,
				LikeDislikeRating.Companion
					,
				List.Companion
					,
				ListUser_Aggregation.Companion
					,
				Locale.Companion
					,
				LocalizedSpokenLocales_Aggregation.Companion
					,
				MediaColorType.Companion
					,
				Medium.Companion
					,
				MoneyAmount.Companion
					,
				Movie.Companion
					,
				MovieCertification.Metadata
					,
				MovieStatus.Companion
					,
				MovieVersion.Companion
					,
				OperativeSystem.Companion
					,
				OriginCountries_Aggregation.Companion
					,
				Person.Companion
					,
				PersonalNote.Companion
					,
				PlaceType.Companion
					,
				Post.Companion
					,
				PrivacyLevel.Companion
					,
				ProjectionType.Companion
					,
				ProductionCompanies_Aggregation.Companion
					,
				ProductionCompany.Companion
					,
				ProductionCountries_Aggregation.Companion
					,
				PushType.Companion
					,
				ReleaseInfo.Companion
					,
				ReviewPost.Companion
					,
				ScoreRating.Companion
					,
				ScreenType.Companion
					,
				SeriesfadNextToWatchSortingType.Companion
					,
				Sex.Companion
					,
				Show.Companion
					,
				ShowEpisode.Companion
					,
				ShowEpisodeData.Companion
					,
				ShowEpisodeDataIdentifier_Aggregation.Companion
					,
				ShowEpisodeIdentifier.Companion
					,
				ShowEpisodeIdentifierDateName.Companion
					,
				ShowEpisodeIdentifierNumbered.Companion
					,
				ShowEpisodeIdentifierTmdbNumbered.Companion
					,
				ShowEpisodeType.Companion
					,
				ShowEpisodeTypeNumbered.Companion
					,
				ShowOrdering.Companion
					,
				ShowOrderingData.Companion
					,
				ShowOrderingDataIdentifier_Aggregation.Companion
					,
				ShowOrderingIdentifier.Companion
					,
				ShowOrderingSeason_Aggregation.Companion
					,
				ShowOrderingType.Companion
					,
				ShowOrderingTypeAbsolute.Companion,
				ShowOrderingTypeDefault.Companion
					,
				ShowOrderingTypeOriginalAirDate.Companion
					,
				ShowOrderingTypePhysical.Companion
					,
				ShowOrderingTypeProduction.Companion
					,
				ShowOrderingTypeStoryArc.Companion
					,
				ShowOrderingTypeStreaming.Companion
					,
				ShowOrderingTypeTvNetwork.Companion,
				ShowSeason.Companion
					,
				ShowSeasonData.Companion
					,
				ShowSeasonDataIdentifier_Aggregation.COMPANION
					,
				ShowSeasonEpisode_Aggregation.COMPANION
					,
				ShowSeasonIdentifier.COMPANION
					,
				ShowSeasonIdentifierExtra.COMPANION
					,
				ShowSeasonIdentifierNumbered.Companion
					,
				ShowSeasonIdentifierYear.Companion,
				ShowSeasonType.COMPANION
					,
				ShowSeasonTypeExtra.COMPANION
					,
				ShowSeasonTypeNumbered.Companion
					,
				ShowSeasonTypeYear.Companion
					,
				ShowStatus.Companion
					,
				Sorter.Companion
					,
				SorterType.Companion
					,
				Temporal.COMPANION,
				TenStarsRating.Companion
					,
				TimeInterval.Companion
					,
				TimePrecision.Companion
					,
				Timestamp.Companion
					,
				Timezone.Companion
					,
				TraktComment.Companion
					,
				TraktSyncInfo.Companion,
				TraktUser.Companion
					,
				TvAiringInfo.COMPANION
					,
				TvCertification.COMPANION
					,
				TvNetwork.Companion
					,
				TvNetworkEntity_Aggregation.COMPANION
					,
				UserDevice.Companion
					,
				UserDevice_Aggregation.Companion
					,
				UserDeviceClient_Aggregation.Companion
					,
				UserExternalAccount_Aggregation.Companion
					,
				UserList.Companion
					,
				UserPreferredImage.COMPANION
					,
				UserShowOptions.Companion
					,
				EntityUserList_Aggregation.Companion
					,
				UserSpokenLocales_Aggregation.Companion
					,
				VideoSource.Companion
					,
				VideoPhysicalMedia.Companion
					,
				VideoResolution.Companion
					,
				VideoSourceType.Companion
					,
				VideoStreamingProvider.Companion
					,
				VideoType.Companion
					,
				ViewStyle.Companion
					,
				Website.Companion
					,
				WikipediaArticle.Companion
					,
				WikipediaArticleGroup.Companion
					,
				WikipediaEdition.Companion
					,
				WorkedOn_Aggregation.Companion
					,
				YoutubeVideoSource.Companion
					,
				YoutubeChannel.Companion
					,
				ZonedDateTime.Companion
			));
		// Placed after the set is assigned. Reading entityClasses by simple name before that
		// assignment would be rejected by the compiler as a read of an unassigned final.
		entityRegistry = new EntityTypeRegistry(entityClasses);
	}
	
	/**
	 * The durations under the names the entity classes give them (refresh intervals of their
	 * attributes, in milliseconds). A value that never expires is Long.MAX_VALUE.
	 */
	public static final long noDelay = 0L;
	/**
	 * Static initializers execute in textual order, so this runs after the static block. Code
	 * running inside the block that read twoDays would still see 0, since a method result is not a
	 * compile-time constant.
	 */
	public static final long twoDays = TimeUnit.DAYS.toMillis(2);
	public static final long fifteenDays = TimeUnit.DAYS.toMillis(15);
	public static final long sixtyDays = TimeUnit.DAYS.toMillis(60);
	/**
	 * 30 × 86,400,000 = 2,592,000,000 ms.
	 */
	public static final long lifeMonth = TimeUnit.DAYS.toMillis(30);
	/**
	 * 182 × 86,400,000 = 15,724,800,000 ms.
	 */
	public static final long lifeHalfYear = TimeUnit.DAYS.toMillis(182);
	/**
	 * Adding a positive time to this value overflows the long and wraps to a negative number, so a
	 * sum of a timestamp and this duration comes out negative.
	 */
	public static final long noExpiration = Long.MAX_VALUE;
	/**
	 * noDelay, noExpiration and the aliases made from them are compile-time constants. The
	 * compiler copies their values into the code that uses them, so reading them does not
	 * initialize this class. The aliases of fifteenDays and sixtyDays are method results, and
	 * reading them does.
	 */
	public static final long NO_DELAY = noDelay;
	/**
	 * Must stay below fifteenDays, because a forward reference to a static field by simple name in
	 * an initializer does not compile.
	 */
	public static final long FIFTEEN_DAYS_DELAY = fifteenDays;
	public static final long SIXTY_DAYS_DELAY = sixtyDays;
	public static final long ATTRIBUTE_NEVER_EXPIRES = noExpiration;
	public static final long EXPIRATION_NONE = noExpiration;

	/**
	 * Same instance as instance.
	 */
	public static final EntityConfig INSTANCE = instance;

	/**
	 * The durations under the names the Kotlin entity classes import.
	 */
	public static final class Companion {
		/**
		 * NO_DELAY_MILLIS is a constant copied at compile time. Reading any of the other three
		 * initializes Companion, which first initializes EntityConfig and runs its whole static
		 * block, including the preference reads and the registry build.
		 */
		public static final long NO_DELAY_MILLIS = noDelay;
		public static final long TWO_DAYS_MILLIS = twoDays;
		public static final long FIFTEEN_DAYS_MILLIS = fifteenDays;
		/**
		 * Holds sixtyDays: 60 days, or 5,184,000,000 ms.
		 */
		public static final long TWO_MONTHS_MILLIS = sixtyDays;
	}

	// Reads the entity set so that this class gets initialized
	public final void touchEntityClasses() {
		// instance exists from the first step of the static block, but entityClasses stays null
		// until the set is built. A call made from code running in between would find null here,
		// and the check then skips size().
		Set<EntityTypeMetadata> tmp = entityClasses;
		if(tmp != null)
			tmp.size();
	}
}
