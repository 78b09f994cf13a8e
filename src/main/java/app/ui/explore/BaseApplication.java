/*
 * Abstract application base kept to one instance per process. The constructor fails unless
 * PremiumApplication already exists or if another instance was registered, then publishes itself
 * through the static instance that get returns. Its three lazy caches depend one way: the adapter
 * cache wraps getTypeInfos, and the entity and user caches are built from the adapter cache's
 * class keys by EntityMapFactory. onCreate2 moves start-up work to a background task. toStackItem
 * turns an entity into the screen item that opens it.
 */
package app.ui.explore;

import android.content.Context;

import com.syvorix.android.everyfad.screen.certificationScreen.CertificationStackItem;
import com.syvorix.android.everyfad.screen.countryScreen.CountryStackItem;
import com.syvorix.android.everyfad.screen.personScreen.PersonStackItem;
import com.syvorix.android.everyfad.screen.productionCompany.ProductionCompanyStackItem;
import com.syvorix.android.everyfad.screen.simpleScreens.SimpleShowStackItem;
import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.ProductionCompany;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.MovieCountryStackItem;
import com.syvorix.android.moviesfad.screen.MoviePersonStackItem;
import com.syvorix.android.moviesfad.screen.MovieProductionCompanyStackItem;
import com.syvorix.android.moviesfad.screen.collectionScreen.CollectionStackItem;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import app.account.AccountManager;
import app.account.UserAccount;
import app.ui.theme.DesignActivity.StackItem;
import app.resources.SelectionManager;
import app.entity.Entity;
import app.core2.EntityConfig;
import app.resources.SingleInstanceApp;
import app.entity.display2.PropertyModel;
import app.common.base.model.users.UserEntities;
import app.core.AppPreferences;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.ui.consumption3.ObjectTypeInfo;
import app.common.base.movies.users.UserSetup;
import app.premium.PremiumApplication;
import app.premium.PremiumStatus;
import app.ui.util.TaskRunner;
import app.dataflow.Field2;
import app.data.async.Signal;
import app.data.async.Loaded;
import data.result.transform.FlowKt;
import f.a.c.observer.ObserverRegistry;
import kotlin.LazyKt;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.ZoneId;

public abstract class BaseApplication extends SingleInstanceApp {
    /**
     * Set once by the constructor; a second construction throws IllegalStateException, and get
     * throws NotInitializedException while it is still null.
     */
    public static BaseApplication instance;
    /**
     * Built with FlowKt.or from the premium application's showAds flow and
     * AppPreferences.forceShowAdsPref.
     */
    public final Field2<Boolean> loggedInState;
    /**
     * Lazy holders: each is computed on its first getValue and then returns the same object.
     * adapterCache backs getAdapterCache, entityCache backs createStore and the property-model
     * getters, and userCache backs getUserCache.
     */
    public final Lazy adapterCache$delegate;
    public final Lazy entityCache$delegate;
    public final Lazy userCache$delegate;
    // id -> (name, e-mail)
    public final Map<String, Pair<String, String>> developers;
    /**
     * Lazy over EntityAdapterRegistry; only getTypeInfos reads it.
     */
    public final Lazy adapterRegistry$delegate;

    /**
     * Builds the adapter cache by pairing a DefaultObjectTypeInfo with the typeInfos map of the
     * app (getTypeInfos).
     */
    public final class ObjectTypeInfoFactory extends Lambda<WrappedObjectTypeInfo<Object>> implements Function0<WrappedObjectTypeInfo<Object>> {
        public ObjectTypeInfoFactory() {
            super(0);
        }

        @Override
        public WrappedObjectTypeInfo<Object> invoke() {
            // Runs before getTypeInfos is read, so the entity config's classes are touched before
            // the first adapter cache is assembled.
            EntityConfig.instance.touchEntityClasses();
            // Because getTypeInfos is overridable, a subclass's own map ends up here, passed
            // together with a new DefaultObjectTypeInfo.
            return new WrappedObjectTypeInfo<>(new DefaultObjectTypeInfo<>(), (Map) getTypeInfos());
        }
    }

