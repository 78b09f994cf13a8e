/*
 * Configures a spring animation with the app's shared defaults. ProgressStatView2 passes it to
 * springFollowing so the fraction bar animates with those settings.
 */
package app.stats.view;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LayoutApplier extends Lambda<Unit> implements Function1<androidx.dynamicanimation.animation.SpringAnimation, Unit> {
    public static final LayoutApplier INSTANCE = new LayoutApplier();

    public LayoutApplier() {
        super(1);
    }

    @Override
    public Unit invoke(androidx.dynamicanimation.animation.SpringAnimation spec) {
        // Returns Unit because it only mutates the given spring.
        ViewUtils.applySpringDefaults(spec);
        return Unit.INSTANCE;
    }
}
