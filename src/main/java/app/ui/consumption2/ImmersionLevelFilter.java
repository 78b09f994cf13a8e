/*
 * Drops immersion levels that are not worth showing. A null level, or one with the static 2D
 * level's uid, maps to null; any other level passes through unchanged. The stateless INSTANCE is
 * shared.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ImmersionLevel;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImmersionLevelFilter extends Lambda implements Function2 {
    public static final ImmersionLevelFilter INSTANCE = new ImmersionLevelFilter();

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext context = (WorkContext) receiver;
        ImmersionLevel level = (ImmersionLevel) value;
        // Levels are compared by uid rather than identity, so any instance carrying the 2D uid is
        // filtered, not only the static one.
        Intrinsics.checkNotNullParameter(context, "$receiver");
        // 2D is not worth displaying
        return level == null || Intrinsics.areEqual(level.getUid(), ImmersionLevel.StaticImmersionLevels._2D.getUid()) ? null : level;
    }

    public ImmersionLevelFilter() {
        super(2);
    }
}