    /**
     * Callback for the active user's signal stream, registered in onCreate2. Only Loaded signals
     * do work; any other signal just returns Unit.
     */
    public final class UserListener extends Lambda<Unit> implements Function1<Signal<? extends UserAccount>, Unit> {
        public UserListener() {
            super(1);
        }

        @Override
        public Unit invoke(Signal<? extends UserAccount> user) {
            Intrinsics.checkNotNullParameter(user, "user");
            if (user instanceof Loaded) {
                BaseApplication app = BaseApplication.this;
                UserAccount account = (UserAccount) ((Loaded) user).value;
                if (app == null) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(account, "user");
                Intrinsics.checkNotNullParameter(account, "user");
                User accountUser = account.user;
                Intrinsics.checkNotNullExpressionValue(accountUser, "user.user");
                // UserSetup.prepare runs before the user's entities are read, and the getValue
                // call obtains that per-user value during this callback rather than later.
                UserSetup.prepare(accountUser);
                User sameUser = account.user;
                Intrinsics.checkNotNullExpressionValue(sameUser, "user.user");
                UserEntities.forUser(sameUser).getValue();
            }
            return Unit.INSTANCE;
        }
    }

    public BaseApplication(app.base2.BaseApplication baseApplication) {
        super(baseApplication);
        Intrinsics.checkNotNullParameter(baseApplication, "baseApplication");
        PremiumStatus.StatusLookup statusLookup = PremiumStatus.lookup;
        PremiumApplication premiumApplication = PremiumApplication.instance;
        // PremiumApplication must already exist; otherwise construction stops with
        // MissingApplicationException naming that class.
        if (premiumApplication == null) {
            throw new app.base2.BaseApplication.MissingApplicationException(PremiumApplication.class);
        }
        this.loggedInState = FlowKt.or(premiumApplication.showAds, AppPreferences.forceShowAdsPref);
        // Lazy delegates only record their factories here; nothing is built until a getter is
        // first called.
        this.adapterCache$delegate = LazyKt.lazy(new ObjectTypeInfoFactory());
        // Variant 0 builds the entity cache and variant 1 the user cache, both against this
        // instance.
        this.entityCache$delegate = LazyKt.lazy(new EntityMapFactory(0, this));
        this.userCache$delegate = LazyKt.lazy(new EntityMapFactory(1, this));
        this.developers = MapsKt.mapOf(new Pair("41e06c9e-4a88-11e6-8500-7Hvb5Tw9mGpBFZvkogmi3yZl", new Pair("Oleg Sidorov (Олег Сидоров)", "oleg.sidorov@mail.example")), new Pair("2206a46f-4a88-11e6-8500-X5dkfwYl1cuWhni2s6lJ6RjC", new Pair("ZETA", "zeta@mail.example")), new Pair("de477cd1-16bf-11e9-ba9d-H4MS3kQh6DcGLkaVbJbwjh9U", new Pair("Jean Dupont", "jean.dupont@mail.example")), new Pair("72909df3-4a88-11e6-8500-aD9xCy4H2CingsCA3fzmoX7p", new Pair("Carlos Silva", "carlos.silva@mail.example")), new Pair("6bb175be-903b-11e7-9084-GRGo9ADPFpFa4ObeIPySCTee", new Pair("Javier García López", "javier.garcia@mail.example")), new Pair("39ea3eae-0872-11e8-ba8e-ygKR3lWBBEQGtWmAM7MHArbF", new Pair("Paulo Costa", "paulo.costa@mail.example")), new Pair("9b646c49-4a91-11e6-8500-TDWnDa6aUY6i440cxjg0q4es", new Pair("Emre", "emre@mail.example")), new Pair("14730ce5-4a90-11e6-8500-HYkvEFMuHXfYbD4ZVbOyWY1I", new Pair("XY2", "xy2@mail.example")), new Pair("e4cb97fc-4a99-11e6-8500-Vx5SoaHWcNpsjt7lFqKuP9NG", new Pair("Dmitri Orlov (Дмитрий Орлов)", "dmitri.orlov@mail.example")), new Pair("c6f378ca-71e0-11e9-afdf-FFId6SqeYhctOASehQrtihCk", new Pair("Pierre MARTIN", "pierre.martin@mail.example")), new Pair("1f1a0bf8-4a8f-11e6-8500-V6ql7771ezrBBA83f1zgHBwy", new Pair("Rafael Lima", "rafael.lima@mail.example")));
        // The check comes after the fields above are set, so a rejected second instance has
        // already built its own ad flag and lazy holders but never replaces the registered one.
        if (instance != null) {
            throw new IllegalStateException("Application interfaces must be single-instance!");
        }
        instance = this;
        // Assigned after instance is published; the registry map is built only when getTypeInfos
        // is first read.
        this.adapterRegistry$delegate = LazyKt.lazy(EntityAdapterRegistry.INSTANCE);
    }

