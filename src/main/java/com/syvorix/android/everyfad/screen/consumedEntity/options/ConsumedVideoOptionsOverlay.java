/*
 * Collects the video-specific options of a consumption overlay: source, streaming provider,
 * physical medium, resolution, immersion, screen, projection, and the audio and subtitle
 * languages. onInitialize restores the plain fields from saved bundle strings. setupOptions then
 * wraps each field in a BoundValue registered by tag in the inherited changingInfos map, so the
 * field values at that moment become the options' starting values. Later code fetches options by
 * tag and casts them, throwing IllegalStateException if one is absent. The streaming and physical
 * options watch the source-type option's live value, and language and provider picks go through an
 * EntitySelector activity whose reply arrives in handleActivityResult.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.options;

import app.util.ViewUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvorix.android.everyfad.screen.EntitySelector;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo;
import com.syvorix.android.femaentities.entities.ImmersionLevel;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.PlaceType;
import com.syvorix.android.femaentities.entities.ProjectionType;
import com.syvorix.android.femaentities.entities.ScreenType;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.VideoPhysicalMedia;
import com.syvorix.android.femaentities.entities.VideoResolution;
import com.syvorix.android.femaentities.entities.VideoSourceType;
import com.syvorix.android.femaentities.entities.VideoStreamingProvider;

import app.entity.Entity;
import app.entity.display2.PropertyModel;
import fema.moviesfad.R;
import app.ui.explore.BaseApplication;
import app.ui.datetime.CollapsibleSectionView;
import app.consumed.options.timezone.BoundValue;
import app.consumed.options.timezone.IdentityProviders;
import app.consumed.options.timezone.LocaleListAdder;
import app.consumed.options.timezone.ProviderIsFamous;
import app.consumed.options.timezone.ProvidersCollector;
import app.datetime.timezone.ConsumedOptionsRow;
import app.datetime.timezone.IconCarouselView;
import app.datetime.timezone.TextCarouselView;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import f.a.a.i.activity.ActivityRegistry;
import app.base2.BaseApplication.NotInitializedException;
import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import app.data.async.Observable;
import app.view.binding.FlowOpsKt;
import app.dataflow.operators.ParcelUtil;
import app.entities.userdata.MovieConsumptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

/**
 * Subclasses must supply filterLocales and may override onOptionsChanged; CO is the consumed
 * entity type handed to the base overlay.
 */
public abstract class ConsumedVideoOptionsOverlay<CO extends Entity> extends ConsumedOptionsOverlay<CO> {
    /**
     * Keys under which setupOptions registers each option in changingInfos. Every lookup by tag in
     * this class must use the same constant, or the instanceof check fails and
     * IllegalStateException is thrown.
     */
    private static final String TAG_PLACE_TYPE = "TAG_PLACE_TYPE";
    private static final String TAG_VIDEO_SOURCE_TYPE = "TAG_VIDEO_SOURCE_TYPE";
    private static final String TAG_VIDEO_STREAMING_PROVIDER = "TAG_VIDEO_STREAMING_PROVIDER";
    private static final String TAG_VIDEO_PHYSICAL_MEDIA = "TAG_VIDEO_PHYSICAL_MEDIA";
    private static final String TAG_VIDEO_RESOLUTION = "TAG_VIDEO_RESOLUTION";
    private static final String TAG_IMMERSION_LEVEL = "TAG_IMMERSION_LEVEL";
    private static final String TAG_SCREEN_TYPE = "TAG_SCREEN_TYPE";
    private static final String TAG_PROJECTION_TYPE = "TAG_PROJECTION_TYPE";
    private static final String TAG_AUDIO_LOCALE = "TAG_AUDIO_LOCALE";
    private static final String TAG_SUBTITLES_LOCALE = "TAG_SUBTITLES_LOCALE";


