/*
 * Backs an overlay where the user edits the options of a consumed entry, such as place type, video
 * source, resolution, locales, movie version and date and time, and hands the outcome back as a
 * result. Subclasses register each editable value in setupOptions() through addOption, which
 * stores it in changingInfos under a tag and adds its view to the layout that attachOverlayView
 * builds. hasChanges compares every registered value with its live value. Back presses and outside
 * taps open the save dialog when there are changes, and DialogChoiceListener handles its buttons.
 * Saving walks the tags from place type down to movie options, reuses entities that did not
 * change, commits sync events for new ones, and puts the serialized key of the resulting movie
 * options into the result intent.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.options;

import app.util.ViewUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.syvorix.android.design.layoutManager.stackItems.OverlayStackItem;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.ConsumedOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceCinemaInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceDigitalInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourcePhysicalInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceStreamingInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceTvInfo;
import com.syvorix.android.femaentities.entities.ImmersionLevel;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.MovieVersion;
import com.syvorix.android.femaentities.entities.PlaceType;
import com.syvorix.android.femaentities.entities.ProjectionType;
import com.syvorix.android.femaentities.entities.ScreenType;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.VideoPhysicalMedia;
import com.syvorix.android.femaentities.entities.VideoResolution;
import com.syvorix.android.femaentities.entities.VideoSourceType;
import com.syvorix.android.femaentities.entities.VideoStreamingProvider;
import com.syvorix.android.moviesfad.screen.consumptions.ConsumedMovieOverlay;

import app.entity.Entity;
import fema.moviesfad.R;
import app.ui.datetime.CollapsibleSectionView;
import app.ui.datetime.ConsumedEntityTimeInfo;
import app.consumed.options.timezone.BaseValueHolder;
import app.consumed.options.timezone.BoundValue;
import app.datetime.timezone.ConsumedOptionsRow;
import app.datetime.timezone.OptionsScrollView;
import app.dataflow.operators.ParcelUtil;
import app.sync.FakeUidsInfo;
import app.sync.SyncEvent;
import app.consumed.setwhen.CreateConsumedOptionsEvent;
import app.lib.core.main.sync.SyncEventUtils;
import app.consumed.video.ConsumedVideoCreateOptions;
import app.consumed.movie.options.CreateMovieOptionsRequest;
import app.event.video.PhysicalVideoSourceEvent;
import app.event.video.StreamingVideoSourceEvent;
import app.ui.stack2.StackManager;
import app.ui.widget.ModalScrollView;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.Instant;

/**
 * Base of the option overlays. The save path casts the instance down through
 * ConsumedVideoOptionsOverlay to ConsumedMovieOverlay, so the concrete overlay must be a
 * ConsumedMovieOverlay that registers every tag saveOptions reads.
 */
public abstract class ConsumedOptionsOverlay<CO extends Entity> extends OverlayStackItem {
	public static final Companion companion = new Companion(null);
	
	/**
	 * Owner of every entity that saveOptions creates. It is restored from the saved-state bundle
	 * and must be set before the overlay is shown.
	 */
	@NonNull public User user;
	/**
	 * Place type the edit started from. saveOptions compares the edited value with it to decide
	 * whether consumedOptions can be reused, and null means no place type was chosen.
	 */
	@Nullable public PlaceType placeType;
	/**
	 * Non-null only while setupOptions runs inside attachOverlayView. addOption relies on this to
	 * reject calls made at any other time.
	 */
	@Nullable public LinearLayout optionsLayout;
	/**
	 * When true, addOption keeps the registrations already in changingInfos and only rebuilds
	 * their views.
	 */
	public boolean isRestoring;
	
	@NonNull
	public ConsumedOptions consumedOptions = ConsumedOptions.Companion.getEMPTY();
	/**
	 * Registered values keyed by tag, in the order setupOptions added them. hasChanges checks them
	 * and saveOptions scans them in that same order.
	 */
	@NonNull public final LinkedHashMap<String, BoundValue<?>> changingInfos = new LinkedHashMap<>();
	
