/*
 * Holds a named series of entries and, in the constructor, derives from them the largest count,
 * the largest runtime and a flag telling whether there is data. The abstract MapSeriesParser turns
 * a JSON map into entries. Its four subclasses read each key as a month number, an ISO date, an
 * hour of the week or an entity key, and ask BaseApplication's adapter cache for count labels.
 * computeRatio joins one entry's count and runtime with the series maxima through ProgressRatio.
 */
package app.usage.series;

import com.syvorix.android.femaentities.entities.User;

import app.dataflow.Field2;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import app.image.request.Image2;
import app.view.binding.FlowOpsKt;
import app.json.JsonException;
import app.json.JsonObject;
import app.menu.icons.ClickHandler;
import app.entity.display2.PropertyModel;
import app.entity.Entity;
import app.entity.EntityPool;
import app.entity.EntityTypeMetadata;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.ui.explore.BaseApplication;
import stats.Stat;
import stats.StatException;
import stats.StatFactory;
import app.base2.BaseApplication.NotInitializedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * [UsageSeries] represents a series of data to be displayed. It contains
 * counts, names, and other additional data about each item in the series.
 */
public final class UsageSeries<T> extends Stat {
    /** The name of the series to be displayed */
    public final Observable<CharSequence> name;
    /**
     * True only when the loaded maximum count is above zero and the entry collection is not empty,
     * as NonEmptyCountCheck decides. observeActive returns it.
     */
    public final Retryable<Boolean> hasData;
    public final Observable<Collection<Info<T>>> classes;

    /** The maximum count among all [classes] entries */
    public final Observable<Long> maxCount;

    /** The maximum runtime among all [classes] entries */
    public final Observable<Duration> maxRuntime;

    /**
     * maxCount and classes are assigned before hasData because the array passed to
     * combineAttributes reads those fields. If the order were swapped, they would still be null
     * there.
     */
    public UsageSeries(@NotNull Observable<? extends CharSequence> name,
                       @NotNull Observable<? extends Collection<? extends Info<? extends T>>> classes) {
        super();
        this.name = (Observable<CharSequence>) name;
        this.classes = (Observable<Collection<Info<T>>>) (Observable) classes;
        this.maxCount = FlowOpsKt.maxBy(classes, CountSelector.INSTANCE, MaxCountSelector.INSTANCE);
        this.maxRuntime = FlowOpsKt.maxBy(this.classes, RuntimeSelector.INSTANCE, MaxRuntimeSelector.INSTANCE);
        // The array order fixes the indices NonEmptyCountCheck reads: 0 for maxCount and 1 for
        // classes.
        this.hasData = FlowKt.combineAttributes(
                new Observable[]{this.maxCount, this.classes},
                LoadState.pending,
                new NonEmptyCountCheck()
        );
    }


    @NotNull
    @Override
    public Observable<Boolean> observeActive() {
        return this.hasData;
    }

    /**
     * Computes the ratio of the runtime or count of the given [stat] to the largest one in the
     * series; [preferCount] forces the use of the count.
     */
    @NotNull
    public final Observable<Double> computeRatio(@NotNull Field2<Boolean> preferCount,
                                                 @NotNull Info<?> stat) {

        // These five observables, in this order, feed ProgressRatio's indices 0 to 4, so its
        // two-item count-of-total path is never taken from here. Reordering them would break its
        // casts between counts and durations.
        return FlowKt.combineAttributesDefault(
                new Observable[]{FlowKt.async(preferCount), this.maxCount, this.maxRuntime, stat.count, FlowOpsKt.orDefaultFlow(stat.runtime)},
                new ProgressRatio()
        );
    }

    /**
     * One entry of the series: the item it refers to, its display name, labels, optional icon and
     * action, its count and its optional runtime. The two runtime texts are derived from the
     * runtime in the constructor.
     */
    public static final class Info<T> {
        /** The data the item refers to */
        public final T data;

        /** The main name of the item */
        @NotNull
        public final Observable<CharSequence> name;

        /**
         * Count label. The parsers fill it from the adapter cache's consumed-entities count label,
         * or from the consumed-times label when StatParser is cumulative.
         */
        @NotNull
        public final Observable<String> countLongString;

        /**
         * Short count label, which every parser fills from the adapter cache's entities label.
         */
        @NotNull
        public final Observable<String> countShortString;

