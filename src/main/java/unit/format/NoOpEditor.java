/*
 * Decimal-format editor that leaves the format unchanged; it is UnitChooserMode's default editor.
 */
package unit.format;

import java.text.DecimalFormat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpEditor extends Lambda implements Function2 {

    public static final NoOpEditor INSTANCE = new NoOpEditor();

    @Override
    public Object invoke(Object receiver, Object argument) {
        DecimalFormat decimalFormat = (DecimalFormat) receiver;
        Unit unit = (Unit) argument;
        // The null checks still run, so a null format or unit throws even though neither is used.
        Intrinsics.checkParameterIsNotNull(decimalFormat, "$receiver");
        Intrinsics.checkParameterIsNotNull(unit, "it");
        return kotlin.Unit.INSTANCE;
    }

    public NoOpEditor() {
        super(2);
    }
}
