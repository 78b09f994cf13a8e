/*
 * Adapts an Action to a Kotlin callback. The accepted object is cast to File and passed on. A null
 * value fails the not-null check before the callback runs, and a non-File value fails the cast.
 */
package app.ui.explore;

import app.util.function.Action;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileShareCallback implements Action {
    public final Function1 callback;

    public FileShareCallback(Function1 function1) {
        this.callback = function1;
    }

    @Override // app.util.function.Action
    public void accept(Object o) {
        File fileToShare = (File) o;
        Function1 function1 = this.callback;
        Intrinsics.checkNotNullExpressionValue(fileToShare, "fileToShare");
        function1.invoke(fileToShare);
    }
}