        /**
         * Null for month, date and day-hour entries. StatParser fills it from the first non-null
         * of badge, progress badge and count badge.
         */
        @Nullable
        public final Observable<Image2> icon;

        /**
         * Null except in StatParser, which passes the property model's actions.
         */
        @Nullable
        public final Observable<ClickHandler> openActionPerformer;


        public final Observable<Long> count;

        /**
         * Null when the source entry was a plain number instead of a map with a runtime. In that
         * case both runtime texts are null too.
         */
        @Nullable
        public final Observable<Duration> runtime;
        /**
         * The month, date and day-hour parsers always set true, while StatParser passes its
         * colorFilter field.
         */
        public final boolean applyColorFilter;
        @Nullable
        public final Retryable<String> runtimeLongText;
        @Nullable
        public final Retryable<String> runtimeShortText;


        public Info(T data, @NotNull Observable<? extends CharSequence> name, @NotNull Observable<String> countLongString, @NotNull Observable<String> countShortString, @Nullable Observable<? extends Image2> icon, @Nullable Observable<? extends ClickHandler> openActionPerformer, Observable<Long> count, @Nullable Observable<Duration> runtime, boolean applyColorFilter) {
            super();
            this.data = data;
            this.name = (Observable<CharSequence>) name;
            this.countLongString = countLongString;
            this.countShortString = countShortString;
            this.icon = (Observable<Image2>) icon;
            this.openActionPerformer = (Observable<ClickHandler>) openActionPerformer;
            this.count = count;
            this.runtime = runtime;
            this.applyColorFilter = applyColorFilter;
            // Each text maps the runtime through a DurationLabeler in long or short style, and
            // stays null when the runtime is null.
            this.runtimeLongText = runtime != null ? runtime.mapSafe(DurationLabeler.LONG_TEXT) : null;
            this.runtimeShortText = this.runtime != null ? this.runtime.mapSafe(DurationLabeler.SHORT_TEXT) : null;
        }

