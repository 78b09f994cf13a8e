/*
 * Binds a loading signal of tagged data to a ConsumedOptionsView. When the signal is Loaded and
 * its data is a ConsumedEntity, the view is shown and bound with the tagged user and entity;
 * otherwise the view is hidden.
 */
package app.ui.card;

import android.view.View;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.ui.consumption2.ConsumedOptionsView;
import app.data.async.Signal;
import app.data.async.Loaded;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEntityBinder extends Lambda<Unit>
        implements Function2<ConsumedOptionsView, Signal<? extends TaggedData<? extends Object>>, Unit> {
    public static final ConsumedEntityBinder INSTANCE = new ConsumedEntityBinder();

    @Override
    public Unit invoke(ConsumedOptionsView view, Signal<? extends TaggedData<? extends Object>> state) {
        // Any other signal state, or a null signal, leaves data null and so takes the hiding
        // branch.
        boolean isLoaded = state instanceof Loaded;
        TaggedData data = null;
        Loaded loaded = (Loaded) (!isLoaded ? null : state);
        if (loaded != null) {
            data = (TaggedData) loaded.value;
        }
        // Only consumed entities show the options; anything else hides the view
        if (data != null) {
            User user = data.user;
            Object entity = data.data;
            if (entity instanceof ConsumedEntity) {
                // A hidden (GONE) view also gives up its space.
                view.setVisibility(View.VISIBLE);
                // Visibility is set on every call and before binding, so a reused view that was
                // hidden for a non-consumed entity becomes visible again.
                view.bindEntity(user, (ConsumedEntity) entity);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public ConsumedEntityBinder() {
        super(2);
    }
}
