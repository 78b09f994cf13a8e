/*
 * Maps a consumed entity to an observable one-element list holding the entity it refers to,
 * resolved for the user of the captured account. MovieToListMapper does the wrapping.
 * ConsumedMoviesTab gives each DisplayInfoHolder it builds one of these objects.
 */
package app.movies.explore;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.account.UserAccount;
import app.data.async.Observable;
import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ConsumedMoviesFlow extends Lambda<Observable<? extends List<? extends Entity>>> implements Function1<ConsumedEntity, Observable<? extends List<? extends Entity>>> {
    public final UserAccount account;

    public ConsumedMoviesFlow(UserAccount account) {
        super(1);
        this.account = account;
    }

    @Override
    public final Observable<? extends List<? extends Entity>> invoke(ConsumedEntity consumedEntity) {
        Intrinsics.checkNotNullParameter(consumedEntity, "e");
        // The account's user is read on every call, not once at construction.
        return consumedEntity.entity(this.account.user).mapTo(MovieToListMapper.INSTANCE);
    }
}
