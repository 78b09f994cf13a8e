/*
 * Shows a wrapping row of tags describing how a movie or episode was consumed: place type, source
 * type, streaming provider, disk, resolution, immersion, screen and projection type, audio and
 * subtitle languages, and movie version. bindEntity puts a ConsumedOptionsSource into
 * consumedOptions. The constructor has already chained derived flows from that state, mostly
 * flattened with the SYNC strategy, and hands each tag's flow, a view factory and a binder to
 * ConditionalViews. alwaysShowAll chooses between raw flows and filtered or combined ones.
 * ItemView is a tag cell that paints its own rounded background.
 */
package app.ui.consumption2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.ConsumedEpisode;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.ConsumedOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.PlaceType;
import com.syvorix.android.femaentities.entities.User;

import app.cache.memory.ImageViewExtensions;
import app.consumption.creator.ConsumedOptionsSource;
import app.core.FontIds;
import app.data.async.FlowStrategies;
import app.data.async.MutableObservable;
import app.data.async.StateUpdatesKt;
import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.menu.icons.ConditionalViews;
import app.menu.icons.ImageAttributesKt;
import app.ui.aspectratio.AspectRatioView;
import app.ui.binding.ImageBindings;
import app.ui.binding.ViewFactories;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.ui.util.TypefaceCache;
import app.ui.util.ViewStyles;
import app.ui.widget2.FlowLayout;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.PrefetchViewFactory;
import view.binding.ViewBindingsKt;
import app.util.ViewUtils;

import unnamed.IconViewFactory;
import unnamed.LabelViewFactory;
import unnamed.LocaleLabelBinder;
import unnamed.LocaleLambda;
import unnamed.VideoSourceInfoSelector;

