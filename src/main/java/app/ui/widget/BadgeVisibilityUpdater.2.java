package app.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BadgeVisibilityUpdater extends Lambda<Unit> implements Function2<BadgeLayout2, Boolean, Unit> {

    public static final BadgeVisibilityUpdater INSTANCE = new BadgeVisibilityUpdater();

    public BadgeVisibilityUpdater() {
        super(2);
    }

    @Override
    public Unit invoke(BadgeLayout2 badgeLayout2, Boolean visible) {
        if (visible) {
            BadgeLayout2.obtainBadgeView(badgeLayout2);
        }

        return Unit.INSTANCE;
    }
}