    /**
     * Picks the screen for an entity by runtime type, checking Show, Movie, Person, Collection,
     * ProductionCompany, Country and Certification in that order; the first match wins. Each
     * result pairs a screen class with arguments built from the entity, e.g. a Movie gives
     * StackItem(MovieStackItem.class, MovieStackItem.Companion.createArgs(movie)). For Person,
     * ProductionCompany and Country the screen class comes from the movie screens while the
     * arguments come from the general builders.
     */
    public final StackItem toStackItem(Entity entity) {
        StackItem stackItem;
        Intrinsics.checkNotNullParameter(entity, "entity");
        if (entity instanceof Show) {
            Show show = (Show) entity;
            Intrinsics.checkNotNullParameter(show, "show");
            stackItem = new StackItem(SimpleShowStackItem.class, SimpleShowStackItem.SHOW_ARGS_BUILDER.build(show));
        } else if (entity instanceof Movie) {
            Movie movie = (Movie) entity;
            Intrinsics.checkNotNullParameter(movie, "movie");
            stackItem = new StackItem(MovieStackItem.class, MovieStackItem.Companion.createArgs(movie));
        } else if (entity instanceof Person) {
            Person person = (Person) entity;
            Intrinsics.checkNotNullParameter(person, "person");
            stackItem = new StackItem(MoviePersonStackItem.class, PersonStackItem.companion.createArgs(person));
        } else if (entity instanceof Collection) {
            Collection collection = (Collection) entity;
            Intrinsics.checkNotNullParameter(collection, "collection");
            stackItem = new StackItem(CollectionStackItem.class, CollectionStackItem.Companion.createArgs(collection));
        } else if (entity instanceof ProductionCompany) {
            ProductionCompany productionCompany = (ProductionCompany) entity;
            Intrinsics.checkNotNullParameter(productionCompany, "productionCompany");
            stackItem = new StackItem(MovieProductionCompanyStackItem.class, ProductionCompanyStackItem.Companion.createArgs(productionCompany));
        } else if (entity instanceof Country) {
            Country country = (Country) entity;
            Intrinsics.checkNotNullParameter(country, "country");
            stackItem = new StackItem(MovieCountryStackItem.class, CountryStackItem.Companion.createArgs(country));
        } else if (entity instanceof Certification) {
            Certification certification = (Certification) entity;
            Intrinsics.checkNotNullParameter(certification, "certification");
            stackItem = new StackItem(CertificationStackItem.class, CertificationStackItem.COMPANION.createArgs(certification));
        } else {
            // Any entity type outside the seven above has no screen and raises
            // IllegalStateException with no message.
            throw new IllegalStateException();
        }
        return stackItem;
    }