/**
 * Only the five-argument constructor exists, so the view is built in code; the lint check for the
 * standard inflation constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class ConsumedOptionsView extends FlowLayout {

    /**
     * Label size handed to TextView.setTextSize, which reads it as sp: 10 when compact, 11
     * otherwise.
     */
    public final float textSize;
    /**
     * Icon height in pixels, converted from 10 dp when compact or 14 dp otherwise; used by
     * createIcon and by ItemView icons.
     */
    public final int iconSize;
    public final int horizontalPadding;
    public final int verticalPadding;
    /**
     * When false, the immersion, screen, projection and source-type tags are filtered or combined
     * with other flows before binding; when true, their raw flows are bound.
     */
    public final boolean alwaysShowAll;
    public final ColorScheme style;

    /**
     * Input state of the whole view: bindEntity writes a source or an error here, and every flow
     * below is derived from it.
     */
    public final MutableObservable<ConsumedOptionsSource> consumedOptions;
    public final Observable<ConsumedMovieOptions> movieOptions;
    public final Observable<ConsumedVideoOptions> videoOptions;
    /**
     * Options reached by flattening each source through ConsumedOptionsMapper; placeTypeFlow is
     * derived from this.
     */
    public final Retryable<ConsumedOptions> optionsFlow;
    public final Observable<PlaceType> placeTypeFlow;

    //--------------------------Aux views-----------------------------

    public final ConditionalViews binder;

    //--------------------------Constructors------------------------------

    // "defaults" is a bit mask: bit 2 falls back to the default style, bit 4 to non-compact, bit 8 to not showing all
    public ConsumedOptionsView(Context context, ColorScheme style, boolean compact, boolean alwaysShowAll, int defaults) {
        super(context);
        // Example: defaults = 6 sets bits 2 and 4, so style becomes DEFAULT and compact becomes
        // false, giving a 14 dp icon, 11 sp text and tinySpacing vertical padding, while
        // alwaysShowAll keeps the caller's value because bit 8 is clear.
        if ((defaults & 2) != 0) {
            style = ColorScheme.Styles.DEFAULT;
        }
        if ((defaults & 4) != 0) {
            compact = false;
        }

        this.style = style;
        this.iconSize = Dimens.dpToPx(compact ? 10 : 14);
        this.textSize = compact ? 10.0F : 11.0F;
        // Compact tags get no vertical padding; this and the zero horizontal padding are applied
        // to ItemView icons.
        this.verticalPadding = compact ? 0 : Dimens.tinySpacing;
        this.horizontalPadding = 0;
        this.alwaysShowAll = (defaults & 8) != 0 ? false : alwaysShowAll;

        // Starts as an empty state until bindEntity sets a value or an error.
        this.consumedOptions = FlowKt.emptyState();
        // Derived through MovieOptionsMapper with the SYNC strategy; only the movie version tag
        // reads from it.
        this.movieOptions = FlowKt.derive(consumedOptions, FlowStrategies.SYNC, new MovieOptionsMapper());

        Observable videoOptionsFlow;
        // Each optional derivation falls back to ConstantValueState.NULL_STATE. That way every
        // later flatMapWithStrategy, mapTo and bind receives a flow, never null. The same pattern repeats for
        // every tag below.
        if (consumedOptions == null || (videoOptionsFlow = consumedOptions.flatMapWithStrategy(FlowStrategies.SYNC, new VideoOptionsMapper())) == null) {
            videoOptionsFlow = ConstantValueState.NULL_STATE;
        }
        this.videoOptions = videoOptionsFlow;

        // Unlike the surrounding flows, this uses plain flatMap and gets no NULL_STATE fallback.
        this.optionsFlow = consumedOptions.flatMap(ConsumedOptionsMapper.INSTANCE);

        Observable placeTypes;
        if (optionsFlow == null || (placeTypes = optionsFlow.flatMapWithStrategy(FlowStrategies.SYNC, new PlaceTypeMapper())) == null) {
            placeTypes = ConstantValueState.NULL_STATE;
        }
        this.placeTypeFlow = placeTypes;

        setHorizontalMargin(Dimens.itemSpacing);

        // Every tag below is registered on this binder, each with its flow, a factory that builds
        // its view and a binder object for it.
        this.binder = new ConditionalViews(this);

        //Place Type Tag
        binder.bind(placeTypeFlow.mapTo(OtherPlaceTypeFilter.instance), new DefaultViewFactory(this), new PlaceTypeIconBinder(this));

        //Streaming services
        Observable streamingInfoFlow;
        // VideoSourceInfoSelector gets 0 here, 1 for the disk tag and 2 for the alternative
        // sources tag, so the three tags each select from the same videoOptions with a different
        // argument.
        if (videoOptions == null || (streamingInfoFlow = videoOptions.flatMapWithStrategy(FlowStrategies.SYNC, new VideoSourceInfoSelector(0))) == null) {
            streamingInfoFlow = ConstantValueState.NULL_STATE;
        }
        Observable streamingProviderFlow;
        // Per StreamingProviderSelector, this ends at NULL_STATE unless the selected info is
        // streaming info.
        if (streamingInfoFlow == null || (streamingProviderFlow = streamingInfoFlow.flatMapWithStrategy(FlowStrategies.SYNC, new StreamingProviderSelector())) == null) {
            streamingProviderFlow = ConstantValueState.NULL_STATE;
        }

        //Disk-related stuff
        Observable physicalInfoFlow;
        if (videoOptions == null || (physicalInfoFlow = videoOptions.flatMapWithStrategy(FlowStrategies.SYNC, new VideoSourceInfoSelector(1))) == null) {
            physicalInfoFlow = ConstantValueState.NULL_STATE;
        }
        Observable diskFlow;
        // Per PhysicalMediaSelector, this ends at NULL_STATE unless the selected info is physical
        // info.
        if (physicalInfoFlow == null || (diskFlow = physicalInfoFlow.flatMapWithStrategy(FlowStrategies.SYNC, new PhysicalMediaSelector())) == null) {
            diskFlow = ConstantValueState.NULL_STATE;
        }

        //"Alternative sources" tag
        Observable altInfoFlow;
        if (videoOptions == null || (altInfoFlow = videoOptions.flatMapWithStrategy(FlowStrategies.SYNC, new VideoSourceInfoSelector(2))) == null) {
            altInfoFlow = ConstantValueState.NULL_STATE;
        }
        Observable altTypeFlow;
        if (altInfoFlow == null || (altTypeFlow = altInfoFlow.flatMapWithStrategy(FlowStrategies.SYNC, new SourceTypeSelector())) == null) {
            altTypeFlow = ConstantValueState.NULL_STATE;
        }
        // The streaming and disk flows are built before this bind because, when alwaysShowAll is
        // false, the source-type tag combines placeTypeFlow, altTypeFlow, streamingProviderFlow
        // and diskFlow through VideoSourceTypeSelector; when it is true, altTypeFlow is bound
        // alone.
        binder.bind(this.alwaysShowAll ? altTypeFlow : FlowKt.combineAttributesDefault(new Observable[]{placeTypeFlow, altTypeFlow, streamingProviderFlow, diskFlow}, new VideoSourceTypeSelector()), new IconViewFactory(3, this), new VideoSourceIconBinder(this));

        //Streaming services tag
        binder.bind(streamingProviderFlow, new IconViewFactory(4, this), new StreamingProviderLogoBinder(this));

        //Disk tag
        binder.bind(diskFlow, new IconViewFactory(5, this), new VideoMediaIconBinder(this));

        //Resolution tag
        Observable resolutionFlow;
        if (videoOptions == null || (resolutionFlow = videoOptions.flatMapWithStrategy(FlowStrategies.SYNC, new ResolutionSelector())) == null) {
            resolutionFlow = ConstantValueState.NULL_STATE;
        }
        // Resolution is bound unfiltered whatever alwaysShowAll is.
        binder.bind(resolutionFlow, new IconViewFactory(6, this), new ResolutionIconBinder(this));

        //Immersion level tag
        Observable immersionLevelFlow;
        if (videoOptions == null || (immersionLevelFlow = videoOptions.flatMapWithStrategy(FlowStrategies.SYNC, new ImmersionLevelSelector())) == null) {
            immersionLevelFlow = ConstantValueState.NULL_STATE;
        }
        // Passed through ImmersionLevelFilter only when alwaysShowAll is false.
        binder.bind(!this.alwaysShowAll ? immersionLevelFlow.mapTo(ImmersionLevelFilter.INSTANCE) : immersionLevelFlow, new IconViewFactory(0, this), new ImmersionIconBinder(this));

        //Screen Type tag
        Observable screenTypeFlow;
        if (videoOptions == null || (screenTypeFlow = videoOptions.flatMapWithStrategy(FlowStrategies.SYNC, new ScreenTypeSelector())) == null) {
            screenTypeFlow = ConstantValueState.NULL_STATE;
        }
        // When alwaysShowAll is false the screen type is combined with altTypeFlow through
        // ScreenTypeFilter, so the source type can affect this tag; otherwise screenTypeFlow is
        // bound directly.
        binder.bind(!this.alwaysShowAll ? FlowKt.combineAttributesDefault(new Observable[]{altTypeFlow, screenTypeFlow}, new ScreenTypeFilter()) : screenTypeFlow, new IconViewFactory(1, this), new ScreenTypeIconBinder(this));

        //Projection Type tag
        Observable projectionTypeFlow;
        if (videoOptions == null || (projectionTypeFlow = videoOptions.flatMapWithStrategy(FlowStrategies.SYNC, new ProjectionTypeSelector())) == null) {
            projectionTypeFlow = ConstantValueState.NULL_STATE;
        }
        // Same choice as the immersion tag, using ProjectionTypeFilter.
        binder.bind(!this.alwaysShowAll ? projectionTypeFlow.mapTo(ProjectionTypeFilter.INSTANCE) : projectionTypeFlow, new IconViewFactory(2, this), new ProjectionIconBinder(this));

        //Language audios and subtitles
        Observable audioLocalesFlow;
        // LocaleLambda(0) feeds the audio label and LocaleLambda(1) the subtitle label, each
        // paired with the matching LocaleLabelBinder instance.
        if (videoOptions == null || (audioLocalesFlow = videoOptions.flatMapWithStrategy(FlowStrategies.SYNC, new LocaleLambda(0))) == null) {
            audioLocalesFlow = ConstantValueState.NULL_STATE;
        }
        binder.bind(audioLocalesFlow, new LabelViewFactory(0, this), LocaleLabelBinder.audioInstance);

        Observable subtitleLocalesFlow;
        if (videoOptions == null || (subtitleLocalesFlow = videoOptions.flatMapWithStrategy(FlowStrategies.SYNC, new LocaleLambda(1))) == null) {
            subtitleLocalesFlow = ConstantValueState.NULL_STATE;
        }
        binder.bind(subtitleLocalesFlow, new LabelViewFactory(1, this), LocaleLabelBinder.subtitlesInstance);

        //Movie version tag
        Observable movieVersionFlow;
        // Read from movieOptions rather than videoOptions, always passed through
        // TheatricalVersionFilter whatever alwaysShowAll is, and built with FallbackViewFactory
        // instead of IconViewFactory.
        if (movieOptions == null || (movieVersionFlow = movieOptions.flatMapWithStrategy(FlowStrategies.SYNC, new MovieVersionMapper())) == null) {
            movieVersionFlow = ConstantValueState.NULL_STATE;
        }
        binder.bind(movieVersionFlow.mapTo(TheatricalVersionFilter.instance), new FallbackViewFactory(this), new MovieVersionIconBinder(this));
    }

    //--------------------Private view factory methods----------------

    @SuppressWarnings("SameParameterValue")
    public final AspectRatioView createIcon(boolean showBackground) {
        // Borrows a fixed-ratio image factory anchored on this view; the icon is created with the
        // host's context and fully configured before the host's action receives it.
        PrefetchViewFactory<AspectRatioView> request = ViewFactories.fixedRatioImage(ViewFactoryKt.fromView(this));
        ViewFactoryProvider host = request.viewCreator;
        View view = (View) request.creator.invoke(host.context);
        AspectRatioView icon = (AspectRatioView) view;

        {
            ImageViewExtensions.prepareForImage(icon);
            icon.setAdjustViewBounds(true);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The tint comes from the style chosen in the constructor, so defaults bit 2 there
            // makes it the DEFAULT style.
            if (showBackground)
                ViewStyles.applySecondaryColorFilter(icon, style);

            // Height is fixed at iconSize, for example the pixel value of 14 dp when not compact,
            // while width wraps the image.
            icon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconSize));
        }

        // Runs after all configuration above, so the action receives the finished icon.
        host.action.invoke(view);
        return icon;
    }

    /**
     * Static forwarder to createIcon for callers outside the instance.
     */
    public static final AspectRatioView access$createIcon(ConsumedOptionsView consumedOptionsView, boolean showBackground) {
        return consumedOptionsView.createIcon(showBackground);
    }

    // Bit 1 of "defaults" makes showBackground default to true
    public static AspectRatioView createIcon$default(ConsumedOptionsView consumedOptionsView, boolean showBackground, int defaults, Object marker) {
        // Other bits of defaults and the marker argument are ignored.
        return consumedOptionsView.createIcon((defaults & 1) != 0 ? true : showBackground);
    }

    //----------------------Binders---------------------------------

    public static final void bindIcon(ConsumedOptionsView consumedOptionsView, AspectRatioView icon, Observable entity) {
        // Loads the entity's image as an attribute with default settings, then lets the icon's
        // aspect ratio follow that image, passing 1.0 and 2.0.
        ImageBindings.setImageDefaults(icon, ImageAttributesKt.toImageAttribute(entity), null, 2);
        icon.setAspectRatioBasedOnEntityImage(entity, 1.0F, 2.0F);
    }

    //--------------------Flow + views--------------------------------

    public final class ItemView extends LinearLayout {
        /**
         * Fill colour for the rounded background; set by ItemColorSetter and read in draw.
         */
        public final Paint paint;
        /**
         * Reused by every draw call instead of allocating a new rectangle.
         */
        public final RectF bounds;

        public final ImageView icon;
        public final TextView label;

        public ItemView(Context context) {
            super(context);
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.bounds = new RectF();

            setGravity(Gravity.CENTER_VERTICAL);

            setWillNotDraw(false);//So that we can draw our background

            {
                // Icon is added first and label second, so in this horizontal layout the label
                // sits after the icon.
                PrefetchViewFactory<ImageView> iconRequest = ViewFactoryKt.fromView(this).newImageView();
                ViewFactoryProvider iconHost = iconRequest.viewCreator;
                View iconView = (View) iconRequest.creator.invoke(iconHost.context);
                ImageView newIcon = (ImageView) iconView;

                ViewBindingsKt.setColorFilterColor(newIcon, ColorScheme.Styles.DEFAULT.contentColor);
                newIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Padding comes from the outer view: zero horizontally and, unless compact,
                // tinySpacing vertically.
                newIcon.setPadding(ConsumedOptionsView.this.getHorizontalPadding(), ConsumedOptionsView.this.getVerticalPadding(), ConsumedOptionsView.this.getHorizontalPadding(), ConsumedOptionsView.this.getVerticalPadding());

                iconHost.action.invoke(iconView);
                icon = newIcon;

                // Height is the outer view's iconSize, the same height createIcon uses.
                addView(icon, ViewGroup.LayoutParams.WRAP_CONTENT, ConsumedOptionsView.this.getIconSize());
            }

            {
                PrefetchViewFactory<TextView> labelRequest = ViewFactoryKt.fromView(this).newTextView();
                ViewFactoryProvider labelHost = labelRequest.viewCreator;
                View labelView = (View) labelRequest.creator.invoke(labelHost.context);
                TextView newLabel = (TextView) labelView;

                ViewBindingsKt.setTextColor(newLabel, ColorScheme.Styles.DEFAULT.contentColor);
                newLabel.setAllCaps(true);
                newLabel.setPadding(0, 0, Dimens.labelEndPadding, 0);

                newLabel.setTypeface(TypefaceCache.getTypeface(context, FontIds.roboto_medium));

                labelHost.action.invoke(labelView);
                label = newLabel;
                // Set after the host action, from the outer view's textSize of 10 or 11.
                label.setTextSize(ConsumedOptionsView.this.getTextSize());

                // Binds the default background colour into paint through ItemColorSetter, which
                // also invalidates so draw repaints.
                ViewUtils.bind(this, ColorScheme.Styles.DEFAULT.backgroundColor, ItemColorSetter.INSTANCE);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // 2 dp corner radius, converted on each draw.
            float radius = Dimens.dpToPxFloat(2.0F);
            bounds.set(0.0F, 0.0F, getWidth(), getHeight());
            // Background is painted before super.draw so the icon and label appear on top of it.
            canvas.drawRoundRect(bounds, radius, radius, paint);
            super.draw(canvas);
        }
    }

    //-----------------------Others------------------------------

    public final void bindEntity(User user, ConsumedEntity consumedEntity) {
        // Only movies and episodes yield an options source; any other entity type, or null, leaves
        // it null.
        final ConsumedOptionsSource consumedOptionsSource;
        if (consumedEntity instanceof ConsumedMovie) {
            ConsumedMovie consumedMovie = (ConsumedMovie) consumedEntity;
            consumedOptionsSource = new ConsumedOptionsSource.MovieOptionsSource(consumedMovie.consumedMovieOptions(user));
        } else if (consumedEntity instanceof ConsumedEpisode) {
            ConsumedEpisode consumedEpisode = (ConsumedEpisode) consumedEntity;
            consumedOptionsSource = new ConsumedOptionsSource.EpisodeOptionsSource(consumedEpisode.consumedEpisodeOptions(user));
        } else
            consumedOptionsSource = null;

        if (consumedOptionsSource == null) {
            // Entities that are neither movies nor episodes put consumedOptions into an error
            // state instead of setting a value.
            StateUpdatesKt.setError$default(consumedOptions, null, null, null, 7, null);
        } else {
            // Every flow built in the constructor derives from this state.
            consumedOptions.setValue(consumedOptionsSource);
        }
    }

    public final ColorScheme getStyle() {
        return this.style;
    }

    public final MutableObservable<ConsumedOptionsSource> getConsumedOptions() {
        return this.consumedOptions;
    }

    public final boolean getAlwaysShowAll() {
        return this.alwaysShowAll;
    }

    /**
     * These getters are read by ItemView to size and pad its icon and label.
     */
    public final int getIconSize() {
        return this.iconSize;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final int getHorizontalPadding() {
        return this.horizontalPadding;
    }

    public final int getVerticalPadding() {
        return this.verticalPadding;
    }
}
