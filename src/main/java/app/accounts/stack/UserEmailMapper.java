/*
 * Gives the key by which usersFlow is sorted. For a real user it is an observable of the user's
 * email, with errors replaced by a loaded null; for a fake user it is ConstantValueState.EMPTY.
 */
package app.accounts.stack;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Signal;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserEmailMapper extends Lambda<Observable<? extends String>> implements Function1<User, Observable<? extends String>> {
    public static final UserEmailMapper INSTANCE = new UserEmailMapper();

    public UserEmailMapper() {
        super(1);
    }

    @Override
    public Observable<? extends String> invoke(User it) {
        if (!it.isFake()) {
            Observable email = it.email(it);
            // Reuse a cached constant holding null, if there is one, as the value on error
            ConstantValueState<Object>[] cached = ConstantValueState.CACHE;
            int length = cached.length;
            // Scans CACHE for a Loaded whose value is null and stops at the first one. A Loaded
            // holding a non-null value is passed over, and if the scan reaches the end, a new
            // Loaded(null) is created.
            int i = 0;
            Loaded fallback;
            while (true) {
                if (i >= length) {
                    fallback = new Loaded<>(null);
                    break;
                }
                Signal<Object> signal = cached[i].value;
                if (signal instanceof Loaded) {
                    fallback = (Loaded) signal;
                    if (fallback.value == null) {
                        break;
                    }
                }
                i++;
            }
            final Loaded onError = fallback;
            // Error signals become onError; every other signal passes through unchanged.
            return FlowKt.asAttribute(email.asFlow().map((Function1<Object, Object>) s -> s instanceof app.data.async.Error ? onError : s));
        }
        return ConstantValueState.EMPTY;
    }
}