    /**
     * Bundle keys read by onInitialize. Each value is a string passed to the matching type's
     * getInstance, or to Entity.parse for the source info.
     */
    private static final String VIDEO_SOURCE_TYPE = "ConsumedVideoOptionsOverlay.VIDEO_SOURCE_TYPE";
    private static final String STREAMING_PROVIDER = "ConsumedVideoOptionsOverlay.STREAMING_PROVIDER";
    private static final String PHYSICAL_MEDIA = "ConsumedVideoOptionsOverlay.PHYSICAL_MEDIA";
    private static final String RESOLUTION = "ConsumedVideoOptionsOverlay.RESOLUTION";
    private static final String IMMERSION_LEVEL = "ConsumedVideoOptionsOverlay.IMMERSION_LEVEL";
    private static final String SCREEN_TYPE = "ConsumedVideoOptionsOverlay.SCREEN_TYPE";
    private static final String PROJECTION_TYPE = "ConsumedVideoOptionsOverlay.PROJECTION_TYPE";
    private static final String AUDIO_LOCALE = "ConsumedVideoOptionsOverlay.AUDIO_LOCALE";
    private static final String SUBTITLES_LOCALE = "ConsumedVideoOptionsOverlay.SUBTITLES_LOCALE";
    private static final String EXTRA_CONSUMED_VIDEO_SOURCE_INFO = "ConsumedVideoOptionsOverlay.EXTRA_CONSUMED_VIDEO_SOURCE_INFO";
    private static final String EXTRA_CONSUMED_VIDEO_OPTIONS = "ConsumedVideoOptionsOverlay.EXTRA_CONSUMED_VIDEO_OPTIONS";

    /**
     * Shared by both language carousels, so their entries are summarized through
     * LocaleModel.getSummary.
     */
    public final LocaleModel localeModel;

    /**
     * Restored selections; null means nothing was saved. Options read these only once, as
     * constructor arguments, so assigning a field after setupOptions does not reach the option.
     */
    public VideoSourceType videoSourceType;
    public VideoStreamingProvider videoStreamingProvider;
    public VideoPhysicalMedia physicalMedia;
    public VideoResolution resolution;
    public ImmersionLevel immersionLevel;
    public ScreenType screenType;
    public ProjectionType projectionType;
    public Locale audioLocale, subtitlesLocale;
    public ConsumedVideoSourceInfo consumedVideoSourceInfo;
    /**
     * Never null once construction or onInitialize finishes, because both fall back to the EMPTY
     * instance.
     */
    public ConsumedVideoOptions videoOptions;

    /**
     * Each gets a fresh code from ActivityRegistry just before a selector is launched.
     * handleActivityResult compares incoming codes with them, so a newer launch of the same kind
     * replaces the older code.
     */
    public int audioLocaleRequestCode, subtitlesLocaleRequestCode, streamingProviderRequestCode;

    public ConsumedVideoOptionsOverlay(StackManager layoutStackManager) {
        super(layoutStackManager);
        // The locale model needs the application's property model, so construction throws
        // NotInitializedException while the application instance is unset.
        BaseApplication application = BaseApplication.instance;
        if (application == null) throw new NotInitializedException(BaseApplication.class);
        localeModel = new LocaleModel(application.getPropertyModel());
        videoOptions = ConsumedVideoOptions.Companion.getEMPTY();
    }

