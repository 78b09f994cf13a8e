/*
 * Holds the user's choice of what marking a movie as watched should do, and builds the per-movie
 * data those flows need. Five WatchAction values, each a code plus a consumption-flow option, make
 * up ACTIONS. WATCH_PREFERENCE stores the chosen action's code in default shared preferences and
 * falls back to ASK. getConsumedMovies reads that preference asynchronously and starts the chosen
 * option's flow. Three options get their input from getInfoForMarkingMovieAsWatched, which caches
 * one combined observable per movie, tagged with the user it was built for.
 */
package app.movie.watch;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserKt;

import app.consumption.creator.ConsumptionAction;
import app.consumption.creator.DayConsumptionCreator;
import app.consumption.creator.FastConsumptionCreator;
import app.consumption.creator.FlowBase;
import app.consumption.creator.MovieAggregationLookup;
import app.consumption.creator.ToConsumeListCollector;
import app.consumption.creator.UnspecifiedDateOption;
import app.consumption.creator.ConsumptionDialogs.ConsumptionCreator;
import app.list.actions.UserListRepository;
import app.list.actions.ListDataHolderKt;
import app.core2.CoreApplication;
import app.base2.BaseApplication;
import app.prefs.FlowProvider;
import app.prefs.SharedPrefField;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import data.result.transform.FlowKt;

