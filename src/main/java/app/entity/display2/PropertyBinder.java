package app.entity.display2;

import android.content.Context;
import android.os.Build;
import android.view.View;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.MutableObservable;
import app.data.async.NotLoaded;
import app.data.async.Observable;
import app.data.async.Signal;
import data.result.transform.FlowKt;
import f.a.c.o.state.MutableStateValue;
import app.resources.SelectionManager;
import app.resources.SelectableEntity;
import app.ui.explore.BaseApplication;
import app.ui.gallery.SelectionCheckView;
import app.base2.BaseApplication.NotInitializedException;
import app.view.binding.FlowOpsKt;
import app.view.main.MainThread;
import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;

import com.syvorix.android.femaentities.entities.User;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * This class binds the properties of an entity, provided by a {@link PropertyModel}, to the displayers of an
 * {@link EntityView}.
 * <p>
 * Each property is shown or hidden based on its {@link Priority}, and the properties are bound in order of priority.
 * The placeholder of the {@link EntityView} is updated with the entity as well.
 *
 * @param <E> the type of the object to show
 */
public final class PropertyBinder<E> {

    /**
     * Latest tagged data. It starts as EmptyState, which shouldUpdate skips, so nothing renders
     * before real data arrives.
     */
    public final MutableObservable<TaggedData<E>> state;

    public SelectionManager selectionManager;
    public final EnumMap<PropertyKey, Priority> priorities;
    /**
     * Keys sorted by current priority. Null means "sort again on the next render"; setPriority and
     * reset clear it.
     */
    public PropertyKey[] orderedProperties;

    public final EntityView<E> displayer;
    public PropertyModel<? super E> model;
    public Map<PropertyKey, ? extends Priority> defaultPriorities;

    public boolean initialized;
    public boolean enabled;

    public PropertyBinder(
        @NotNull EntityView<? super E> displayer,
        @NotNull PropertyModel<? super E> model,
        @NotNull Map<PropertyKey, ? extends Priority> defaultPropertiesPriority) {

        this.displayer = (EntityView<E>) displayer;
        this.model = model;
        this.defaultPriorities = defaultPropertiesPriority;
        EmptyState emptyState = EmptyState.INSTANCE;

        this.state = (MutableObservable) (new MutableStateValue((Signal) emptyState));
        this.priorities = new EnumMap<>(PropertyKey.class);
        this.initialized = true;
        this.enabled = true;
        // Current priorities start as a copy of the defaults. Later changes to the default map
        // reach them only through reset.
        this.priorities.putAll(this.defaultPriorities);
        // The state is still EmptyState, not Loaded, so the placeholder gets the badge for a null
        // entity.
        this.updatePlaceholder(this.state.getValue());
        // Every state emission re-renders, tied to the container view.
        FlowOpsKt.listen(this.displayer.getContainer(), this.state, new RenderListener());
    }

    /**
     * With no default priorities.
     */
    public PropertyBinder(EntityView<? super E> displayer, PropertyModel<? super E> model) {
        this(displayer, model, new EnumMap<PropertyKey, Priority>(PropertyKey.class));
    }

    /**
     * Bit 2 of defaults takes the application's model instead of model, and bit 4 takes empty
     * priorities instead of map. Bit 1 has no effect. For example, 6 ignores both arguments.
     */
    public PropertyBinder(EntityView displayer, PropertyModel model, Map map, int defaults) {
        this(displayer,
                (defaults & 2) != 0 ? defaultModel() : model,
                (defaults & 4) != 0 ? new EnumMap<PropertyKey, Priority>(PropertyKey.class) : map);
    }

    /**
     * Returns the property model of the application, which must already be initialized.
     */
    private static PropertyModel defaultModel() {
        BaseApplication app = BaseApplication.instance;
        // Fails if called before the application instance is set.
        if (app == null) {
            throw new NotInitializedException(BaseApplication.class);
        }
        return app.getPropertyModel();
    }