    @Override
    public void onInitialize(Bundle bundle) {
        super.onInitialize(bundle);
        // Without a saved bundle the fields keep their constructor state: every selection null and
        // videoOptions EMPTY.
        if (bundle != null) {
            // Each pair reads one string and converts it with the type's getInstance. A missing
            // key gives null, which leaves that selection empty and skips getInstance.
            String streamVST = bundle.getString(VIDEO_SOURCE_TYPE);
            videoSourceType = streamVST == null ? null : VideoSourceType.Companion.getInstance(streamVST);
            String streamVSP = bundle.getString(STREAMING_PROVIDER);
            videoStreamingProvider = streamVSP == null ? null : VideoStreamingProvider.Companion.getInstance(streamVSP);
            String streamPM = bundle.getString(PHYSICAL_MEDIA);
            physicalMedia = streamPM == null ? null : VideoPhysicalMedia.Companion.getInstance(streamPM);
            String streamVR = bundle.getString(RESOLUTION);
            resolution = streamVR == null ? null : VideoResolution.Companion.getInstance(streamVR);
            String streamIL = bundle.getString(IMMERSION_LEVEL);
            immersionLevel = streamIL == null ? null : ImmersionLevel.Companion.getInstance(streamIL);
            String streamST = bundle.getString(SCREEN_TYPE);
            screenType = streamST == null ? null : ScreenType.Companion.getInstance(streamST);
            String streamPT = bundle.getString(PROJECTION_TYPE);
            projectionType = streamPT == null ? null : ProjectionType.Companion.getInstance(streamPT);
            String streamAL = bundle.getString(AUDIO_LOCALE);
            audioLocale = streamAL == null ? null : Locale.Companion.getInstance(streamAL);
            String streamSL = bundle.getString(SUBTITLES_LOCALE);
            subtitlesLocale = streamSL == null ? null : Locale.Companion.getInstance(streamSL);
            String streamCVSI = bundle.getString(EXTRA_CONSUMED_VIDEO_SOURCE_INFO);
            // The parsed entity is cast, so a saved string describing another entity type throws
            // ClassCastException.
            consumedVideoSourceInfo = streamCVSI == null ? null : (ConsumedVideoSourceInfo) Entity.Companion.parse(streamCVSI).get();
            String streamCVO = bundle.getString(EXTRA_CONSUMED_VIDEO_OPTIONS);
            videoOptions = streamCVO == null ? null : ConsumedVideoOptions.Companion.getInstance(streamCVO);
            // Covers both a missing key and a null from getInstance, which keeps videoOptions
            // non-null.
            if (videoOptions == null) videoOptions = ConsumedVideoOptions.Companion.getEMPTY();
        }
    }

    /**
     * Hook with no default behavior. The streaming-provider carousel calls it after a provider is
     * picked, so subclasses override it to react.
     */
    public void onOptionsChanged() {
    }

