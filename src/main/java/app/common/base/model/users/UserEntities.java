package app.common.base.model.users;

import com.syvorix.android.femaentities.entities.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.Observable;
import data.result.transform.FlowKt;

/**
 * The entities a user owns in the cloud: its lists, personal notes, preferred images and colours
 * and its settings. The application reads them as soon as an account becomes active, so that they
 * start loading before the first screen asks for them.
 */
public final class UserEntities {
    private static final Map<User, Observable<List<Object>>> byUser = new WeakHashMap<>();

    private UserEntities() {
    }

    /**
     * The user's own entities, combined; one observable per user, kept while the user entity
     * lives. Reading its value starts loading what is not loaded yet.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Observable<List<Object>> forUser(User user) {
        synchronized (byUser) {
            Observable<List<Object>> cached = byUser.get(user);
            if (cached == null) {
                Observable[] owned = new Observable[]{
                        user.lists(user),
                        user.personalNotes(user),
                        user.preferredImages(user),
                        user.preferredColors(user),
                        user.everyfadSettings(user)};
                cached = FlowKt.combineAttributes(owned, FlowStrategies.ASYNC, (work, values) -> {
                    List<Object> result = new ArrayList<>(values.size());
                    for (Object value : (List) values) {
                        result.add(((Loaded) value).value);
                    }
                    return result;
                });
                byUser.put(user, cached);
            }
            return cached;
        }
    }
}