        /**
         * Accepts any Info whatever its type argument and compares the nine constructor arguments.
         * The runtime texts are left out because they are derived from the runtime.
         */
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Info)) {
                return false;
            }
            Info e = (Info) object;
            return Intrinsics.areEqual(this.data, e.data) && Intrinsics.areEqual(this.name, e.name) && Intrinsics.areEqual(this.countLongString, e.countLongString) && Intrinsics.areEqual(this.countShortString, e.countShortString) && Intrinsics.areEqual(this.icon, e.icon) && Intrinsics.areEqual(this.openActionPerformer, e.openActionPerformer) && Intrinsics.areEqual(this.count, e.count) && Intrinsics.areEqual(this.runtime, e.runtime) && this.applyColorFilter == e.applyColorFilter;
        }

        /**
         * Combines the same nine fields in the same order as equals, multiplying by 31 at each
         * step, so equal entries hash equally. The boolean adds 1 or 0.
         */
        public final int hashCode() {
            T data = this.data;
            int n = 0;
            n = n * 31 + (data != null ? data.hashCode() : 0);
            Observable<CharSequence> name = this.name;
            n = n * 31 + (name != null ? name.hashCode() : 0);
            Observable<String> countLongString = this.countLongString;
            n = n * 31 + (countLongString != null ? countLongString.hashCode() : 0);
            Observable<String> countShortString = this.countShortString;
            n = n * 31 + (countShortString != null ? countShortString.hashCode() : 0);
            Observable<Image2> icon = this.icon;
            n = n * 31 + (icon != null ? icon.hashCode() : 0);
            Observable<ClickHandler> openActionPerformer = this.openActionPerformer;
            n = n * 31 + (openActionPerformer != null ? openActionPerformer.hashCode() : 0);
            Observable<Long> count = this.count;
            n = n * 31 + (count != null ? count.hashCode() : 0);
            Observable<Duration> runtime = this.runtime;
            n = n * 31 + (runtime != null ? runtime.hashCode() : 0);
            n = n * 31 + (this.applyColorFilter ? 1 : 0);
            return n;
        }

        public String toString() {
            return "Info(data=" + this.data + ", name=" + this.name + ", countLongString=" + this.countLongString + ", countShortString=" + this.countShortString + ", icon=" + this.icon + ", openActionPerformer=" + this.openActionPerformer + ", count=" + this.count + ", runtime=" + this.runtime + ", applyColorFilter=" + this.applyColorFilter + ")";
        }
    }

    /**
     * Builds a UsageSeries from a JSON map whose values are either a plain long count or a map
     * with count and runtime. Subclasses decide, in parseEntry, what a key means and how the entry
     * is labelled.
     */
    public abstract static class MapSeriesParser<T> implements StatFactory {

        /** The name of the series to be displayed */
        public final Observable<CharSequence> name;

        @NotNull
        @Override
        public Stat create(@NotNull User user, @Nullable Object value) throws StatException {
            // Any non-map value, null included, is rejected before a single entry is built.
            if (!(value instanceof JsonObject)) {
                throw new StatException("Value must be a map", null);
            }
            ArrayList<Info<T>> list = new ArrayList<>();
            JsonObject map = (JsonObject) value;
            // Entries are added in keySet iteration order, which becomes the order of the series.
            for (String key : (Set<String>) map.keySet()) {
                // Each entry is either a plain count or a map with count and runtime
                Object entry = map.get(key);
                long count;
                try {
                    // Example: {"3": 5} gives count 5 and no runtime, while {"3": {"count": 5,
                    // "runtime": "PT1H"}} gives count 5 and one hour. For a plain value, the count
                    // is read from the outer map by key.
                    count = entry instanceof JsonObject ? ((JsonObject) entry).getLong("count") : ((JsonObject) value).getLong(key);
                } catch (JsonException e) {
                    throw new StatException("Data must be a long or a map with count and runtime", null);
                }
                Duration duration;
                try {
                    // Only map entries carry a runtime, parsed by Duration.parse from ISO-8601
                    // text such as PT1H30M. Plain counts get null, which leaves the entry's
                    // runtime texts null.
                    duration = entry instanceof JsonObject ? Duration.parse(((JsonObject) entry).getString("runtime")) : null;
                } catch (JsonException e) {
                    throw new StatException("Data must be a long or a map with count and runtime", null);
                }
                // A StatException from parseEntry ends the whole parse, so one unreadable key
                // rejects the series.
                list.add(parseEntry(user, key, count, duration));
            }
            // The finished list is wrapped as a value observable and becomes the series' classes,
            // from which its maxima and hasData are derived.
            return new UsageSeries<>(this.name, FlowKt.attributeOfValue(list));
        }

        /**
         * Turns one key, with its count and optional runtime, into an entry. It throws
         * StatException when the key cannot be read.
         */
        @NotNull
        public abstract Info<T> parseEntry(@NotNull User user, @NotNull String key, long count, @Nullable Duration runtime)
                throws StatException;

        public MapSeriesParser(@NotNull Observable<? extends CharSequence> name) {
            super();
            this.name = (Observable<CharSequence>) name;
        }
    }

    /**
     * Reads each key as a month number and names the entry by the full standalone month name in
     * the default locale.
     */
    public static final class MonthParser extends MapSeriesParser<Month> {
        @NotNull
        @Override
        public Info<Month> parseEntry(@NotNull User user, @NotNull String key, long count, @Nullable Duration runtime) throws StatException {
            int monthNumber;
            Month month;
            try {
                // Example: key "3" gives MARCH. Month.of accepts only 1 through 12, and a
                // non-integer key becomes a StatException with the parse error as its cause.
                monthNumber = Integer.parseInt(key);
                month = Month.of(monthNumber);
            } catch (NumberFormatException e) {
                throw new StatException("Key must be an integer", e);
            }
            Observable<Long> countObservable = FlowKt.attributeOfValue(count);
            Observable<Duration> runtimeObservable = runtime != null ? FlowKt.attributeOfValue(runtime) : null;
            Observable<String> name = FlowKt.attributeOfValue(month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()));
            // BaseApplication.instance is read and checked before each label. While it is null, a
            // NotInitializedException is thrown instead of a label being built.
            BaseApplication application = BaseApplication.instance;
            if (application == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            Observable<String> countLongString = application.getAdapterCache().getConsumedEntitiesCountLabel(this.type.getEntityClass(), countObservable);
            application = BaseApplication.instance;
            if (application == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            Observable<String> countShortString = application.getAdapterCache().getEntitiesLabel(this.type.getEntityClass(), countObservable);

            // Month entries carry no icon or action and always apply the color filter.
            return new Info<>(month, name,
                    countLongString,
                    countShortString,
                    null,
                    null,
                    countObservable,
                    runtimeObservable,
                    true

            );
        }

        public final EntityTypeMetadata type;

        public MonthParser(EntityTypeMetadata type, Observable<? extends CharSequence> name) {
            super(name);
            this.type = type;
        }
    }

    /**
     * Reads each key as an ISO-8601 local date and names the entry by that date in the same
     * format.
     */
    public static final class DateParser extends MapSeriesParser<LocalDate> {
        @NotNull
        @Override
        public Info<LocalDate> parseEntry(@NotNull User user, @NotNull String key, long count, @Nullable Duration runtime) throws StatException {
            LocalDate date;
            try {
                date = LocalDate.parse(key);
            } catch (DateTimeParseException e) {
                // A key that LocalDate.parse cannot read becomes a StatException carrying the
                // parse error.
                throw new StatException("Key must be a valid date", e);
            }
            Observable<Long> countObservable = FlowKt.attributeOfValue(count);
            Observable<Duration> runtimeObservable = runtime != null ? FlowKt.attributeOfValue(runtime) : null;
            // The name is formatted again from the parsed date rather than reusing the key, so the
            // shown text is the ISO_LOCAL_DATE form of the value.
            Observable<String> name = FlowKt.attributeOfValue(DateTimeFormatter.ISO_LOCAL_DATE.format(date));
            BaseApplication application = BaseApplication.instance;
            if (application == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            Observable<String> countLongString = application.getAdapterCache().getConsumedEntitiesCountLabel(this.type.getEntityClass(), countObservable);
            application = BaseApplication.instance;
            if (application == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            Observable<String> countShortString = application.getAdapterCache().getEntitiesLabel(this.type.getEntityClass(), countObservable);
            return new Info<>(date,
                    name,
                    countLongString,
                    countShortString,
                    null,
                    null,
                    countObservable,
                    runtimeObservable,
                    true

            );

        }

        public final EntityTypeMetadata type;

        public DateParser(EntityTypeMetadata type, Observable<? extends CharSequence> name) {
            super(name);
            this.type = type;
        }

    }

    /**
     * Reads each key as an hour counted from the start of the week, and names the entry by weekday
     * and hour of day.
     */
    public static final class DayHourParser extends MapSeriesParser<Pair<DayOfWeek, Integer>> {

        @NotNull
        @Override
        public Info<Pair<DayOfWeek, Integer>> parseEntry(@NotNull User user, @NotNull String key, long count, @Nullable Duration runtime) throws StatException {
            int hourInWeek;
            Pair<DayOfWeek, Integer> pair;
            try {
                hourInWeek = Integer.parseInt(key);
            } catch (final NumberFormatException e) {
                // A non-integer key becomes a StatException. Unlike the month parser, this parser
                // does not keep the parse error as the cause.
                throw new StatException("Key must be an integer", null);
            }

            // The key counts the hours from the start of the week
            DayOfWeek day = DayOfWeek.of(hourInWeek / 24 + 1);
            // Example: key 50 gives 50 / 24 + 1 = 3, which is WEDNESDAY, and hour 50 % 24 = 2.
            // Keys 0 through 167 cover Monday hour 0 to Sunday hour 23.
            hourInWeek = hourInWeek % 24;
            pair = new Pair<>(day, hourInWeek);

            Observable<Long> countObservable = FlowKt.attributeOfValue(count);
            Observable<Duration> runtimeObservable = runtime != null ? FlowKt.attributeOfValue(runtime) : null;
            // The name joins the localized weekday and the hour, for example Wednesday - 2 in an
            // English locale.
            Observable<String> name = FlowKt.attributeOfValue(pair.getFirst().getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
                    + " - " + pair.getSecond().intValue());
            BaseApplication application = BaseApplication.instance;
            if (application == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            Observable<String> countLongString = application.getAdapterCache().getConsumedEntitiesCountLabel(this.type.getEntityClass(), countObservable);
            application = BaseApplication.instance;
            if (application == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            Observable<String> countShortString = application.getAdapterCache().getEntitiesLabel(this.type.getEntityClass(), countObservable);
            return new Info<>(pair,
                    name,
                    countLongString,
                    countShortString,
                    null,

                    null,
                    countObservable,
                    runtimeObservable,
                    true

            );

        }

        public final EntityTypeMetadata type;

        public DayHourParser(final EntityTypeMetadata type, @NotNull Observable<? extends CharSequence> name) {
            super(name);

            this.type = type;
        }

    }

    /**
     * Reads each key as an entity key and loads the entity from the current EntityPool. It takes
     * the entry's name, icon and actions from the application's property model.
     */
    public static final class StatParser extends MapSeriesParser<Entity> {

        @NotNull
        @Override
        public Info<Entity> parseEntry(@NotNull User user, @NotNull String key, long count, @Nullable Duration runtime) {
            // EntityPool.current and BaseApplication.instance must both be set; if either is null,
            // a NotInitializedException is thrown.
            EntityPool pool = EntityPool.current;
            if (pool == null) {
                throw new NotInitializedException(EntityPool.class);
            }
            // The stat metadata's name is passed along with the key.
            Entity e = pool.loadEntity(key, this.stat.getName());
            Observable<Long> countObservable = FlowKt.attributeOfValue(count);
            Observable<Duration> runtimeObservable = (runtime != null ? FlowKt.attributeOfValue(runtime) : null);
            BaseApplication application = BaseApplication.instance;
            if (application == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            PropertyModel<Object> propertyModel = application.getPropertyModel();
            Observable countName;
            // A cumulative parser labels the count with the consumed-times label from the entity
            // class's type info. Otherwise it uses the consumed-entities count label.
            if (this.cumulative) {
                application = BaseApplication.instance;
                if (application == null) {
                    throw new NotInitializedException(BaseApplication.class);
                }
                WrappedObjectTypeInfo<Object> adapterCache = application.getAdapterCache();
                Class entityClass = this.type.getEntityClass();
                countName = adapterCache.infoFor(entityClass).getConsumedTimesLabel(entityClass, countObservable);
            } else {
                application = BaseApplication.instance;
                if (application == null) {
                    throw new NotInitializedException(BaseApplication.class);
                }
                countName = application.getAdapterCache().getConsumedEntitiesCountLabel(this.type.getEntityClass(), countObservable);
            }
            Observable name = propertyModel.getSummary(user, e);
            // A missing summary stops the parse with a NullPointerException.
            Objects.requireNonNull(name);
            application = BaseApplication.instance;
            if (application == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            Observable countShortName = application.getAdapterCache().getEntitiesLabel(this.type.getEntityClass(), countObservable);
            // The icon lookup falls back from badge to progress badge to count badge. Only the
            // last one is required, so a null count badge after two misses throws.
            Observable icon = propertyModel.getBadge(user, e);
            if (icon == null) {
                icon = propertyModel.getProgressBadge(user, e);
            }
            if (icon == null) {
                icon = propertyModel.getCountBadge(user, e);
                Objects.requireNonNull(icon);
            }
            Observable actions = propertyModel.getActions(user, e);
            // The runtime argument is runtimeObservable, which is null when no runtime was given.
            return new Info<>(e, name, countName, countShortName, icon, actions, countObservable, (Observable<Duration>) (runtime != null ? runtimeObservable : null), this.colorFilter);

        }

        /**
         * Its name is passed with each key to EntityPool.loadEntity.
         */
        public final EntityTypeMetadata stat;
        public final EntityTypeMetadata type;
        public final boolean cumulative;
        public final boolean colorFilter;

        /**
         * flags can override the cumulative and colorFilter arguments before they are stored.
         */
        public StatParser(EntityTypeMetadata stat, final EntityTypeMetadata type,
                          @NotNull Observable<? extends CharSequence> name, boolean cumulative,
                          boolean colorFilter, int flags) {
            super(name);

            // Flag bits 8 and 0x10 select the defaults of cumulative (false) and colorFilter (true)
            cumulative = (flags & 8) != 0 ? false : cumulative;
            // Example: flags 0x18 stores cumulative false and colorFilter true, whatever was
            // passed. Flags 0 keeps both arguments as given.
            colorFilter = (flags & 0x10) != 0 ? true : colorFilter;
            this.stat = stat;
            this.type = type;
            this.cumulative = cumulative;
            this.colorFilter = colorFilter;
        }
    }
}