	public ConsumedOptionsOverlay(@NonNull StackManager layoutStackManager) {
		// The overlay is given a size of 480 dp, converted to pixels for the current screen.
		super(layoutStackManager, Dimens.dpToPx(480));
		// Defaults the result to cancelled, so closing without saving reports RESULT_CANCELED.
		// saveOptions later replaces it with RESULT_OK.
		setResult(Activity.RESULT_CANCELED, null);
	}
	
	public final void setResult(int resultCode, Intent intent) {
		// Only records the code and intent and marks them pending. Nothing is delivered here.
		this.resultPending = true;
		this.resultCode = resultCode;
		this.intent = intent;
	}
	
	public final void showSaveDialog() {
		Context context = getHostContext();
		AlertDialog.Builder builder = ViewStyles.createDialogBuilder(context, null, 2);
		builder.setTitle(R.string.utils_common_save_changes_title);
		builder.setMessage(R.string.utils_common_save_changes_message);
		// The positive button (choice 0) saves and then removes the overlay, and the neutral
		// button (choice 1) removes it without saving. Cancel has no listener, so the dialog just
		// closes and the overlay stays open with its edits intact.
		builder.setPositiveButton(R.string.utils_common_save_action, new DialogChoiceListener(0, this));
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.setNeutralButton(R.string.utils_common_discard, new DialogChoiceListener(1, this));
		builder.show();
	}
	
	@Override
	public void onInitialize(@Nullable Bundle savedInstanceState) {
		// Without a bundle nothing is read, and the fields keep the values assigned before the
		// overlay was shown.
		if (savedInstanceState != null) {
			// The user key must be present, because requireNonNull throws a NullPointerException
			// when it is missing.
			this.user = (User) User.Companion.getInstance(Objects.requireNonNull(savedInstanceState.getString("ConsumedOptionsOverlay.EXTRA_USER")));
			String initialPlaceTypeStr = savedInstanceState.getString("ConsumedOptionsOverlay.EXTRA_INITIAL_PLACE_TYPE");
			this.placeType = initialPlaceTypeStr == null ? null : PlaceType.Companion.getInstance(initialPlaceTypeStr);
			String consumedOptionsString = savedInstanceState.getString("ConsumedOptionsOverlay.EXTRA_INITIAL_CONSUMED_OPTIONS");
			ConsumedOptions options = consumedOptionsString == null ? null : ConsumedOptions.Companion.getInstance(consumedOptionsString);
			// A missing options string, or a lookup that yields null, falls back to EMPTY, so
			// consumedOptions never becomes null.
			if (options == null) options = ConsumedOptions.Companion.getEMPTY();
			this.consumedOptions = options;
		}
	}
	
	@Override
	public boolean onBackPressed() {
		// Returning true consumes the back press and keeps the overlay open while the dialog
		// decides. Returning false leaves the press to the default handling.
		if (hasChanges()) {
			showSaveDialog();
			return true;
		} else return false;
	}
	
	@Override
	public void dismissOnOutsideClick() {
		// Outside taps follow the same rule as back presses. With no changes the overlay removes
		// itself right away.
		if (hasChanges()) {
			showSaveDialog();
		} else requestRemoval();
	}
	
