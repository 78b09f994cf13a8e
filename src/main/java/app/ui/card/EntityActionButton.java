/*
 * A floating action button that stands for an entity's consume action inside cards. The action set
 * arrives through setValue and is reduced to its actions in the actions state, and actionRow picks
 * the ListRowModel among them. Click, long click, background tint and icon tint are each derived
 * from that row and bound as flows, while visibility follows whether an action set is present. As
 * an EntityView it offers only itself as the actions displayer; every other property displayer is
 * null. Buttons are pooled through FACTORY and refreshed through the PropertyBinder controller.
 */
package app.ui.card;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Set;

import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;
import app.ui.util.ColorScheme.DefaultColorScheme;
import app.core2.TaggedData;
import app.actions.performable.PerformableAction;
import app.actions.performable.PerformableActionSet;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import data.result.transform.FlowKt;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.ui.gallery.SelectionCheckView;
import app.resources.SelectableEntity;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.entity.Entity;
import app.core.DrawableIds;
import app.list.actions2.ListRowModel;
import app.dataflow.Field2;
import app.data.async.FlowStrategies;
import app.dataflow.operators.ParcelUtil;
import app.data.async.LoadState;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.view.pool.ViewPool;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import shared.ActionRowMapper;
import shared.ActionStateMapper;
import app.util.ViewUtils;

