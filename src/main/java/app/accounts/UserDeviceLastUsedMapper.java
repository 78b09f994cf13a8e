/*
 * Per-device key function for the device pipeline. For each device it returns an observable of
 * when that device was last used by the user carried in the TaggedData captured at construction.
 */
package app.accounts;

import app.core2.TaggedData;
import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserDeviceLastUsedMapper
extends Lambda<Observable<? extends org.threeten.bp.Instant>> implements Function1<UserDevice_Aggregation, Observable<? extends org.threeten.bp.Instant>> {
    public final TaggedData source;

    @Override
    public Observable<? extends org.threeten.bp.Instant> invoke(UserDevice_Aggregation userDevice_Aggregation) {
        // source.user is passed to lastUsed, not source.data.
        return userDevice_Aggregation.lastUsed(this.source.user);
    }

    public UserDeviceLastUsedMapper(TaggedData taggedData) {
        super(1);
        this.source = taggedData;
    }
}