    /**
     * Binds the displayer of the given property to the value selected from the data. A property that must not be
     * shown is bound to no value.
     */
    public final <D> void bindProperty(@NotNull PropertyKey key,
                                  @NotNull Signal<? extends TaggedData<? extends E>> data,
                                  @NotNull Function2<? super User, ? super E, ? extends Observable<? extends D>> dataSelector) {
        // render checks shouldUpdate first, so only direct calls on a disabled binder reach this.
        if(!this.enabled){
            throw new IllegalStateException();
        }
        Priority priority = this.getPriority(key);
        Displayer propertyDisplayer = this.displayer.getDisplayer(key);
        if (propertyDisplayer != null) {
            Observable value;
            // DO_NOT_SHOW clears the displayer, Loaded selects a value, and NotLoaded passes on
            // its signal. Any other signal, such as Loading, leaves the displayer as it was.
            if (priority == Priority.DO_NOT_SHOW) {
                value = null;
            } else if (data instanceof Loaded) {
                TaggedData<? extends E> taggedData = (TaggedData<? extends E>) ((Loaded) data).value;
                value = dataSelector.invoke(taggedData.user, taggedData.data);
            } else if(data instanceof NotLoaded){
                value = FlowKt.fromSignal(((NotLoaded) data).copyAs());
            }
            else{
                return;
            }
            propertyDisplayer.setValue(value);
        }
    }

    /**
     * This method binds all the properties to the given data, in order of priority, and updates the placeholder and
     * the source of the {@link EntityView}.
     *
     * @param source the source of the object
     */
    public final void render(@NotNull Signal<? extends TaggedData<? extends E>> source) {
        if (shouldUpdate(source)) {
            this.initialized = true;
            // The sort runs once after each priority change; a single key needs no sort.
            if (orderedProperties == null) {
                PropertyKey[] keys = PropertyKey.values();
                if (keys.length > 1) {
                    kotlin.collections.ArraysKt.sortWith(keys, new PriorityComparator<>(this));
                }

                this.orderedProperties = keys;
            }

            PropertyKey[] keys = this.orderedProperties;

            // All displayers are hidden first, then bound, and only reset once every property is
            // bound.
            for (PropertyKey key : keys) {
                Displayer propertyDisplayer = this.displayer.getDisplayer(key);
                if (propertyDisplayer != null) {
                    propertyDisplayer.hide();
                }
            }

            for (PropertyKey key : keys) {
                // SELECTED is bound from the selection manager rather than the model.
                if(key != PropertyKey.SELECTED){
                    bindProperty(key, source, new ModelBinding(this, key));
                }
                else {
                    final class SelectionBinding extends Lambda<Observable<? extends SelectableEntity>> implements Function2<User, E, Observable<? extends SelectableEntity>> {

                        @Override
                        public Observable<? extends SelectableEntity> invoke(User user, E entity) {
                            SelectionManager manager = PropertyBinder.this.selectionManager;
                            Observable result = null;
                            // With no manager, or a key that is not selectable, this returns null,
                            // so the displayer is set to null.
                            if (manager != null) {
                                Object key = manager.transformer.invoke(entity);
                                SelectableEntity item;
                                if ((Boolean) manager.isSelectable.invoke(key)) {
                                    item = new SelectableEntity(manager, key);
                                } else {
                                    item = null;
                                }
                                if (item != null) {
                                    result = FlowKt.just(item);
                                }
                            }

                            return result;
                        }

                        SelectionBinding() {
                            super(2);
                        }
                    }

                    SelectionBinding selBind = new SelectionBinding();

                    bindProperty(PropertyKey.SELECTED, source, selBind);
                }
            }

            for (PropertyKey key : keys) {
                Displayer propertyDisplayer = this.displayer.getDisplayer(key);
                if (propertyDisplayer != null) {
                    propertyDisplayer.reset();
                }
            }

            // Placeholder and source are updated after all properties are bound.
            this.updatePlaceholder(source);
            this.displayer.bindSource(source);
        }

    }

    /**
     * Renders the current state again, on the main thread.
     */
    public final void refresh() {
        // When called off the main thread, the scheduled task reads the state when it runs, so it
        // renders the latest value.
        if (shouldUpdate(this.state.getValue())) {
            MainThread mainThread = MainThread.instance;
            Context context = this.displayer.getContainer().getContext();

            // render touches views, so it runs directly only on the main thread.
            if (MainThread.isMainThread()) {
                this.render(this.state.getValue());
            } else {
                FrameScheduler.instance.schedule(context, new TimedTask() {
                    @Override
                    public FrameScheduler.Priority getPriority() {
                        return FrameScheduler.Priority.PRIORITY_NORMAL;
                    }

                    @Override
                    public void run(@NotNull TimeController timeController) {
                        PropertyBinder.this.render(PropertyBinder.this.state.getValue());
                    }
                });
            }
        }

    }

