/*
 * Request parameters shared by explore loads: a country, whether adult content is included, and a
 * time zone. The static paramsFlow combines the app's locale tag, time zone pair and adult-content
 * preference into a new ExploreParams, with fallbacks for a missing country or zone. Equality
 * covers all three fields, so equal params built at different times make equal cache keys in
 * ExploreViewModel. toJson() gives their wire form.
 */
package app.explore;

import app.core2.CoreApplication;
import app.core.AppPreferences;
import app.base2.BaseApplication.NotInitializedException;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import app.json.JsonObject;
import com.syvorix.android.femaentities.entities.Timezone;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.ZoneId;

import java.util.List;

public final class ExploreParams {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in the static block, so initializing this class requires CoreApplication.instance to be
     * set; otherwise class initialization fails.
     */
    public static final Observable<ExploreParams> paramsFlow;
    public final String country;
    public final boolean includeAdults;
    public final ZoneId timezone;

    /**
     * The time zone is written as its id, such as "Europe/Rome". A null country is written as
     * null.
     */
    public final JsonObject<?> toJson() {
        return ParcelUtil.wrapJsonObject(MapsKt.mapOf(new Pair<>("country", this.country), new Pair<>("include_adult", Boolean.valueOf(this.includeAdults)), new Pair<>("timezone", this.timezone.getId())));
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExploreParams) {
                ExploreParams exploreParams = (ExploreParams) obj;
                // Zones compare through ZoneId.equals. Two ids for the same offset, such as a
                // region and a fixed offset, therefore count as different params.
                if (!Intrinsics.areEqual(this.country, exploreParams.country) || this.includeAdults != exploreParams.includeAdults || !Intrinsics.areEqual(this.timezone, exploreParams.timezone)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * country may be null here, although the combiner below replaces a null country before
     * construction. timezone is required.
     */
    public ExploreParams(String str, boolean includeAdults, ZoneId zoneId) {
        Intrinsics.checkNotNullParameter(zoneId, "timezone");
        this.country = str;
        this.includeAdults = includeAdults;
        this.timezone = zoneId;
    }

    @Override
    public int hashCode() {
        String str = this.country;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        boolean z = this.includeAdults;
        // true adds 1 to the hash and false adds 0, before the final multiply by 31.
        int i2 = z ? 1 : 0;
        int hashCode2 = (hashCode + i2) * 31;
        ZoneId zoneId = this.timezone;
        if (zoneId != null) {
            i = zoneId.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "ExploreParams(country=" + this.country + ", includeAdults=" + this.includeAdults + ", timezone=" + this.timezone + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    static {
        // Each read of CoreApplication.instance is checked on its own before use.
        CoreApplication instance = CoreApplication.instance;
        if (instance == null) {
            throw new NotInitializedException(CoreApplication.class);
        }
        Observable<String> localeTag = instance.getLocaleTag();
        CoreApplication instance2 = CoreApplication.instance;
        if (instance2 == null) {
            throw new NotInitializedException(CoreApplication.class);
        }
        Observable<Pair<Timezone, ZoneId>> timezone = instance2.getTimezone();
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        // Receives the loaded values in the order of the observable array below: index 0 is the
        // locale tag used as the country, 1 is the time zone pair, and 2 is the adult flag.
        final class ParamsCombiner extends Lambda<ExploreParams> implements Function2<WorkContext, List<? extends Loaded<?>>, ExploreParams> {
            public ParamsCombiner() {
                super(2);
            }

            @Override
            public ExploreParams invoke(WorkContext workContext, List<? extends Loaded<?>> list) {
                Intrinsics.checkParameterIsNotNull(workContext, "$this$rawTransformSync");
                Intrinsics.checkParameterIsNotNull(list, "list");
                Object countryValue = list.get(0).value;
                Object timezoneValue = list.get(1).value;
                // The adult flag is unboxed to a primitive, so the preference must have loaded a
                // non-null Boolean.
                boolean booleanValue = (Boolean) list.get(2).value;
                Pair pair = (Pair) timezoneValue;
                String country = (String) countryValue;
                Object companion = ExploreParams.Companion;
                // Falls back to the US when no country is known
                if (country == null) {
                    country = "USA";
                }
                ZoneId zoneId;
                // Uses the ZoneId half of the pair. If the pair or its zone is null, the device's
                // default zone is used; for example, a missing pair on a device set to Asia/Tokyo
                // gives Asia/Tokyo.
                if (pair == null || (zoneId = (ZoneId) pair.getSecond()) == null) {
                    zoneId = ZoneId.systemDefault();
                }
                Intrinsics.checkNotNullExpressionValue(zoneId, "tz?.second ?: ZoneId.systemDefault()");
                return new ExploreParams(country, booleanValue, zoneId);
            }
        }
        // The array order must match the indices the combiner reads, so reordering it means
        // changing list.get(0..2) there too. The preference is passed through FlowKt.async before
        // it goes into the array.
        paramsFlow = FlowKt.combineAttributesDefault(new Observable[]{localeTag, timezone, FlowKt.async(AppPreferences.adultContentPref)}, new ParamsCombiner());
    }
}