    @Override
    public void onCreate2() {
        TaskRunner.runOnDefault(new Runnable() {
            @Override
            public final void run() {
                if (ObserverRegistry.COMPANION != null) {
                    ObserverRegistry value = (ObserverRegistry) ObserverRegistry.Companion.defaultRegistry.getValue();
                    // AccountManager must exist by the time the task runs; if not, the task throws
                    // MissingApplicationException.
                    AccountManager instance = AccountManager.instance;
                    if (instance != null) {
                        Intrinsics.checkNotNull(instance);
                        // The listener is registered on the default registry's active-user stream
                        // before the caches are built, so every Loaded user from here on goes
                        // through UserSetup.
                        FlowKt.listenDefault(value, instance.userData.activeUser, new UserListener());
                        // createStore and getUserCache are called only for their side effect: each
                        // forces its lazy cache to be built on this background task, and the
                        // results are discarded.
                        BaseApplication.this.createStore();
                        BaseApplication.this.getUserCache();
                        Context context = BaseApplication.this.app;
                        Intrinsics.checkNotNullExpressionValue(context, "baseApplication");
                        Intrinsics.checkNotNullParameter(context, "context");
                        // Delete the shared cache folder, children first
                        File file = new File(context.getCacheDir(), "everyfad/shared");
                        Intrinsics.checkNotNullParameter(file, "$this$deleteRecursively");
                        // BOTTOM_UP yields a directory's children before the directory itself, so
                        // each directory is already emptied when its own delete runs.
                        Iterator iterator = new FileTreeWalk(file, FileWalkDirection.BOTTOM_UP).iterator();
                        boolean deleted = true;
                        // The loop leaves only through the return after the time-zone pass, which
                        // starts once the walk runs out of entries.
                        while (true) {
                            boolean fileDeleted = false;
                            if (iterator.hasNext()) {
                                File file2 = (File) iterator.next();
                                boolean delete = file2.delete();
                                // A file whose delete fails but which no longer exists still
                                // counts as removed.
                                if (delete || !file2.exists()) {
                                    fileDeleted = true;
                                }
                                // deleted stays true only while every entry so far succeeded; one
                                // failure turns it false for the rest of the walk.
                                deleted = deleted && fileDeleted;
                            } else {
                                // Runs after the folder walk, still on the background task; each
                                // ZoneId.of result is discarded.
                                Set<String> zoneIds = ZoneId.getAvailableZoneIds();
                                Intrinsics.checkNotNullExpressionValue(zoneIds, "ZoneId.getAvailableZoneIds()");
                                // Resolve every zone id once
                                for (String zoneId : zoneIds) {
                                    ZoneId.of(zoneId);
                                }
                                return;
                            }
                        }
                    } else {
                        throw new app.base2.BaseApplication.MissingApplicationException(AccountManager.class);
                    }
                } else {
                    throw null;
                }
            }
        });
    }

    @Override
    public PropertyModel<Object> createStore() {
        // Forces the entity cache, EntityMapFactory variant 0, on first call; every later call
        // returns the same model.
        return (PropertyModel) this.entityCache$delegate.getValue();
    }

    /**
     * The app interface; throws NotInitializedException until it is built.
     */
    public static BaseApplication get() {
        if (instance == null) {
            throw new app.base2.BaseApplication.NotInitializedException(BaseApplication.class);
        }
        return instance;
    }

    /**
     * The property model of the entity classes: the entity cache of createStore.
     */
    public final PropertyModel<Object> getPropertyModel() {
        return createStore();
    }

    /**
     * The repository the delegating lookups read entity properties from: the property model.
     */
    public final PropertyModel<Object> getRepository() {
        return getPropertyModel();
    }

    /** The property model under the name the entity lookups use. */
    public final PropertyModel<Object> getEntityAttributes() {
        return getPropertyModel();
    }

    public final PropertyModel<Object> getUserCache() {
        // Lazy user cache from EntityMapFactory variant 1: one list adapter per class key of the
        // adapter cache, the same model on every call.
        return (PropertyModel) this.userCache$delegate.getValue();
    }

    public final WrappedObjectTypeInfo<Object> getAdapterCache() {
        // Built on first call by ObjectTypeInfoFactory; both entity-map variants read its
        // wrappedMap keys, so it always exists before either of them finishes.
        return (WrappedObjectTypeInfo) this.adapterCache$delegate.getValue();
    }

    public abstract EntityConfig getEntityConfig();

    /**
     * The object type infos of the entity classes, by class: the adapter registry here; an app
     * adds its own entity types over it.
     */
    public Map<Class<? extends Object>, ? extends ObjectTypeInfo<? extends Object>> getTypeInfos() {
        return (Map) this.adapterRegistry$delegate.getValue();
    }

    /**
     * The app's shared selection manager, which the explore screens hand to their adapters.
     */
    public abstract SelectionManager createComponent();
}
