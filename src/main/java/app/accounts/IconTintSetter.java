/*
 * Tints the placeholder account icon with each observed theme icon colour by setting a colour
 * filter on the drawable held by a DrawableSource.
 */
package app.accounts;

import android.graphics.PorterDuff;

import app.image.source.DrawableSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IconTintSetter extends Lambda<Unit> implements Function2<UserExternalAccountView, Integer, Unit> {

    public final DrawableSource drawableSource;

    public IconTintSetter(final DrawableSource drawableSource) {
        super(2);
        this.drawableSource = drawableSource;
    }

    @Override
    public Unit invoke(final UserExternalAccountView $receiver, final Integer color) {
        // SRC_ATOP recolours the drawn pixels and keeps transparent ones. A null colour fails when
        // the Integer is unboxed.
        this.drawableSource.drawable.setColorFilter(color.intValue(), PorterDuff.Mode.SRC_ATOP);
        return Unit.INSTANCE;
    }

}
