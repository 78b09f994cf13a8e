/*
 * Turns the loaded option entities of a consumed video into a Bundle of uid strings under the
 * overlay's extra keys. The user and video options come from the owning VideoOptionsCombiner and
 * the consumed options and source info from the fields. Ten loaded values are taken by position
 * from the list the function is invoked with.
 */
package app.consumed.options.timezone;

import android.os.Bundle;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.entity.Entity;
import app.entity.ReadOnlyEntity;

import com.syvorix.android.femaentities.entities.ConsumedOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo;
import com.syvorix.android.femaentities.entities.ImmersionLevel;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.PlaceType;
import com.syvorix.android.femaentities.entities.ProjectionType;
import com.syvorix.android.femaentities.entities.ScreenType;
import com.syvorix.android.femaentities.entities.VideoPhysicalMedia;
import com.syvorix.android.femaentities.entities.VideoResolution;
import com.syvorix.android.femaentities.entities.VideoSourceType;
import com.syvorix.android.femaentities.entities.VideoStreamingProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ConsumedOptionsBundleBuilder extends Lambda<Bundle>
		implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Bundle> {
	public final ConsumedOptions options;
	public final ConsumedVideoSourceInfo sourceInfo;
	/**
	 * Supplies the user through its parent and the video options whose uid is stored.
	 */
	public final VideoOptionsCombiner owner;

	@Override
	public Bundle invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> data) {
		// Unwraps each Loaded into its value, keeping the input order; the list's size sets the
		// capacity.
		ArrayList<Object> values = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(data, 10));
		for (Loaded<? extends Object> loaded : data) {
			values.add(loaded.value);
		}
		VideoOptionsCombiner owner = this.owner;
		ReadOnlyEntity user = owner.parent.user;
		Entity consumedOptions = options;
		Entity consumedVideoOptions = owner.videoOptions;
		// Indexes 0 to 9 are fixed: place type, source type, streaming provider, physical media,
		// resolution, immersion level, screen type, projection type, audio locale and subtitles
		// locale. A shorter list throws IndexOutOfBoundsException and a value of another type
		// throws ClassCastException. A null value is accepted.
		ReadOnlyEntity placeType = (PlaceType) values.get(0);
		Entity videoSourceInfo = sourceInfo;
		ReadOnlyEntity videoSourceType = (VideoSourceType) values.get(1);
		ReadOnlyEntity streamingProvider = (VideoStreamingProvider) values.get(2);
		ReadOnlyEntity physicalMedia = (VideoPhysicalMedia) values.get(3);
		ReadOnlyEntity resolution = (VideoResolution) values.get(4);
		ReadOnlyEntity immersionLevel = (ImmersionLevel) values.get(5);
		ReadOnlyEntity screenType = (ScreenType) values.get(6);
		ReadOnlyEntity projectionType = (ProjectionType) values.get(7);
		ReadOnlyEntity audioLocale = (Locale) values.get(8);
		ReadOnlyEntity subtitlesLocale = (Locale) values.get(9);
		Bundle bundle = new Bundle();
		// The user is stored by its uid, while the consumed options and video options use
		// getLatestUid.
		bundle.putString("ConsumedOptionsOverlay.EXTRA_USER", user.getUid());
		bundle.putString("ConsumedOptionsOverlay.EXTRA_INITIAL_CONSUMED_OPTIONS", consumedOptions.getLatestUid());
		// Each optional entity is written as its uid or, when absent, as a null string, so the key
		// is present either way.
		bundle.putString("ConsumedOptionsOverlay.EXTRA_INITIAL_PLACE_TYPE", placeType != null ? placeType.getUid() : null);
		bundle.putString("ConsumedVideoOptionsOverlay.EXTRA_CONSUMED_VIDEO_OPTIONS", consumedVideoOptions.getLatestUid());
		Entity.EntityKey key;
		String sourceInfoKey;
		// This extra is null when there is no source info or it has no key; otherwise it holds the
		// serialized key, not a uid.
		if (videoSourceInfo != null && (key = videoSourceInfo.getKey()) != null) {
			sourceInfoKey = key.serialize();
		} else {
			sourceInfoKey = null;
		}
		bundle.putString("ConsumedVideoOptionsOverlay.EXTRA_CONSUMED_VIDEO_SOURCE_INFO", sourceInfoKey);
		bundle.putString("ConsumedVideoOptionsOverlay.VIDEO_SOURCE_TYPE", videoSourceType != null ? videoSourceType.getUid() : null);
		bundle.putString("ConsumedVideoOptionsOverlay.STREAMING_PROVIDER", streamingProvider != null ? streamingProvider.getUid() : null);
		bundle.putString("ConsumedVideoOptionsOverlay.PHYSICAL_MEDIA", physicalMedia != null ? physicalMedia.getUid() : null);
		bundle.putString("ConsumedVideoOptionsOverlay.RESOLUTION", resolution != null ? resolution.getUid() : null);
		bundle.putString("ConsumedVideoOptionsOverlay.IMMERSION_LEVEL", immersionLevel != null ? immersionLevel.getUid() : null);
		bundle.putString("ConsumedVideoOptionsOverlay.SCREEN_TYPE", screenType != null ? screenType.getUid() : null);
		bundle.putString("ConsumedVideoOptionsOverlay.PROJECTION_TYPE", projectionType != null ? projectionType.getUid() : null);
		bundle.putString("ConsumedVideoOptionsOverlay.AUDIO_LOCALE", audioLocale != null ? audioLocale.getUid() : null);
		bundle.putString("ConsumedVideoOptionsOverlay.SUBTITLES_LOCALE", subtitlesLocale != null ? subtitlesLocale.getUid() : null);
		return bundle;
	}

	public ConsumedOptionsBundleBuilder(ConsumedOptions options, ConsumedVideoSourceInfo sourceInfo, VideoOptionsCombiner owner) {
		super(2);
		this.options = options;
		this.sourceInfo = sourceInfo;
		this.owner = owner;
	}
}