	@Override
	public void attachOverlayView(ModalScrollView overlayLayoutView, boolean isRestoringState) {
		final LinearLayout options = new LinearLayout(getHostContext());
		options.setDividerDrawable(getHostContext().getResources().getDrawable(R.drawable.full_horizontal_divider));
		// SHOW_DIVIDER_MIDDLE draws dividers only between rows, not above the first row or below
		// the last.
		options.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		options.setOrientation(LinearLayout.VERTICAL);
		overlayLayoutView.contentFrame.addView(options);
		
		Button save = new Button(getHostContext(), null, android.R.attr.borderlessButtonStyle);
		ViewStyles.applyTextStyle(save, null, 2);
		save.setText(R.string.utils_common_save_action);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result is written before removal, so it is already set when the overlay
				// leaves the stack.
				saveOptions(ConsumedOptionsOverlay.this);
				stack.remove(ConsumedOptionsOverlay.this);
			}
		});
		overlayLayoutView.bottomBar.setVisibility(View.VISIBLE);
		overlayLayoutView.bottomBar.addView(save);
		
		// Both fields are set just for the duration of setupOptions, because addOption reads them
		// to decide whether to register and where to add views.
		isRestoring = isRestoringState;
		optionsLayout = options;
		try {
			// A fresh attach clears old registrations so setupOptions can add the same tags again
			// without the duplicate-tag error. A restoring attach keeps them, so edited values
			// survive and their views are rebuilt from them.
			if (!isRestoringState) changingInfos.clear();
			setupOptions();
		} finally {
			// Reset in finally, so even if setupOptions throws, later addOption calls find
			// optionsLayout null and throw IllegalStateException.
			isRestoring = true;
			optionsLayout = null;
		}
	}
	
	/**
	 * Stops at the first value whose differsFromLive() is true, and an empty map means no changes.
	 * For example, if only the place type moved from none to cinema, that one entry returns true.
	 */
	public final boolean hasChanges() {
		Collection<BoundValue<?>> boundValues = changingInfos.values();
		if (boundValues.isEmpty()) return false;
		else {
			Iterator<BoundValue<?>> it = boundValues.iterator();
			while (it.hasNext()) if (it.next().differsFromLive()) return true;
			return false;
		}
	}
	
	/**
	 * The base registers only the place type. Overrides should call super, because saveOptions
	 * throws IllegalStateException when TAG_PLACE_TYPE is missing.
	 */
	public void setupOptions() {
		addOption("TAG_PLACE_TYPE", new PlaceTypeInfo());
	}
	
	/**
	 * Registers a value under a unique tag and adds its view. It may only be called from
	 * setupOptions(). While restoring, the tag is not registered again and the view of the value
	 * already registered under it is added.
	 */
	public <T> void addOption(@NonNull String tag, @NonNull BoundValue<T> changingInfo) {
		if (optionsLayout == null)
			throw new IllegalStateException("This method must be called during setupOptions()");
		// Only a fresh setup registers, and a tag used twice in one setup is rejected.
		if (!isRestoring) {
			if (changingInfos.containsKey(tag))
				throw new IllegalArgumentException("Tag " + tag + " already exists");
			changingInfos.put(tag, changingInfo);
		}
		// While restoring, the registered instance supplies the view, so it shows the edited
		// value. If the tag was never registered, the passed value is shown without being stored.
		BoundValue<?> registered = changingInfos.get(tag);
		optionsLayout.addView((registered != null ? registered : changingInfo).createView());
	}
	
	@NonNull
	public final User getUser() {
		return user;
	}
	
	
	/**
	 * Starts from the overlay's placeType as read at construction, so placeType must be set before
	 * setupOptions runs.
	 */
	public final class PlaceTypeInfo extends BoundValue<PlaceType> {
		public PlaceTypeInfo() {
			super(placeType);
		}
		
		@NonNull
		@Override
		public View createView() {
			CollapsibleSectionView section = new CollapsibleSectionView(getHostContext());
			section.setTitle(R.string.everyfad_consumed_video_place_type_name);
			
			// The row offers the static place types and edits this value's liveValue, which
			// hasChanges and saveOptions read later.
			ConsumedOptionsRow<PlaceType> row = new ConsumedOptionsRow<>(
					getUser(), stack.container, section,
					ParcelUtil.findOrCreateField(PlaceType.StaticPlaceType.Companion.toEntities()), liveValue,
					"entity_place_type", true, true);
			
			// Only a cinema selection does anything, by calling onCinemaPlaceSelected on the
			// overlay. That requires the overlay to be a ConsumedVideoOptionsOverlay because of
			// the cast. Other selections and null are ignored.
			Function1<PlaceType, Unit> onOptionSelected = new Function1<PlaceType, Unit>() {
				
				@Override
				public Unit invoke(PlaceType selected) {
					ConsumedVideoOptionsOverlay overlay = (ConsumedVideoOptionsOverlay) ConsumedOptionsOverlay.this;
					if (selected != null && Objects.equals(selected.getUid(), PlaceType.StaticPlaceType.CINEMA.getUid())) {
						overlay.onCinemaPlaceSelected();
					}
					return Unit.INSTANCE;
				}
			};
			// The same listener is set on the row and on both lists, so a pick from the compact or
			// the expanded list reacts the same way. Either list may be absent, hence the null
			// checks.
			row.onOptionSelected = onOptionSelected;
			OptionsScrollView<PlaceType> selector = row.compactList;
			if (selector != null) selector.setOnOptionSelected(onOptionSelected);
			OptionsScrollView<PlaceType> alternateSelector = row.expandedList;
			if (alternateSelector != null) alternateSelector.setOnOptionSelected(onOptionSelected);
			
			return section;
		}
	}
	
	/**
	 * Creates the option entities for the edited values, from the place type down to the movie options,
	 * and sets them, together with a changed date and time, as the result.
	 */
	public static final void saveOptions(@NonNull ConsumedOptionsOverlay<?> overlay) {
		Intent intent = new Intent();
		
		// Every time holder that changed writes its value under the same extra key. If more than
		// one changed, the last one in registration order wins.
		for (BoundValue bv : overlay.changingInfos.values()) {
			if (bv instanceof BaseValueHolder) {
				BaseValueHolder vis = (BaseValueHolder) bv;
				if (vis.differsFromLive()) {
					ConsumedEntityTimeInfo newValue = (ConsumedEntityTimeInfo) vis.liveValue.getValue();
					intent.putExtra("ConsumedEntityHeaderChangingInfo.RESPONSE_EXTRA_DATE_TIME", newValue.toBundle());
				}
			}
		}
		
		// The place type value must be registered as a PlaceTypeInfo, otherwise
		// IllegalStateException is thrown.
		Object placeTypeValue = overlay.changingInfos.get("TAG_PLACE_TYPE");
		ConsumedOptionsOverlay.PlaceTypeInfo newPlaceTypeInfo = placeTypeValue instanceof ConsumedOptionsOverlay.PlaceTypeInfo ? (ConsumedOptionsOverlay.PlaceTypeInfo) placeTypeValue : null;
		if (newPlaceTypeInfo == null) throw new IllegalStateException();
		PlaceType newPlaceType = (PlaceType) newPlaceTypeInfo.liveValue.getValue();
		ConsumedOptions newOptions;
		// There are three cases. An unchanged place type reuses the current options. A place type
		// cleared to null gives EMPTY. Any other place type commits a create event whose data maps
		// "place_type" to the type's latest uid.
		if (Objects.equals(overlay.placeType, newPlaceType)) {
			newOptions = overlay.consumedOptions;
		} else if (newPlaceType == null) {
			newOptions = ConsumedOptions.Companion.getEMPTY();
		} else {
			User user = overlay.user;
			Instant now = Instant.now();
			String placeTypeUid = newPlaceType.getLatestUid();
			String uid = ViewUtils.generateUUID();
			FakeUidsInfo fakeUidsInfo = new FakeUidsInfo("consumed_options");
			String fakeId = ViewUtils.generateUUID();
			fakeUidsInfo.add("consumed_options", fakeId, null);
			Map map = kotlin.collections.MapsKt.mapOf(new Pair<>("place_type", placeTypeUid));
			LinkedHashSet set = ViewUtils.setOf(fakeUidsInfo.get("consumed_options").getFakeUid(null));
			SyncEvent event = new CreateConsumedOptionsEvent(uid, user, now, 1, map, fakeUidsInfo, set);
			event.commit();
			// The new options are looked up by the uid the committed event assigned under
			// "consumed_options".
			newOptions = (ConsumedOptions) ConsumedOptions.Companion.getInstance(SyncEventUtils.getCreatedUid(event, "consumed_options", null, 2, null));
		}
		
		// From here on, the video and movie tags are read, each of which must be registered with
		// its expected option class or IllegalStateException is thrown.
		ConsumedVideoOptionsOverlay videoOverlay = (ConsumedVideoOptionsOverlay) overlay;
		
		Object videoSourceTypeValue = videoOverlay.changingInfos.get("TAG_VIDEO_SOURCE_TYPE");
		ConsumedVideoOptionsOverlay.SourceTypeOption videoSourceTypeInfo = videoSourceTypeValue instanceof ConsumedVideoOptionsOverlay.SourceTypeOption ? (ConsumedVideoOptionsOverlay.SourceTypeOption) videoSourceTypeValue : null;
		if (videoSourceTypeInfo == null) throw new IllegalStateException();
		Object streamingProviderValue = videoOverlay.changingInfos.get("TAG_VIDEO_STREAMING_PROVIDER");
		ConsumedVideoOptionsOverlay.StreamingProviderOption streamingProviderInfo = streamingProviderValue instanceof ConsumedVideoOptionsOverlay.StreamingProviderOption ? (ConsumedVideoOptionsOverlay.StreamingProviderOption) streamingProviderValue : null;
		if (streamingProviderInfo == null) throw new IllegalStateException();
		Object physicalMediaValue = videoOverlay.changingInfos.get("TAG_VIDEO_PHYSICAL_MEDIA");
		ConsumedVideoOptionsOverlay.PhysicalMediaOption physicalMediaInfo = physicalMediaValue instanceof ConsumedVideoOptionsOverlay.PhysicalMediaOption ? (ConsumedVideoOptionsOverlay.PhysicalMediaOption) physicalMediaValue : null;
		if (physicalMediaInfo == null) throw new IllegalStateException();
		Object videoResolutionValue = videoOverlay.changingInfos.get("TAG_VIDEO_RESOLUTION");
		ConsumedVideoOptionsOverlay.ResolutionOption videoResolutionInfo = videoResolutionValue instanceof ConsumedVideoOptionsOverlay.ResolutionOption ? (ConsumedVideoOptionsOverlay.ResolutionOption) videoResolutionValue : null;
		if (videoResolutionInfo == null) throw new IllegalStateException();
		Object immersionLevelValue = videoOverlay.changingInfos.get("TAG_IMMERSION_LEVEL");
		ConsumedVideoOptionsOverlay.ImmersionLevelOption immersionLevelInfo = immersionLevelValue instanceof ConsumedVideoOptionsOverlay.ImmersionLevelOption ? (ConsumedVideoOptionsOverlay.ImmersionLevelOption) immersionLevelValue : null;
		if (immersionLevelInfo == null) throw new IllegalStateException();
		Object screenTypeValue = videoOverlay.changingInfos.get("TAG_SCREEN_TYPE");
		ConsumedVideoOptionsOverlay.ScreenTypeOption screenTypeInfo = screenTypeValue instanceof ConsumedVideoOptionsOverlay.ScreenTypeOption ? (ConsumedVideoOptionsOverlay.ScreenTypeOption) screenTypeValue : null;
		if (screenTypeInfo == null) throw new IllegalStateException();
		Object projectionTypeValue = videoOverlay.changingInfos.get("TAG_PROJECTION_TYPE");
		ConsumedVideoOptionsOverlay.ProjectionTypeOption projectionTypeInfo = projectionTypeValue instanceof ConsumedVideoOptionsOverlay.ProjectionTypeOption ? (ConsumedVideoOptionsOverlay.ProjectionTypeOption) projectionTypeValue : null;
		if (projectionTypeInfo == null) throw new IllegalStateException();
		Object audioLocaleValue = videoOverlay.changingInfos.get("TAG_AUDIO_LOCALE");
		ConsumedVideoOptionsOverlay.AudioLocaleOption audioLocaleInfo = audioLocaleValue instanceof ConsumedVideoOptionsOverlay.AudioLocaleOption ? (ConsumedVideoOptionsOverlay.AudioLocaleOption) audioLocaleValue : null;
		if (audioLocaleInfo == null) throw new IllegalStateException();
		Object subtitlesLocaleValue = videoOverlay.changingInfos.get("TAG_SUBTITLES_LOCALE");
		ConsumedVideoOptionsOverlay.SubtitlesLocaleOption subtitlesLocaleInfo = subtitlesLocaleValue instanceof ConsumedVideoOptionsOverlay.SubtitlesLocaleOption ? (ConsumedVideoOptionsOverlay.SubtitlesLocaleOption) subtitlesLocaleValue : null;
		if (subtitlesLocaleInfo == null) throw new IllegalStateException();
		
		VideoSourceType videoSourceType = (VideoSourceType) videoSourceTypeInfo.liveValue.getValue();
		// A null source type yields a null uid, which the first branch turns into no source info
		// at all.
		String videoSourceTypeUid = videoSourceType != null ? videoSourceType.getUid() : null;
		
		Entity videoSourceInfo;
		// Cinema, digital and TV use their EMPTY info. Streaming and physical depend on the chosen
		// provider or media. Any other uid throws IllegalStateException.
		if (videoSourceTypeUid == null) {
			videoSourceInfo = null;
		} else if (Objects.equals(videoSourceTypeUid, VideoSourceType.StaticVideoSourceType.CINEMA.getUid())) {
			videoSourceInfo = ConsumedVideoSourceCinemaInfo.Companion.getEMPTY();
		} else if (Objects.equals(videoSourceTypeUid, VideoSourceType.StaticVideoSourceType.DIGITAL.getUid())) {
			videoSourceInfo = ConsumedVideoSourceDigitalInfo.Companion.getEMPTY();
		} else if (Objects.equals(videoSourceTypeUid, VideoSourceType.StaticVideoSourceType.TV.getUid())) {
			videoSourceInfo = ConsumedVideoSourceTvInfo.Companion.getEMPTY();
		} else if (Objects.equals(videoSourceTypeUid, VideoSourceType.StaticVideoSourceType.STREAMING.getUid())) {
			VideoStreamingProvider streamingProvider = (VideoStreamingProvider) streamingProviderInfo.liveValue.getValue();
			if (streamingProvider == null) {
				videoSourceInfo = ConsumedVideoSourceStreamingInfo.Companion.getEMPTY();
			} else if (Objects.equals(videoOverlay.videoSourceType, videoSourceType) && Objects.equals(videoOverlay.videoStreamingProvider, streamingProvider)) {
				videoSourceInfo = videoOverlay.consumedVideoSourceInfo;
			} else {
				User user = videoOverlay.getUser();
				Instant now = Instant.now();
				String providerUid = streamingProvider.getLatestUid();
				String uid = ViewUtils.generateUUID();
				FakeUidsInfo fakeUidsInfo = new FakeUidsInfo("video_source_streaming_info");
				String fakeId = ViewUtils.generateUUID();
				fakeUidsInfo.add("video_source_streaming_info", fakeId, null);
				Map map = kotlin.collections.MapsKt.mapOf(new Pair<>("video_streaming_provider", providerUid));
				LinkedHashSet set = ViewUtils.setOf(fakeUidsInfo.get("video_source_streaming_info").getFakeUid(null));
				StreamingVideoSourceEvent event = new StreamingVideoSourceEvent(uid, user, now, 1, map, fakeUidsInfo, set);
				event.commit();
				// The entity comes straight from the committed event, unlike the options entities,
				// which are looked up by uid.
				videoSourceInfo = event.getCreatedEntity();
			}
		} else {
			if (!Objects.equals(videoSourceTypeUid, VideoSourceType.StaticVideoSourceType.PHYSICAL.getUid())) {
				throw new IllegalStateException();
			}
			VideoPhysicalMedia physicalMedia = (VideoPhysicalMedia) physicalMediaInfo.liveValue.getValue();
			if (physicalMedia == null) {
				videoSourceInfo = ConsumedVideoSourcePhysicalInfo.Companion.getEMPTY();
			} else if (Objects.equals(videoOverlay.videoSourceType, videoSourceType) && Objects.equals(videoOverlay.physicalMedia, physicalMedia)) {
				videoSourceInfo = videoOverlay.consumedVideoSourceInfo;
			} else {
				User user = videoOverlay.getUser();
				Instant now = Instant.now();
				String physicalMediaUid = physicalMedia.getLatestUid();
				String uid = ViewUtils.generateUUID();
				FakeUidsInfo fakeUidsInfo = new FakeUidsInfo("video_source_physical_info");
				String fakeId = ViewUtils.generateUUID();
				fakeUidsInfo.add("video_source_physical_info", fakeId, null);
				Map map = kotlin.collections.MapsKt.mapOf(new Pair<>("video_physical_media", physicalMediaUid));
				LinkedHashSet set = ViewUtils.setOf(fakeUidsInfo.get("video_source_physical_info").getFakeUid(null));
				PhysicalVideoSourceEvent event = new PhysicalVideoSourceEvent(uid, user, now, 1, map, fakeUidsInfo, set);
				event.commit();
				videoSourceInfo = event.getCreatedEntity();
			}
		}
		
		VideoResolution videoResolution = (VideoResolution) videoResolutionInfo.liveValue.getValue();
		ImmersionLevel immersionLevel = (ImmersionLevel) immersionLevelInfo.liveValue.getValue();
		ScreenType screenType = (ScreenType) screenTypeInfo.liveValue.getValue();
		ProjectionType projectionType = (ProjectionType) projectionTypeInfo.liveValue.getValue();
		Locale audioLocale = (Locale) audioLocaleInfo.liveValue.getValue();
		Locale subtitlesLocale = (Locale) subtitlesLocaleInfo.liveValue.getValue();
		
		ConsumedVideoOptions newVideoOptions;
		// Like the place type step, there are three cases: everything equal to the starting values
		// reuses videoOptions, everything empty gives EMPTY, and anything else creates new
		// options. For example, if only the resolution changed, newOptions and the source info
		// match, but the resolution differs, so new video options are created.
		if (Objects.equals(newOptions, videoOverlay.consumedOptions) &&
				Objects.equals(videoSourceInfo, videoOverlay.consumedVideoSourceInfo) &&
				Objects.equals(videoResolution, videoOverlay.resolution) &&
				Objects.equals(immersionLevel, videoOverlay.immersionLevel) &&
				Objects.equals(screenType, videoOverlay.screenType) &&
				Objects.equals(projectionType, videoOverlay.projectionType) &&
				Objects.equals(audioLocale, videoOverlay.audioLocale) &&
				Objects.equals(subtitlesLocale, videoOverlay.subtitlesLocale)) {
			newVideoOptions = videoOverlay.videoOptions;
		} else if (Objects.equals(newOptions, ConsumedOptions.Companion.getEMPTY()) &&
				videoSourceInfo == null &&
				videoResolution == null &&
				immersionLevel == null &&
				screenType == null &&
				projectionType == null &&
				audioLocale == null &&
				subtitlesLocale == null) {
			newVideoOptions = ConsumedVideoOptions.Companion.getEMPTY();
		} else {
			User user = videoOverlay.getUser();
			Instant now = Instant.now();
			// newOptions may be EMPTY here, as long as some other video field is set, and its
			// latest uid is still written into the map.
			String consumedOptionsUid = newOptions.getLatestUid();
			String videoSourceInfoUid = videoSourceInfo != null ? videoSourceInfo.getLatestUid() : null;
			String videoSourceInfoType = videoSourceInfo != null ? videoSourceInfo.getEntityTypeName() : null;
			String videoResolutionUid = videoResolution != null ? videoResolution.getLatestUid() : null;
			String immersionLevelUid = immersionLevel != null ? immersionLevel.getLatestUid() : null;
			String screenTypeUid = screenType != null ? screenType.getLatestUid() : null;
			String projectionTypeUid = projectionType != null ? projectionType.getLatestUid() : null;
			String audioLocaleUid = audioLocale != null ? audioLocale.getLatestUid() : null;
			String subtitlesLocaleUid = subtitlesLocale != null ? subtitlesLocale.getLatestUid() : null;
			String uid = ViewUtils.generateUUID();
			FakeUidsInfo fakeUidsInfo = new FakeUidsInfo("consumed_video_options");
			String fakeId = ViewUtils.generateUUID();
			fakeUidsInfo.add("consumed_video_options", fakeId, null);
			// Fields that were not set are stored as null values under their keys.
			Map map = MapsKt.mapOf(new Pair<>("consumed_options", consumedOptionsUid), new Pair<>("video_source_info", videoSourceInfoUid),
					new Pair<>("video_source_info_entity_type", videoSourceInfoType), new Pair<>("video_resolution", videoResolutionUid),
					new Pair<>("immersion_level", immersionLevelUid), new Pair<>("screen_type", screenTypeUid), new Pair<>("projection_type", projectionTypeUid),
					new Pair<>("audio_locale", audioLocaleUid), new Pair<>("subtitles_locale", subtitlesLocaleUid));
			// Besides the fake uid, the set passed to the event includes the consumed options uid
			// this entity refers to.
			Set set = kotlin.collections.SetsKt.setOf(new String[]{consumedOptionsUid, fakeUidsInfo.get("consumed_video_options").getFakeUid(null)});
			SyncEvent event = new ConsumedVideoCreateOptions(uid, user, now, 1, map, fakeUidsInfo, set);
			event.commit();
			newVideoOptions = (ConsumedVideoOptions) ConsumedVideoOptions.Companion.getInstance(SyncEventUtils.getCreatedUid(event,
					"consumed_video_options", null, 2, null));
		}
		
		ConsumedMovieOverlay movieOverlay = (ConsumedMovieOverlay) videoOverlay;
		Object movieVersionValue = movieOverlay.changingInfos.get("TAG_MOVIE_VERSION");
		ConsumedMovieOverlay.MovieVersionItem movieVersionInfo = movieVersionValue instanceof ConsumedMovieOverlay.MovieVersionItem ? (ConsumedMovieOverlay.MovieVersionItem) movieVersionValue : null;
		if (movieVersionInfo == null) throw new IllegalStateException();
		MovieVersion movieVersion = (MovieVersion) movieVersionInfo.liveValue.getValue();
		ConsumedMovieOptions newMovieOptions;
		// A new video options entity never equals the old one, so the resolution-only change above
		// also creates new movie options that point at it.
		if (Objects.equals(newVideoOptions, movieOverlay.videoOptions) &&
				Objects.equals(movieVersion, movieOverlay.movieVersion)) {
			newMovieOptions = movieOverlay.movieOptions;
		} else if (Objects.equals(newVideoOptions, ConsumedVideoOptions.Companion.getEMPTY()) && movieVersion == null) {
			newMovieOptions = ConsumedMovieOptions.Companion.getEMPTY();
		} else {
			User user = movieOverlay.getUser();
			Instant now = Instant.now();
			String videoOptionsUid = newVideoOptions.getLatestUid();
			String movieVersionUid = movieVersion != null ? movieVersion.getLatestUid() : null;
			String uid = ViewUtils.generateUUID();
			FakeUidsInfo fakeUidsInfo = new FakeUidsInfo("consumed_movie_options");
			String fakeId = ViewUtils.generateUUID();
			fakeUidsInfo.add("consumed_movie_options", fakeId, null);
			Map map = MapsKt.mapOf(new Pair<>("consumed_video_options", videoOptionsUid), new Pair<>("movie_version", movieVersionUid));
			Set set = kotlin.collections.SetsKt.setOf(new String[]{videoOptionsUid, fakeUidsInfo.get("consumed_movie_options").getFakeUid(null)});
			SyncEvent event = new CreateMovieOptionsRequest(uid, user, now, 1, map, fakeUidsInfo, set);
			event.commit();
			newMovieOptions = (ConsumedMovieOptions) ConsumedMovieOptions.Companion.getInstance(SyncEventUtils.getCreatedUid(event,
					"consumed_movie_options", null, 2, null));
		}
		
		// Only the movie options key is returned. The date and time extra, if any, was added at
		// the start.
		intent.putExtra("ConsumedEntityOverlay.RESPONSE_EXTRA_OPTIONS", newMovieOptions.getKey().serialize());
		overlay.setResult(Activity.RESULT_OK, intent);
	}
	
	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