public final class EntityActionButton<E extends Entity> extends FloatingActionButton
        implements EntityView<E>, Displayer<PerformableActionSet> {
    public static final EntityActionButton EMPTY = null;
    /**
     * Pool of reusable buttons; new ones come from ActionButtonFactory.
     */
    public static final ViewPool<EntityActionButton<Entity>> FACTORY = new ViewPool<>(1, ActionButtonFactory.INSTANCE);
    /**
     * Loaded once when the class loads, from the application resources, so BaseApplication must
     * already be available the first time this class is used.
     */
    public static final Drawable icon;
    public final PropertyModel<E> model;
    /**
     * The entity's actions, or null when none are known. setValue only rewires its source, and
     * every binding built in the constructor reads from it.
     */
    public final MutableObservable<Set<PerformableAction>> actions;
    /**
     * Derived from actions through ActionFinder, which throws if a non-null action set holds no
     * ListRowModel.
     */
    public final Observable<ListRowModel> actionRow;
    public final PropertyBinder<E> controller;

    static {
        Application application = BaseApplication.get();
        icon = application.getResources().getDrawable(DrawableIds.entity_consume_action_24dp);
    }

    /**
     * Builds the whole binding graph once; a pooled button keeps that graph and only gets a new
     * actions source through setValue.
     */
    public EntityActionButton(Context context, DefaultConstructorMarker marker) {
        super(context);
        app.ui.explore.BaseApplication appComponent = app.ui.explore.BaseApplication.instance;
        // The property model comes from the app component, so construction fails with
        // MissingInstanceException if that component is not yet set.
        if (appComponent == null) {
            throw new BaseApplication.MissingInstanceException(app.ui.explore.BaseApplication.class);
        }
        PropertyModel entityModel = appComponent.getPropertyModel();
        model = entityModel;
        // actions starts as an empty state, so the bindings below can be created before any action
        // set is supplied.
        actions = FlowKt.emptyState();
        actionRow = actions.mapTo(ActionFinder.INSTANCE);
        // 0 is FloatingActionButton's normal size; the elevation is 6dp converted to pixels.
        setSize(0);
        setCompatElevation(Dimens.dpToPxFloat(6.0F));
        setImageDrawable(icon);
        // Click, long click and tints all follow the consume action found among the entity's actions
        Observable<ListRowModel> clickSource = actionRow;
        LoadState clickStrategy = FlowStrategies.DEFAULT;
        Observable clickRow;
        // Each of the four bindings repeats this pattern: flat-map actionRow with the default
        // strategy through a mapper, then fall back to the constant NULL state if actionRow or the
        // result is null. ActionRowMapper with 0 feeds the click listener here, and with 1 feeds
        // the long click listener below.
        if (clickSource == null || (clickRow = clickSource.flatMapWithStrategy(clickStrategy, new ActionRowMapper(0))) == null) {
            clickRow = ConstantValueState.NULL;
        }
        ViewBindingsKt.setOnClickListener(this, clickRow.mapTo(ClickListenerGetter.INSTANCE).toFlow());
        Observable<ListRowModel> longClickSource = actionRow;
        LoadState longClickStrategy = FlowStrategies.DEFAULT;
        Observable longClickRow;
        if (longClickSource == null || (longClickRow = longClickSource.flatMapWithStrategy(longClickStrategy, new ActionRowMapper(1))) == null) {
            longClickRow = ConstantValueState.NULL;
        }
        ViewBindingsKt.setOnLongClickListener(this, longClickRow.mapTo(LongClickListenerGetter.INSTANCE).toFlow());
        Observable<ListRowModel> buttonTintSource = actionRow;
        LoadState buttonTintStrategy = FlowStrategies.DEFAULT;
        Observable buttonTintRow;
        if (buttonTintSource == null || (buttonTintRow = buttonTintSource.flatMapWithStrategy(buttonTintStrategy, new ActionStateMapper(0))) == null) {
            buttonTintRow = ConstantValueState.NULL;
        }
        // The background tint is computed by ButtonTintFactory from two inputs, the row's state
        // (ActionStateMapper 0) and the dark-theme flag, and is applied by ButtonTintSetter.
        ViewUtils.bind(this, ParcelUtil.combineTwoFields(buttonTintRow.toFlow(), ViewStyles.darkThemeEnabled, new ButtonTintFactory(context)), ButtonTintSetter.INSTANCE);
        Observable<ListRowModel> iconTintSource = actionRow;
        LoadState iconTintStrategy = FlowStrategies.DEFAULT;
        Observable iconTintRow;
        if (iconTintSource == null || (iconTintRow = iconTintSource.flatMapWithStrategy(iconTintStrategy, new ActionStateMapper(1))) == null) {
            iconTintRow = ConstantValueState.NULL;
        }
        // The icon tint adds the default scheme's disabled on-background color as a third input,
        // so it uses the list-based combine rather than the two-field one.
        ViewUtils.bind(this,
                ParcelUtil.combineFields((java.util.List) kotlin.collections.CollectionsKt.listOf(new Field2[]{iconTintRow.toFlow(), ViewStyles.darkThemeEnabled, DefaultColorScheme.onBackgroundDisabled}), new IconTintFactory(context)), TintSetter.INSTANCE);
        // The button is visible while actions is non-null. valueOr supplies true before that check
        // has a value, so the button starts out shown.
        ViewBindingsKt.setVisible(this, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(actions), Boolean.TRUE));
        controller = new PropertyBinder<>(this, model, null, 4);
    }

    @Override
    public void setText(Field2<String> text) {
        // The text becomes the content description, since the button shows only an icon.
        ViewUtils.bind(this, text, (view, description) -> {
            view.setContentDescription(description);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void bindSource(app.data.async.Signal<? extends TaggedData<? extends E>> data) {
        // The button only shows the entity's actions, not its data
    }

    @Override
    public void setValue(Observable<? extends PerformableActionSet> source) {
        // Replaces the source of actions rather than the state itself, so the click, tint and
        // visibility bindings made in the constructor keep working across rebinds.
        MutableObservable<Set<PerformableAction>> target = actions;
        LoadState strategy = FlowStrategies.DEFAULT;
        Observable counts;
        // ActionCountsExtractor already covers a null set or null counts. This check covers a null
        // source or a null flat-map result.
        if (source == null || (counts = source.flatMapWithStrategy(strategy, new ActionCountsExtractor())) == null) {
            counts = ConstantValueState.NULL;
        }
        // Only the map's keys, the actions, are kept; this button does not use the counts.
        target.setSource(counts.mapTo(ActionKeySetExtractor.INSTANCE));
    }

    public final MutableObservable<TaggedData<E>> getEntity() {
        return getController().state;
    }

    @Override
    public void refresh() {
        controller.refresh();
    }

    /** Refreshes the bound values when the button is bound again. */
    public void onBind() {
        controller.refresh();
    }

    @Override
    public void reset() {
        // Registers this button with DisplayerUtils, the counterpart of the clearDisplayer call in
        // hide.
        app.entity.display2.DisplayerUtils.setDisplayer(this);
    }

    /**
     * The Displayer's hide, which the binder calls before each bind: the button's visibility follows its action set
     * alone, so the floating button's own hide (GONE) is not used.
     */
    @Override
    public void hide() {
        app.entity.display2.DisplayerUtils.clearDisplayer(this);
    }

    /** Clears the view's bindings when it is unbound. */
    public void onUnbind() {
        ViewUtils.resetView(this);
    }

    @Override
    public Displayer<PerformableActionSet> getActionsDisplayer() {
        // The button is its own actions displayer, so setValue receives the action set bound for
        // that property.
        return this;
    }

    @Override
    public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
        // A null return from this getter and from every other property getter through
        // getYearRangeDisplayer means the button displays none of those properties.
        return null;
    }

    @Override
    public Displayer<Image2> getBackdropDisplayer() {
        return null;
    }

    @Override
    public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
        return null;
    }

    @Override
    public Displayer<Integer> getColorDisplayer() {
        return null;
    }

    @Override
    public Displayer<Temporal> getConsumptionDateDisplayer() {
        return null;
    }

    @Override
    public View getContainer() {
        return this;
    }

    @Override
    public PropertyBinder<E> getController() {
        return controller;
    }

    @Override
    public Displayer<Image2> getLogoDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getNameDisplayer() {
        return null;
    }

    @Override
    public Displayer<ClickHandler> getOpenActionPerformer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getOverviewDisplayer() {
        return null;
    }

    @Override
    public SelectionCheckView getPlaceholder() {
        return null;
    }

    @Override
    public Displayer<Image2> getPosterDisplayer() {
        return null;
    }

    @Override
    public Displayer<RatingGroup> getRatingDisplayer() {
        return null;
    }

    @Override
    public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
        return null;
    }

    @Override
    public Displayer<TimeInterval> getRuntimeDisplayer() {
        return null;
    }

    @Override
    public Displayer<SelectableEntity> getSelectionDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getStatusDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getSubtitleDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getTaglineDisplayer() {
        return null;
    }

    @Override
    public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
        return null;
    }

    @Override
    public <T> Displayer<T> getDisplayer(PropertyKey property) {
        return ViewUtils.getDisplayer(this, property);
    }
}