    /**
     * Called when an Activity (possibly EntitySelector) returns a result.
     * Returns true when the request code belongs to the selection of a Locale or a VideoStreamingProvider started by this overlay.
     */
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The three request codes are checked in this order and the first match wins. A matching
        // code returns true even for a cancelled result, which then changes nothing.
        if (requestCode == audioLocaleRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The option comes from setupOptions; if the tag holds nothing or another type,
                // IllegalStateException is thrown.
                Object info = changingInfos.get(TAG_AUDIO_LOCALE);
                AudioLocaleOption audioLocaleOption = info instanceof ConsumedVideoOptionsOverlay.AudioLocaleOption ? (ConsumedVideoOptionsOverlay.AudioLocaleOption) info : null;
                if (audioLocaleOption == null) throw new IllegalStateException();
                // An OK result must carry an Intent, otherwise requireNonNull throws. The entity
                // chosen in the selector is written into the option's live value.
                audioLocaleOption.liveValue.setValue(EntitySelector.Companion.getSelectedEntity(Objects.requireNonNull(data)));
            }
            return true;
        }
        // Same handling as for audio, applied to the subtitle language option.
        if (requestCode == subtitlesLocaleRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Object info = changingInfos.get(TAG_SUBTITLES_LOCALE);
                SubtitlesLocaleOption subtitlesLocaleOption = info instanceof ConsumedVideoOptionsOverlay.SubtitlesLocaleOption ? (ConsumedVideoOptionsOverlay.SubtitlesLocaleOption) info : null;
                if (subtitlesLocaleOption == null) throw new IllegalStateException();
                subtitlesLocaleOption.liveValue.setValue(EntitySelector.Companion.getSelectedEntity(Objects.requireNonNull(data)));
            }
            return true;
        }
        // Same handling, applied to the streaming provider option.
        if (requestCode == streamingProviderRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Object info = changingInfos.get(TAG_VIDEO_STREAMING_PROVIDER);
                StreamingProviderOption streamingProviderOption = info instanceof ConsumedVideoOptionsOverlay.StreamingProviderOption ? (ConsumedVideoOptionsOverlay.StreamingProviderOption) info : null;
                if (streamingProviderOption == null) throw new IllegalStateException();
                streamingProviderOption.liveValue.setValue(EntitySelector.Companion.getSelectedEntity(Objects.requireNonNull(data)));
            }
            return true;
        }
        return false;
    }

    @Override
    public void setupOptions() {
        // The streaming and physical options both receive this same SourceTypeOption instance so
        // they follow its live value. It must therefore be created before them.
        addOption(TAG_PLACE_TYPE, new PlaceTypeInfo());
        SourceTypeOption sourceTypeOption = new SourceTypeOption();
        addOption(TAG_VIDEO_SOURCE_TYPE, sourceTypeOption);
        addOption(TAG_VIDEO_STREAMING_PROVIDER, new StreamingProviderOption(sourceTypeOption));
        addOption(TAG_VIDEO_PHYSICAL_MEDIA, new PhysicalMediaOption(sourceTypeOption));
        addOption(TAG_VIDEO_RESOLUTION, new ResolutionOption());
        addOption(TAG_IMMERSION_LEVEL, new ImmersionLevelOption());
        addOption(TAG_SCREEN_TYPE, new ScreenTypeOption());
        addOption(TAG_PROJECTION_TYPE, new ProjectionTypeOption());
        addOption(TAG_AUDIO_LOCALE, new AudioLocaleOption());
        addOption(TAG_SUBTITLES_LOCALE, new SubtitlesLocaleOption());
    }

    /**
     * Must run after setupOptions, because each lookup throws IllegalStateException when its tag
     * is unregistered. Defaults are given only for source type, place type, screen type and
     * projection type, each through setIfEmpty.
     */
    public void setDefaultOptions() {
        Object sourceTypeInfo = changingInfos.get(TAG_VIDEO_SOURCE_TYPE);
        SourceTypeOption sourceTypeOption = sourceTypeInfo instanceof ConsumedVideoOptionsOverlay.SourceTypeOption ? (ConsumedVideoOptionsOverlay.SourceTypeOption) sourceTypeInfo : null;
        if (sourceTypeOption == null) throw new IllegalStateException();
        sourceTypeOption.setIfEmpty(VideoSourceType.StaticVideoSourceType.CINEMA.getEntity());

        Object placeInfo = changingInfos.get(TAG_PLACE_TYPE);
        PlaceTypeInfo placeTypeInfo = placeInfo instanceof ConsumedVideoOptionsOverlay.PlaceTypeInfo ? (ConsumedVideoOptionsOverlay.PlaceTypeInfo) placeInfo : null;
        if (placeTypeInfo == null) throw new IllegalStateException();
        placeTypeInfo.setIfEmpty(PlaceType.StaticPlaceType.CINEMA.getEntity());

        Object screenTypeInfo = changingInfos.get(TAG_SCREEN_TYPE);
        ScreenTypeOption screenTypeOption = screenTypeInfo instanceof ConsumedVideoOptionsOverlay.ScreenTypeOption ? (ConsumedVideoOptionsOverlay.ScreenTypeOption) screenTypeInfo : null;
        if (screenTypeOption == null) throw new IllegalStateException();
        screenTypeOption.setIfEmpty(ScreenType.StaticScreenType.PROJECTOR.getEntity());

        Object projectionTypeInfo = changingInfos.get(TAG_PROJECTION_TYPE);
        ProjectionTypeOption projectionTypeOption = projectionTypeInfo instanceof ConsumedVideoOptionsOverlay.ProjectionTypeOption ? (ConsumedVideoOptionsOverlay.ProjectionTypeOption) projectionTypeInfo : null;
        if (projectionTypeOption == null) throw new IllegalStateException();
        projectionTypeOption.setIfEmpty(ProjectionType.StaticProjectionType.RECTANGULAR.getEntity());
    }

    /**
     * Called when the cinema place type is picked: fills the cinema defaults into the options
     * still empty (see setDefaultOptions).
     */
    public void onCinemaPlaceSelected() {
        setDefaultOptions();
    }

    /**
     * Given the field holding the current selection, returns the field of candidate locales. Each
     * language option passes its own live value, so an implementation can use the current pick
     * when building the list.
     */
    public abstract Field2<List<Locale>> filterLocales(Field2<Locale> newSelectedLanguage);

    /**
     * Source-type picker. Its live value drives the visibility and change checks of the streaming
     * and physical options.
     */
    public final class SourceTypeOption extends BoundValue<VideoSourceType> {
        public SourceTypeOption() {
            super(videoSourceType);
        }

        @Override
        public View createView() {
            CollapsibleSectionView sectionView = new CollapsibleSectionView(getContext());
            sectionView.setTitle(R.string.everyfad_consumed_video_source_type_name);

            User user = getUser();
            ViewGroup layoutManager = stack.getContainer();
            // The row object is not kept. It receives sectionView and liveValue, lists every
            // static source type, and writes the pick into liveValue.
            new ConsumedOptionsRow<>(user, layoutManager, sectionView, FlowOpsKt.findOrCreateField(VideoSourceType.StaticVideoSourceType.Companion.toEntities()), liveValue, "video_source_type", true, true);
            return sectionView;
        }
    }

    /**
     * Streaming-provider picker; its changes count only while the source type is STREAMING.
     */
    public final class StreamingProviderOption extends BoundValue<VideoStreamingProvider> {
        public final BoundValue<VideoSourceType> sourceTypeValue;

        public StreamingProviderOption(BoundValue<VideoSourceType> sourceTypeChangingInfo) {
            super(videoStreamingProvider);
            sourceTypeValue = sourceTypeChangingInfo;
        }

        @Override
        public View createView() {
            CollapsibleSectionView sectionView = new CollapsibleSectionView(getContext());
            sectionView.setTitle(R.string.everyfad_consumed_video_streaming_provider_name);

            // The selected provider combined with the general ones and the user's other streaming providers
            Observable[] otherStreamingProviders = {MovieConsumptions.allConsumptionsStreamingProvidersForMovies(getUser())};
            // Candidates come from three fields: the current pick, the famous providers filtered
            // asynchronously from all providers, and the user's past movie-consumption providers
            // flattened through IdentityProviders. ProvidersCollector builds the combined result.
            Field2 streamingProviders = ParcelUtil.combineFields((List) kotlin.collections.CollectionsKt.listOf(new Field2[]{liveValue,
                    FlowOpsKt.filterAsync(ViewUtils.getAll(VideoStreamingProvider.Companion), ProviderIsFamous.INSTANCE).loadState(),
                    FlowOpsKt.flatMap(kotlin.collections.ArraysKt.asList(otherStreamingProviders), (Function1) IdentityProviders.INSTANCE).loadState()}), (Function1) new ProvidersCollector());
            // The select action opens the full selector. A pick made in the carousel itself calls
            // onOptionsChanged through the listener.
            IconCarouselView<VideoStreamingProvider> carouselView = new IconCarouselView<>(getContext(), getUser(), streamingProviders, liveValue, new StreamingProviderSelectAction(), false);
            carouselView.setOnOptionSelected(new StreamingProviderSelectedListener());
            // The section starts expanded, but the binding below then ties its expanded state to
            // the source type's live value.
            sectionView.setExpanded(true, false);
            CollapsibleSectionView.addToBody(sectionView, carouselView, null, 2);

            sectionView.getExpandedState().bindTo(sourceTypeValue.liveValue.map(StreamingSourceTypeFilter.INSTANCE));
            return sectionView;
        }

        @Override
        public boolean differsFromLive() {
            // A change counts only while the source type is STREAMING; then a changed source type
            // or a changed provider makes this true. For example, with source PHYSICAL and a
            // changed provider the result is false.
            return (sourceTypeValue.liveValue.getValue() == VideoSourceType.StaticVideoSourceType.STREAMING.getEntity()) && (sourceTypeValue.differsFromLive() || super.differsFromLive());
        }

        private class StreamingProviderSelectAction implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // Stored before the launch so handleActivityResult can route the reply to this
                // option.
                streamingProviderRequestCode = ActivityRegistry.nextRequestCode();
                DesignApplication application = DesignApplication.instance;
                if (application == null) throw new NotInitializedException(DesignApplication.class);
                // Opens EntitySelector from the stack's host over the VideoStreamingProvider
                // entity type, with a localized prompt.
                DesignApplication.startActivity$default(application, stack.getHost(), EntitySelector.class, streamingProviderRequestCode, EntitySelector.createArguments(EntitySelector.factory, ViewUtils.entityType(VideoStreamingProvider.Companion), getContext().getString(R.string.everyfad_consumed_video_streaming_provider_select), null, null, 12), 0, null, 48);
                return Unit.INSTANCE;
            }
        }

        private class StreamingProviderSelectedListener implements Function1<VideoStreamingProvider, Unit> {
            @Override
            public Unit invoke(VideoStreamingProvider videoStreamingProvider) {
                onOptionsChanged();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Physical-medium picker, relevant only while the source type is PHYSICAL; a pick can also
     * seed the resolution.
     */
    public final class PhysicalMediaOption extends BoundValue<VideoPhysicalMedia> {
        public final BoundValue<VideoSourceType> sourceTypeValue;

        public PhysicalMediaOption(BoundValue<VideoSourceType> sourceTypeChangingInfo) {
            super(physicalMedia);
            sourceTypeValue = sourceTypeChangingInfo;
        }

        @Override
        public View createView() {
            CollapsibleSectionView sectionView = new CollapsibleSectionView(getContext());
            sectionView.setTitle(R.string.everyfad_consumed_video_physical_media_name);

            User user = getUser();
            ViewGroup layoutManager = stack.getContainer();
            ConsumedOptionsRow<VideoPhysicalMedia> optionsView = new ConsumedOptionsRow<>(user, layoutManager, sectionView, FlowOpsKt.findOrCreateField(VideoPhysicalMedia.StaticVideoPhysicalMedia.Companion.toEntities()), liveValue, "video_physical_media", false, true);
            // Only this row gets a selection listener, which seeds a resolution that matches the
            // medium.
            optionsView.setOnOptionSelected(new PhysicalMediaSelectedListener());

            // The section's expanded state follows whether the source type is PHYSICAL.
            sectionView.getExpandedState().bindTo(sourceTypeValue.liveValue.map(PhysicalSourceTypeFilter.INSTANCE));
            return sectionView;
        }

        @Override
        public boolean differsFromLive() {
            // Same rule as the streaming option: a change counts only while PHYSICAL is the chosen
            // source type.
            return (sourceTypeValue.liveValue.getValue() == VideoSourceType.StaticVideoSourceType.PHYSICAL.getEntity()) && (sourceTypeValue.differsFromLive() || super.differsFromLive());
        }

        private class PhysicalMediaSelectedListener implements Function1<VideoPhysicalMedia, Unit> {
            @Override
            public Unit invoke(VideoPhysicalMedia videoPhysicalMedia) {
                // A null pick is ignored. DVD seeds HD, while VHS and BETAMAX seed SD, all through
                // setIfEmpty; any other medium leaves the resolution alone. For example, picking
                // VHS with no resolution set asks for SD.
                if (videoPhysicalMedia != null) {
                    if (videoPhysicalMedia.equals(VideoPhysicalMedia.StaticVideoPhysicalMedia.DVD.getEntity())) {
                        Object info = changingInfos.get(TAG_VIDEO_RESOLUTION);
                        ResolutionOption resolutionOption = info instanceof ConsumedVideoOptionsOverlay.ResolutionOption ? (ConsumedVideoOptionsOverlay.ResolutionOption) info : null;
                        // Requires the ResolutionOption from setupOptions, else
                        // IllegalStateException.
                        if (resolutionOption == null) throw new IllegalStateException();
                        resolutionOption.setIfEmpty(VideoResolution.StaticVideoResolution.HD.getEntity());
                    } else if (videoPhysicalMedia.equals(VideoPhysicalMedia.StaticVideoPhysicalMedia.VHS.getEntity())) {
                        Object info = changingInfos.get(TAG_VIDEO_RESOLUTION);
                        ResolutionOption resolutionOption = info instanceof ConsumedVideoOptionsOverlay.ResolutionOption ? (ConsumedVideoOptionsOverlay.ResolutionOption) info : null;
                        if (resolutionOption == null) throw new IllegalStateException();
                        resolutionOption.setIfEmpty(VideoResolution.StaticVideoResolution.SD.getEntity());
                    } else if (videoPhysicalMedia.equals(VideoPhysicalMedia.StaticVideoPhysicalMedia.BETAMAX.getEntity())) {
                        Object info = changingInfos.get(TAG_VIDEO_RESOLUTION);
                        ResolutionOption resolutionOption = info instanceof ConsumedVideoOptionsOverlay.ResolutionOption ? (ConsumedVideoOptionsOverlay.ResolutionOption) info : null;
                        if (resolutionOption == null) throw new IllegalStateException();
                        resolutionOption.setIfEmpty(VideoResolution.StaticVideoResolution.SD.getEntity());
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Resolution picker; its value can also be seeded by the physical-medium listener.
     */
    public final class ResolutionOption extends BoundValue<VideoResolution> {
        public ResolutionOption() {
            super(resolution);
        }

        @Override
        public View createView() {
            CollapsibleSectionView sectionView = new CollapsibleSectionView(getContext());
            sectionView.setTitle(R.string.everyfad_consumed_video_resolution_name);

            User user = getUser();
            ViewGroup layoutManager = stack.getContainer();
            new ConsumedOptionsRow<>(user, layoutManager, sectionView, FlowOpsKt.findOrCreateField(VideoResolution.StaticVideoResolution.Companion.toEntities()), liveValue, "video_resolution", false, true);
            return sectionView;
        }
    }

    /**
     * Immersion-level picker over the static levels.
     */
    public final class ImmersionLevelOption extends BoundValue<ImmersionLevel> {
        public ImmersionLevelOption() {
            super(immersionLevel);
        }

        @Override
        public View createView() {
            CollapsibleSectionView sectionView = new CollapsibleSectionView(getContext());
            sectionView.setTitle(R.string.everyfad_consumed_video_immersion_level_name);

            User user = getUser();
            ViewGroup layoutManager = stack.getContainer();
            new ConsumedOptionsRow<>(user, layoutManager, sectionView, FlowOpsKt.findOrCreateField(ImmersionLevel.StaticImmersionLevels.Companion.toEntities()), liveValue, "video_immersion_level", false, true);
            return sectionView;
        }
    }

    /**
     * Screen-type picker; setDefaultOptions can seed PROJECTOR.
     */
    public final class ScreenTypeOption extends BoundValue<ScreenType> {
        public ScreenTypeOption() {
            super(screenType);
        }

        @Override
        public View createView() {
            CollapsibleSectionView sectionView = new CollapsibleSectionView(getContext());
            sectionView.setTitle(R.string.everyfad_consumed_video_screen_type_name);

            User user = getUser();
            ViewGroup layoutManager = stack.getContainer();
            new ConsumedOptionsRow<>(user, layoutManager, sectionView, FlowOpsKt.findOrCreateField(ScreenType.StaticScreenType.Companion.toEntities()), liveValue, "video_screen_type", true, true);
            return sectionView;
        }
    }

    /**
     * Projection-type picker; setDefaultOptions can seed RECTANGULAR.
     */
    public final class ProjectionTypeOption extends BoundValue<ProjectionType> {
        public ProjectionTypeOption() {
            super(projectionType);
        }

        @Override
        public View createView() {
            CollapsibleSectionView sectionView = new CollapsibleSectionView(getContext());
            sectionView.setTitle(R.string.everyfad_consumed_video_projection_type_name);

            User user = getUser();
            ViewGroup layoutManager = stack.getContainer();
            new ConsumedOptionsRow<>(user, layoutManager, sectionView, FlowOpsKt.findOrCreateField(ProjectionType.StaticProjectionType.Companion.toEntities()), liveValue, "video_projection_type", true, true);
            return sectionView;
        }
    }

    /**
     * Audio-language picker. Its carousel shows candidates from filterLocales, and its action
     * opens the full locale selector.
     */
    public final class AudioLocaleOption extends BoundValue<Locale> {
        public AudioLocaleOption() {
            super(audioLocale);
        }

        @Override
        public View createView() {
            CollapsibleSectionView sectionView = new CollapsibleSectionView(getContext());
            // Always opened here, unlike the streaming and physical sections, whose expanded state
            // is bound to the source type.
            sectionView.setExpanded(true, false);
            sectionView.setTitle(R.string.everyfad_consumed_video_audio_language_name);

            User user = getUser();
            // The anonymous subclass returns localeModel as the model, so entries are summarized
            // by the locale's name.
            TextCarouselView<Locale> localeIOptionsView = new TextCarouselView<Locale>(getContext(), user, filterLocales(liveValue), liveValue, new AudioLocaleSelectAction()) {
                @Override
                public PropertyModel<Locale> getModel() {
                    return localeModel;
                }
            };
            CollapsibleSectionView.addToBody(sectionView, localeIOptionsView, null, 2);
            return sectionView;
        }

        private class AudioLocaleSelectAction implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // Stored so handleActivityResult routes the reply to the audio option.
                audioLocaleRequestCode = ActivityRegistry.nextRequestCode();
                DesignApplication application = DesignApplication.instance;
                if (application == null) throw new NotInitializedException(DesignApplication.class);
                // Opens EntitySelector over the Locale entity type with a localized prompt,
                // passing Locale's NAME as the last argument.
                DesignApplication.startActivity$default(application, stack.getHost(), EntitySelector.class, audioLocaleRequestCode, EntitySelector.factory.createArguments(ViewUtils.entityType(Locale.Companion), getContext().getString(R.string.everyfad_consumed_video_audio_language_select), null, Locale.Companion.getNAME()), 0, null, 48);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Subtitle-language picker. It works like the audio one, but its candidate list gains an entry
     * for no subtitles.
     */
    public final class SubtitlesLocaleOption extends BoundValue<Locale> {
        public SubtitlesLocaleOption() {
            super(subtitlesLocale);
        }

        @Override
        public View createView() {
            CollapsibleSectionView sectionView = new CollapsibleSectionView(getContext());
            sectionView.setExpanded(true, false);
            sectionView.setTitle(R.string.everyfad_consumed_video_subtitles_language_name);

            User user = getUser();
            // The null entry added to the locales stands for "no subtitles"
            TextCarouselView localeIOptionsView = new TextCarouselView(getContext(), user, filterLocales(liveValue).map(LocaleListAdder.INSTANCE), liveValue, new SubtitlesLocaleSelectAction()) {
                @Override
                public void bindEntity(View v, Entity entity) {
                    Locale value = (Locale) entity;
                    if (value == null) {
                        ViewBindingsKt.setText((TextView) v, ParcelUtil.findOrCreateField(ViewUtils.getString(R.string.everyfad_consumed_video_subtitles_language_no_subtitles)));
                    } else {
                        super.bindEntity(v, value);
                    }
                }

                @Override
                public PropertyModel<Locale> getModel() {
                    return localeModel;
                }
            };
            CollapsibleSectionView.addToBody(sectionView, localeIOptionsView, null, 2);
            return sectionView;
        }

        private class SubtitlesLocaleSelectAction implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // Stored so handleActivityResult routes the reply to the subtitle option.
                subtitlesLocaleRequestCode = ActivityRegistry.nextRequestCode();
                DesignApplication application = DesignApplication.instance;
                if (application == null) throw new NotInitializedException(DesignApplication.class);
                DesignApplication.startActivity$default(application, stack.getHost(), EntitySelector.class, subtitlesLocaleRequestCode, EntitySelector.factory.createArguments(ViewUtils.entityType(Locale.Companion), getContext().getString(R.string.everyfad_consumed_video_subtitles_language_select), null, Locale.Companion.getNAME()), 0, null, 48);
                return Unit.INSTANCE;
            }
        }
    }
}
