/*
 * Sorts entities alphabetically by a name key and buckets them into one slot per initial
 * character. For shows and movies the key is either the full name or the article-free name, chosen
 * by a boolean preference that is read into a static flow when the class loads; other entities
 * take a summary from the app interface's property model. getSlots maps that key through
 * InitialSlotMapper, groupEntities orders pairs by the upper-cased key, and sort picks the first
 * entity in a chain that yields a key. Factory builds an instance only when no config is given.
 */
package app.filter.rating;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.util.CommonHelpers;
import app.prefs.FlowProvider;
import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.base2.BaseApplication;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.Attribute;
import app.entity.Entity;
import app.core.StringResources2;
import app.filter.display.EntityChain;
import app.filter.display.EntityWithSlot;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class NameSortRule extends Sorter2 {
    static {
        // Runs once, when the class is first used, so the application object must already exist; a
        // null from get() makes the check below throw, and the class then fails to initialise.
        BaseApplication app = BaseApplication.get();
        Intrinsics.checkNotNullExpressionValue(app, "BaseApplication.get()");
        Intrinsics.checkParameterIsNotNull(app, "$this$defaultPreferences");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
        Intrinsics.checkExpressionValueIsNotNull(defaultSharedPreferences, "PreferenceManager.getDef\u2026ltSharedPreferences(this)");
        // The preference defaults to true, so the flag reads true when no value has been stored.
        sortExcludesArticle = ViewUtils.booleanPreference(defaultSharedPreferences,
                ViewUtils.getString(StringResources2.everyfad_preference_key_alphabetical_sort_exclude_article), true);
    }

    public static final FlowProvider<Boolean> sortExcludesArticle;

    /**
     * Slot for entities whose name key starts with one character; two slots are equal exactly when
     * their initial characters match, and hashCode is that character's code, so equal slots hash
     * alike.
     */
    public static final class InitialSlot extends SortSlot {
        @Override
        public Observable<CharSequence> getLabel(List<? extends EntityWithSlot<? extends Entity>> itemsInSlot, List<? extends EntityWithSlot<? extends Entity>> allItems) {
            Intrinsics.checkNotNullParameter(itemsInSlot, "itemsInSlot");
            Intrinsics.checkNotNullParameter(allItems, "allItems");
            // The label ignores both item lists and formats the initial into the starting-with
            // string resource.
            return FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_starting_with_x
                    , this.initial));
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof InitialSlot) {
                    InitialSlot otherSlot = (InitialSlot) other;
                    if (this.initial == otherSlot.initial) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // The char widens to its code, so for example 'A' hashes to 65.
            return initial;
        }

        @Override
        public String toString() {
            return CommonHelpers.newBuilderWith("InitialSlot(initial=").append(this.initial).append(")").toString();
        }

        public InitialSlot(char initial) {
            this.initial = initial;
        }

        public final char initial;
    }

    @Override
    public Observable<SortSlot> getSlots(User user, Entity entity) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entity, "entity");
        Observable<CharSequence> nameKey = nameSortKey(user, entity);
        Observable slots;
        // When the name key, or the result of mapping it, is null, the entity falls back to the
        // constant Other slot observable below.
        if (nameKey != null) {
            slots = nameKey.mapSafe(InitialSlotMapper.INSTANCE);
            if (slots != null) {
                return slots;
            }
        }

        OtherSlot otherInstance = OtherSlot.INSTANCE;
        slots = OtherSlot.otherSlot;
        return slots;
    }

    @Override
    public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(User user, Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entities, "entities");
        // Key selector for ordering: takes the first entity of each pair and turns its name key
        // into an upper-cased string, so "the office" and "The Office" both get the key "THE
        // OFFICE".
        Function1<Pair<? extends Entity, ? extends EntityChain<? extends E>>, Observable<? extends String>> orderSelector = (new Function1<Pair<? extends Entity, ? extends EntityChain<? extends E>>, Observable<? extends String>>() {
            @Override
            public Observable<? extends String> invoke(Pair<? extends Entity, ? extends EntityChain<? extends E>> entry) {
                Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
                Entity first = entry.component1();
                // A pair with a null entity passes null to orDefaultFlow instead of asking for a
                // name key.
                return FlowOpsKt.orDefaultFlow(first != null ? nameSortKey(user, first) : null).mapTo(UpperCaseMapper.INSTANCE);
            }
        });
        // The raw cast adapts the wildcard type returned by sortedByOrder to this method's
        // declared list type.
        return (Observable) FlowOpsKt.sortedByOrder(entities, this.ascending, orderSelector);
    }

    /**
     * Shows and movies choose between the article-free name and the full name from the preference.
     * Any other entity gets its name from the app interface's property model.
     */
    public final Observable<CharSequence> nameSortKey(User user, Entity entity) {
        Attribute artRightAttr;
        Attribute artLeftAttr;
        if (entity instanceof Show) {
            artRightAttr = ((Show) entity).getNameWithoutArticle();
            artLeftAttr = ((Show) entity).getName();
        } else if (entity instanceof Movie) {
            artRightAttr = ((Movie) entity).getNameWithoutArticle();
            artLeftAttr = ((Movie) entity).getName();
        } else {
            app.ui.explore.BaseApplication module = app.ui.explore.BaseApplication.instance;
            // Fails here with a clear exception when the app interface has not been initialised.
            if (module == null) {
                throw new BaseApplication.NotInitializedException(app.ui.explore.BaseApplication.class);
            }
            return module.getPropertyModel().getSummary(user, entity);
        }

        // thenElse receives the preference as an async flow, followed by the article-free name and
        // then the full name.
        return FlowOpsKt.thenElse(FlowKt.async(sortExcludesArticle), artRightAttr, artLeftAttr);
    }

    public NameSortRule(boolean ascending) {
        // Hands Sorter2 the literal "name", a fixed identifier string and the direction flag.
        super("name", "00c5bfb8-6755-11e9-9052-4lQgyhMZb7fpzJOs4XLxZqKx", ascending);
    }

    @Override
    public <E extends Entity> Observable<Entity> sort(User user, EntityChain<? extends E> entities) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entities, "entities");
        // Picks the first entity in the chain for which nameSortKey returns a non-null observable,
        // and wraps what findFirst yields in a constant observable.
        return FlowKt.attributeOfValue(entities.findFirst((new Function1<Entity, Boolean>() {
            @Override
            public Boolean invoke(Entity it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return nameSortKey(user, it) != null;
            }
        })));
    }

    @Override
    public void configure(PropertyBinder<?> controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        // Raises the NAME property to IMPORTANT priority on the given binder.
        controller.setPriority(PropertyKey.NAME, PropertyBinder.Priority.IMPORTANT);
    }

    public static final class Factory implements Sorter2.Factory {
        @Override
        public Sorter2 create(boolean ascending, Object config) throws Sorter2.UnknownSorterException {
            // Any non-null config is rejected with UnknownSorterException; only a null config
            // yields a NameSortRule with the given direction.
            if (config != null) {
                throw new Sorter2.UnknownSorterException();
            } else {
                return (Sorter2) (new NameSortRule(ascending));
            }
        }
    }
}
