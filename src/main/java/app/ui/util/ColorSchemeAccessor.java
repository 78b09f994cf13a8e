/*
 * Eight singleton functions, one per ColorScheme slot, told apart by index. invoke switches on the
 * index and returns that slot of the given scheme, failing fast when the scheme is null.
 * StyledColorScheme passes them to flatMap so that each of its slots follows the current scheme.
 */
package app.ui.util;

import app.dataflow.Field2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorSchemeAccessor extends Lambda<Field2<? extends Integer>> implements Function1<ColorScheme, Field2<? extends Integer>> {
    public static final ColorSchemeAccessor backgroundAccessor = new ColorSchemeAccessor(0);
    public static final ColorSchemeAccessor iconAccessor = new ColorSchemeAccessor(1);
    public static final ColorSchemeAccessor primaryAccessor = new ColorSchemeAccessor(2);
    public static final ColorSchemeAccessor secondaryAccessor = new ColorSchemeAccessor(3);
    public static final ColorSchemeAccessor tertiaryAccessor = new ColorSchemeAccessor(4);
    public static final ColorSchemeAccessor surfaceAccessor = new ColorSchemeAccessor(5);
    public static final ColorSchemeAccessor accentAccessor = new ColorSchemeAccessor(6);
    public static final ColorSchemeAccessor dividerAccessor = new ColorSchemeAccessor(7);
    public ColorSchemeAccessor(int i) {
        // Gives the Kotlin Lambda its arity of one argument.
        super(1);
        this.index = i;
    }

    @Override
    public final Field2<? extends Integer> invoke(ColorScheme scheme) {
        // The index must be 0 to 7, as used by the static instances; any other value reaches
        // default, where throw null raises a NullPointerException.
        switch (index) {
            case 0:
                Intrinsics.checkParameterIsNotNull(scheme, "it");
                return scheme.background();
            case 1:
                Intrinsics.checkParameterIsNotNull(scheme, "it");
                return scheme.icon();
            case 2:
                Intrinsics.checkParameterIsNotNull(scheme, "it");
                return scheme.primary();
            case 3:
                Intrinsics.checkParameterIsNotNull(scheme, "it");
                return scheme.secondary();
            case 4:
                Intrinsics.checkParameterIsNotNull(scheme, "it");
                return scheme.tertiary();
            case 5:
                Intrinsics.checkParameterIsNotNull(scheme, "it");
                return scheme.surface();
            case 6:
                Intrinsics.checkParameterIsNotNull(scheme, "it");
                return scheme.accent();
            case 7:
                Intrinsics.checkParameterIsNotNull(scheme, "it");
                return scheme.divider();
            default:
                throw null;
        }
    }

    /**
     * Assigned only in the constructor and fixed per instance, so each instance always reads the
     * same slot.
     */
    public final int index;
}
