/*
 * A one-argument function for a failed enum-name lookup. It never returns: every call throws a
 * TypeConversionException that names the enum class and the missing constant.
 */
package app.db.types;

import app.util.CommonHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnumNotFoundThrower<T> extends Lambda<T> implements Function1<String, T> {
    public final Class<T> enumClass;

    public EnumNotFoundThrower(Class<T> cls) {
        super(1);
        this.enumClass = cls;
    }

    @Override // kotlin.jvm.functions.Function1
    public T invoke(String enumName) {
        Intrinsics.checkParameterIsNotNull(enumName, "enumName");
        StringBuilder sb = CommonHelpers.newBuilder("No enum const ");
        sb.append(this.enumClass);
        sb.append('.');
        sb.append(enumName);
        // sneakyThrow throws on its own, so the outer throw never runs; the RuntimeException
        // return type only lets this line compile. The message is "No enum const ", then the
        // class's toString, which begins with "class ", then a dot and the name.
        throw sneakyThrow(new TypeConversionException(sb.toString()));
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws X {
        throw (X) thrown;
    }
}