import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.ZoneId;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WatchPreferences {

    /**
     * INSTANCE must be declared before the static block, because static initializers run in
     * textual order. The three info getters below capture it, so declared later they would hold
     * null.
     */
    public static final WatchPreferences INSTANCE = new WatchPreferences();
    /**
     * ASK is what the reader returns when the stored code matches no action. Mask 4 makes its name
     * come from the creator's title.
     */
    public static final WatchAction ASK = new WatchAction("ask", new AskEachTimeCreator(), null, 4);
    public static final Set<WatchAction> ACTIONS;
    /**
     * WATCH_PREFERENCE is backed by default shared preferences and has ASK as its default.
     */
    public static final FlowProvider<WatchAction> WATCH_PREFERENCE;
    /**
     * Identity key: a fresh Object equals only itself, so only lookups that use this field can
     * reach the cached entry in a movie's attached objects.
     */
    public static final Object ATTACHED_INFO_KEY;

    /**
     * Immutable triple of stored code, flow option and display name, with value equality over all
     * three.
     */
    public static final class WatchAction {
        public final String code;
        public final FlowBase<ConsumedMovie, Movie> option;
        public final CharSequence name;

        public WatchAction(String code, FlowBase<ConsumedMovie, Movie> option, CharSequence name) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(option, "option");
            Intrinsics.checkNotNullParameter(name, "name");
            this.code = code;
            this.option = option;
            this.name = name;
        }

        /**
         * When bit 4 of mask is set, the name argument is ignored and the option's title is used.
         * Every call in this file passes null and 4, so 4 & 4 = 4 and the name comes from
         * getTitle.
         */
        public WatchAction(String code, FlowBase option, CharSequence name, int mask) {
            this(code, option, (mask & 4) != 0 ? option.getTitle() : null);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof WatchAction) {
                    WatchAction watchAction = (WatchAction) obj;
                    // Intrinsics.areEqual treats two nulls as equal, so null fields compare as
                    // equal.
                    if (Intrinsics.areEqual(this.code, watchAction.code) && Intrinsics.areEqual(this.option, watchAction.option) && Intrinsics.areEqual(this.name, watchAction.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String code = this.code;
            // Combines the three hashes with multiplier 31, in the same order equals compares
            // them. A null field adds 0.
            int result = (code != null ? code.hashCode() : 0) * 31;
            FlowBase<ConsumedMovie, Movie> option = this.option;
            result = (result + (option != null ? option.hashCode() : 0)) * 31;
            CharSequence name = this.name;
            return result + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Action(code=");
            builder.append(this.code);
            builder.append(", option=");
            builder.append(this.option);
            builder.append(", name=");
            builder.append(this.name);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Input for a consumption flow. The user, lists and time zone go to ConsumptionCreator, and
     * the movie is kept here.
     */
    public static final class WatchInfo extends ConsumptionCreator<ConsumedMovie> {
        public final Movie movie;

        public WatchInfo(User user, Movie movie, List<EntityUserList_Aggregation> listsToDelete, Pair<Timezone, ? extends ZoneId> timezone) {
            // The null checks run after the super call, so the parent constructor receives the
            // arguments before they are checked.
            super(user, listsToDelete, timezone);
            Intrinsics.checkNotNullParameter(user, "user");
            Intrinsics.checkNotNullParameter(movie, "movie");
            Intrinsics.checkNotNullParameter(listsToDelete, "listsToDelete");
            this.movie = movie;
        }
    }

    static {
        // Kotlin function reference to getInfoForMarkingMovieAsWatched, bound to the given
        // instance. The inherited receiver field holds that instance.
        final class UnspecifiedInfoGetter extends FunctionReferenceImpl implements Function2 {
            @Override
            public Object invoke(Object first, Object second) {
                User user = (User) first;
                Movie movie = (Movie) second;
                Intrinsics.checkNotNullParameter(user, "p1");
                Intrinsics.checkNotNullParameter(movie, "p2");
                return ((WatchPreferences) receiver).getInfoForMarkingMovieAsWatched(user, movie);
            }

            UnspecifiedInfoGetter(WatchPreferences preferences) {
                // The arguments give the arity, the bound receiver, the owning class, and the
                // target's name and signature for reflection.
                super(2, preferences, WatchPreferences.class, "getInfoForMarkingMovieAsWatched",
                        "getInfoForMarkingMovieAsWatched(Lcom/syvorix/android/femaentities/entities/User;Lcom/syvorix/android/femaentities/entities/Movie;)Lcom/syvorix/dataflow/async/Attribute;",
                        0);
            }
        }
        // Same bound reference as above, handed to the current-date option.
        final class CurrentDateInfoGetter extends FunctionReferenceImpl implements Function2 {
            @Override
            public Object invoke(Object first, Object second) {
                User user = (User) first;
                Movie movie = (Movie) second;
                Intrinsics.checkNotNullParameter(user, "p1");
                Intrinsics.checkNotNullParameter(movie, "p2");
                return ((WatchPreferences) receiver).getInfoForMarkingMovieAsWatched(user, movie);
            }

            CurrentDateInfoGetter(WatchPreferences preferences) {
                super(2, preferences, WatchPreferences.class, "getInfoForMarkingMovieAsWatched",
                        "getInfoForMarkingMovieAsWatched(Lcom/syvorix/android/femaentities/entities/User;Lcom/syvorix/android/femaentities/entities/Movie;)Lcom/syvorix/dataflow/async/Attribute;",
                        0);
            }
        }
        // Same bound reference again, handed to the just-started option.
        final class JustStartedInfoGetter extends FunctionReferenceImpl implements Function2 {
            @Override
            public Object invoke(Object first, Object second) {
                User user = (User) first;
                Movie movie = (Movie) second;
                Intrinsics.checkNotNullParameter(user, "p1");
                Intrinsics.checkNotNullParameter(movie, "p2");
                return ((WatchPreferences) receiver).getInfoForMarkingMovieAsWatched(user, movie);
            }

            JustStartedInfoGetter(WatchPreferences preferences) {
                super(2, preferences, WatchPreferences.class, "getInfoForMarkingMovieAsWatched",
                        "getInfoForMarkingMovieAsWatched(Lcom/syvorix/android/femaentities/entities/User;Lcom/syvorix/android/femaentities/entities/Movie;)Lcom/syvorix/dataflow/async/Attribute;",
                        0);
            }
        }
        // The five codes are distinct, so a stored code matches at most one action in the reader
        // below.
        WatchAction[] actions = new WatchAction[5];
        actions[0] = ASK;
        actions[1] = new WatchAction("unspecified", new UnspecifiedDateOption(new UnspecifiedInfoGetter(INSTANCE)), null, 4);
        // current_date is the only action whose name comes from a string resource instead of from
        // its option's title.
        actions[2] = new WatchAction("current_date", new DayConsumptionCreator(new CurrentDateInfoGetter(INSTANCE)),
                ViewUtils.getString(fema.moviesfad.R.string.everyfad_watch_preference_current_date));
        actions[3] = new WatchAction("just_started", new FastConsumptionCreator(new JustStartedInfoGetter(INSTANCE)), null, 4);
        actions[4] = new WatchAction("just_finished", new JustWatchedCreator(), null, 4);
        ACTIONS = kotlin.collections.SetsKt.setOf(actions);

        // Building the preference field needs the application as a context, so
        // BaseApplication.get() must already be able to supply one during class initialization.
        BaseApplication application = BaseApplication.get();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        String key = ViewUtils.getString(fema.moviesfad.R.string.moviesfad_preference_key_watch_preference);
        // Reads the stored code and maps it back to its WatchAction.
        final class WatchActionReader extends Lambda implements Function2 {
            @Override
            public Object invoke(Object first, Object second) {
                SharedPreferences preferences = (SharedPreferences) first;
                String prefKey = (String) second;
                Intrinsics.checkParameterIsNotNull(preferences, "sp");
                Intrinsics.checkParameterIsNotNull(prefKey, "k");
                // A missing string throws through Intrinsics.throwNpe. ASK is reached only for a
                // stored code that matches no action or more than one.
                String string = preferences.getString(prefKey, null);
                if (string == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // the stored code counts only if exactly one action has it
                WatchAction result = null;
                WatchAction single = null;
                boolean found = false;
                // Example: for a stored just_started, only the fourth action matches, found
                // becomes true and single holds it, and at the end result is that action. For a
                // code such as xyz nothing matches, found stays false, and result stays null.
                Iterator<WatchAction> iterator = ACTIONS.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        if (found) {
                            result = single;
                        }
                        break;
                    }
                    WatchAction action = iterator.next();
                    if (!Intrinsics.areEqual(action.code, string)) {
                        continue;
                    }
                    // A second match stops the scan with result still null, which then turns into
                    // ASK.
                    if (found) {
                        break;
                    }
                    found = true;
                    single = action;
                }
                if (result == null) {
                    result = ASK;
                }
                return result;
            }

            WatchActionReader() {
                super(2);
            }
        }
        // Writes only the action's code, which is the same string the reader matches against, so a
        // written action is found again on the next read.
        final class WatchActionWriter extends Lambda implements Function3 {
            @Override
            public Object invoke(Object first, Object second, Object third) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) first;
                String prefKey = (String) second;
                Intrinsics.checkParameterIsNotNull(editor, "editor");
                Intrinsics.checkParameterIsNotNull(prefKey, "k");
                // The value arrives as a plain Object and is cast to WatchAction only when it is
                // written.
                Intrinsics.checkParameterIsNotNull(third, "value");
                editor.putString(prefKey, ((WatchAction) third).code);
                return Unit.INSTANCE;
            }

            WatchActionWriter() {
                super(3);
            }
        }
        WATCH_PREFERENCE = ViewUtils.withDefault(new SharedPrefField<>(defaultSharedPreferences, key, new WatchActionReader(), new WatchActionWriter()), ASK);
        ATTACHED_INFO_KEY = new Object();
    }

    /**
     * Returns an observable that combines the time zone, this movie's entries in the user's lists
     * and the user's default-list map into a WatchInfo. The result is cached on the movie together
     * with the tag of the user it was built for, and it is rebuilt when a different user asks.
     */
    public final Observable<WatchInfo> getInfoForMarkingMovieAsWatched(User user, Movie movie) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(movie, "movie");
        Object key = ATTACHED_INFO_KEY;
        Pair pair;
        // The lookup and the first put both happen under the lock of the attached-object map.
        // Callers that lock the same map therefore cannot both find it empty and each build an
        // entry.
        synchronized (movie.getAttachedObjects()) {
            Map<Object, Object> attachedObjects = movie.getAttachedObjects();
            Object attached = attachedObjects.get(key);
            if (attached == null) {
                String tag = UserKt.getTag(user);
                // Variant 0 marks the first-build path. It yields the same WatchInfo as variant 1.
                WatchAttributeMapper infoCreator = new WatchAttributeMapper(0, user, movie);
                UserListRepository listDataHolder = ListDataHolderKt.getListDataHolder(user);
                Observable<Map<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>> defaultTypeMap = listDataHolder.defaultTypeMap;
                // mapTo with a MovieAggregationLookup for this movie derives the lists input from
                // the user's entities-by-list data.
                Retryable lists = listDataHolder.entitiesByList.mapTo(new MovieAggregationLookup(movie));
                CoreApplication coreApplication = CoreApplication.instance;
                if (coreApplication == null) {
                    throw new BaseApplication.NotInitializedException(CoreApplication.class);
                }
                Observable<Pair<Timezone, ZoneId>> timezone = coreApplication.getTimezone();
                LoadState strategy = FlowStrategies.SYNC;
                // The timezone, lists and default-type inputs are combined under the SYNC
                // strategy. ToConsumeListCollector wraps the mapper that builds the WatchInfo.
                Retryable info = FlowKt.reduceAttributes(new Observable[]{timezone, lists, defaultTypeMap}, strategy, new ToConsumeListCollector(infoCreator));
                // The entry pairs the user's tag with the observable, so later calls can tell
                // which user it was built for. For a freshly built entry the tags match, and it is
                // returned unchanged.
                Pair<String, Retryable> created = new Pair<>(tag, info);
                attachedObjects.put(key, created);
                attached = created;
            }
            pair = (Pair) attached;
        }
        Object info;
        // the cached info belongs to another user: build and attach a new one
        if (!Intrinsics.areEqual((String) pair.getFirst(), UserKt.getTag(user))) {
            WatchAttributeMapper infoCreator = new WatchAttributeMapper(1, user, movie);
            UserListRepository listDataHolder = ListDataHolderKt.getListDataHolder(user);
            Observable<Map<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>> defaultTypeMap = listDataHolder.defaultTypeMap;
            Retryable lists = listDataHolder.entitiesByList.mapTo(new MovieAggregationLookup(movie));
            CoreApplication coreApplication = CoreApplication.instance;
            if (coreApplication == null) {
                throw new BaseApplication.NotInitializedException(CoreApplication.class);
            }
            Observable<Pair<Timezone, ZoneId>> timezone = coreApplication.getTimezone();
            LoadState strategy = FlowStrategies.SYNC;
            info = FlowKt.reduceAttributes(new Observable[]{timezone, lists, defaultTypeMap}, strategy, new ToConsumeListCollector(infoCreator));
            String tag = UserKt.getTag(user);
            // The new pair is attached under the same key after the lock has been released.
            movie.attach(key, new Pair<>(tag, info));
        } else {
            // When the user matches the cached entry, the stored observable is returned without
            // rebuilding.
            info = pair.getSecond();
        }
        return (Observable) info;
    }

    /**
     * Reads WATCH_PREFERENCE asynchronously and, for each action it yields, starts that action's
     * option flow for this user and movie through ConsumedMovieQuery.
     */
    public final Observable<ConsumptionAction<ConsumedMovie>> getConsumedMovies(User user, Movie movie) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(movie, "movie");
        return FlowKt.async(WATCH_PREFERENCE).flatMap(new ConsumedMovieQuery(user, movie));
    }
}