    public final void updatePlaceholder(Signal<? extends TaggedData<? extends E>> source) {
        SelectionCheckView placeholder = this.displayer.getPlaceholder();
        if (placeholder != null) {
            // Badge of the loaded entity, or the badge for null while nothing is loaded.
            placeholder.setPlaceholder(source instanceof Loaded ? this.model.getEntityBadge((E) (((TaggedData) ((Loaded) source).value).data)) : this.model.getEntityBadge(null));
        }

    }

    /**
     * Resets the current property model to reflect the initial property configuration, determined by the default
     * priorities.
     */
    public final void reset() {
        Map<PropertyKey, ? extends Priority> defaultPriorities = this.defaultPriorities;
        this.priorities.clear();
        this.priorities.putAll(defaultPriorities);
        // Forces a new sort, since the restored priorities may order keys differently.
        this.orderedProperties = null;
        this.refresh();
    }

    /**
     * Resets the given displayer on API 21 and above.
     */
    public final <D> void clearPending(Displayer<? super D> displayer) {
        // Below API 21 the displayer is left untouched.
        if (Build.VERSION.SDK_INT >= 21) {
            displayer.setText(null);
        }

    }

    /**
     * Returns an unmodifiable view of the default priorities.
     */
    @NotNull
    public final Map<PropertyKey, Priority> getPriorities() {
        // This returns the defaults, not changes made with setPriority; use getPriority for those.
        Map<PropertyKey, Priority> map = Collections.unmodifiableMap(this.defaultPriorities);
        return map;
    }

    /**
     * Returns the current {@link Priority} for the given property in this model.
     *
     * @param property
     */
    public final Priority getPriority(@NotNull PropertyKey property) {
        Priority priority = this.priorities.get(property);

        // A key with no entry, as with empty priorities, counts as NORMAL.
        return priority == null ? Priority.NORMAL : priority;
    }

    public final boolean shouldUpdate(Signal<? extends TaggedData<? extends E>> source) {
        // False while disabled or before any data has been set.
        return this.enabled && !(source instanceof EmptyState);
    }

    /**
     * Sets the default priorities for this PropertyBinder. The current state of the properties is not changed.
     * To restore this there, use {@link #reset()}.
     * @param priorities
     */
    public final void setDefaultPriorities(@NotNull Map<PropertyKey, ? extends Priority> priorities) {
        // Neither the current priorities nor the order change until reset.
        this.defaultPriorities = priorities;
    }

    /**
     * Sets whether the model is enabled to show values on screen. Disabling this property block linking of new shown
     * values, allowing you to temporary turn off the model. By reenabling the model, the bound values are updated and
     * showed correctly on screen.
     *
     * @param enabled
     */
    public final void setEnabled(boolean enabled) {
        if (enabled != this.enabled) {
            this.enabled = enabled;
            // Disabling also calls refresh, which then does nothing because shouldUpdate is false.
            this.refresh();
        }

    }

    /**
     * Sets the new property model for this property binder, binding it to the displayer provided in the constructor.
     *
     * @param model the new property model
     */
    public final void setModel(@NotNull PropertyModel<? super E> model) {
        this.model = model;
        this.refresh();
    }

    /**
     * Sets the {@link Priority priority} for the provided property. This changes whether the property is shown
     * and in which order it is bound.
     *
     * @param property
     * @param priority
     */
    public final void setPriority(@NotNull PropertyKey property, @NotNull Priority priority) {
        // Setting the same priority, including NORMAL for a key with no entry, neither re-sorts
        // nor renders.
        if (priority != this.getPriority(property)) {
            this.priorities.put(property, priority);
            this.orderedProperties = null;
            this.refresh();
        }

    }

    /**
     * How a property is shown. DO_NOT_SHOW binds it to no value.
     */
    public static enum Priority {
        IMPORTANT,
        NORMAL,
        LOW_PRIORITY,
        DO_NOT_SHOW;
        
        private Priority() {
        }

    }

    /**
     * The state before any data was set.
     */
    public static final class EmptyState extends Loading {
        public static final EmptyState INSTANCE;

         static {
            INSTANCE = new EmptyState();
        }
    }

    /**
     * Re-renders on each state emission.
     */
    private final class RenderListener extends Lambda<Unit> implements Function2<View, Signal<? extends TaggedData<? extends E>>, Unit> {

        @Override
        public Unit invoke(View view, Signal<? extends TaggedData<? extends E>> it) {
            PropertyBinder.this.render(it);
            return Unit.INSTANCE;
        }

        RenderListener() {
            super(2);
        }
    }
}
