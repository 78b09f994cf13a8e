/*
 * Resolves a user's preferred image into an image stream for the user fixed at construction. It
 * falls back to ConstantValueState.NULL_STATE when there is no preference or the preference yields
 * no stream, so callers always receive a non-null observable.
 */
package app.ui.home.adapter;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserPreferredImage;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PreferredImageResolver extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, UserPreferredImage, Observable<? extends Image>> {

    public final User user;

    @Override
    public Observable invoke(final WorkContext workContext, UserPreferredImage preferred) {
        if (preferred != null) {
            Observable image = preferred.image(user);
            if (image != null) {
                return image;
            }
        }
        return ConstantValueState.NULL_STATE;
    }

    public PreferredImageResolver(final User user) {
        super(2);
        this.user = user;
    }

}
