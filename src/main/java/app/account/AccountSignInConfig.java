/*
 * Holds the account sign-in settings as one immutable bundle of values and callbacks, made through
 * the nested Builder. The Builder starts with defaults for the filters, listeners, extra views,
 * push id and warnings, and leaves userDataManager null until withUserDataManager is called.
 * build() copies the builder's current field references into a new config, so later setter calls
 * on the builder do not reach it. External account info is the exception: the config looks it up
 * in the builder's map on every call. The other nested classes of Builder are the default
 * callbacks and two list-based type filters.
 */
package app.account;

import android.content.Context;
import android.view.View;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import app.external.ExternalAccountKind;
import app.external.ExternalAccountListener;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountSignInConfig {
    public final String serviceId;
    public final String clientId;
    public final UserSelectionListener userSource;
    public final UserVersionUpdater userDataManager;
    /**
     * Called with an external account type id; isExternalAccountTypeAllowed returns its answer
     * directly.
     */
    public final Function1<String, Boolean> includedTypesFilter;
    public final Function1<String, Boolean> excludedTypesFilter;
    public final ExternalAccountListener settings;
    public final UserListener listener;
    public final Function2<Context, User, List<View>> additionalUserViews;
    public final Function0<String> pushIdProvider;
    public final Function1<UserAccount, Observable<Boolean>> profileHasWarnings;
    /**
     * Not final, unlike the other fields, so it can be replaced after construction; build() sets
     * it to a lookup into the builder's externalAccountInfos map.
     */
    public Function1<? super String, ? extends ExternalAccountInfo> externalAccountInfoProvider;

    /**
     * Carries no state; for any type id without a registered entry, the lookup made in build()
     * hands out a new instance, so two calls for the same unknown id give distinct objects.
     */
    static public class ExternalAccountInfo {}

    // userSource is always left unset
    public AccountSignInConfig(String serviceId, String clientId, UserSelectionListener userSource, UserVersionUpdater userDataManager, Function1 includedTypesFilter, Function1 excludedTypesFilter, ExternalAccountListener settings, UserListener listener, Function2 additionalUserViews, Function0 pushIdProvider, Function1 profileHasWarnings, Function1 externalAccountInfoProvider, DefaultConstructorMarker marker) {
        // The trailing DefaultConstructorMarker is not read; build() passes null for it.
        this.serviceId = serviceId;
        this.clientId = clientId;
        this.userSource = null;
        this.userDataManager = userDataManager;
        this.includedTypesFilter = includedTypesFilter;
        this.excludedTypesFilter = excludedTypesFilter;
        this.settings = settings;
        this.listener = listener;
        this.additionalUserViews = additionalUserViews;
        this.pushIdProvider = pushIdProvider;
        this.profileHasWarnings = profileHasWarnings;
        this.externalAccountInfoProvider = externalAccountInfoProvider;
    }

    /**
     * Consults only the included-types filter. With the builder's default filter every id is
     * allowed; after includeExternalAccountTypes("a", "b") only "a" and "b" are; a null filter
     * means nothing is allowed. A null id makes the Kotlin check throw before the filter runs.
     */
    public final boolean isExternalAccountTypeAllowed(String femaExternalAccountTypeId) {
        Intrinsics.checkNotNullParameter(femaExternalAccountTypeId, "femaExternalAccountTypeId");
        Function1<String, Boolean> filter = this.includedTypesFilter;
        boolean allowed;
        if (filter != null) {
            // The cast unboxes the filter's Boolean, so a filter that returned null would throw a
            // NullPointerException here.
            allowed = (Boolean)filter.invoke(femaExternalAccountTypeId);
        } else {
            allowed = false;
        }

        return allowed;
    }

    /**
     * Each with-, include- and exclude- method overwrites one field and returns this for chaining,
     * so a later call for the same field replaces the earlier value.
     */
    public static final class Builder {
        public final String serviceId;
        public UserVersionUpdater userDataManager;
        public Function1<? super String, Boolean> includedTypesFilter;
        public Function1<? super String, Boolean> excludedTypesFilter;
        public UserListener listener;
        public Function2<? super Context, ? super User, ? extends List<? extends View>> additionalUserViews;
        public Function0<String> pushIdProvider;
        public final String clientId;
        public Function1<? super UserAccount, ? extends Observable<Boolean>> profileHasWarnings;
        /**
         * Keyed by external account type id; build()'s lookup reads this field on every call
         * instead of copying it, so entries added after build() are still seen by the built
         * config.
         */
        public Map<String, ExternalAccountInfo> externalAccountInfos;
        public ExternalAccountListener settings;

        /**
         * Replaces any earlier exclusion filter with one that answers true for ids in the given
         * list. The varargs array is kept without copying, so an array passed in directly and
         * changed later changes the answers.
         */
        public final Builder excludeExternalAccountTypes(String ... externalAccountTypes) {
            Intrinsics.checkNotNullParameter(externalAccountTypes, "externalAccountTypes");
            ExcludedTypesFilter filter = new ExcludedTypesFilter(externalAccountTypes);
            Intrinsics.checkNotNullParameter(filter, "externalAccountTypeFilter");
            this.excludedTypesFilter = filter;
            return this;
        }

        /**
         * Replaces any earlier inclusion filter. With includeExternalAccountTypes("a", "b") the
         * filter answers true for "a" and "b" and false for "c"; calling it with no arguments
         * makes every type answer false.
         */
        public final Builder includeExternalAccountTypes(String ... externalAccountTypes) {
            Intrinsics.checkNotNullParameter(externalAccountTypes, "externalAccountTypes");
            IncludedTypesFilter filter = new IncludedTypesFilter(externalAccountTypes);
            Intrinsics.checkNotNullParameter(filter, "externalAccountTypeFilter");
            this.includedTypesFilter = filter;
            return this;
        }

        /**
         * The function gets a Context and a User and returns views; it replaces the empty default
         * rather than adding to it.
         */
        public final Builder withAdditionalUserViews(Function2<? super Context, ? super User, ? extends List<? extends View>> additionalUserView) {
            Intrinsics.checkNotNullParameter(additionalUserView, "additionalUserView");
            this.additionalUserViews = additionalUserView;
            return this;
        }

        /**
         * userDataManager has no default, so a config built without this call carries null.
         */
        public final Builder withUserDataManager(UserVersionUpdater localUserDataManager) {
            Intrinsics.checkNotNullParameter(localUserDataManager, "localUserDataManager");
            this.userDataManager = localUserDataManager;
            return this;
        }

        /**
         * Replaces the default, which answers an observable of false for every account.
         */
        public final Builder withProfileHasWarnings(Function1<? super UserAccount, ? extends Observable<Boolean>> profileHasWarnings) {
            Intrinsics.checkNotNullParameter(profileHasWarnings, "profileHasWarnings");
            this.profileHasWarnings = profileHasWarnings;
            return this;
        }

        /**
         * Replaces the default supplier, which returns null.
         */
        public final Builder withPushIdProvider(Function0<String> pushIdProvider) {
            Intrinsics.checkNotNullParameter(pushIdProvider, "pushIdProvider");
            this.pushIdProvider = pushIdProvider;
            return this;
        }

        /**
         * Copies the builder's current fields into a new config, with userSource always null. The
         * info provider is a fresh lookup bound to this builder, so the returned config keeps the
         * builder reachable.
         */
        public final AccountSignInConfig build() {
            // Looks up the info registered for an external account type, or a fresh default one
            final class ExternalAccountInfoLookup extends Lambda<ExternalAccountInfo> implements Function1<String, ExternalAccountInfo> {
                /**
                 * A key mapped to null counts the same as a missing key. The map is read through
                 * Builder.this on each call, so even a replaced map field is seen.
                 */
                public ExternalAccountInfo invoke(String ext) {
                    Intrinsics.checkNotNullParameter(ext, "ext");
                    Map infos = Builder.this.externalAccountInfos;
                    Object info = infos.get(ext);
                    if (info == null) {
                        info = new ExternalAccountInfo();
                    }
                    return (ExternalAccountInfo)info;
                }

                public ExternalAccountInfoLookup() {
                    // Arity 1 for the Kotlin Lambda base, matching the single-argument invoke.
                    super(1);
                }
            }
            return new AccountSignInConfig(this.serviceId, this.clientId, null, this.userDataManager, this.includedTypesFilter, this.excludedTypesFilter, this.settings, this.listener, this.additionalUserViews, this.pushIdProvider, this.profileHasWarnings, new ExternalAccountInfoLookup(), (DefaultConstructorMarker)null);
        }

        /**
         * Both ids are required and fixed for the builder's life; every other field gets a default
         * here except userDataManager, which stays null.
         */
        public Builder(String serviceId, String clientId) {
            Intrinsics.checkNotNullParameter(serviceId, "serviceId");
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            this.serviceId = serviceId;
            this.clientId = clientId;
            // Both default filters answer true for every non-null type id, so
            // isExternalAccountTypeAllowed allows everything until includeExternalAccountTypes
            // narrows it.
            this.includedTypesFilter = AcceptAllFilter.defaultInclusion;
            this.excludedTypesFilter = AcceptAllFilter.defaultExclusion;
            this.listener = new DefaultUserStateListener();
            this.settings = new DefaultExternalAccountListener();
            this.additionalUserViews = EmptyUserViewsProvider.INSTANCE;
            this.pushIdProvider = NullPushIdProvider.INSTANCE;
            this.profileHasWarnings = NoWarningsProvider.INSTANCE;
            // LinkedHashMap keeps registered infos in insertion order.
            this.externalAccountInfos = new LinkedHashMap();
        }

        /**
         * Answers true exactly when the id equals one of the stored strings; an id not in the
         * array, or any id when the array is empty, gives false.
         */
        public static final class IncludedTypesFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
            public final String[] externalAccountTypes;

            public final Boolean invoke(String eat) {
                Intrinsics.checkNotNullParameter(eat, "eat");
                return kotlin.collections.ArraysKt.contains(externalAccountTypes, eat);
            }

            public IncludedTypesFilter(String[] externalAccountTypes) {
                super(1);
                this.externalAccountTypes = externalAccountTypes;
            }
        }

        /**
         * Same membership test as IncludedTypesFilter: true means the id is listed, so the answer
         * marks listed types rather than allowed ones.
         */
        public static final class ExcludedTypesFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
            public final String[] externalAccountTypes;

            public final Boolean invoke(String eat) {
                Intrinsics.checkNotNullParameter(eat, "eat");
                return kotlin.collections.ArraysKt.contains(externalAccountTypes, eat);
            }

            public ExcludedTypesFilter(String[] externalAccountTypes) {
                super(1);
                this.externalAccountTypes = externalAccountTypes;
            }
        }

        /**
         * Default warnings callback: beyond the null check it ignores the account and returns the
         * observable that FlowKt.attributeOfValue builds from false.
         */
        public static final class NoWarningsProvider extends Lambda<Observable<Boolean>> implements Function1<UserAccount, Observable<Boolean>> {
            public static final NoWarningsProvider INSTANCE = new NoWarningsProvider();

            public final Observable<Boolean> invoke(UserAccount it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return FlowKt.attributeOfValue(false);
            }

            public NoWarningsProvider() {
                super(1);
            }
        }

        /**
         * Default push id supplier; it always returns null, so code reading pushIdProvider must
         * handle a null id.
         */
        public static final class NullPushIdProvider extends Lambda<String> implements Function0<String> {
            public static final AccountSignInConfig.Builder.NullPushIdProvider INSTANCE = new NullPushIdProvider();

            public final String invoke() {
                return null;
            }

            public NullPushIdProvider() {
                super(0);
            }
        }

        /**
         * Default extra-views provider: both arguments must be non-null, and the result is the
         * shared immutable empty list, so callers must not add to it.
         */
        public static final class EmptyUserViewsProvider extends Lambda<List<View>> implements Function2<Context, User, List<View>> {
            public static final EmptyUserViewsProvider INSTANCE = new EmptyUserViewsProvider();

            public final List<View> invoke(Context context, User user) {
                Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(user, "<anonymous parameter 1>");
                List list = Collections.emptyList();
                Intrinsics.checkNotNullExpressionValue(list, "Collections.emptyList()");
                return list;
            }

            public EmptyUserViewsProvider() {
                super(2);
            }
        }

        /**
         * One class serves both default filters, told apart by kind. Both kinds answer true for
         * any non-null id; any other kind reaches throw null, which throws a NullPointerException.
         */
        public static final class AcceptAllFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
            public static final Builder.AcceptAllFilter defaultExclusion;
            public static final Builder.AcceptAllFilter defaultInclusion;
            // 0 for the exclusion default, 1 for the inclusion default
            public final int kind;

            public Boolean invoke(String it) {
                int k = this.kind;
                if (k != 0) {
                    if (k != 1) {
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(it, "it");
                    return true;
                }
                Intrinsics.checkNotNullParameter(it, "it");
                return true;
            }

            public AcceptAllFilter(int kind) {
                super(1);
                this.kind = kind;
            }

            static {
                // The two shared instances are created once, when the class is initialized.
                defaultExclusion = new AcceptAllFilter(0);
                defaultInclusion = new AcceptAllFilter(1);
            }
        }

        /**
         * Default external accounts settings: the profile shows its external accounts card, and a
         * connected account needs nothing more than the user's refresh.
         */
        public static final class DefaultExternalAccountListener implements ExternalAccountListener {
            /**
             * Does nothing when an external account is selected.
             */
            @Override
            public void onSelect(UserAccount userAccount, ExternalAccountKind kind) {
            }
        }

        /**
         * Forwards each user event to the matching UserEvents method, passing itself as the
         * listener.
         */
        public static final class DefaultUserStateListener implements UserListener {
            @Override
            public void onUserAdded(UserAccount user) {
                UserEvents.onUserAdded(this, user);
            }

            @Override
            public void onUserRemoved(UserAccount user) {
                UserEvents.onUserRemoved(this, user);
            }

            @Override
            public void onUserUpdated(UserAccount user) {
                UserEvents.onUserUpdated(this, user);
            }
        }
    }
}
