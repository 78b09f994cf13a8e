/*
 * Holds one item of an explore result: the viewing user, the account info, the key of the shown
 * entity and an extra payload. The key is resolved to an Entity from the shared pool at
 * construction time, not lazily.
 */
package app.explore;

import app.account.UserAccount;
import app.entity.Entity;
import app.entity.EntityPool;
import app.base2.BaseApplication.NotInitializedException;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreContext {
    public final Entity entity;
    public final UserAccount basicUserInfo;
    public final Entity.EntityKey entityKey;
    public final Object extra;
    public final User user;

    public ExploreContext(User user2, UserAccount userAccount, Entity.EntityKey entityKey2, Object extra) {
        Intrinsics.checkNotNullParameter(user2, "user");
        Intrinsics.checkNotNullParameter(userAccount, "basicUserInfo");
        Intrinsics.checkNotNullParameter(entityKey2, "entityKey");
        this.user = user2;
        this.basicUserInfo = userAccount;
        this.entityKey = entityKey2;
        this.extra = extra;
        // EntityPool.instance must be set before any context is built; otherwise construction
        // fails with NotInitializedException. The entity is fetched from the pool, or created in
        // it, when the context is made.
        EntityPool entityPool = EntityPool.instance;
        if (entityPool == null) {
            throw new NotInitializedException(EntityPool.class);
        }
        this.entity = entityPool.getOrCreateEntity(entityKey2);
    }
}
