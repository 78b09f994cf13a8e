/*
 * Turns a possibly missing character into an observable of its name, for use as a two-argument
 * step that also receives a work context. The result is never null: a missing character or a
 * missing name observable both become the shared null-value state.
 */
package app.person.mapping;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Character;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CharacterNameFallback extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Character, Observable<? extends String>> {
    public CharacterNameFallback() {
        // Arity 2 covers the context receiver plus the character argument.
        super(2);
    }

    @NotNull
    @Override
    public Observable<String> invoke(@NotNull WorkContext $this$then, @Nullable Character character) {
        // The context must be non-null, but nothing else here reads it.
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        Observable result;
        // A null character cannot supply a name, so the null-value state stands in for it.
        if (character == null) {
            result = ConstantValueState.NULL_STATE;
        } else {
            Observable name = character.getName();
            // A character whose name observable is itself null also collapses to the null-value
            // state.
            result = name != null ? name : ConstantValueState.NULL_STATE;
        }

        return result;
    }
}
