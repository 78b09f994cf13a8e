/*
 * Creates one new EntityActionButton for the given context on each call; the shared INSTANCE is
 * the factory that EntityActionButton.FACTORY's view pool is built with.
 */
package app.ui.card;

import android.content.Context;

import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionButtonFactory extends Lambda<EntityActionButton<Entity>> implements Function1<Context, EntityActionButton<Entity>> {
    public static final ActionButtonFactory INSTANCE = new ActionButtonFactory();

    @Override
    public EntityActionButton<Entity> invoke(Context context) {
        return new EntityActionButton<>(context, null);
    }

    public ActionButtonFactory() {
        super(1);
    }
}
